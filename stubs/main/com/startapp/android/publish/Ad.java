// Stand-in for the StartApp ad SDK, which can't be had here: an ad that an AdEventListener is told about.
package com.startapp.android.publish;

public class Ad {
}
