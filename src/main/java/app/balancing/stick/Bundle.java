/*
 * Holds a name and an ID as strings, both null until assigned.
 */
package app.balancing.stick;

class Bundle {
	String NAME=null;
	String ID=null;
}
