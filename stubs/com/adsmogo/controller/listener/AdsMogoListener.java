// Stand-in for the AdsMogo SDK's banner listener.
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {
	void onRequestAd(String adName);
	void onReceiveAd(ViewGroup adView, String adName);
	void onFailedReceiveAd();
	void onCloseMogoDialog();
	boolean onCloseAd();
	void onClickAd(String adName);
	@SuppressWarnings("rawtypes")
	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);
	void onInitFinish();
}
