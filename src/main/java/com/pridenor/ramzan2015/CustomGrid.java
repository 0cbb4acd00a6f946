/*
 * Adapter that turns each NewsData into a list row with an icon, a name and a description. It
 * reuses row views through a ViewHolder kept in each row's tag. Icons are looked up by name among
 * the app's drawables and fall back to a default icon.
 */
package com.pridenor.ramzan2015;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenor.ramdantimes.R;

import java.util.ArrayList;

public class CustomGrid extends BaseAdapter 
{
	/**
	 * Static, so every construction replaces the list that all instances read; the adapter keeps
	 * the caller's list itself, so rows show later changes made to it.
	 */
	public static ArrayList<NewsData> data;
	private Context mContext;
	NewsData newsData;
	LayoutInflater inflater;

	public CustomGrid(Context c,ArrayList<NewsData> d) {
		mContext = c;

		data = d;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi = convertView;
		ViewHolder viewholder;
		
		// A new row is inflated and its child views are cached only when no recycled view is
		// passed; otherwise the holder is read back from the tag.
		if (convertView == null)
			{
				vi = inflater.inflate(R.layout.listview_layout, null);
				viewholder = new ViewHolder();
				viewholder.icon =(ImageView) vi.findViewById(R.id.flag); 
				viewholder.appname = (TextView) vi.findViewById(R.id.txt);
				viewholder.appdecpration = (TextView) vi.findViewById(R.id.cur);
				vi.setTag(viewholder);
			}
			else
		    	viewholder = (ViewHolder) vi.getTag();
			newsData = data.get(position);
	       
	        System.out.println("newss "+newsData.getAppname());
	  
			viewholder.icon.setImageDrawable(getDrawable(newsData.getIconURL()));
			 viewholder.appname.setText(newsData.getAppname());
			 viewholder.appdecpration.setText(newsData.getAppDiss());

		
		return vi;
	}
	
	class ViewHolder {
		ImageView icon;
		TextView appname;
		TextView appdecpration;

	}


	
	/**
	 * getIdentifier returns 0 for an unknown name and getDrawable(0) then throws, so any icon name
	 * without a matching drawable ends in the default icon.
	 */
	private Drawable getDrawable(String name)
	{
		Drawable drawable=null;
		
		try {
		 System.out.println("S1 2= getDrawable "+ name);
		 String pkg =mContext.getPackageName();
		 int resourceId = mContext.getResources().getIdentifier(name, "drawable", pkg); 
		drawable = mContext.getResources().getDrawable(resourceId);
		} catch (Exception e) {
			drawable=mContext.getResources().getDrawable(R.drawable.icon);
		}
		
		return drawable;
	}

}
