/*
 * Handles taps on a promoted-app row by opening that app's store page and recording the click.
 */
package com.fenvolia.common.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolia.analytics.Analytics;
import com.fenvolia.common.StoreIntents;
import com.fenvolia.common.ads.AdControl;

class AdItemClickListener implements AdapterView.OnItemClickListener {
	final AdDialog adDialog;
	final Activity activity;

	AdItemClickListener(AdDialog adDialog, Activity activity) {
		this.adDialog=adDialog;
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View control,
			int position, long id) {
		// The cast requires every row view to be an AdControl. The position and id arguments are
		// not used.
		AdControl adControl = (AdControl) control;
		 final String adPackage = adControl.getItem().getPackageName();
		 // Open the advertised package in the store, then log the click under its package name.
		 adDialog.activity.startActivity(StoreIntents.getAppPageIntent(adPackage));
		 Analytics.trackSecondaryEvent(activity, "ExampledevAds", "Clicked", adPackage);
	}
}
