/*
 * Builds the ad list on the UI thread from JSON stored in preferences, setting the header text and
 * a new adapter each time it runs.
 */
package com.fenvolia.common.dialogs;

import android.widget.TextView;

import com.fenvolia.common.Prefs;
import com.fenvolia.common.ViewIds;
import com.fenvolia.common.ads.AdControlFactory;
import com.fenvolia.common.ads.AdList;
import com.fenvolia.common.ads.AdListAdapter;

class AdLoadRunnable implements Runnable {
	final AdDialog adDialog;

	AdLoadRunnable(AdDialog adDialog) {
		this.adDialog=adDialog;
	}

	@Override
	public void run() {
		String adsJson = Prefs.getString(adDialog.activity, "adsjsonpref");
		// On first use no JSON is cached, so a built-in default is stored and used. Later fetches
		// overwrite the same key.
		if (adsJson == null) {
			adsJson = "{\t\"header\": \"These are not generic ads. These are other Tasker plugins that I think you might find useful.\",\t\"ads\" :[\t\t{\t\t\t\"name\": \"AutoRemote\",\t\t\t\"desc\": \"Remotely control Tasker from any webrowser: from your PC or another device!\",\t\t\t\"package\": \"com.fenvolia.autoremote\",\t\t\t\"icon\": \"https://files.example/ads/autoremote.png\"\t\t},{\t\t\t\"name\": \"AutoBarcode\",\t\t\t\"desc\": \"Control Tasker with QR-Codes\",\t\t\t\"package\": \"com.fenvolia.autobarcode\",\t\t\t\"icon\": \"https://files.example/ads/autobarcode.png\"\t\t}\t]}";
			Prefs.putString(adDialog.activity, "adsjsonpref", adsJson);
		}
		AdList ads = AdList.fromJson(adsJson);
		// These view lookups and the adapter swap touch the dialog's views, which is why the
		// dialog posts this through runOnUiThread.
		TextView textViewHeader = (TextView) adDialog.findViewById(ViewIds.textViewHeader);
		textViewHeader.setText(ads.getHeader());
		AdListAdapter adapter = new AdListAdapter(
				adDialog.activity, ads, new AdControlFactory(), adDialog.listView);
		adDialog.listView.setAdapter(adapter);
	}
}
