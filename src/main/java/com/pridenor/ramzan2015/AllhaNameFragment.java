/*
 * Pages through a sequence of entries, one at a time, each shown as an image with a name text and
 * a meaning text. Three parallel arrays are indexed by the shared counter, so entry i of each
 * array must describe the same item. The next and previous buttons move the counter, animate the
 * views and redraw all three parts. Every tap on either button also feeds an ad counter that loads
 * and shows an ad on each fifth tap.
 */
package com.pridenor.ramzan2015;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenor.ramdantimes.R;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

public class AllhaNameFragment extends Fragment
{
	View rootView;
	ImageView nextname,privewname,setimage,backgroundname;
	TextView engilshname,allnamemining;
	Context context;
	/**
	 * Image resource for each entry; index i here goes with allname[i] and allnameMining[i].
	 */
	private int[] allhaname={
			R.drawable.allah,R.drawable.rahman,R.drawable.ar_rahim,R.drawable.al_malik,R.drawable.al_quddus,R.drawable.as_salam,R.drawable.al_mu_min,R.drawable.al_muhaymin,R.drawable.al_aziz,R.drawable.al_jabbar,
			R.drawable.al_mutakabbir,R.drawable.al_khaliq,R.drawable.al_bar,R.drawable.al_musawwir,R.drawable.al_ghaffa,R.drawable.al_qahhar,R.drawable.al_wahhab,R.drawable.ar_razzaq,R.drawable.al_fattah,R.drawable.al_alim,
			R.drawable.al_qabid,R.drawable.al_basit,R.drawable.al_khafid,R.drawable.ar_rafi,R.drawable.al_mu_izz,R.drawable.al_mudhill,R.drawable.as_sami,R.drawable.al_basir,R.drawable.al_hakam,R.drawable.al_adl,
			R.drawable.al_latif,R.drawable.al_khabir,R.drawable.al_halim,R.drawable.al_azim,R.drawable.al_ghafur,R.drawable.ash_shakur,R.drawable.al_ali,R.drawable.al_kabir,R.drawable.al_hafiz,R.drawable.al_muqit,
			R.drawable.al_hasib,R.drawable.al_jalil,R.drawable.al_karim,R.drawable.ar_raqib,R.drawable.al_mujib,R.drawable.al_wasi,R.drawable.al_hakim,R.drawable.al_wadud,R.drawable.al_majid,R.drawable.al_ba_ith,
			R.drawable.ash_shahid,R.drawable.al_haqq,R.drawable.al_wakil,R.drawable.al_qawiyy,R.drawable.al_matin,R.drawable.al_waliyy,R.drawable.al_hamid,R.drawable.al_muhsi,R.drawable.al_mubdi,R.drawable.al_mu_id,
			R.drawable.al_muhyi,R.drawable.al_mumit,R.drawable.al_hayy,R.drawable.al_qayyum,R.drawable.al_wajid,R.drawable.al_majid,R.drawable.al_wahid,R.drawable.as_samad,R.drawable.al_qadir,R.drawable.al_muqtadir,R.drawable.al_muqaddim,
			R.drawable.al_mu_akhkhir,R.drawable.al_awwal,R.drawable.al_akhir,R.drawable.az_zahir,R.drawable.al_batin,R.drawable.al_wali,R.drawable.al_muta_ali,R.drawable.al_barr,R.drawable.at_tawwab,R.drawable.al_muntaqim,
			R.drawable.al_afuww,R.drawable.ar_ra_uf,R.drawable.malik_al_mulk,R.drawable.dhu_al_jalal_wa_al_ikram,R.drawable.al_muqsit,R.drawable.al_jami,R.drawable.al_ghani,R.drawable.al_mughni,R.drawable.al_mani,R.drawable.ad_darr,R.drawable.an_nafi,
			R.drawable.an_nur,R.drawable.al_hadi,R.drawable.al_badi,R.drawable.al_baqi,R.drawable.al_warith,R.drawable.ar_rashid,R.drawable.as_sabur
	};

