/*
 * Builds the home screen: a top banner ad, today's date, the city and country, and today's fajr
 * and maghrib times read from a list held in MainActivity. The day of the month picks the list
 * entry, so on day d entry d-1 is read. A one-time toast is posted five seconds later if
 * MainActivity's flag asks for it.
 */
package com.pridenor.ramzan2015;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.albevia.ramzantime.TimeBean;
import com.pridenor.ramdantimes.R;
import com.startapp.android.publish.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HomeFragment extends Fragment
{

	public int nexttimecount;
	View rootView;
	/**
	 * Holds the most recently created instance in a static field.
	 */
	public static HomeFragment homeFragment;
	public TextView fazertimText,magribtimeText;
	TextView citynameText,currentdateText;
	/**
	 * Delay in milliseconds for the toast runnable passed to postDelayed.
	 */
	private final int WAIT_TIME = 5000;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView=inflater.inflate(R.layout.fragment_home, container, false);

		homeFragment = this;
		RelativeLayout mainLayout = (RelativeLayout)  rootView.findViewById(R.id.homelayout);
		Banner startAppBanner = new Banner(getActivity());
		RelativeLayout.LayoutParams bannerParameters =  new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mainLayout.addView(startAppBanner, bannerParameters);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// isAdded: the user may have left Home within the wait, and a toast needs the activity
				if(MainActivity.fortost && isAdded())
				{
					// The flag is cleared before showing, so the toast appears at most once until
					// the flag is set again.
					MainActivity.fortost=false;
					Toast.makeText(getActivity(), "please click home to see today data", Toast.LENGTH_LONG).show();
				}
			}
		},WAIT_TIME
				);	

		fazertimText=(TextView) rootView.findViewById(R.id.fazertime);
		magribtimeText=(TextView) rootView.findViewById(R.id.magribtime);
		citynameText=(TextView) rootView.findViewById(R.id.textView1);
		currentdateText=(TextView) rootView.findViewById(R.id.textView3);

		getActivity().getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());
		// With the dd pattern the first part is the two-digit day, so "07" parses to 7 and gives
		// index 6, and "01" gives index 0.
		String[] separated = formattedDate.split("-");
		String count=separated[0];

		if(count.equalsIgnoreCase("1"))
		{
			nexttimecount=Integer.parseInt(count);
		}
		else
		{
			nexttimecount=Integer.parseInt(count)-1;
		}
		// Only emptiness is checked, so the list must hold an entry for every day up to today's,
		// or get throws.
		if(MainActivity.arTimeBeansalltime.size()!=0)
		{
			TimeBean timeBean=MainActivity.arTimeBeansalltime.get(nexttimecount);
			fazertimText.setTypeface(MainActivity.custom_font);
			magribtimeText.setTypeface(MainActivity.custom_font);

			fazertimText.setText(timeBean.getFajr());
			magribtimeText.setText(timeBean.getMaghrib());
		}



		currentdateText.setTypeface(MainActivity.custom_font);
		citynameText.setTypeface(MainActivity.custom_font);
		currentdateText.setText(formattedDate);
		citynameText.setText(MainActivity.mainActivity.cityName+","+MainActivity.mainActivity.countryName);
		return rootView;
	}
}
