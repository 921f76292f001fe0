/*
 * Holds name, email, comment text and rating strings, all initially null.
 */
package app.balancing.stick;

class Comment {

	String NAME=null;
	String EMAIL=null;
	String COMMENTS=null;
	String RATING=null;

	
}
