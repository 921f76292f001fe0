/*
 * Checks HomePage's buttons and dialogs by clicking views and reading, from the activity's shadow,
 * the intents it started. Each getNextStartedActivity call takes the oldest started intent off the
 * shadow's list. So each test checks the intents in the order its clicks made them, and a check
 * that is skipped would shift every later one.
 */
package app.balancing.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	/**
	 * The store page of this package, expected both in the shared text and in the rate-us intent.
	 */
	static final String STORE_LINK = "https://play.google.com/store/apps/details?id=app.balancing.stick";

	HomePage home;

	@Before
	public void startHome() {
		home = Robolectric.buildActivity(HomePage.class).setup().get();
	}

	@Test
	public void startsWithTypefaceAndFourButtons() {
		assertNotNull(HomePage.handWritingTypeface);
		// Each of the four buttons must be on screen right after setup.
		for (int id : new int[] {R.id.playBtn, R.id.winnerBtn, R.id.helpbtn, R.id.sharebtn}) {
			assertTrue(home.findViewById(id).isShown());
		}
	}

	@Test
	public void winnersAndHelpOpenTheirScreens() {
		home.findViewById(R.id.winnerBtn).performClick();
		assertEquals(WinnerPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.helpbtn).performClick();
		assertEquals(HelpPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareSendsTheStoreLinkThroughAChooser() {
		home.findViewById(R.id.sharebtn).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Checked with endsWith because the shared text has wording before the link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));
	}

	@Test
	public void backShowsTheExitDialog() {
		home.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.rateus).performClick();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE_LINK, store.getDataString());

		// The exit button only dismisses the dialog; the home page stays open.
		dialog.findViewById(R.id.exit).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		// The exit_cancel button is the one that finishes the activity.
		ShadowDialog.getLatestDialog().findViewById(R.id.exit_cancel).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void choiceStartsTheGameWithItsDifficulty() {
		home.findViewById(R.id.playBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.hard_mode).performClick();
		Intent game = shadowOf(home).getNextStartedActivity();
		assertEquals(BalanceStickPage.class.getName(), game.getComponent().getClassName());
		// Hard mode sends true.
		assertTrue(game.getBooleanExtra("Difficulty", false));
		assertFalse(dialog.isShowing());

		home.findViewById(R.id.playBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.easy_mode).performClick();
		// The default given here is true, so the check passes only if easy mode sends false
		// explicitly.
		assertFalse(shadowOf(home).getNextStartedActivity().getBooleanExtra("Difficulty", true));
	}
}
