// Stand-in for Google Play services analytics, which no registry here serves: it sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

	public void enableExceptionReporting(boolean enabled) {
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void enableAutoActivityTracking(boolean enabled) {
	}

	public void setScreenName(String screenName) {
	}

	public void send(Map<String, String> params) {
	}
}
