/*
 * Shows a menu of five dua buttons and opens a Duadetails fragment for the one tapped. On create
 * it inflates the layout, pins a banner to its top centre, starts one slide-in animation on every
 * button and wires each button to a handler of the same shape that differs only in the DUATYPE it
 * sends, 0 to 4. That number is the index Duadetails uses into its arrays of names and texts. All
 * five handlers share the isclick flag, which Duadetails resets when its view is destroyed.
 */
package com.pridenor.dua;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridenor.ramdantimes.R;
import com.pridenor.ramzan2015.MainActivity;
import com.startapp.android.publish.banner.Banner;

public class DuaMenu extends Fragment{

    /**
     * Inflated once in onCreateView and returned as this fragment's view, with the banner added to
     * it.
     */
    View rootView;
    /**
     * In order they send DUATYPE 0, 1 and 2 (ashurabtn1 to 3), 3 (sehridua) and 4 (ifttarbtn).
     */
    ImageView ashurabtn1,ashurabtn2,ashurabtn3,sehridua,ifttarbtn;
    /**
     * Only the first tap on any button acts. This stops a double tap from stacking two details
     * fragments. Duadetails sets it back to true when it closes and this menu shows again.
     */
    boolean isclick=true;
    /**
     * Not read or written here; each handler puts its own constant into the bundle instead.
     */
    int duatype;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.duamenu, container, false);
        RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.duamenulayout);

        // The banner is added after inflation as a child of the menu's RelativeLayout, top-aligned
        // and horizontally centred, with WRAP_CONTENT letting it size itself.
        Banner banner = new Banner(getActivity());
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rl.addView(banner, bannerParameters);


        // One Animation instance is loaded and started on all five buttons, so they play the same
        // entry motion together.
        Animation animTranslate = AnimationUtils.loadAnimation(getActivity(), R.anim.enterprivs);

        ashurabtn1 = (ImageView) rootView.findViewById(R.id.asuradua1);
        ashurabtn2 = (ImageView) rootView.findViewById(R.id.asuradua2);
        ashurabtn3 = (ImageView) rootView.findViewById(R.id.asuradua3);

        sehridua=(ImageView ) rootView.findViewById(R.id.sehredua);
        ifttarbtn=(ImageView ) rootView.findViewById(R.id.iftardua);

        ashurabtn1.startAnimation(animTranslate);
        ashurabtn2.startAnimation(animTranslate);
        ashurabtn3.startAnimation(animTranslate);

        sehridua.startAnimation(animTranslate);
        ifttarbtn.startAnimation(animTranslate);


        // Each handler checks isclick, clears it, builds a bundle and opens the details; only the
        // DUATYPE constant changes between the five.
        ashurabtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isclick){
                    MainActivity.startappsAdda();
                    // Cleared before the transaction so a second tap before the details appear is
                    // ignored.
                    isclick=false;
                    Bundle bundle=new Bundle();
                    bundle.putInt("DUATYPE",0);
                    Fragment fragment=new Duadetails();
                    // replace() swaps whatever is in the duamenulayout container for the details.
                    // addToBackStack(null) lets Back undo this and show the menu again.
                    getActivity().getFragmentManager().beginTransaction().replace(R.id.duamenulayout,fragment,null).addToBackStack(null).
                            commit();

                    // commit() only schedules the transaction, so this bundle is attached before
                    // Duadetails.onCreateView reads DUATYPE. Duadetails indexes its arrays with
                    // it, so the value must stay within 0 to 4.
                    fragment.setArguments(bundle);
                }
            }
        });

        ashurabtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isclick){
                    isclick=false;
                    MainActivity.startappsAdda();
                    Bundle bundle=new Bundle();
                    bundle.putInt("DUATYPE",1);
                    Fragment fragment=new Duadetails();
                    getActivity().getFragmentManager().beginTransaction().replace(R.id.duamenulayout,fragment,null).addToBackStack(null).
                            commit();

                    fragment.setArguments(bundle);

                }

            }
        });

        ashurabtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isclick) {
                    isclick = false;
                    MainActivity.startappsAdda();
                    Bundle bundle = new Bundle();
                    bundle.putInt("DUATYPE", 2);
                    Fragment fragment = new Duadetails();
                    getActivity().getFragmentManager().beginTransaction().replace(R.id.duamenulayout, fragment, null).addToBackStack(null).
                            commit();

                    fragment.setArguments(bundle);
                }
            }
        });

        sehridua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isclick) {

                    isclick = false;
                    MainActivity.startappsAdda();
                    Bundle bundle = new Bundle();
                    bundle.putInt("DUATYPE", 3);
                    Fragment fragment = new Duadetails();
                    getActivity().getFragmentManager().beginTransaction().replace(R.id.duamenulayout, fragment, null).addToBackStack(null).
                            commit();

                    fragment.setArguments(bundle);
                }



            }
        });
        ifttarbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isclick) {
                    isclick = false;
                    MainActivity.startappsAdda();
                    Bundle bundle = new Bundle();
                    // Index 4 is the iftar dua, the last entry in each Duadetails array.
                    bundle.putInt("DUATYPE", 4);
                    Fragment fragment = new Duadetails();
                    getActivity().getFragmentManager().beginTransaction().replace(R.id.duamenulayout, fragment, null).addToBackStack(null).
                            commit();

                    fragment.setArguments(bundle);
                }

            }
        });

        return rootView;
    }
}
