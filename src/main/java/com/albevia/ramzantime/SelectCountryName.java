/*
 * Lets the user pick a country and then moves on to city selection. readCountryNames fills
 * countryNames from the country.json asset before onCreateView builds the autocomplete adapter
 * from it. Choosing a suggestion replaces the selectctrynamelayout container with a SelectCityName
 * fragment that receives the name under the COUNTRYNAME key.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCountryName extends Fragment {

	View rootView;
	String[] countryNames;
	/**
	 * Last country picked; the same text is sent on to SelectCityName.
	 */
	String SelectcountryName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.selectcountryname, container,
				false);

		readCountryNames();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_dropdown_item_1line, countryNames);

		final AutoCompleteTextView acTextView = (AutoCompleteTextView) rootView
				.findViewById(R.id.AndroidBooks);
		// Suggestions appear after two typed characters.
		acTextView.setThreshold(2);
		acTextView.setAdapter(adapter);
		acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				SelectcountryName = acTextView.getText().toString();
				Bundle bundle = new Bundle();
				bundle.putString("COUNTRYNAME", SelectcountryName);
				Fragment fragment = new SelectCityName();
				// Adding to the back stack lets Back return here from the city list.
				getActivity().getFragmentManager().beginTransaction()
						.replace(R.id.selectctrynamelayout, fragment, null)
						.addToBackStack(null).commit();
				// commit only schedules the transaction, so the arguments set here are in place
				// before SelectCityName reads COUNTRYNAME when its view is made.
				fragment.setArguments(bundle);

			}
		});

		return rootView;
	}

	public void readCountryNames() {
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(getActivity()
					.getAssets().open("country.json")));

			String temp;
			// Lines are appended without separators and the whole text is parsed as one JSON
			// object below.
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
			// country.json holds a "contacts" array of objects, each needing a "name" string. If
			// one lacks it, getString throws and the later slots of countryNames stay null.
			JSONArray jsonArray = jsonObject.getJSONArray("contacts");
			countryNames = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject country = jsonArray.getJSONObject(i);
				countryNames[i] = country.getString("name");
				// Prints each parsed country object to standard output.
				System.out.println("country" + country);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
