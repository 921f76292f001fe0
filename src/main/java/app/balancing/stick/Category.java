/*
 * Groups name, ID, rating, comment and title strings, all initially null.
 */
package app.balancing.stick;

class Category {
	String NAME=null;
	String ID=null;
	String RATING=null;
	String COMMENT=null;
	String TITLE=null;
}
