/*
 * Hosts the app's screens in one container and switches between them from a row of five buttons,
 * replacing whatever is shown and clearing the back stack. On start it reads the city and country
 * kept in the "place" preferences. With no city it opens the country picker; otherwise it starts a
 * load and shows Home. loadTimes fetches the month from the prayer_times_url resource on a new
 * thread, parses it, then hands the list back on the main thread, where it replaces the static
 * list that the screens read. Because the load runs in the background, Home appears before the
 * times do, so the Times button first checks that today's entry exists.
 */
package com.pridenor.ramzan2015;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.albevia.ramzantime.AllpryerTime;
import com.albevia.ramzantime.SelectCountryName;
import com.albevia.ramzantime.TimeBean;
import com.pridenor.dua.DuaMenu;
import com.pridenor.ramdantimes.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The start: a container for the screens and a row of buttons that show them. It keeps the chosen
 * place and the current month's prayer times, which the screens read from its static fields.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/** The current month's times, one entry a day: day n at index n - 1. */
	public static ArrayList<TimeBean> arTimeBeansalltime = new ArrayList<TimeBean>();
	public static Typeface custom_font;
	/**
	 * Set in onCreate, so it holds the latest activity created; startappsAdda hands it on as the
	 * counter's context.
	 */
	public static MainActivity mainActivity;
	/** Set when a load starts, so that HomeFragment asks once to click Home. */
	public static boolean fortost;
	public String cityName, countryName;
	/**
	 * The two keys written in setLocation are read back in onCreate, so a chosen place outlives a
	 * restart of the app.
	 */
	SharedPreferences place;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mainActivity = this;
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/DejaVuSans.ttf");
		findViewById(R.id.homebutton).setOnClickListener(this);
		findViewById(R.id.timesbutton).setOnClickListener(this);
		findViewById(R.id.duabutton).setOnClickListener(this);
		findViewById(R.id.namesbutton).setOnClickListener(this);
		findViewById(R.id.locationbutton).setOnClickListener(this);

		place = getSharedPreferences("place", MODE_PRIVATE);
		cityName = place.getString("cityName", null);
		countryName = place.getString("countryName", null);
		// Only the city is checked. When it is kept, the load starts and Home is shown at once,
		// without waiting for the times.
		if (cityName == null) {
			showFragment(new SelectCountryName());
		} else {
			loadTimes();
			showFragment(new HomeFragment());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homebutton:
			showFragment(new HomeFragment());
			break;
		case R.id.timesbutton:
			// Today's entry sits at index day - 1, so the list must hold at least day-of-month
			// entries. On the 15th it needs 15, and an empty list gives the toast.
			if (arTimeBeansalltime.size() < Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
				Toast.makeText(this, "prayer times are not loaded yet", Toast.LENGTH_LONG).show();
			} else {
				showFragment(new AllpryerTime());
			}
			break;
		case R.id.duabutton:
			showFragment(new DuaMenu());
			break;
		case R.id.namesbutton:
			showFragment(new AllhaNameFragment());
			break;
		case R.id.locationbutton:
			showFragment(new SelectCountryName());
			break;
		}
	}

	/** Shows a screen in place of the one on show, dropping the screens stacked over it. */
	void showFragment(Fragment fragment) {
		// A null name with INCLUSIVE pops every entry, so no screen stacked by the fragments
		// survives a switch.
		getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// The replace itself is not added to the back stack, so Back from here reaches
		// onBackPressed's exit branch.
		getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	/** Keeps the place picked in SelectCityName, loads its times and shows Home. */
	public void setLocation(String city, String country) {
		cityName = city;
		countryName = country;
		// commit writes before returning, so the place is kept even if the load below fails.
		place.edit().putString("cityName", city).putString("countryName", country).commit();
		loadTimes();
		showFragment(new HomeFragment());
	}

	/**
	 * Fetches the current month's times for the place off the main thread and puts them in
	 * arTimeBeansalltime; when that fails the list stays as it is and a toast says so.
	 */
	void loadTimes() {
		fortost = true;
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the + 1: in March the query carries month=3.
		// appendQueryParameter encodes the values, so "Kuala Lumpur" goes out as Kuala%20Lumpur.
		final String url = Uri.parse(getString(R.string.prayer_times_url)).buildUpon()
				.appendQueryParameter("city", cityName)
				.appendQueryParameter("country", countryName)
				.appendQueryParameter("month", "" + (c.get(Calendar.MONTH) + 1))
				.appendQueryParameter("year", "" + c.get(Calendar.YEAR)).toString();
		// Android refuses network access on the main thread, so the fetch runs on a plain thread
		// that is not tied to the activity's life.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Stays null when reading the body, parsing it or finding "days" throws. The UI
				// thread checks exactly this.
				ArrayList<TimeBean> month = null;
				try {
					// For a 404 from the service, openStream throws, so an unknown place lands in
					// the catch and ends in the failure toast.
					BufferedReader br = new BufferedReader(new InputStreamReader(
							new URL(url).openStream(), "UTF-8"));
					StringBuffer sb = new StringBuffer();
					String temp;
					// readLine drops the line breaks. JSON needs none between its tokens, so the
					// joined text parses the same.
					while ((temp = br.readLine()) != null) {
						sb.append(temp);
					}
					br.close();
					JSONArray days = new JSONObject(sb.toString()).getJSONArray("days");
					month = new ArrayList<TimeBean>();
					// Entries are kept in array order, which is what makes index n - 1 day n.
					for (int i = 0; i < days.length(); i++) {
						JSONObject day = days.getJSONObject(i);
						month.add(new TimeBean(day.getString("fajr"), day.getString("zuhr"),
								day.getString("asr"), day.getString("maghrib"),
								day.getString("isha")));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final ArrayList<TimeBean> loaded = month;
				// The list is swapped in on the main thread, where the screens read it, and as a
				// whole new object rather than filled in place.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The toast is the only report of a failure. Afterwards Times keeps
						// refusing while the list is shorter than today's date.
						if (loaded == null) {
							Toast.makeText(MainActivity.this, "prayer times could not be loaded for "
									+ cityName + "," + countryName, Toast.LENGTH_LONG).show();
						} else {
							arTimeBeansalltime = loaded;
						}
					}
				});
			}
		}).start();
	}

	/** Counts a click with AllhaNameFragment's counter: every fifth shows an interstitial. */
	public static void startappsAdda() {
		// A fragment is built on each call only to run its counting code with this activity as its
		// context. It is never shown.
		AllhaNameFragment adCounter = new AllhaNameFragment();
		adCounter.context = mainActivity;
		adCounter.startappsAdda();
	}

	/** Back pops the stacked screens; on the bare main screen it opens the exit screen. */
	@Override
	public void onBackPressed() {
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			// AddActivity opens on top instead of this activity finishing, so its cancel button
			// leads back here.
			startActivity(new Intent(this, AddActivity.class));
		}
	}
}
