/*
 * Drives the balancing game under Robolectric. Each test starts it in hard mode with a shadow
 * accelerometer and playable media, and sends tilt readings through the shadow SensorManager. It
 * then runs the main looper so the game's Timer ticks and stick falls reach the views. The helpers
 * are used in order: tilt or breakStick sets the game's state, submitDialog fills the latest
 * dialog's name field, and click presses a button and runs what it posted. Network tests start the
 * in-memory ScoreServer on port 80 and stop it in finally, so later tests can bind the port again.
 */
package app.balancing.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceStickPageTest {

	/**
	 * Robolectric's application context; the sensor service and the score database both come from
	 * it.
	 */
	Context app = RuntimeEnvironment.getApplication();
	SensorManager sensors;
	Sensor accelerometer;
	/**
	 * Kept so that stopGame drives this same activity through pause, stop and destroy.
	 */
	ActivityController<BalanceStickPage> controller;
	BalanceStickPage game;

	/** The phone's part: an accelerometer and playable music, then the game as HomePage starts it. */
	@Before
	public void startGame() {
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's SensorManager starts with no sensors, so the game would find no
		// accelerometer without this one.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// Every media source reports 1000 ms and no preparation delay, so the background player
		// can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// True selects hard mode, the value that HomePageTest shows the hard_mode choice sending.
		Intent intent = new Intent(app, BalanceStickPage.class).putExtra("Difficulty", true);
		// setup runs create, start, resume and the first layout, so the game is on screen and
		// listening before any test step.
		controller = Robolectric.buildActivity(BalanceStickPage.class, intent).setup();
		game = controller.get();
	}

	/** Destroying the game cancels its Timer thread. */
	@After
	public void stopGame() {
		controller.pause().stop().destroy();
	}

	void tilt(float x) {
		// Puts x on the first axis and gravity 9.8 on the third; the game takes its angle from x,
		// so 0.5 gives -0.5.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
	}

	/** Lets the main looper run what the Timer and the network threads post, until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 150 rounds of 50 ms, about 7.5 seconds. The sleep gives the real Timer and
		// network threads time to post, and idle runs their posts.
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/** Two readings of 25 tip the stick past 20 degrees; the main looper then runs the fall. */
	void breakStick(int score) {
		tilt(-25);
		tilt(-25);
		// Set after the tilts but before the looper runs the fall, so the fall sees this score: 4
		// gives the lost toast, and 5 or more gives the GAME OVER dialog.
		game.score = score;
		// Moves the paused main looper's clock ahead 2 seconds, running the fall's posted and
		// delayed steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	AlertDialog submitDialog(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) dialog.findViewById(R.id.ET_name)).setText(name);
		return dialog;
	}

	void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs what the click posted, such as a toast or finish, before the test checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Keeps the rate of the last sensor registration, which the stock shadow drops. */
	@Implements(className = "android.hardware.SystemSensorManager")
	public static class ShadowRateSensorManager extends ShadowSensorManager {
		static int lastRate;

		@Implementation
		protected boolean registerListener(android.hardware.SensorEventListener listener, Sensor sensor, int rate) {
			// Recorded before delegating, so the rate is kept whatever the stock shadow does with
			// it.
			lastRate = rate;
			return super.registerListener(listener, sensor, rate);
		}
	}

	@Test
	@Config(shadows = ShadowRateSensorManager.class)
	public void hardGameKeepsTheFastestRateAfterAPause() {
		// Pausing and resuming forces a new registration, so lastRate holds the rate used on
		// resume, not only the one used at start.
		controller.pause().resume();
		assertEquals(SensorManager.SENSOR_DELAY_FASTEST, ShadowRateSensorManager.lastRate);
	}

	@Test
	public void clockRunsAndScoreRisesUprightAndFallsTilted() throws InterruptedException {
		assertTrue(game.bgPlayer.isPlaying() && game.bgPlayer.isLooping());
		tilt(0.5f);
		assertEquals(-0.5f, game.angle, 0f);
		// About two seconds upright give the clock two ticks and the score two points.
		waitFor(() -> text(R.id.tv_time).equals("Time 00:00:02"));
		assertEquals("Score : 2", text(R.id.tv_scoreBalancePage));

		// A tilt of 3 lowers the score until it reaches 0.
		tilt(-3);
		waitFor(() -> text(R.id.tv_scoreBalancePage).equals("Score : 0"));
		// The time at which 0 was reached; waiting for the next tick shows that the score stays at
		// 0 while the clock runs on.
		String zeroReachedAt = text(R.id.tv_time);
		waitFor(() -> !text(R.id.tv_time).equals(zeroReachedAt));
		assertEquals("Score : 0", text(R.id.tv_scoreBalancePage));
	}

	@Test
	public void breakingUnderFivePointsLosesTheGame() {
		breakStick(4);
		ImageView stick = (ImageView) game.findViewById(R.id.img_stick);
		assertEquals(R.drawable.broken_stick, shadowOf(stick.getDrawable()).getCreatedFromResId());
		assertEquals("You have lost the game. Score is 4", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}

	@Test
	public void submitAfterBlankNameStoresTheScore() {
		breakStick(5);
		AlertDialog gameOver = submitDialog("  ");
		assertEquals("GAME OVER", shadowOf(gameOver).getTitle().toString());
		// A name of two spaces is refused with a toast, and the game stays open for another try.
		click(gameOver, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isFinishing());

		click(submitDialog("Ann"), AlertDialog.BUTTON_POSITIVE);
		// The second column holds the name and the third the score.
		Cursor scores = new DataBaseHandler(app).getScores();
		assertTrue(scores.moveToFirst());
		assertEquals("Ann", scores.getString(1));
		assertEquals(5, scores.getInt(2));
		assertTrue(game.isFinishing());
	}

	@Test
	public void backWithAScoreOpensTheDialogAndMainMenuLeaves() throws InterruptedException {
		waitFor(() -> game.score > 0);
		// True means the game consumed the back key instead of closing, because a score above zero
		// had been reached.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// A pause and resume while the dialog shows must not restart the clock or the music, which
		// the next checks cover over 1.2 seconds.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		String shownTime = text(R.id.tv_time);
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shownTime, text(R.id.tv_time));
		assertFalse(game.bgPlayer.isPlaying());
		// The negative button is the main-menu choice, and it closes the game.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void onlineSubmitReachesTheScoreServer() throws Exception {
		ScoreServer server = new ScoreServer();
		server.start();
		try {
			breakStick(6);
			AlertDialog dialog = submitDialog("Ann Lee");
			dialog.findViewById(R.id.checkBox1).performClick();
			click(dialog, AlertDialog.BUTTON_POSITIVE);
			// The online submit runs off the main thread, so the game stays open until the reply's
			// toast.
			assertFalse(game.isFinishing());
			waitFor(() -> "Global score submitted successfully.".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(game.isFinishing());
			// The server kept the name without its space: "Ann Lee" became "AnnLee".
			assertEquals("<Root><Record><name>AnnLee</name><score>6</score></Record></Root>",
					ConnectionHandler.get_DataFrmUrl2(WinnerPageTest.GLOBAL_SCORES));
		} finally {
			server.stop();
		}
	}

	@Test
	public void onlineSubmitWithoutServerAsksToTryAgain() throws InterruptedException {
		breakStick(6);
		AlertDialog dialog = submitDialog("Ann");
		dialog.findViewById(R.id.checkBox1).performClick();
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> "Global score not submitted. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(game.isFinishing());
	}

	/** A server with no score page answers with its own 404 page, neither "1" nor "0". */
	@Test
	public void onlineSubmitGettingAnErrorPageAsksToTryAgain() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", ScoreServer.PORT), 0);
		server.start();
		try {
			// Same steps and outcome as with no server: the reply is not the success answer, so
			// the game asks the player to try again.
			onlineSubmitWithoutServerAsksToTryAgain();
		} finally {
			server.stop(0);
		}
	}
}
