// Stand-in for the StartApp ad SDK, which can't be had here: an interstitial that always loads and,
// when shown, writes one log line instead of showing an ad.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd extends Ad {

	public StartAppAd(Context context) {
	}

	public void loadAd(AdEventListener listener) {
		// Calls back at once; the SDK fetches an ad first.
		listener.onReceiveAd(this);
	}

	public void showAd() {
		Log.i("StartAppAd", "interstitial ad shown");
	}
}
