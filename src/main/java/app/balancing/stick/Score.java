package app.balancing.stick;

/**
 * One scoreboard row: a player name and an integer score.
 */
class Score {
	String name;
	int score; 
}
