/*
 * Drives the app under Robolectric through Launcher's steps, finding views by their resource id
 * names. It checks the screens that need no prayer times: the button bar, the dua tabs, the names,
 * the place pickers, the exit screen and the ad counter. Before each start the static times list
 * is emptied, so Times always finds nothing loaded and no service is needed. Ad checks read the
 * log lines StartAppAd writes when shown, and look for Banner views among a layout's direct
 * children.
 */
package com.pridenor.ramzan2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.albevia.ramzantime.TimeBean;
import com.pridenor.ramdantimes.R;
import com.startapp.android.publish.banner.Banner;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The screens that need no prayer data, driven through MainActivity's buttons. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	Launcher app = new Launcher();

	@Before
	public void start() throws Exception {
		// The static list outlives a test, so it is emptied before every start.
		MainActivity.arTimeBeansalltime = new ArrayList<TimeBean>();
		app.start();
	}

	@Test
	public void eachButtonShowsItsScreen() throws Exception {
		// With no place kept, the first screen is the country picker, whose field is AndroidBooks.
		assertTrue(app.view("AndroidBooks").isShown());
		app.step("click:homebutton");
		assertTrue(app.view("homelayout").isShown());
		app.step("click:timesbutton");
		// No load runs here, so Times answers with its toast rather than a screen.
		assertEquals("prayer times are not loaded yet", ShadowToast.getTextOfLatestToast());
		app.step("click:duabutton");
		assertTrue(app.view("asuradua1").isShown());
		app.step("click:namesbutton");
		assertEquals("Allah", app.text("engilshname"));
		app.step("click:locationbutton");
		// Location brings back the same picker that the app opened with.
		assertTrue(app.view("AndroidBooks").isShown());
	}

	@Test
	public void duasShowTheirTextInEachTab() throws Exception {
		String[] buttons = { "asuradua1", "asuradua2", "asuradua3", "sehredua", "iftardua" };
		String[] titles = { "1st Ashra", "2nd Ashra", "3rd Ashra", "Sehar", "Iftaar" };
		// Each round clicks Dua first, so that the menu's buttons are on screen for view() to
		// find.
		for (int i = 0; i < 5; i++) {
			app.step("click:duabutton");
			app.step("click:" + buttons[i]);
			assertTrue(app.text("duanametitle").contains(titles[i]));
			// Only the first character is tested against the Arabic block, so any Arabic opening
			// passes whatever its wording.
			assertEquals(Character.UnicodeBlock.ARABIC, Character.UnicodeBlock.of(app.text("dustextall").charAt(0)));
		}
		// The tabs act on the dua opened last in the loop, iftardua.
		app.step("click:proununcition");
		assertTrue(app.text("dustextall").startsWith("Allahumma inni As-aluka"));
		// Exactly one mark is VISIBLE, the one for the tab in use; the other two are INVISIBLE,
		// not GONE.
		assertMarks(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
		app.step("click:translation");
		assertTrue(app.text("dustextall").startsWith("O Allah, I ask You by Your mercy"));
		assertMarks(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
		app.step("click:arbidua");
		assertEquals(Character.UnicodeBlock.ARABIC, Character.UnicodeBlock.of(app.text("dustextall").charAt(0)));
		assertMarks(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		// back on the same menu its buttons still open a dua
		app.step("back");
		app.step("click:asuradua1");
		assertTrue(app.text("duanametitle").contains("1st Ashra"));
	}

	void assertMarks(int arabic, int pronunciation, int translation) {
		assertEquals(arabic, app.view("arbic2").getVisibility());
		assertEquals(pronunciation, app.view("pron2").getVisibility());
		assertEquals(translation, app.view("trans2").getVisibility());
	}

	@Test
	public void namesStepForwardAndBack() throws Exception {
		app.step("click:namesbutton");
		app.step("click:next2");
		assertEquals("Ar-Rahmaan", app.text("engilshname"));
		assertEquals("The Beneficent", app.text("allhanamemining"));
		ImageView image = (ImageView) app.view("nameofallha");
		assertEquals(R.drawable.rahman, shadowOf(image.getDrawable()).getCreatedFromResId());
		// priviewimage2 steps back. From the second name it returns to Allah and stays shown; a
		// second click on the first name keeps Allah and hides the button.
		app.step("click:priviewimage2");
		assertEquals("Allah", app.text("engilshname"));
		assertEquals(R.drawable.allah, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertTrue(app.view("priviewimage2").isShown());
		app.step("click:priviewimage2");
		assertEquals("Allah", app.text("engilshname"));
		assertFalse(app.view("priviewimage2").isShown());
		// each of the 99 names is reached with its own image
		int[] images = new int[99];
		for (int i = 1; i < 99; i++) {
			// A direct performClick skips Launcher's settle, keeping 98 clicks quick. It relies on
			// the click setting the image at once.
			app.view("next2").performClick();
			images[i] = shadowOf(image.getDrawable()).getCreatedFromResId();
		}
		assertEquals("As-Sabur", app.text("engilshname"));
		assertEquals(R.drawable.as_sabur, images[98]);
		assertEquals(R.drawable.as_salam, images[5]);
		assertEquals(R.drawable.al_khabir, images[31]);
	}

	@Test
	public void countryAndCityListsSuggestFromTheAssets() throws Exception {
		// Typing into the focused field opens suggestions: "In" matches two countries, with
		// Indonesia second, which pick 2 then chooses.
		app.step("type:AndroidBooks=In");
		AutoCompleteTextView country = (AutoCompleteTextView) app.view("AndroidBooks");
		assertTrue(country.isPopupShowing());
		assertEquals(2, country.getAdapter().getCount());
		assertEquals("Indonesia", country.getAdapter().getItem(1));
		app.step("pick:AndroidBooks=2");
		// Once Indonesia is picked, the city list holds only its cities. "Su" gives Surabaya
		// alone, and "Ka" gives no popup at all.
		app.step("type:cityauto=Su");
		AutoCompleteTextView city = (AutoCompleteTextView) app.view("cityauto");
		assertEquals(1, city.getAdapter().getCount());
		assertEquals("Surabaya", city.getAdapter().getItem(0));
		app.step("type:cityauto=Ka");
		assertFalse("Karachi is in Pakistan", city.isPopupShowing());
	}

	@Test
	public void backPopsThenOpensTheExitScreen() throws Exception {
		// "Eg" matches Egypt first. Picking it brings up the city field, and the first Back
		// removes that field while MainActivity stays on top.
		app.step("type:AndroidBooks=Eg");
		app.step("pick:AndroidBooks=1");
		app.step("back");
		assertTrue(app.top() instanceof MainActivity);
		assertNull(app.top().findViewById(R.id.cityauto));
		// With nothing stacked, the second Back takes the exit branch, and Launcher starts
		// AddActivity on top.
		app.step("back");
		assertTrue(app.top() instanceof AddActivity);
		ListView list = (ListView) app.view("listview");
		// Picking the second entry starts a market intent. It names no component, so Launcher only
		// records it in started.
		assertEquals(3, list.getCount());
		ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.flag);
		assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		app.step("pick:listview=2");
		// The last recorded intent is the pick's, since screen() is never called here to clear the
		// list.
		assertEquals("market://details?id=com.example.quranreader", app.started.get(app.started.size() - 1).getDataString());
		// Once cancle makes AddActivity finish, settle drops it and resumes MainActivity beneath.
		app.step("click:cancle");
		assertTrue(app.top() instanceof MainActivity);
	}

	@Test
	public void everyFifthNameClickShowsAnAdAndHomeAndDuaCarryTheBanner() throws Exception {
		// The counter is static, so it is zeroed here; otherwise clicks from earlier tests would
		// shift which click is the fifth.
		AllhaNameFragment.Countaddclick = 0;
		app.step("click:namesbutton");
		for (int i = 0; i < 4; i++) {
			app.step("click:next2");
		}
		// Next and back clicks count alike: four log nothing, and the fifth, here the back click,
		// logs exactly once.
		assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
		app.step("click:priviewimage2");
		assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
		app.step("click:homebutton");
		assertTrue(hasBanner((ViewGroup) app.view("homelayout")));
		app.step("click:duabutton");
		assertTrue(hasBanner((ViewGroup) app.view("duamenulayout")));
	}

	/**
	 * Only direct children are searched, so a Banner nested deeper in the layout is not found.
	 */
	static boolean hasBanner(ViewGroup layout) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof Banner) {
				return true;
			}
		}
		return false;
	}
}
