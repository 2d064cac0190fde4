/*
 * Builds and loads ads for an activity: a smart banner inserted at the front of the first child of
 * the activity's content frame, and an interstitial. The interstitial is loaded only once 30
 * minutes have passed since the time stored under a preference key. The interstitial code sits
 * inside the banner branch, so it runs only when doBanner is true and the SDK is at least 14.
 * showInterstitial stores the current time again when it shows a loaded ad, which restarts the
 * 30-minute wait; the banner methods act only if a banner was created.
 */
package com.fenvolia.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvolia.common8.SdkVersion;

public class AdManager {
	private InterstitialAd interstitialAd;
	private AdView bannerAd;
	private Point screenSize;
	private Context context;

	public AdManager(final Activity context, boolean doBanner, boolean doInterstitial) {
		// When the content frame has no children, getChildAt(0) returns null, and the banner is
		// then skipped by the null check in loadAdsInto.
		loadAds(context, doBanner, doInterstitial, (ViewGroup) ((FrameLayout) context.findViewById(android.R.id.content)).getChildAt(0));
	}

	private void loadAds(Context context, boolean doBanner, boolean doInterstitial, ViewGroup viewGroup) {
		loadAdsInto(context, doBanner, doInterstitial, viewGroup, true);
	}

	@TargetApi(17)
	public Point getScreenSize(Context c) {
		// The Point is cached on the first call, so later calls return the same object and ignore
		// the Context passed in.
		if (screenSize == null) {
			Display display = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			screenSize = new Point();
			display.getRealSize(screenSize);
		}
		return screenSize;
	}

	private void loadAdsInto(final Context context, boolean doBanner, boolean doInterstitial, final ViewGroup viewGroup, boolean atTop) {
		// Kept so that showInterstitial can later write the timestamp through Prefs.
		this.context = context;
		String ADMOB_FULL_SCREEN = context.getString(StringIds.ad_unit_full_screen);

		if (doBanner && SdkVersion.isAtLeast(14)) {
			String ADMOB_SCREENS = context.getString(StringIds.ad_unit_screens);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("5E4A40F899CFB608085ECB994F669797").addTestDevice("50D4AFC35DCB9A82C1E0318EF9398A01").build();

			// A null or empty ad unit string, or no target view, skips only the banner; the
			// interstitial check below still runs.
			if (ADMOB_SCREENS != null && !"".equals(ADMOB_SCREENS) && viewGroup != null) {
				bannerAd = new AdView(context);

				// On API 18 and above the banner gets the full real screen width as a LinearLayout
				// parameter; below that, its layout params are left to addView.
				if (SdkVersion.isAtLeast(18)) {
					Point screenSize = getScreenSize(context);
					bannerAd.setLayoutParams(new LinearLayout.LayoutParams(screenSize.x, LinearLayout.LayoutParams.WRAP_CONTENT));
				}

				bannerAd.setAdSize(AdSize.SMART_BANNER);
				bannerAd.setAdUnitId(ADMOB_SCREENS);

				// loadAds always passes true, so the banner is inserted at index 0, ahead of the
				// view group's existing children.
				if (atTop)
					viewGroup.addView(bannerAd, 0);
				else
					viewGroup.addView(bannerAd);

				bannerAd.loadAd(adRequest);

				bannerAd.setAdListener(new AdLoadListener(this));
			}
			if (doInterstitial) {
				if (ADMOB_FULL_SCREEN != null && !"".equals(ADMOB_FULL_SCREEN)) {
					// Seeding the key with the current time on the first run means the first
					// interstitial can load only 30 minutes later, because the check below
					// compares against that fresh stamp.
					if (!Prefs.contains(context, "fullscreenadsyeah"))
						Prefs.putNow(context, "fullscreenadsyeah");
					// 30 * 60 = 1800 seconds. Both update flags are false, so this check never
					// rewrites the stored time; only showInterstitial and the seeding above write
					// it.
					if (Prefs.isSecondsExpiredAndReset(context, "fullscreenadsyeah", 30 * 60, false, false)) {
						interstitialAd = new InterstitialAd(context);
						interstitialAd.setAdUnitId(ADMOB_FULL_SCREEN);
						interstitialAd.setAdListener(new InterstitialAdListener(this));
						interstitialAd.loadAd(adRequest);
					}
				}

			}
		}
	}

	public void showInterstitial() {
		if (interstitialAd != null) {
			if (interstitialAd.isLoaded()) {
				// The stamp is written just before show, so the next load in loadAdsInto waits
				// another 1800 seconds from this moment.
				Prefs.putNow(context, "fullscreenadsyeah");
				interstitialAd.show();
			}
		}
	}

	public void hideBanner() {
		if (bannerAd != null)
			bannerAd.setVisibility(View.GONE);
	}

	public void pauseBanner() {
		if (bannerAd != null)
			bannerAd.pause();
	}

	public void resumeBanner() {
		if (bannerAd != null)
			bannerAd.resume();
	}

}
