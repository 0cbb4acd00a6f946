// Stand-in for the StartApp ad SDK, which can't be had here: told when an ad has loaded or failed to.
package com.startapp.android.publish;

public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
