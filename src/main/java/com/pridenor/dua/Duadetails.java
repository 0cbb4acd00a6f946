/*
 * Shows one dua chosen by the DUATYPE argument and lets the user switch its body text among
 * Arabic, pronunciation and translation. Four parallel arrays hold the data, and the same index in
 * each refers to the same dua, so an entry added to one must go into all four at that position. On
 * create the view shows the name and Arabic text. Three tab buttons each replace the text and move
 * a marker so one of three markers is visible. Destroying the view resets the click flag on the
 * menu.
 */
package com.pridenor.dua;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenor.ramdantimes.R;
import com.startapp.android.publish.banner.Banner;

public class Duadetails extends Fragment {

    /**
     * Romanised pronunciation, indexed by DUATYPE 0 to 4.
     */
    private String[] pronounctin={
            "Ya-Hayyu Ya-Qayyumu Birahmatika Astaghees",
            "Allahummaghfirli zunubi ya rabbal alameen",
            "Allahumma Ajirni Minan Naar",
            "Wa Bisowmi Gadin Nawaytoo Min Shahre Ramadhan",
            "Allahumma inni As-aluka Bi-Rahmati kallati Wasi`at Kulla Shai’in An Taghfirlee"

    };

    /**
     * Arabic text, shown first. The trailing comma after the last entry adds no element, so this
     * array still has five entries.
     */
    private String[] arbidua={
            "يَا حَيُّ يَا قَيُّومُ بِرَحْمَتِكَ أَسْتَغِيثُ",
            "اللهم اغفر لي ذنوبي يا رب العالمين",
            "اللهم أجرنا من النار",

            "وَبِصَوْمِ غَدٍ نَّوَيْتَ مِنْ شَهْرِ رَمَضَانَ",

            "اَللَّهُمَّ إِنِّي أَسْأَلُكَ بِرَحْمَتِكَ الْتِيْ وَسِعَتْ كُلَّ شَيْءٍ أَنْ تَغْفِرَ لِيَ",

    };
    /**
     * Titles, set once in duanameTitle and never changed by the tabs.
     */
    private String[] duaname={
            "Dua for 1st Ashra (1-10 Ramadan)",
            "Dua for 2nd Ashra (11-20 Ramadan)",
            "Dua for 3rd Ashra (21-30 Ramadan)",
            "Dua for keeping a fast at the time of Sehar (Niyaat)",
            "Dua for breaking a fast at the time of Iftaar"

    };

    /**
     * English translations, in the same order as the other arrays.
     */
    private  String translation[]={
            "O the Living, O the Eternal, I seek help in Your grace",
            "O Allah forgive my sins, O Lord of the worlds",
            "Translation: “O Allah! Save me from the fire",
            "I intent to keep fast today for the month of Ramadan Wa bisawmi ghadinn nawaiytu min shahri ramadan",
            "O Allah, I ask You by Your mercy, which embraces all things, that You forgive me"
    };

    /**
     * The first three are tab buttons; those ending in 2 are markers whose visibility shows the
     * active tab.
     */
    ImageView aribi,pronucitionbtn,transltion,aribi2,pronucitionbtn2,transltion2;
    TextView allduaset,duanameTitle;

    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.duadetails, container, false);

        RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.duadetailslayout);
        Banner banner = new Banner(getActivity());
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rl.addView(banner, bannerParameters);


        // Final so the listeners below can read it. A value outside 0 to 4 makes the array lookups
        // throw ArrayIndexOutOfBoundsException.
        final int duatype=getArguments().getInt("DUATYPE");



        aribi=(ImageView ) rootView.findViewById(R.id.arbidua);
        pronucitionbtn=(ImageView ) rootView.findViewById(R.id.proununcition);
        transltion=(ImageView ) rootView.findViewById(R.id.translation);

        aribi2=(ImageView ) rootView.findViewById(R.id.arbic2);
        pronucitionbtn2=(ImageView ) rootView.findViewById(R.id.pron2);
        transltion2=(ImageView ) rootView.findViewById(R.id.trans2);

        // Starts with the Arabic marker showing, to match the Arabic text set below. INVISIBLE
        // keeps the hidden markers' space in the layout.
        aribi2.setVisibility(View.VISIBLE);
        pronucitionbtn2.setVisibility(View.INVISIBLE);
        transltion2.setVisibility(View.INVISIBLE);

        allduaset=(TextView ) rootView.findViewById(R.id.dustextall);
        duanameTitle=(TextView ) rootView.findViewById(R.id.duanametitle);

        duanameTitle.setText(duaname[duatype]);

        allduaset.setText(arbidua[duatype]);

        // Each tab sets the text from its own array and shows only its own marker, so after any
        // tap one marker is visible.
        aribi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allduaset.setText(arbidua[duatype]);

                aribi2.setVisibility(View.VISIBLE);
                pronucitionbtn2.setVisibility(View.INVISIBLE);
                transltion2.setVisibility(View.INVISIBLE);

            }
        });

        pronucitionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allduaset.setText(pronounctin[duatype]);
                aribi2.setVisibility(View.INVISIBLE);
                pronucitionbtn2.setVisibility(View.VISIBLE);
                transltion2.setVisibility(View.INVISIBLE);
            }
        });

        transltion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allduaset.setText(translation[duatype]);
                aribi2.setVisibility(View.INVISIBLE);
                pronucitionbtn2.setVisibility(View.INVISIBLE);
                transltion2.setVisibility(View.VISIBLE);

            }
        });


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Back on the menu under this dua, the menu's buttons act again.
        Fragment menu = getFragmentManager().findFragmentById(R.id.container);
        // instanceof is false for null, so nothing happens when the container is empty or holds
        // another fragment.
        if (menu instanceof DuaMenu) ((DuaMenu) menu).isclick = true;
    }
}
