package app.balancing.stick;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's ad manager: it shows no ads. It only keeps what the screens tell it,
 * so that their lifecycle calls run as they would with the real SDK.
 */
public class Ad_Manager {

	private static Ad_Manager adInstance;

	boolean started;
	boolean selfInterstitialLoaded;
	boolean background;
	boolean showingAds;

	/**
	 * Returns the one instance, whatever activity asks for it.
	 */
	public static synchronized Ad_Manager getAdInstance(Activity activity) {
		if (adInstance == null) {
			adInstance = new Ad_Manager();
		}
		return adInstance;
	}

	public void start_Ads() {
		started = true;
	}

	public void loadSelfIntertital(boolean load) {
		selfInterstitialLoaded = load;
	}

	public void isBackground(boolean isBackground) {
		background = isBackground;
	}

	public void showAds(boolean show) {
		showingAds = show;
	}

	public void showAdsNow() {
	}

	public void stopAdsNow() {
		started = false;
	}
}
