/*
 * Holds one day's five prayer times as strings. The constructor sets them once and the getters
 * only read them back. MainActivity builds one per day from the service's JSON.
 */
package com.albevia.ramzantime;

/**
 * One day's five prayer times, each shown as it is.
 */
public class TimeBean {

	String fajr, zuhr, asr, maghrib, isha;

	public TimeBean(String fajr, String zuhr, String asr, String maghrib,
			String isha) {
		this.fajr = fajr;
		this.zuhr = zuhr;
		this.asr = asr;
		this.maghrib = maghrib;
		this.isha = isha;
	}

	public String getFajr() {
		return fajr;
	}

	public String getZuhr() {
		return zuhr;
	}

	public String getAsr() {
		return asr;
	}

	public String getMaghrib() {
		return maghrib;
	}

	public String getIsha() {
		return isha;
	}
}
