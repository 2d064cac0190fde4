/*
 * Background thread that downloads the help page, substitutes the dialog's extra text, shows the
 * page through the main thread and caches it.
 */
package com.fenvolia.common.dialogs;

import android.util.Log;
import android.webkit.WebView;

import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.web.HttpRequest;

class InfoLoadThread extends Thread {

	final InfoDialog infoDialog;
	final String url;
	final WebView webView;

	InfoLoadThread(InfoDialog infoDialog, String url, WebView webView) {
		this.infoDialog=infoDialog;
		this.url=url;
		this.webView=webView;
	}

	public void run() {
		HttpRequest request = new HttpRequest();
		try {
			String result = request.sendGet(url, 5, 3, new InfoRetryAction(this)).getResult();
			// Every %EXTRA_TEXT% marker in the page is replaced with the dialog's text, which is
			// empty when none was given.
			result = result
					.replace("%EXTRA_TEXT%", infoDialog.text);
			
			MainThreadPoster poster = new MainThreadPoster();
			poster.post(new InfoLoadDataRunnable(this, result));
			Prefs.putString(infoDialog.activity, infoDialog.getPageName(), result);
		} catch (Exception e) {
			// Any failure is only logged, and the cached page stays shown.
			Log.i("INFO", "Error retrieving info" + e.toString(), e);
		}

	}
}
