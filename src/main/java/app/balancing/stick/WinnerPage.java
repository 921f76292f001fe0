/*
 * Score board activity with two sources chosen by a radio group: local scores read from
 * DataBaseHandler through a cursor, and global scores fetched as XML over the network. The local
 * path rebuilds the list and adapter on the UI thread and keeps the cursor open, because the
 * delete button walks that same cursor and onDestroy closes it. The global path fetches and parses
 * on a worker thread, then posts message 0 to the Handler, which rebuilds the adapter on the main
 * thread. The delete button is visible only in local mode.
 */
package app.balancing.stick;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class WinnerPage extends Activity {
	DataBaseHandler dataBaseHandler;
	/**
	 * The list the adapter shows. showLocalScore and the worker thread in showGloableScore both
	 * replace it outright, so a new adapter must be built after each swap.
	 */
	ArrayList<Score> scores;
	
	//Web Configuration
	ConnectionHandler netHandler;
	XMLParser parser;
	/**
	 * Built once when the activity object is constructed, with Splash_Call_Activity.AD_APPID
	 * appended as the id parameter.
	 */
	String getScoreUrl = "http://www.adhost.example/game/getscore.aspx?id="+Splash_Call_Activity.AD_APPID;
	private ScoreListAdapter adapter;
	/**
	 * Written only through setFinalScore.
	 */
	int final_score;
    ListView listView;
    /**
     * Cursor from the last showLocalScore. It stays open between calls for the delete button and
     * is closed by the next showLocalScore or by onDestroy.
     */
    Cursor cursor;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_winnerpage);
		Splash_Call_Activity splashCallActivity = new Splash_Call_Activity();
		splashCallActivity.showSlider(this);
		dataBaseHandler = new DataBaseHandler(this);
		netHandler = new ConnectionHandler();
		parser = new XMLParser();
		
		scores = new ArrayList<Score>();
		
		listView = (ListView) findViewById(R.id.Lv_winnerPage);
	    
		//Display records 
		RadioButton local = (RadioButton) findViewById(R.id.localBtn);
		// The button is checked before the listener is attached, so this check does not fire it;
		// onCreate loads the local list itself at its end.
		local.setChecked(true);
		((RadioButton) findViewById(R.id.localBtn)).setTypeface(HomePage.handWritingTypeface);
		((RadioButton) findViewById(R.id.globalBtn)).setTypeface(HomePage.handWritingTypeface);
		((Button) findViewById(R.id.deleteBtn)).setTypeface(HomePage.handWritingTypeface);
		RadioGroup locGlo = (RadioGroup) findViewById(R.id.rg_winnerPage);
		
		locGlo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// Empties the current list before loading the other source.
				scores.clear();
				if(checkedId == R.id.localBtn){
					
					showLocalScore();
					
				}else if (checkedId == R.id.globalBtn) {
					
					showGloableScore();
					
				}
			}
		});
		
		//Delete records
		((Button) findViewById(R.id.deleteBtn)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.deleteBtn)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// This uses the cursor from the last showLocalScore. Column 0 is the id passed to
				// deleteScore, and one toast is shown when any row was deleted.
				for(int i=0; i<cursor.getCount(); i++){
					
		        	cursor.moveToPosition(i);
					dataBaseHandler.deleteScore(cursor.getInt(0));
				}
				if(cursor.getCount() > 0)
					Toast.makeText(WinnerPage.this, "Records has been deleted succesfully", Toast.LENGTH_SHORT).show();
				// Re-reading after the deletes closes the old cursor and installs a new adapter,
				// so the notify that follows goes to that new adapter.
				showLocalScore();	
				adapter.notifyDataSetChanged();
			}
		});
		
		showLocalScore();
		Splash_Call_Activity _Activity = new Splash_Call_Activity();
		_Activity.Adcounter(this);
	}
	
	//Local ScoreBoard
	public void showLocalScore() {
		
		((Button) findViewById(R.id.deleteBtn)).setVisibility(View.VISIBLE);
	    // A new list each time, so an earlier adapter keeps its own list untouched.
	    scores = new ArrayList<Score>();
		
		if (cursor != null)
			cursor.close();
		cursor = dataBaseHandler.getScores();
		if (cursor != null) {
			
			if (cursor.moveToFirst()) {
				
				// Reads getCount rows starting from the first, moving to the next row after each
				// one is read.
				for(int i=0; i<cursor.getCount(); i++){
					
					Score score = new Score();
					score.name  = cursor.getString(1);
					// Column 1 is the name and column 2 the score text, parsed to int. Score text
					// "120" becomes 120; non-numeric text throws NumberFormatException.
					score.score = Integer.parseInt(cursor.getString(2)); 
					scores.add(score);
					cursor.moveToNext();
				}
			}
		}
		
		adapter = new ScoreListAdapter(scores);
        listView.setAdapter(adapter);
	}
	
	//Showing score in winner page
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 0 is the only case handled. The Handler is created in a field initializer,
			// so it runs on the main thread and can safely touch listView.
			switch (msg.what) {
			case 0:
				adapter = new ScoreListAdapter(scores);
				listView.setAdapter(adapter);
				break;
			}			
		}	
	};
	
	//Global ScoreBoard
	public void showGloableScore() {
		
		((Button) findViewById(R.id.deleteBtn)).setVisibility(View.GONE);
		// The progress dialog is shown before the thread starts, and the worker dismisses it once
		// parsing returns.
		final ProgressDialog progressDialog = ProgressDialog.show(this, "Processing", "Please wait...");
		Thread fetchThread = new Thread() {

			@Override
			public void run() {
				String str = ConnectionHandler.get_DataFrmUrl2(getScoreUrl);
				// The same parser object is reused on every global fetch. Its type is set before
				// each parse, and the result is read after the parse.
				parser.setXMLType("USERSXML");
				parser.parse(str);
				// scores is replaced on the worker thread; the list on screen changes only when
				// the handler processes message 0.
				scores = parser.getAllUsers();
				if (progressDialog != null)
					progressDialog.dismiss();
				handler.sendEmptyMessage(0);
			}
		};
		fetchThread.start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Ad_Manager.getAdInstance(this).isBackground(false);
		Ad_Manager.getAdInstance(this).showAds(true);
		Ad_Manager.getAdInstance(this).showAdsNow();
	}

	@Override
	protected void onPause() {
		Ad_Manager.getAdInstance(this).isBackground(true);
		Ad_Manager.getAdInstance(this).showAds(false);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database is closed only when a cursor exists, which after onCreate means getScores
		// returned non-null.
		if (cursor != null) {
			cursor.close();
			dataBaseHandler.close();
		}
	}
	
	class ScoreListAdapter extends BaseAdapter {
		ArrayList<Score> scores;
		LayoutInflater inflater;

		public ScoreListAdapter(ArrayList<Score> scores) {
			this.scores = scores;
			inflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return scores != null ? scores.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return scores != null ? scores.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is offered. Its three TextViews are
			// stored in a ViewHolder tag so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.score_list_item, null);
				holder = new ViewHolder();
				holder.nameTextView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.scoreTextView = (TextView) convertView
						.findViewById(R.id.tv_scores);
				holder.rankTextView = (TextView) convertView	
						.findViewById(R.id.tv_serialnum);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameTextView.setTypeface(HomePage.handWritingTypeface);
			holder.scoreTextView.setTypeface(HomePage.handWritingTypeface);
			holder.rankTextView.setTypeface(HomePage.handWritingTypeface);
			holder.nameTextView.setText(scores.get(position).name);
			holder.scoreTextView.setText((scores.get(position).score) + "");
			// Rank is the list position plus one, so position 0 shows 1; ranks follow the list
			// order.
			holder.rankTextView.setText((position+1) + "");
			return convertView;
		}

		/**
		 * Swaps in a new list and redraws without creating a new adapter.
		 */
		public void refreshList(ArrayList<Score> scores) {
			this.scores = scores;
			notifyDataSetChanged();
		}
	}

	class ViewHolder {
		TextView nameTextView = null;
		TextView scoreTextView = null;
		TextView rankTextView = null;
	}

	public void setFinalScore(int fscore) {
		final_score = fscore;
	}

}
