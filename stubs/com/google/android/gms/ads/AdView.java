// Stand-in for Google Mobile Ads' AdView: an empty view that a layout can hold; loads and shows
// nothing, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(final Context pContext) {
		super(pContext);
	}

	public AdView(final Context pContext, final AttributeSet pAttributeSet) {
		super(pContext, pAttributeSet);
	}

	/** Does nothing. */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
