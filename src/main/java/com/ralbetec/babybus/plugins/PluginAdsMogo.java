/*
 * Bridges a Unity game to the AdsMogo banner SDK through static calls. addBannerAd builds one
 * AdsMogoLayout on the UI thread, sets its listener, and places it in a full-screen RelativeLayout
 * pinned to the top or bottom, overlaid on the activity content. Every listener callback logs and
 * then sends a fixed method name with an empty argument to the Unity GameObject named "Main
 * Camera". The other methods act on the one shared adsmogoView and, apart from the log and clear
 * calls, do nothing while it is still null.
 */
package com.ralbetec.babybus.plugins;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.util.L;
import com.unity3d.player.UnityPlayer;

public class PluginAdsMogo
{
	static String mTag = "PluginAdsMogo";
	/**
	 * Unity GameObject that receives every ad event; the method names are fixed strings in the
	 * listener below.
	 */
	static String mDefaultCamera = "Main Camera";
	/**
	 * Assigned only inside addBannerAd's UI-thread runnable and never set back to null here, so
	 * after the first banner exists any later addBannerAd call returns at once.
	 */
	static AdsMogoLayout adsmogoView;
	
	public static void addBannerAd(final String mogoId, final String position)
	{
		
		if(adsmogoView!=null){
			return;
		}
		// View creation and attaching must run on the UI thread, so the banner is built inside
		// this runnable; the field stays null until it runs, so a runnable posted by an earlier
		// call is checked for here too.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				if(adsmogoView!=null){
					return;
				}
				// The field is set before the listener and layout are attached, so from this point
				// the other static methods already see a non-null view.
				adsmogoView = new AdsMogoLayout(UnityPlayer.currentActivity, mogoId);
				adsmogoView.setAdsMogoListener(new AdsMogoListener() {
				
				//请求广告回调
				
				@Override
				public void onRequestAd(String adName) {
					Log.i(mTag, "onRequestAd ： "+adName);
					UnityPlayer.UnitySendMessage(mDefaultCamera, "onAdsMogoRequestAd", "");
				}
				
				//获得广告回调  adName广告商
				
				@Override
				public void onReceiveAd(ViewGroup adView, String adName) {
					Log.i(mTag, "onReceiveAd ： "+adName);
					UnityPlayer.UnitySendMessage(mDefaultCamera, "onAdsMogoReceiveAd", "");
				}
				
				//真正点击广告回调
				
				public void onRealClickAd() {
					Log.i(mTag, "onRealClickAd");
					UnityPlayer.UnitySendMessage(mDefaultCamera, "onAdsMogoRealClickAd", "");
				}
				
				//获得广告失败回调
				
				@Override
				public void onFailedReceiveAd() {
					Log.i(mTag, "onFailedReceiveAd");
					UnityPlayer.UnitySendMessage(mDefaultCamera, "onAdsMogoFailedReceiveAd", "");					
				}
				
				//关闭内置支持webview回调
				
				@Override
				public void onCloseMogoDialog() {
					Log.i(mTag, "onCloseMogoDialog");
					UnityPlayer.UnitySendMessage(mDefaultCamera, "onAdsMogoCloseMogoDialog", "");					
				}
				//关闭mogo
				
				@Override
				public boolean onCloseAd() {
					Log.i(mTag, "onCloseAd");
					UnityPlayer.UnitySendMessage(mDefaultCamera, "onAdsMogoCloseAd", "");	
					return false;
				}
				
				//点击广告
				
				@Override
				public void onClickAd(String adName) {
					Log.i(mTag, "onClickAd : "+adName);
					UnityPlayer.UnitySendMessage(mDefaultCamera, "onAdsMogoClickAd", "");					
				}
				
				//自定义
				
				@SuppressWarnings("rawtypes")
				@Override
				public Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform) {
					Log.i(mTag, "getCustomEvemtPlatformAdapterClass");
					// Returns null for every platform, so no custom adapter class is supplied.
					UnityPlayer.UnitySendMessage(mDefaultCamera, "onAdsMogogetCustomEvemtPlatformAdapterClass", "");
					return null;
				}

				@Override
				public void onInitFinish() {
					
				}
				
			});
			
			// The wrapper is later added with MATCH_PARENT on both sides, so the alignment rules
			// place the wrap-content banner against the whole screen: centred, and at the top or
			// bottom edge.
			RelativeLayout layout = new RelativeLayout(UnityPlayer.currentActivity);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// Any value other than exactly "isTop" places the banner at the bottom; a null position
			// throws here.
			if (position.equals("isTop")) {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			} else {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}		
			adsmogoView.setLayoutParams(layoutParams);
			layout.addView(adsmogoView);
			
			// addContentView overlays the wrapper on the existing Unity view instead of replacing
			// it.
			UnityPlayer.currentActivity.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		});
	}
	/**
	 * Calls the view directly on the calling thread, unlike the visibility methods, which post to
	 * the UI thread.
	 */
	public static void refreshAdsmogoView()
	{
		if (adsmogoView != null) {
			adsmogoView.refreshAd();
		}
	}
	
	
	public static void openAdsMogoLog()
	{
		// openAdsMogoLog and closeAdsMogoLog only toggle this static flag and do not need a banner
		// to exist.
		L.debug = true;
	}
	
	public static void closeAdsMogoLog()
	{
		L.debug = false;
	}
	
	public static void mogoClearThread()
	{
		if (adsmogoView != null) {
			adsmogoView.clearThread();
		}	
		
	}
	public static void mogoClear()
	{
		// Static call that works with or without a banner; adsmogoView keeps its value, so
		// addBannerAd still returns early afterwards.
		AdsMogoLayout.clear();
	}
	
	/**
	 * Always sets VISIBLE. The paired setMogoVisibilityGone uses GONE, so a hidden banner also
	 * takes no layout space. Both are posted to the UI thread because view state is changed there.
	 */
	public static void setMogoVisibility()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (adsmogoView != null) {
					adsmogoView.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	public static void setMogoVisibilityGone()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (adsmogoView != null) {
					adsmogoView.setVisibility(View.GONE);
				}
			}
		});		
	}
	
	/**
	 * Sets the flag on the existing view only. If this is called before the banner exists, the
	 * call does nothing, and a banner created later keeps its own default.
	 */
	public static void showMogoDownloadShowDialog()
	{
		if (adsmogoView != null) {
			adsmogoView.downloadIsShowDialog = true;
		}
	}
	
	public static void closeMogoDownloadShowDialog()
	{
		if (adsmogoView != null) {
			adsmogoView.downloadIsShowDialog = false;
		}
		 
	}
}
