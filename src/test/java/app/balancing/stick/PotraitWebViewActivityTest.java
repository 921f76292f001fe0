/*
 * Checks the ad page that shows HTML taken from its intent. Each test builds it with the ad markup
 * and, optionally, a click URL, then reads the WebView through its shadow or touches a view. A
 * down event on the WebView opens the url extra, or the activity's defaultAd_ClickUrl when there
 * is none, and then finishes the page.
 */
package app.balancing.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PotraitWebViewActivityTest {

	static final String AD = "<html><body><a href='http://www.adhost.example/more'>Play more</a></body></html>";

	/** Started the way the ad SDK starts it: the HTML in "data", and where a tap leads in "url". */
	PotraitWebViewActivity show(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PotraitWebViewActivity.class)
				.putExtra("data", AD);
		// With null, the url extra is left out entirely, which is the case
		// tapWithoutUrlOpensTheDefaultAdPage covers.
		if (url != null) {
			intent.putExtra("url", url);
		}
		return Robolectric.buildActivity(PotraitWebViewActivity.class, intent).setup().get();
	}

	static void touch(android.view.View view) {
		// downTime and eventTime 0, ACTION_DOWN at (1, 1) with no meta state; the tests show that
		// a lone down event is enough for the page to act.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	WebView webView(PotraitWebViewActivity page) {
		return (WebView) page.findViewById(R.id.webView_intertital);
	}

	@Test
	public void showsTheAdHtmlWithJavaScript() {
		WebView web = webView(show("http://www.adhost.example/offer"));
		// The shadow records the last loadDataWithBaseURL call, whose data must be exactly the
		// markup that was passed.
		assertEquals(AD, shadowOf(web).getLastLoadDataWithBaseURL().data);
		assertTrue(web.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void closeButtonClosesThePage() {
		PotraitWebViewActivity page = show("http://www.adhost.example/offer");
		touch(page.findViewById(R.id.closebutton));
		assertTrue(page.isFinishing());
	}

	@Test
	public void tapOnTheAdOpensItsUrlAndCloses() {
		PotraitWebViewActivity page = show("http://www.adhost.example/offer");
		touch(webView(page));
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://www.adhost.example/offer", opened.getDataString());
		assertTrue(page.isFinishing());
	}

	@Test
	public void tapWithoutUrlOpensTheDefaultAdPage() {
		PotraitWebViewActivity page = show(null);
		touch(webView(page));
		// With no url extra, the opened address is the activity's own default field.
		assertEquals(page.defaultAd_ClickUrl, shadowOf(page).getNextStartedActivity().getDataString());
	}
}
