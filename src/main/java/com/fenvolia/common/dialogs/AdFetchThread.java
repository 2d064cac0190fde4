/*
 * Background thread that downloads the promoted-app JSON, caches it in preferences and asks the
 * dialog to rebuild its list, which runs on the UI thread.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.Prefs;
import com.fenvolia.common.ads.AdList;
import com.fenvolia.common.web.HttpRequest;

import java.io.IOException;

import org.apache.http.ParseException;

class AdFetchThread extends Thread {
	final AdDialog adDialog;

	AdFetchThread(AdDialog adDialog) {
		this.adDialog=adDialog;
	}

	public void run() {
		HttpRequest request = new HttpRequest();
		try {
			String result = request.sendGet(
					"https://files.example/ads/autoremote.json")
					.getResult();
			AdList ads = AdList.fromJson(result);
			// An empty list is neither cached nor shown. On a parse or IO failure, the list
			// already shown stays.
			if (ads.size() > 0) {
				Prefs.putString(adDialog.activity, "adsjsonpref", result);
				adDialog.populateList();
			}

		} catch (ParseException e1) {
		} catch (IOException e) {

		}

	}

}
