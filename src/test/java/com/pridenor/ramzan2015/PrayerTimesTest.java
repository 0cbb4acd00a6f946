/*
 * Runs the app against PrayerTimesService on the port named in the prayer_times_url string, so the
 * app's own request reaches a local server. Each test starts a service and empties the static
 * times list before the app starts, and stops the service afterwards. Expected times come from
 * PrayerTimesService.month for the current month, so the checks follow the calendar they run on.
 * Places are either chosen through the pickers or written into the "place" preferences before
 * start, which sends the app straight to Home and its load.
 */
package com.pridenor.ramzan2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.albevia.ramzantime.TimeBean;
import com.pridenor.ramdantimes.R;
import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prayertimes.PrayerTimesService;

/** The month's prayer times from the service stand-in, started on the port that the app is set to. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimesTest {

	Launcher app = new Launcher();
	HttpServer service;
	/**
	 * The expected entry is picked from this date, at day of month minus one.
	 */
	Calendar today = Calendar.getInstance();

	@Before
	public void startService() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Only the port is taken from the URL. The server binds localhost, so the resource must
		// point there for the app to reach it.
		service = PrayerTimesService.start(Uri.parse(context.getString(R.string.prayer_times_url)).getPort());
		MainActivity.arTimeBeansalltime = new ArrayList<TimeBean>();
	}

	@After
	public void stopService() {
		service.stop(0);
	}

	void keepPlace(String city, String country) {
		// These are the same preferences and keys that MainActivity reads in onCreate, so the next
		// start skips the pickers.
		RuntimeEnvironment.getApplication().getSharedPreferences("place", Context.MODE_PRIVATE).edit()
				.putString("cityName", city).putString("countryName", country).commit();
	}

	JSONArray karachiMonth() throws Exception {
		// Calendar months count from 0 and the service's from 1, hence the + 1.
		return new JSONObject(PrayerTimesService.month("Karachi", "Pakistan", today.get(Calendar.MONTH) + 1,
				today.get(Calendar.YEAR))).getJSONArray("days");
	}

	@Test
	public void choosingAPlaceShowsTodaysTimesAndIsKept() throws Exception {
		app.start();
		app.step("type:AndroidBooks=Pa");
		app.step("pick:AndroidBooks=1");
		app.step("type:cityauto=Ka");
		app.step("pick:cityauto=1");
		// leaving Home before its reminder is due must not stop the app
		app.step("click:namesbutton");
		// Six seconds give the background download and Home's delayed work real time to run while
		// Names is on screen.
		app.step("wait:6");
		// On the 15th this is index 14.
		JSONObject day = karachiMonth().getJSONObject(today.get(Calendar.DAY_OF_MONTH) - 1);
		// The second round checks that the place is kept: restart leaves the preferences alone, so
		// the relaunch loads Karachi again.
		for (int run = 0; run < 2; run++) {
			app.step("click:homebutton");
			assertEquals("Karachi,Pakistan", app.text("textView1"));
			assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(today.getTime()), app.text("textView3"));
			assertEquals(day.getString("fajr"), app.text("fazertime"));
			assertEquals(day.getString("maghrib"), app.text("magribtime"));
			// Emptied before the restart, so the times checked next come from the relaunch's own
			// load.
			MainActivity.arTimeBeansalltime = new ArrayList<TimeBean>();
			app.step("restart");
			app.step("wait:1");
		}
	}

	@Test
	public void timesStepThroughTheMonth() throws Exception {
		keepPlace("Karachi", "Pakistan");
		app.start();
		app.step("wait:1");
		app.step("click:timesbutton");
		JSONArray days = karachiMonth();
		int index = today.get(Calendar.DAY_OF_MONTH) - 1;
		String[] fields = { "fajr", "zuhr", "asr", "maghrib", "isha" };
		String[] views = { "fajartimeset", "zuhartimeset", "asartimeset", "magribtimeset", "ishatimeset" };
		for (int i = 0; i < 5; i++) {
			assertEquals(days.getJSONObject(index).getString(fields[i]), app.text(views[i]));
		}
		String month = new SimpleDateFormat("MMM-yyyy").format(today.getTime());
		// Steps from tomorrow to the month's last day: on the 15th of a 30-day month that is 15
		// clicks, with labels 16- to 30-.
		for (int step = index + 1; step < days.length(); step++) {
			app.step("click:nexttime3");
			// The day is printed from an int, so it has no leading zero, followed by MMM-yyyy.
			assertEquals(step + 1 + "-" + month, app.text("datecurrentset33"));
			assertEquals(days.getJSONObject(step).getString("isha"), app.text("ishatimeset"));
		}
		app.step("click:nexttime3");
		assertFalse(app.view("nexttime3").isShown());
		// Walking back from the day before the last down to the 1st covers the days before today
		// too.
		for (int step = days.length() - 2; step >= 0; step--) {
			app.step("click:privioustime3");
			assertEquals(step + 1 + "-" + month, app.text("datecurrentset33"));
			assertEquals(days.getJSONObject(step).getString("fajr"), app.text("fajartimeset"));
		}
		assertTrue(app.view("nexttime3").isShown());
		app.step("click:privioustime3");
		assertFalse(app.view("privioustime3").isShown());
	}

	@Test
	public void aPlaceTheServiceDoesNotKnowLeavesTheTimesOut() throws Exception {
		// The service does not list this city, so it answers 404 and the load fails.
		keepPlace("Atlantis", "Pakistan");
		app.start();
		app.step("wait:1");
		assertEquals("prayer times could not be loaded for Atlantis,Pakistan", ShadowToast.getTextOfLatestToast());
		app.step("click:timesbutton");
		assertEquals("prayer times are not loaded yet", ShadowToast.getTextOfLatestToast());
		// After the failed load, Times only toasts and the app stays on Home.
		assertTrue(app.top() instanceof MainActivity);
		assertTrue(app.view("homelayout").isShown());
	}
}
