/*
 * Shows one day's five prayer times from MainActivity's shared list of times and lets the user
 * step to the next or previous day. onCreateView picks the starting entry from today's day of
 * month, fills the time views, city and date, and wires the two arrow buttons. Each click moves
 * the index nexttimecount, relabels the date and refills the times from
 * MainActivity.arTimeBeansalltime. Moving forward plays the enter animation and moving back plays
 * the enterprivs animation over the rows, through the two helper methods, which need the rootView
 * and animations set up by onCreateView first.
 */
package com.albevia.ramzantime;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenor.ramdantimes.R;
import com.pridenor.ramzan2015.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AllpryerTime extends Fragment {
	View rootView;
	/**
	 * Zero-based index into MainActivity.arTimeBeansalltime of the day now on screen; both click
	 * handlers read and change it, and the date label shows it plus one.
	 */
	int nexttimecount;
	ImageView privoustime, nexttime, magribimageview, zuharimageview,
			ishaimageview, asafimageview, fazerimageview;
	TextView fazernamz, zuharnamaz, asar, magrib, isha, fazerTEXTVIEW,
			zuharTEXTVIEW, asarTEXTVIEW, maghribTEXTVIEW, ishaTEXTVIEW,
			textfazar, textzuhar, textasar, textmagrib, textisha,
			citynameText, currentdateText;
	/**
	 * Loaded once in onCreateView and reused on every click; animTranslate2 plays on next,
	 * animTranslate on previous.
	 */
	Animation animTranslate2, animTranslate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.alltimeolayre, container, false);
		// get the current date

		Calendar c = Calendar.getInstance();
		// Days are printed with two digits, so splitting on "-" leaves the day at index 0, e.g.
		// "15" on the fifteenth.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());
		String[] separated = formattedDate.split("-");
		String count = separated[0];

		if (count.equalsIgnoreCase("1")) {
			nexttimecount = Integer.parseInt(count);
		} else {
			// Turns the day into a zero-based index: day "15" gives 14, and day "01" gives 0.
			nexttimecount = Integer.parseInt(count) - 1;
		}
		fazernamz = (TextView) rootView.findViewById(R.id.fajartimeset);
		zuharnamaz = (TextView) rootView.findViewById(R.id.zuhartimeset);
		asar = (TextView) rootView.findViewById(R.id.asartimeset);
		magrib = (TextView) rootView.findViewById(R.id.magribtimeset);
		isha = (TextView) rootView.findViewById(R.id.ishatimeset);
		nexttime = (ImageView) rootView.findViewById(R.id.nexttime3);
		privoustime = (ImageView) rootView.findViewById(R.id.privioustime3);
		fazerTEXTVIEW = (TextView) rootView.findViewById(R.id.textView1);
		zuharTEXTVIEW = (TextView) rootView.findViewById(R.id.textView2);
		asarTEXTVIEW = (TextView) rootView.findViewById(R.id.textView3);
		maghribTEXTVIEW = (TextView) rootView.findViewById(R.id.textView4);
		ishaTEXTVIEW = (TextView) rootView.findViewById(R.id.textView5);

		citynameText = (TextView) rootView.findViewById(R.id.citynameset);
		currentdateText = (TextView) rootView
				.findViewById(R.id.datecurrentset33);

		// The list must hold an entry at this index, so it needs at least as many entries as
		// today's day number, e.g. 15 on the fifteenth, or the lookup fails.
		TimeBean timeBean = MainActivity.arTimeBeansalltime.get(nexttimecount);
		// text font
		fazernamz.setTypeface(MainActivity.custom_font);
		zuharnamaz.setTypeface(MainActivity.custom_font);
		asar.setTypeface(MainActivity.custom_font);
		magrib.setTypeface(MainActivity.custom_font);
		isha.setTypeface(MainActivity.custom_font);
		fazerTEXTVIEW.setTypeface(MainActivity.custom_font);
		zuharTEXTVIEW.setTypeface(MainActivity.custom_font);
		asarTEXTVIEW.setTypeface(MainActivity.custom_font);
		maghribTEXTVIEW.setTypeface(MainActivity.custom_font);
		ishaTEXTVIEW.setTypeface(MainActivity.custom_font);
		currentdateText.setTypeface(MainActivity.custom_font);
		citynameText.setTypeface(MainActivity.custom_font);
		/**
		 * SET TEXT IN TEXT VIEW
		 * */
		fazernamz.setText(timeBean.getFajr());
		zuharnamaz.setText(timeBean.getZuhr());
		asar.setText(timeBean.getAsr());
		magrib.setText(timeBean.getMaghrib());
		isha.setText(timeBean.getIsha());
		currentdateText.setText(formattedDate);
		// The label reads city, a comma, then country, with no space, taken from fields on the
		// running MainActivity.
		citynameText.setText(MainActivity.mainActivity.cityName + ","
				+ MainActivity.mainActivity.countryName);

		animTranslate2 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.enter);
		animTranslate = AnimationUtils.loadAnimation(getActivity(),
				R.anim.enterprivs);

		// The previous button starts visible only when an earlier entry exists.
		if (nexttimecount > 0) {
			privoustime.setVisibility(View.VISIBLE);
		} else {
			privoustime.setVisibility(View.INVISIBLE);
		}
		nexttime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Advances only while a later entry exists: with 30 entries the last index is 29,
				// so a click at 29 hides the next arrow instead.
				if (MainActivity.arTimeBeansalltime.size() - 1 > nexttimecount) {
					nexttimecount++;
					privoustime.setVisibility(View.VISIBLE);
					animationnextbutton();
					// =========get current month ===========//
					Calendar c = Calendar.getInstance();
					SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
					String formattedDate = df.format(c.getTime());
					// Evaluated left to right, nexttimecount + 1 adds as numbers before joining
					// the text, so index 15 gives "16-" followed by the current month and year.
					currentdateText.setText(nexttimecount + 1 + "-"
							+ formattedDate);
					// =========================================//
					TimeBean timeBean = MainActivity.arTimeBeansalltime
							.get(nexttimecount);
					fazernamz.setText(timeBean.getFajr());
					zuharnamaz.setText(timeBean.getZuhr());
					asar.setText(timeBean.getAsr());
					magrib.setText(timeBean.getMaghrib());
					isha.setText(timeBean.getIsha());
				} else {
					// At the last entry only the arrows change: next is hidden and previous is
					// shown.
					privoustime.setVisibility(View.VISIBLE);
					nexttime.setVisibility(View.INVISIBLE);
				}
			}
		});
		privoustime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Index 0 is the first entry, so a click there only hides the previous arrow and
				// shows next.
				if (nexttimecount > 0) {
					nexttimecount--;
					animatin_on_privous();
					// Stepping back always leaves a later entry, so the next arrow, which may have
					// been hidden at the end, comes back.
					nexttime.setVisibility(View.VISIBLE);

					Calendar c = Calendar.getInstance();
					SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
					String formattedDate = df.format(c.getTime());
					currentdateText.setText(nexttimecount + 1 + "-"
							+ formattedDate);

					TimeBean timeBean = MainActivity.arTimeBeansalltime
							.get(nexttimecount);
					fazernamz.setText(timeBean.getFajr());
					zuharnamaz.setText(timeBean.getZuhr());
					asar.setText(timeBean.getAsr());
					magrib.setText(timeBean.getMaghrib());
					isha.setText(timeBean.getIsha());

				} else {
					nexttime.setVisibility(View.VISIBLE);
					privoustime.setVisibility(View.INVISIBLE);
				}
			}
		});

		return rootView;
	} // end onCreateView

	/**
	 * Looks the row views up again on each call, so it works only after rootView is inflated;
	 * textView1 to textView5 are the same labels also held as fazerTEXTVIEW and the others.
	 */
	private void animationnextbutton() {
		fazerimageview = (ImageView) rootView.findViewById(R.id.fazerimageview);
		zuharimageview = (ImageView) rootView.findViewById(R.id.zuharimageview);
		asafimageview = (ImageView) rootView.findViewById(R.id.asafimageview);
		magribimageview = (ImageView) rootView
				.findViewById(R.id.magribimageview);
		ishaimageview = (ImageView) rootView.findViewById(R.id.ishaimageview);
		textfazar = (TextView) rootView.findViewById(R.id.textView1);
		textzuhar = (TextView) rootView.findViewById(R.id.textView2);
		textasar = (TextView) rootView.findViewById(R.id.textView3);
		textmagrib = (TextView) rootView.findViewById(R.id.textView4);
		textisha = (TextView) rootView.findViewById(R.id.textView5);

		// One Animation object is started on all fifteen views so they slide together.
		fazerimageview.startAnimation(animTranslate2);
		zuharimageview.startAnimation(animTranslate2);
		asafimageview.startAnimation(animTranslate2);
		magribimageview.startAnimation(animTranslate2);
		ishaimageview.startAnimation(animTranslate2);

		fazernamz.startAnimation(animTranslate2);
		zuharnamaz.startAnimation(animTranslate2);
		asar.startAnimation(animTranslate2);
		magrib.startAnimation(animTranslate2);
		isha.startAnimation(animTranslate2);

		textfazar.startAnimation(animTranslate2);
		textzuhar.startAnimation(animTranslate2);
		textasar.startAnimation(animTranslate2);
		textmagrib.startAnimation(animTranslate2);
		textisha.startAnimation(animTranslate2);

	}

	/**
	 * Mirror of animationnextbutton for the previous click, playing the enterprivs animation
	 * loaded into animTranslate.
	 */
	private void animatin_on_privous() {
		fazerimageview = (ImageView) rootView.findViewById(R.id.fazerimageview);
		zuharimageview = (ImageView) rootView.findViewById(R.id.zuharimageview);
		asafimageview = (ImageView) rootView.findViewById(R.id.asafimageview);
		magribimageview = (ImageView) rootView
				.findViewById(R.id.magribimageview);
		ishaimageview = (ImageView) rootView.findViewById(R.id.ishaimageview);
		textfazar = (TextView) rootView.findViewById(R.id.textView1);
		textzuhar = (TextView) rootView.findViewById(R.id.textView2);
		textasar = (TextView) rootView.findViewById(R.id.textView3);
		textmagrib = (TextView) rootView.findViewById(R.id.textView4);
		textisha = (TextView) rootView.findViewById(R.id.textView5);

		fazerimageview.startAnimation(animTranslate);
		zuharimageview.startAnimation(animTranslate);
		asafimageview.startAnimation(animTranslate);
		magribimageview.startAnimation(animTranslate);
		ishaimageview.startAnimation(animTranslate);

		fazernamz.startAnimation(animTranslate);
		zuharnamaz.startAnimation(animTranslate);
		asar.startAnimation(animTranslate);
		magrib.startAnimation(animTranslate);
		isha.startAnimation(animTranslate);

		textfazar.startAnimation(animTranslate);
		textzuhar.startAnimation(animTranslate);
		textasar.startAnimation(animTranslate);
		textmagrib.startAnimation(animTranslate);
		textisha.startAnimation(animTranslate);
	}
}
