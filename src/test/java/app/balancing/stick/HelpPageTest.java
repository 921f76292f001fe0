/*
 * Checks that HelpPage shows the help text in the typeface that HomePage loads.
 */
package app.balancing.stick;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpPageTest {

	@Test
	public void showsTheHelpTextInTheHandwritingTypeface() {
		// HomePage is built first so that its static handWritingTypeface is set before the
		// comparison.
		Robolectric.buildActivity(HomePage.class).setup();
		HelpPage help = Robolectric.buildActivity(HelpPage.class).setup().get();
		TextView text = (TextView) help.findViewById(R.id.tv_helpText);
		assertTrue(text.getText().toString().startsWith("Welcome to Balancing Stick"));
		assertSame(HomePage.handWritingTypeface, text.getTypeface());
	}
}
