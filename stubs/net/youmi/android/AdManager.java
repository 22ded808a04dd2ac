// Stand-in for the youmi ad SDK, which no registry serves: init takes the app's keys and serves no
// ads.
package net.youmi.android;

public class AdManager {

	public static void init(String appId, String appSecret, int interval,
			boolean testMode, String version) {
	}
}