	/**
	 * Index of the entry on screen; it starts at 0 with the previous button hidden.
	 */
	int counter=0;
	/**
	 * Static, so taps are counted across all instances of this fragment rather than per view.
	 */
	static int Countaddclick;
	String allname[]={"Allah","Ar-Rahmaan","Ar-Raheem","Al-Malik","Al-Quddus","As-Salam","Al-Mu’min","Al-Muhaymin","Al-Aziz","Al-Jabbar","Al-Mutakabbir","Al-Khaliq","Al-Bari","Al-Musawwir","Al-Ghaffar","Al-Qahhar","Al-Wahhab","Ar-Razzaq","Al-Fattah","Al-`Alim","Al-Qabid","Al-Basit","Al-Khafid",
			"Ar-Rafi","Al-Mu'izz","Al-Mudhill","As-Sami","Al-Basir","Al-Hakam","Al-`Adl","Al-Latif","Al-Khabir","Al-Halim","Al-Azim","Al-Ghafur","Ash-Shakur","Al-Ali","Al-Kabir","Al-Hafiz","Al-Muqit","Al-Hasib","Al-Jalil","Al-Karim",						"Ar-Raqib","Al-Mujib","Al-Wasi","Al-Hakim","Al-Wadud","Al-Majid","Al-Ba'ith","Ash-Shahid","Al-Haqq","Al-Wakil","Al-Qawiyy","Al-Matin","Al-Waliyy","Al-Hamid","Al-Muhsi","Al-Mubdi","Al-Mu'id","Al-Muhyi","Al-Mumit","Al-Hayy","Al-Qayyum","Al-Wajid","Al-Majid","Al-Wahid",
			"As-Samad","Al-Qadir","Al-Muqtadir","Al-Muqaddim","Al-Mu'akhkhir",	"Al-Awwal","Al-Akhir","Az-Zahir","Al-Batin","Al-Wali",		"Al-Muta'ali","Al-Barr","At-Tawwab","Al-Muntaqim",	"Al-'Afuww","Ar-Ra'uf",		"Malik-al-Mulk","Dhu-al-Jalal wa-al-Ikram","Al-Muqsit","Al-Jami","Al-Ghani","Al-Mughni","Al-Mani",		"Ad-Darr","An-Nafi","An-Nur",	"Al-Hadi","Al-Badi","Al-Baqi","Al-Warith",		"Ar-Rashid","As-Sabur"
	};

