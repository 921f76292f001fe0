/*
 * Runs one round of a tilt-balancing game: accelerometer readings turn a stick image, a one-second
 * timer counts play time and adjusts the score, and a fall ends the round. onSensorChanged posts
 * balanceStick to the UI thread, which adds each tilt step to angle and either animates a small
 * rotation or, once the stick passes 20 degrees either way, starts the fall animation a single
 * time. When the fall ends, the activity either closes or shows the score dialog. The timer thread
 * and the UI thread share angle, score, isFalling and gameState, and both skip their work while
 * the game is paused.
 */
package app.balancing.stick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class BalanceStickPage extends Activity  implements SensorEventListener {
	SensorManager manager;
	Sensor accerlometer;
	
	/**
	 * Latest tilt step in degrees, taken from the sensor and added to angle on each event.
	 */
	float degrees=0;
	TextView timeTextView,scoreTextView;
	ImageView stickImageView;
	Animation fallAnimation;
	MediaPlayer bgPlayer;
	/**
	 * Set once when the stick breaks; it stops the timer from counting and keeps the fall
	 * animation from restarting.
	 */
	boolean isFalling=false;
	
	private RotateAnimation rAnim;
	//////////////////////for Time//
	Timer timer;
	/**
	 * Total playing seconds; hours, minutes and second are derived from it on each tick.
	 */
	int seconds=0;
	int hours,minutes,second,score=0;
	String timeSpent="00:00:00";
	String RESUMED ="resumed";
    String PAUSED ="paused";
    String gameState=RESUMED;
    String WIN="win";
    String LOOSE="loose";

	/**
	 * Posted with runOnUiThread because the timer thread must not touch the views directly.
	 */
	Runnable updateTexts=new Runnable() {
		
		public void run() {
			timeTextView.setText("Time "+timeSpent);
			scoreTextView.setText("Score : "+score);
			
		}
	};
	/**
	 * Total rotation of the stick in degrees, starting upright at 0.
	 */
	float angle=0;
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balancestick);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		fallAnimation=AnimationUtils.loadAnimation(this,R.anim.fall);
		fallAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				  
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				// A round needs at least 5 points to reach the submit dialog: a score of 4 only
				// shows a toast and closes, while 5 opens the dialog.
				if(score<5){
				Toast.makeText(BalanceStickPage.this, "You have lost the game. Score is "+score, Toast.LENGTH_SHORT).show();
				finish();
			}else{
				
				showSubmitScoreDialog();
			
			}
			}
		});
		
		timeTextView=(TextView) findViewById(R.id.tv_time);
		scoreTextView=(TextView) findViewById(R.id.tv_scoreBalancePage);
		stickImageView=(ImageView) findViewById(R.id.img_stick);
		manager=(SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accerlometer=manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		android.os.Bundle bundle =getIntent().getExtras();
		// When "Difficulty" is true the fastest sensor rate is used, so more events arrive per
		// second and each one adds a tilt step, which makes the stick drift faster.
		if(bundle.getBoolean("Difficulty")){
			manager.registerListener(this, accerlometer,SensorManager.SENSOR_DELAY_FASTEST);
		}else{
			manager.registerListener(this, accerlometer,SensorManager.SENSOR_DELAY_NORMAL);
		}
		connectionHandler=new ConnectionHandler();
		
		
		timer=new Timer();
		// Fires immediately and then every 1000 ms on the Timer's own thread, not the UI thread.
		timer.scheduleAtFixedRate(new TimerTask() {
			
			public void run() {
				if(gameState.equals(RESUMED)){
					if(!isFalling){
					seconds++;
					// Example: seconds=3725 gives second=5 and minutes=62, then hours=1 and
					// minutes=2, which shows as "01:02:05".
					second=seconds%60;
					minutes=seconds/60;
					hours=minutes/60;
					minutes%=60;
					timeSpent=""+apend0(hours)+":"+apend0(minutes)+":"+apend0(second);
					
					// Only an angle strictly between -1 and 1 earns a point; otherwise a point is
					// taken away, but the score never drops below 0.
					if(angle>-1 && angle<1){
						score++;
					}
					
					else if((score-1)>=0){
						score--;
					}
					runOnUiThread(updateTexts);
					}
				}
			}
		}, 0, 1000);
		bgPlayer=MediaPlayer.create(this, R.raw.bg_music);
		bgPlayer.setLooping(true);
		bgPlayer.start();
		
	}
	/**
	 * Pivots at the image's left edge and bottom, turns linearly over 100 ms, and uses fillAfter
	 * so the stick stays at the new angle until the next event starts from there.
	 */
	public RotateAnimation rotate(float from,float to){
  		 
   	    rAnim = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0,
   	            Animation.RELATIVE_TO_SELF, 1f);
   	    
   	    rAnim.setInterpolator( new LinearInterpolator() );
   	    rAnim.setDuration( 100 );
   	    rAnim.setFillAfter( true );
   	    return rAnim;
   	}
	
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	Runnable balanceStick=new Runnable() {
		
		public void run() {
		 // The check uses angle before this step is added, so the stick can be drawn past the
		 // limit once. For example, angle 19 with degrees 3 draws the stick at 22, and the next
		 // event then breaks it.
		 if(angle<-20 || angle>20){
			 stickImageView.setImageResource(R.drawable.broken_stick);
			 if(!isFalling){
				 isFalling=true;
			 stickImageView.startAnimation(fallAnimation);
			 }
		}else{
		 stickImageView.startAnimation(rotate(angle,angle+degrees));
		 angle+=degrees;
		}
		 
		 
		}
	};
	public void onSensorChanged(SensorEvent event) {
		 if(gameState.equals(RESUMED)){
		// Uses the x-axis value, negated, as the step for this event; events that arrive while
		// paused are dropped.
		degrees=-event.values[0];
		runOnUiThread(balanceStick);
		 }
	}
	private boolean submitGloable;
	/**
	 * Closes the activity only when no global submission follows, because that path closes the
	 * activity in handler once the server replies.
	 */
	public void submitLocalScore(String name,int score){
		DataBaseHandler dbHandler=new DataBaseHandler(this);
		dbHandler.insertScore(name, score);
		Toast.makeText(BalanceStickPage.this, "Local score submitted successfuly.",Toast.LENGTH_SHORT).show();
		dbHandler.close();
		
		if(!submitGloable){
			finish();
		}
	}
	private ProgressDialog progressDialog;
	private AlertDialog alertDialog;
	private ConnectionHandler connectionHandler;
	private String submitUrl;
	public void submitGloablScore(String name,int gameScore){
		// Score and name travel as query parameters, and the request runs on its own thread while
		// the progress dialog stays up.
		submitUrl="http://www.scoreboard.example/game/score.aspx?id="+Splash_Call_Activity.AD_APPID+"&score="+gameScore +"&name="+Splash_Call_Activity.removeWhiteSpace(name);
		progressDialog = ProgressDialog.show(this, "Processing", "Please wait...");
		// The blocking request runs off the UI thread; a reply of "1" maps to message 0, "0" to 1,
		// and null or any other reply to 2.
		new Thread() {

		public void run() {
			String response = ConnectionHandler.get_DataFrmUrl2(submitUrl);
			if (response != null && response.equals("1")) {
				handler.sendEmptyMessage(0);
			} else if (response != null && response.equals("0")) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(2);

			}

		}}.start();
		
	}
	/**
	 * Created on the main thread, so handleMessage runs there. Every message dismisses the
	 * progress dialog, shows a toast and finishes the activity, so a global submission always ends
	 * the screen, whatever the reply.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (progressDialog != null)
				progressDialog.dismiss();

			switch (msg.what) {
			case 0:

				Toast.makeText(BalanceStickPage.this, "Global score submitted successfully.",Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(BalanceStickPage.this, "Global score not submitted.", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(BalanceStickPage.this,"Global score not submitted. Please try again.", Toast.LENGTH_SHORT).show();
				break;
				
			default:
				break;
			}
			finish();
		}

	};
	/**
	 * Each call builds a fresh dialog and replaces alertDialog. Back cannot dismiss it because
	 * setCancelable(false) is set, and the game is paused only after the dialog is shown.
	 */
	private void showSubmitScoreDialog(){
		
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		View v=getLayoutInflater().inflate(R.layout.dlg_back, null);
		builder.setView(v);
		builder.setTitle("GAME OVER");
		builder.setMessage("Submit your score here. Your score is "+score +".");
		final EditText editText=(EditText) v.findViewById(R.id.ET_name);
		final CheckBox checkBox=(CheckBox) v.findViewById(R.id.checkBox1);
		// The checkbox sets submitGloable, which is read when Submit is pressed.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					submitGloable=true;
				}else{
					submitGloable = false;
				}
			}
		});
		builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				String name=editText.getText().toString();
				// A name that is blank after trimming, such as "   ", rebuilds the dialog instead
				// of saving; the game stays paused meanwhile.
				if(name!=null && name.trim().length()>0){
					// Local save must come before the global call, so that submitLocalScore sees
					// submitGloable and leaves the activity open for the network reply.
					submitLocalScore(name, score);
					if(submitGloable){
						submitGloablScore(name, score);
					}
				}else{
					showSubmitScoreDialog();
					Toast.makeText(BalanceStickPage.this, "Please enter your name.",Toast.LENGTH_LONG).show();
				}
				
			}
		});
		builder.setNegativeButton("Main Menu", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertDialog=builder.create();
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			public void onCancel(DialogInterface dialog) {
				resumeGame();
				
			}
		});
		alertDialog.setCancelable(false);
		alertDialog.show();
		pauseGame();
	}
	///////////////////////TIME PART/////////////////////////////
	
	
	public String apend0(int num){
		// Pads a single digit to two places: 7 becomes "07", while 12 stays "12".
		String no=String.valueOf(num);
		if(no!=null && no.length()==1){
			no="0"+no;
		}
		return no;
	}
	
	
	
	private void resumeGame(){
		System.out.println("CatchNumbersActivity.resumeGame()");
		// Switching back to RESUMED lets onSensorChanged and the timer act again.
		gameState=RESUMED;
		
		if(bgPlayer!=null){
			bgPlayer.start();
		}
		
	}
	private void pauseGame(){
		System.out.println("CatchNumbersActivity.pauseGame()");
		gameState=PAUSED;
		
		
		if(bgPlayer!=null){
			bgPlayer.pause();
		}
		
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With any points, Back opens the submit dialog and consumes the key; with 0 points it
			// shows a toast and falls through to the default Back handling.
			if(score>0){
			showSubmitScoreDialog();
			return true;
		}
			Toast.makeText(this, "You have lost the game. Score is "+score, Toast.LENGTH_LONG).show();
		}	
		
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		
		// Re-registers at the rate onCreate chose; the game stays paused while the submit dialog shows.
		manager.registerListener(this, accerlometer,getIntent().getExtras().getBoolean("Difficulty")?SensorManager.SENSOR_DELAY_FASTEST:SensorManager.SENSOR_DELAY_NORMAL);
		if(alertDialog==null || !alertDialog.isShowing()){
			resumeGame();
		}
		Ad_Manager.getAdInstance(this).isBackground(false);
		Ad_Manager.getAdInstance(this).showAds(true);
		Ad_Manager.getAdInstance(this).showAdsNow();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		Ad_Manager.getAdInstance(this).isBackground(true);
		Ad_Manager.getAdInstance(this).showAds(false);
		// Stops sensor events while the screen is in the background; onResume registers again.
		manager.unregisterListener(this);
		pauseGame();
		
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Cancelling the timer ends its thread, and releasing the player frees the music.
		if(timer!=null){
			timer.cancel();
		}
		if(bgPlayer!=null){
			bgPlayer.release();
		}
		super.onDestroy();
	}
}
