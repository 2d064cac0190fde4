/*
 * Shows a dialog listing promoted apps. The list is first filled from cached or default JSON, then
 * refreshed by a background fetch. Tapping a row opens its store page, the OK button dismisses the
 * dialog, and dismissal runs the caller's action.
 */
package com.fenvolia.common.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.fenvolia.common.LayoutIds;
import com.fenvolia.common.ViewIds;

public class AdDialog extends Dialog {

	Activity activity;
	ListView listView;

	public static AdDialog show(Activity activity, boolean showAds,
			Runnable actionOnDismiss) {
		// Returns null, and shows nothing, when showAds is false.
		AdDialog result = null;
		if (showAds) {
			result = new AdDialog(activity, showAds, actionOnDismiss);
			result.show();
		}
		return result;
	}

	public AdDialog(Activity activity, boolean showAds, Runnable actionOnDismiss) {
		super(activity);
		this.activity = activity;
		if (showAds) {
			setContentView(LayoutIds.activity_ad);
			setTitle("exampledev Apps");
			listView = (ListView) findViewById(ViewIds.listViewAds);
			// The list is filled from the cached data first, so the dialog is not empty while the
			// network fetch runs.
			populateList();

			loadAds();
			listView.setOnItemClickListener(new AdItemClickListener(this, activity));

			final View buttonOk = findViewById(ViewIds.buttonOk);
			buttonOk.setOnClickListener(new DismissOnClickListener(this));
			setOnDismissListener(new DismissRunnableListener(this, actionOnDismiss));

		}
	}

	public void loadAds() {
		Thread workThread = new AdFetchThread(this);
		workThread.start();
	}

	public void populateList() {
		activity.runOnUiThread(new AdLoadRunnable(this));
	}

}
