package app.balancing.stick;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the phone's part under Robolectric, launching the manifest's launcher activity
 * and printing what the home screen shows. Run with: mvn -q test -Dtest=HomeScreenStart
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenStart {

	@Test
	public void start() {
		HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
		System.out.println("Balancing Stick home screen:");
		for (int id : new int[] {R.id.playBtn, R.id.winnerBtn, R.id.helpbtn, R.id.sharebtn}) {
			System.out.println("  [" + ((Button) home.findViewById(id)).getText() + "]");
		}
	}
}
