/*
 * Shows a full-screen list of apps read from a bundled JSON asset and opens the store page of a
 * tapped entry. onCreate creates the static list, fills it in readApps, then gives that same list
 * to a CustomGrid adapter, so the list must exist before readApps runs. Exit goes to the home
 * screen and ends the process, cancel only finishes the activity, and the back key is ignored.
 */
package com.pridenor.ramzan2015;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.pridenor.ramdantimes.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddActivity extends Activity{

	/**
	 * Static, so each run of onCreate replaces it with a fresh empty list; the click handler reads
	 * it by the adapter position.
	 */
	public static ArrayList<NewsData> news_details_arraylist;


	Button exiButton, cancleButton;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainadd);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActionBar();

		}
		news_details_arraylist = new ArrayList<NewsData>();

		exiButton = (Button) findViewById(R.id.exit);
		cancleButton = (Button) findViewById(R.id.cancle);

		readApps();

		CustomGrid adapter = new CustomGrid(AddActivity.this,news_details_arraylist);
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NewsData newsData = news_details_arraylist.get(position);
				Intent sIntent = new Intent(Intent.ACTION_VIEW);
				sIntent.setData(Uri.parse("market://details?id="+newsData.getClickURL()));
				AddActivity.this.startActivity(sIntent);
			}
		});



		exiButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

				// After asking for the home screen, this ends the whole process rather than only
				// this activity.
				System.runFinalizersOnExit(true);
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		cancleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	@Override 
	public void onBackPressed() {



	}
	/**
	 * Lines are joined without separators, which JSON parsing accepts as long as no string value
	 * is broken across lines. Each element of the newsjson array becomes one NewsData appended to
	 * the static list; a missing key makes getString throw, which ends the loop but keeps the
	 * entries already added.
	 */
	public  void readApps()
	{
		StringBuffer sb = null;
		String temp = null;
		BufferedReader reader = null;
		try{
			sb = new StringBuffer();
			reader = new BufferedReader(new InputStreamReader(
					getAssets().open("hindipaperjson.txt")));
			while ((temp = reader.readLine()) != null) {
				sb.append(temp);
			}
		}catch (IOException e) {

			e.printStackTrace();

		} finally {

			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		String myjsonstring = sb.toString();



		try {
			JSONObject jsonobject = new JSONObject(myjsonstring);

			JSONArray jsonarray = jsonobject.getJSONArray("newsjson");
			for (int i = 0; i < jsonarray.length(); i++) {

				NewsData newsData = new NewsData();
				JSONObject item = jsonarray.getJSONObject(i);
				newsData.Appname =item.getString("appname");
				newsData.IconURL =item.getString("iconURL");
				newsData.ClickURL =item.getString("clickURL");
				newsData.AppDiss =item.getString("description");
				news_details_arraylist.add(newsData);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Returns the string stored under key, or an empty string if the lookup throws for any reason,
	 * such as a missing key or a null object.
	 */
	public static String getJsonValue(String key, JSONObject JSON) {
		String jsonVal ="";
		try
		{
			jsonVal = JSON.getString(key);
		}
		catch(Exception e)
		{
			System.out.println("");
		}
		return jsonVal;
	}
}
