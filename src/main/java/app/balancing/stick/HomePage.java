/*
 * Home screen activity: it loads a handwriting typeface into a static field that WinnerPage reads.
 * It wires four buttons to a difficulty dialog, the winner and help screens, and a text share
 * chooser. Choosing a mode in the dialog launches BalanceStickPage with a boolean Difficulty
 * extra. Back opens an exit dialog instead of leaving at once. Ad_Manager is started in onCreate,
 * marked foreground and shown in onResume, marked background and hidden in onPause, and stopped in
 * onDestroy.
 */
package app.balancing.stick;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

public class HomePage extends Activity {
	
	
	/**
	 * Set in onCreate and read by WinnerPage for its controls and rows, so it is null until a
	 * HomePage has been created in this process.
	 */
	public static Typeface handWritingTypeface;
	final String TAG = "TanC";
	Button btn_play,btn_winner,btn_help,btn_share;
	/**
	 * Holds the last difficulty picked in the dialog; the launched activity gets the choice
	 * through the intent extra, not through this field.
	 */
	boolean mHardMode = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		Splash_Call_Activity splashCallActivity = new Splash_Call_Activity();
		splashCallActivity.showSlider(this);
		// Loaded before the other screens read it; createFromAsset throws if the asset file is
		// missing.
		handWritingTypeface = Typeface.createFromAsset(getAssets(),"ufonts.com_bunnigrrrls-handwriting.ttf");
		
		
		btn_play = (Button) findViewById(R.id.playBtn);
		btn_winner = (Button) findViewById(R.id.winnerBtn);
		btn_help = (Button) findViewById(R.id.helpbtn);
		btn_share = (Button) findViewById(R.id.sharebtn);
		
		btn_play.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDifficultyDialog();
			}
		});
		
		btn_winner.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomePage.this, WinnerPage.class);
				startActivity(i);
			}
		});
		
		btn_help.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomePage.this, HelpPage.class);
				startActivity(i);
				
			}
		});
		
		
		//Share functionality code is here
		btn_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "https://play.google.com/store/apps/details?id=app.balancing.stick";
				// A plain-text send wrapped in a chooser lets the user pick the sharing app each
				// time, with the store link on its own line after the message.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, "Hey checkout 'Balancing Stick' from here " + "\n" + url);
				startActivity(Intent.createChooser(intent, "Select"));
				
			}
		});
		
		Ad_Manager.getAdInstance(this).start_Ads();
		Ad_Manager.getAdInstance(this).loadSelfIntertital(false);
	}
	
	/**
	 * The radio group's listener fires on the first check, so picking either mode starts the game
	 * at once and dismisses the dialog, with no confirm step.
	 */
	public void showDifficultyDialog() {
		
		View view = getLayoutInflater().inflate(R.layout.select_mode, null);
		
		//Display selection dialog 
		final Dialog dialog = new Dialog(HomePage.this);
		dialog.setContentView(view);
		dialog.setTitle("Select Difficulty"); 
		
		RadioGroup modeGroup = (RadioGroup) view.findViewById(R.id.rg_mode);
		
		modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Starts false, so any checked id other than hard_mode launches easy mode.
				boolean difficulty = false;
				 if(checkedId == R.id.easy_mode){
					 difficulty = false;
					 mHardMode = false;
					 
				 }else if(checkedId == R.id.hard_mode){
					 difficulty = true;
					 mHardMode = true;
				 }
				 Intent intent = new Intent(HomePage.this,BalanceStickPage.class);
				 intent.putExtra("Difficulty", difficulty);
				 startActivity(intent);
				 dialog.dismiss();
			}
		});
		dialog.show();	
	}

	@Override
	protected void onStart(){
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "onStop(): disconnecting");
	}
	
	@Override
	protected void onResume() {
		// Ad calls run before super.onResume, and each resume also goes through Adcounter on a new
		// Splash_Call_Activity instance.
		Splash_Call_Activity _Activity = new Splash_Call_Activity();
		_Activity.Adcounter(this);
		Ad_Manager.getAdInstance(this).isBackground(false);
		Ad_Manager.getAdInstance(this).showAds(true);
		Ad_Manager.getAdInstance(this).showAdsNow();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		Ad_Manager.getAdInstance(this).stopAdsNow();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Marks the app as in the background before hiding ads, the reverse of the steps in
		// onResume.
		Ad_Manager.getAdInstance(this).isBackground(true);
		Ad_Manager.getAdInstance(this).showAds(false);
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		// Replaces the default back action with a confirmation dialog styled by customDialog; the
		// activity ends only from the exit_cancel button.
		final Dialog dialog = new Dialog(HomePage.this,R.style.customDialog);
		dialog.setContentView(R.layout.exitdialog);
		TextView mBody  = (TextView)dialog.findViewById(R.id.body);
		mBody.setText("Are you sure you want to exit this application ?");
	
		Button exit = (Button) dialog.findViewById(R.id.exit);
		// The button with id exit only closes the dialog and leaves the home screen running.
		exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		
		//Rate us button opens the store page
		Button rate = (Button) dialog.findViewById(R.id.rateus);
		rate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(Intent.ACTION_VIEW);
				in.setData(Uri.parse("https://play.google.com/store/apps/details?id=app.balancing.stick"));
				startActivity(in);
			}
		});
		Button cancel = (Button) dialog.findViewById(R.id.exit_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes the activity, then dismisses the dialog so it is not still showing when
				// the activity's window goes away.
				HomePage.this.finish();
				dialog.dismiss();	
			}
		});
		dialog.show();	
	}


		/**
		 * Trial division from 2 up to n/2. For n=9 it tries 2, then 3, and returns false at 3. For
		 * 2 and 3, n/2 is below 2, so the loop never runs and they return true. 0 and 1 are
		 * rejected before the loop.
		 */
		boolean isPrime(int n){
			if(n==0 || n==1){
				return false;
			}
			for(int i=2;i<=n/2;i++){
				if(n%i==0)
				 return false;	
			}
			return true;
		}
		
}
