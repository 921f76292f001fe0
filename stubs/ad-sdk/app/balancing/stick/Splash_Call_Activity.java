package app.balancing.stick;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's splash and counter helper: it shows no ads. It carries the app id and
 * user agent that the score server requests send, and the name clean-up that the score URL uses.
 */
public class Splash_Call_Activity {

	/** The app id that the score URLs carry. */
	public static String AD_APPID = "app.balancing.stick";
	/** Sent as User-Agent with every request of ConnectionHandler. */
	public static String AD_USERAGENT = "Mozilla/5.0 (Linux; Android) BalancingStick";

	public Splash_Call_Activity() {
	}

	public void showSlider(Activity activity) {
	}

	public void Adcounter(Activity activity) {
	}

	/**
	 * Removes every whitespace character, e.g. " Ann Lee " gives "AnnLee".
	 */
	public static String removeWhiteSpace(String text) {
		return text.replaceAll("\\s", "");
	}
}
