/*
 * Holds one list entry's app name, icon name, store id and description. All four start as empty
 * strings, so the getters return non-null values until a setter is given null.
 */
package com.pridenor.ramzan2015;

public class NewsData {

    String  Appname="", IconURL="", ClickURL="",AppDiss="";

	public String getAppname() {
		return Appname;
	}

	public void setAppname(String appname) {
		Appname = appname;
	}

	public String getIconURL() {
		return IconURL;
	}

	public void setIconURL(String iconURL) {
		IconURL = iconURL;
	}

	public String getClickURL() {
		return ClickURL;
	}

	public void setClickURL(String clickURL) {
		ClickURL = clickURL;
	}

	public String getAppDiss() {
		return AppDiss;
	}

	public void setAppDiss(String appDiss) {
		AppDiss = appDiss;
	}



}
