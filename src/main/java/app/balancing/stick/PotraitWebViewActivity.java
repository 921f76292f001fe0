/*
 * Full-screen, portrait-locked activity that shows an HTML ad passed in the data extra and sends
 * the user to the url extra when the ad is touched. onCreate loads the markup, attaches both touch
 * listeners and then configures the WebView. A touch on the ad opens the click URL externally and
 * finishes the activity. The close button finishes it without opening anything. On SDK levels
 * above KITKAT, WViewClient hands every link the page navigates to an external viewer.
 */
package app.balancing.stick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class PotraitWebViewActivity extends Activity {
	private WebView web_View ;
	/**
	 * Click target from the url extra; when it is null, the touch listener falls back to
	 * defaultAd_ClickUrl.
	 */
	private String url  = null;
	private String data = null;
	
	
	public String defaultAd_ClickUrl = "http://www.adhost.example";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Intialize the activity view gimmicks
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		// The title and fullscreen window settings come before super.onCreate and setContentView,
		// because window features must be requested before content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.vertical_layout);
		
		Bundle extras = getIntent().getExtras();
		// Without extras nothing is loaded, web_View stays null and the close button gets no
		// listener.
		if(extras != null)
		{
			url  = extras.getString("url");
			data = extras.getString("data");
			web_View =(WebView) findViewById(R.id.webView_intertital);
			web_View.setOnTouchListener(touch_Listener);
			// The HTML string is rendered as given, decoded as UTF-8, with null base and history
			// URLs.
			web_View.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
			configure_interstitalWebViews(web_View);
			Button btn = (Button)findViewById(R.id.closebutton);
			btn.setOnTouchListener(closeListener);
		}
	}
	
	//Opens the ad's click url and closes the activity
	public View.OnTouchListener touch_Listener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View view, MotionEvent evnt) {
			// Only ACTION_DOWN acts, so one gesture opens the link once. Returning true for every
			// event keeps the touch from reaching the WebView itself.
			if(evnt.getAction() == MotionEvent.ACTION_DOWN)
			{
				try {
					String _url = PotraitWebViewActivity.this.url;
					if(_url==null)
					{
						_url = PotraitWebViewActivity.this.defaultAd_ClickUrl;
					}
					Intent inten = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
					startActivity(inten);
					PotraitWebViewActivity.this.finish();
				}catch(Exception e)
				{
					// Failures, such as no app being able to view the URL, are only logged, and
					// the activity then stays open.
					e.printStackTrace();
				}
			}
			
			return true;
		}
	};
	
	public View.OnTouchListener closeListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Finishes on the first touch event it receives, normally ACTION_DOWN, then passes the
			// event on to the button's own handling.
			PotraitWebViewActivity.this.finish();
			return v.onTouchEvent(event);
		}
	};
	
	@SuppressLint("NewApi")
	private void configure_interstitalWebViews( WebView wViews) {
		
		WebSettings web_Settings = wViews.getSettings();
	    
	    web_Settings.setSupportZoom(false);
		web_Settings.setJavaScriptEnabled(true);
		web_Settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	    
	    // The client is installed only when SDK_INT is above KITKAT, that is API 20 and up.
	    if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT) wViews.setWebViewClient(new WViewClient());
	    //Transparent background, rendered with a software layer
	    wViews.setBackgroundColor(Color.TRANSPARENT);
	    if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.HONEYCOMB) wViews.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	
	//Opens links from the webview in an external viewer
	private class WViewClient extends WebViewClient {
	    /**
	     * Returning true stops the WebView from loading the URL itself. Each navigation becomes an
	     * ACTION_VIEW intent, and startActivity throws if no app can handle it.
	     */
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {

	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
	        return true;
	    }
	}

	

}