	String allnameMining[]={"The Greatest Name","The Beneficent","The Merciful","The Eternal Lord","The Most Sacred","The Embodiment of Peace","The Infuser of Faith","The Guardian","The Victorious","The Compeller","The Greatest","The Creator","The Maker of Order","The Shaper of Beauty","The Forgiving","The Subduer","The Giver of All","The Sustainer","The Opener","The Knower of All",
			"The Constrictor","The Reliever","The Abaser","The Exalter","The Bestower of Honors","The Humiliator","The Hearer of All","The Seer of All","The Judge","The Just","The Subtle One","The All-Aware",
			"The Forbearing","The Magnificent","The Forgiver and Hider of Faults","The Rewarder of Thankfulness","The Highest","The Greatest","The Preserver","The Nourisher","The Accounter","The Mighty",
			"The Generous","The Watchful One","The Responder to Prayer","The All-Comprehending","The Perfectly Wise","The Loving One","The Majestic One","The Resurrector","The Witness,","The Truth",
			"The Trustee","The Possessor of All Strength","The Forceful One","The Governor","The Praised One","The Appraiser","The Originator","The Restorer","The Giver of Life","The Taker of Life",
			"The Ever Living One","The Self-Existing One","The Finder","The Glorious","The One, the All Inclusive, The Indivisible","The Satisfier of All Needs","The All Powerful","The Creator of All Power","The Expediter","The Delayer",
			"The First","The Last","The Manifest One","The Hidden One","The Protecting Friend","The Supreme One","The Doer of Good","The Guide to Repentance","The Avenger","The Forgiver",
			"The Clement","The Owner of All","The Lord of Majesty and Bounty","The Equitable One","The Gatherer","The Rich One","The Enricher",		"The Preventer of Harm",
			"The Creator of The Harmful","The Creator of Good","The Light","The Guide","The Originator","The Everlasting One","The Inheritor of All","The Righteous Teacher","The Patient One"};

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState)
	{
		// Kept for the ad calls, which run later from the click handlers.
		context=getActivity();
		
		rootView=inflater.inflate(R.layout.allhaname, container, false);
		nextname=(ImageView)rootView.findViewById(R.id.next2);
		privewname=(ImageView)rootView.findViewById(R.id.priviewimage2);

		// Hidden at start because entry 0 has no entry before it.
		privewname.setVisibility(View.INVISIBLE);
		setimage=(ImageView)rootView.findViewById(R.id.nameofallha);
		backgroundname=(ImageView)rootView.findViewById(R.id.imageView2);
		engilshname=(TextView)rootView.findViewById(R.id.engilshname);
		allnamemining=(TextView)rootView.findViewById(R.id.allhanamemining);
		// Only the texts are set for entry 0; the image view keeps the drawable the layout gives
		// it until the first move.
		engilshname.setText(allname[counter]);
		allnamemining.setText(allnameMining[counter]);
		// enterprivs plays on backward moves and enter plays on forward moves.
		final Animation animTranslate = AnimationUtils.loadAnimation(getActivity(), R.anim.enterprivs);
		final Animation animTranslate2 = AnimationUtils.loadAnimation(getActivity(), R.anim.enter);

		nextname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// Counted as an ad tap even when the counter is already at the end and nothing
				// moves.
				startappsAdda();
				// stop at the last entry of the shortest array
				if(counter<allhaname.length-1)
				{
					counter++;
					// A forward move always leaves an entry before the current one, so the
					// previous button is shown.
					privewname.setVisibility(View.VISIBLE);
					setimage.startAnimation(animTranslate2);
					backgroundname.startAnimation(animTranslate2);	
					engilshname.startAnimation(animTranslate2);
					allnamemining.startAnimation(animTranslate2);
					setimage.setImageResource(allhaname[counter]);
					engilshname.setText(allname[counter]);
					allnamemining.setText(allnameMining[counter]);


				}
			}
		});
		privewname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				startappsAdda();
				System.out.println(""+counter);
				// At counter 0 the tap does not move; it only hides this button and shows next,
				// then redraws entry 0. So from entry 1, one tap shows entry 0 with the button
				// still visible, and a second tap hides it.
				if(counter>=1)
				{
					counter--;

				}
				else if(counter==0)
				{
					privewname.setVisibility(View.INVISIBLE);
					nextname.setVisibility(View.VISIBLE);
					
				}
				if(counter<=98)
				{
				setimage.startAnimation(animTranslate);
				backgroundname.startAnimation(animTranslate);	
				engilshname.startAnimation(animTranslate);
				allnamemining.startAnimation(animTranslate);
				// The content is swapped right after the animation starts, in the same frame, so
				// the animation plays on the new entry.
				setimage.setImageResource(allhaname[counter]);
				engilshname.setText(allname[counter]);
				allnamemining.setText(allnameMining[counter]);
				}
			}
		});
		return rootView;
	}
	/**
	 * Increments the shared tap count and, on every fifth call, resets it to 0, creates a
	 * StartAppAd on the saved context and loads it. The ad is shown only from the load callback,
	 * so a failed load shows nothing and the next try waits for five more taps. For example, taps
	 * 1 to 4 do nothing, tap 5 loads an ad, and tap 10 loads another.
	 */
	public void startappsAdda() {

		Countaddclick++;

		if (Countaddclick == 5) {
			Countaddclick = 0;
			final StartAppAd startAppAd = new StartAppAd(context);

			startAppAd.loadAd(new AdEventListener() {

				@Override
				public void onReceiveAd(Ad ad) {
					startAppAd.showAd();
				}

				@Override
				public void onFailedToReceiveAd(Ad ad) {
				}
			});

		}
	}

}
