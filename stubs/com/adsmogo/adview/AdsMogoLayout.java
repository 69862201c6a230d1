// Stand-in for the AdsMogo SDK's banner: there is no ad network here, so every request that it
// makes tells its listener onRequestAd and then onFailedReceiveAd.
package com.adsmogo.adview;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.util.L;

import java.util.ArrayList;
import java.util.List;

public class AdsMogoLayout extends FrameLayout {
	private static final List<AdsMogoLayout> banners = new ArrayList<>();
	public boolean downloadIsShowDialog;
	private final String mogoId;
	private AdsMogoListener listener;
	private boolean cleared;

	public AdsMogoLayout(Activity activity, String mogoId) {
		super(activity);
		this.mogoId = mogoId;
		banners.add(this);
	}

	public void setAdsMogoListener(AdsMogoListener listener) {
		this.listener = listener;
	}

	// The banner starts asking for ads once it is on screen.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		refreshAd();
	}

	public void refreshAd() {
		if (cleared) {
			return;
		}
		if (L.debug) {
			Log.d("AdsMogo", "request " + mogoId);
		}
		listener.onRequestAd(mogoId);
		listener.onFailedReceiveAd();
	}

	public void clearThread() {
		cleared = true;
	}

	// Frees the SDK's ad resources: no banner made so far asks for ads again.
	public static void clear() {
		for (AdsMogoLayout banner : banners) {
			banner.clearThread();
		}
		banners.clear();
	}
}
