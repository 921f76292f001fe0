package app.balancing.stick;

/**
 * Four plain string fields with no behaviour of their own.
 */
class Story {
	String TITLE;
	String STORY;
	String EMAIL;
	String NAME;
}
