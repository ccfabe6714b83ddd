/*
 * Shows a splash screen with a banner ad, an interstitial ad and buttons for starting, viewing
 * more apps, rating, and opening promoted apps. On a click the chosen action is saved in id, and
 * in tag for a promoted app. If the interstitial is loaded it is shown, and onAdClosed runs the
 * saved action afterwards. Otherwise the action runs at once.
 */
package com.dortavo.familynamelivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreenActivity extends Activity implements View.OnClickListener{
	private InterstitialAd interstitial;
	/**
	 * Action to run once the interstitial closes: a button view id, or 101 for any promoted-app
	 * image.
	 */
	private int id;
	/**
	 * Package name of the promoted app clicked last, read by loadGet.
	 */
	private String tag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		Utility.setHeaderFont(this, R.id.tvHeaderTitle);
		loadAd();
		addListener();
	}
	private void addListener(){
		findViewById(R.id.btnStart).setOnClickListener(this);
		findViewById(R.id.btnGetMore).setOnClickListener(this);
		findViewById(R.id.btnRateUs).setOnClickListener(this);
		findViewById(R.id.imgApp1).setOnClickListener(this);
		findViewById(R.id.imgApp2).setOnClickListener(this);
		findViewById(R.id.imgApp3).setOnClickListener(this);
	}
	public void loadAd(){
		AdView ad = (AdView)findViewById(R.id.adView);
		AdRequest request =new AdRequest.Builder().build();
		ad.loadAd(request);
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getString(R.string.admob_inter));
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Requested once in onCreate; each click checks isLoaded to decide whether its action
	    // waits for the ad to close.
	    interstitial.loadAd(adRequest);
	    interstitial.setAdListener(new AdListener(){
	    	@Override
	        public void onAdClosed() {
	    		// Runs the action saved by the last click; a value that matches no case does
	    		// nothing.
	    		switch(id){
				case R.id.btnGetMore:
					loadGetMore();
		    		break;
				case R.id.btnRateUs:
					loadRateus();
					break;
				case 101:
					loadGet();
					break;
				case R.id.btnStart:	
					loadStart();
					break;
	    		}
	        }
	    });
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnGetMore:
			// Set before show, because onAdClosed reads it to choose the action.
			id = R.id.btnGetMore;
			if(interstitial != null && interstitial.isLoaded()) {
			    interstitial.show();
			}else loadGetMore();
			break;
		case R.id.btnRateUs:
			id = R.id.btnRateUs;
			if(interstitial != null && interstitial.isLoaded()) {
			    interstitial.show();
			}else loadRateus();
			break;
		case R.id.btnStart:	
			id = R.id.btnStart;
			if(interstitial != null && interstitial.isLoaded()) {
			    interstitial.show();
			}else loadStart();
			break;
		default:
			// Promoted app image: its tag holds the package name to open
			tag = (String) v.getTag();
			// All promoted images share 101 and are told apart by tag, not by view id.
			id = 101;
			if(interstitial != null && interstitial.isLoaded()) {
			    interstitial.show();
			}else loadGet();
		}
	}
	private void loadGet(){
		Intent intentR = new Intent(Intent.ACTION_VIEW);
		intentR.setData(Uri.parse("market://details?id="+ tag));
        startActivity(intentR);
	}
	private void loadRateus(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Store page of this app's own package.
		intent.setData(Uri.parse("market://details?id="+ getPackageName()));
        startActivity(intent);
	}
	private void loadGetMore(){
		Intent intentG = new Intent(Intent.ACTION_VIEW);
		// Store search restricted to the publisher named in the query.
		intentG.setData(Uri.parse("market://search?q=pub:Sample Publisher"));
        startActivity(intentG);
	}
	private void loadStart(){
		// This screen is not finished, so Back from SlapScreen returns here.
		startActivity(new Intent(this,SlapScreen.class));
	}
}
