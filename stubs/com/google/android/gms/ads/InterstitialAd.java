// Stand-in for Google Mobile Ads' InterstitialAd: no network and nothing shown; loadAd marks it
// loaded at once and show reports the ad closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private final Context mContext;
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
		this.mContext = pContext;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	/** Calls the listener's onAdClosed at once, if a listener is set. */
	public void show() {
		if (this.mAdListener != null) {
			this.mAdListener.onAdClosed();
		}
	}
}
