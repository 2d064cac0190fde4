/*
 * Receives the app chosen in a dialog started by AppsDialogStarter and forwards it to the
 * starter's callback.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.app.Activity;

import com.fenvolia.common.callback.Callback;

class AppSelectionCallback implements Callback {
	final AppsDialogStarter parent;
	final Activity activity;

	AppSelectionCallback(AppsDialogStarter parent, Activity activity) {
		this.parent = parent;
		this.activity = activity;
	}

	@Override
	public void run(Object input) {
		onItemSelected((AppItem) input);
	}

	public void onItemSelected(AppItem result) {
		// If the starter was created for a non-Activity context, the Activity the dialog was shown
		// on is finished first.
		if (!parent.isActivity)
			activity.finish();
		if (parent.callback != null)
			parent.callback.run(result);
	}
}
