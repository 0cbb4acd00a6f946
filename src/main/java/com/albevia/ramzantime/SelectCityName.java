/*
 * Lets the user pick a city of the country passed in the COUNTRYNAME argument and reports the pick
 * to MainActivity. onCreateView reads the country from its arguments, calls readCityNames to load
 * that country's list from the cities.json asset, and feeds the list to an autocomplete field
 * whose selection goes to MainActivity.setLocation along with the country.
 */
package com.albevia.ramzantime;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.pridenor.ramdantimes.R;
import com.pridenor.ramzan2015.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description for select city according to the selected country
 * 
 */
public class SelectCityName extends Fragment {
	String countryname;
	View rootView;
	String[] cityNames;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.selectcityname, container, false);
		Bundle bundle = this.getArguments();
		// Arguments must be set with a COUNTRYNAME string before the view is built.
		countryname = bundle.getString("COUNTRYNAME");
		// Must run before the adapter is built because it fills cityNames. If the country is
		// not a key in cities.json, cityNames stays null.
		readCityNames();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_dropdown_item_1line, cityNames);
		final AutoCompleteTextView acTextView = (AutoCompleteTextView) rootView
				.findViewById(R.id.cityauto);
		// Suggestions appear once two characters are typed.
		acTextView.setThreshold(2);
		acTextView.setAdapter(adapter);
		// Picking a city hands the place on to MainActivity, which keeps it and loads its times.
		acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The field holds the picked suggestion's text at this point, so the chosen city
				// name is what gets sent.
				MainActivity.mainActivity.setLocation(acTextView.getText()
						.toString(), countryname);
			}
		});

		return rootView;
	}

	public void readCityNames() {
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(getActivity()
					.getAssets().open("cities.json")));
			String temp;
			// Lines are joined without newlines, which the JSON parsing below does not need.
			while ((temp = br.readLine()) != null) {
				sb.append(temp);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String myjsonstring = sb.toString();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(myjsonstring);

			// cities.json is an object keyed by country name, each value an array of city name
			// strings; the cast fails if an item is not a string.
			JSONArray jsonArray = jsonObject.getJSONArray(countryname);
			cityNames = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {

				cityNames[i] = (String) jsonArray.get(i);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
