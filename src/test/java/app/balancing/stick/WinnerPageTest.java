/*
 * Checks the winners screen. Tests seed the local score database through DataBaseHandler, build
 * WinnerPage so that it loads the scores, and read the list back through rows. The global test
 * first stores scores on the in-memory ScoreServer over HTTP. It then presses the global button
 * and waits for the fetch, which runs off the main thread, to fill the list.
 */
package app.balancing.stick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class WinnerPageTest {

	static final String SCORE_SERVER = "http://www.scoreboard.example/game/";
	/**
	 * Also read by BalanceStickPageTest to see what an online submit stored.
	 */
	static final String GLOBAL_SCORES = "http://www.adhost.example/game/getscore.aspx?id=" + Splash_Call_Activity.AD_APPID;

	WinnerPage winners;

	void storeLocally(String name, int score) {
		DataBaseHandler scores = new DataBaseHandler(RuntimeEnvironment.getApplication());
		scores.insertScore(name, score);
		// Closed before the page opens its own handler on the same database.
		scores.close();
	}

	WinnerPage start() {
		winners = Robolectric.buildActivity(WinnerPage.class).setup().get();
		return winners;
	}

	ListView list() {
		return (ListView) winners.findViewById(R.id.Lv_winnerPage);
	}

	/** Rank, name and score of each row, as the list shows them. */
	String rows() {
		ListAdapter adapter = list().getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build each row fresh.
			View row = adapter.getView(i, null, list());
			for (int id : new int[] {R.id.tv_serialnum, R.id.tv_name, R.id.tv_scores}) {
				// Each field is followed by a space and each row by '|', so a row reads "1 Ann 12
				// |".
				rows.append(((TextView) row.findViewById(id)).getText()).append(' ');
			}
			rows.append('|');
		}
		return rows.toString();
	}

	@Test
	public void localScoresAreRankedHighestFirst() {
		storeLocally("Bo", 3);
		storeLocally("Ann", 12);
		storeLocally("Cy", 7);
		start();
		// Stored as 3, 12 and 7, then listed as 12, 7 and 3, with ranks counting from 1.
		assertEquals("1 Ann 12 |2 Cy 7 |3 Bo 3 |", rows());
	}

	@Test
	public void deleteRemovesEveryRecord() {
		storeLocally("Bo", 3);
		storeLocally("Ann", 12);
		start().findViewById(R.id.deleteBtn).performClick();
		// A fresh handler confirms that the rows are gone from the database, not only from the
		// list.
		assertEquals(0, new DataBaseHandler(winners).getScores().getCount());
		assertEquals(0, list().getAdapter().getCount());
		assertEquals("Records has been deleted succesfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void globalListsTheServersScoresAndHidesDelete() throws Exception {
		ScoreServer server = new ScoreServer();
		server.start();
		try {
			String submit = SCORE_SERVER + "score.aspx?id=" + Splash_Call_Activity.AD_APPID;
			// The server answers 1 when it accepts a name and a numeric score.
			assertEquals("1", ConnectionHandler.get_DataFrmUrl2(submit + "&score=4&name=Bo"));
			assertEquals("1", ConnectionHandler.get_DataFrmUrl2(submit + "&score=9&name=Ann"));
			// A local score that must not appear in the global list.
			storeLocally("Local", 99);
			start().findViewById(R.id.globalBtn).performClick();
			// The fetch runs off the main thread, so the test waits until both server rows are
			// listed.
			BalanceStickPageTest.waitFor(() -> list().getAdapter().getCount() == 2);
			assertEquals("1 Ann 9 |2 Bo 4 |", rows());
			assertEquals(View.GONE, winners.findViewById(R.id.deleteBtn).getVisibility());
		} finally {
			server.stop();
		}
	}
}
