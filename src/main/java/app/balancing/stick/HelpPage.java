/*
 * Shows a help screen with a fixed text, using HomePage's shared handwriting typeface for both the
 * text and the heading. It calls Splash_Call_Activity's showSlider and Adcounter when created. The
 * Ad_Manager instance is told the screen is in the foreground in onResume and in the background in
 * onPause, and ads are switched on and off to match.
 */
package app.balancing.stick;

import android.app.Activity;
import android.widget.TextView;

public class HelpPage extends Activity {

	String help="Welcome to Balancing Stick \n\n"
			+"\tBalance your stick by tilting your phone," +
			" balancing exactly in middle will increase your score else" +
			" your score starts decreasing, compare your score with players" +
			" all over the world and see how good your in balancing.";
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		new Splash_Call_Activity().showSlider(HelpPage.this);
		((TextView)findViewById(R.id.tv_helpText)).setText(help);
		((TextView)findViewById(R.id.tv_helpText)).setTypeface(HomePage.handWritingTypeface);
		((TextView)findViewById(R.id.tv_helpHeading)).setTypeface(HomePage.handWritingTypeface);
		new Splash_Call_Activity().Adcounter(HelpPage.this);
	}
	@Override
	protected void onResume() {
		Ad_Manager.getAdInstance(HelpPage.this).isBackground(false);
		Ad_Manager.getAdInstance(HelpPage.this).showAds(true);
		Ad_Manager.getAdInstance(HelpPage.this).showAdsNow();
		super.onResume();
	}
	@Override
	protected void onPause() {
		Ad_Manager.getAdInstance(HelpPage.this).isBackground(true);
		Ad_Manager.getAdInstance(HelpPage.this).showAds(false);
		super.onPause();
	}

}
