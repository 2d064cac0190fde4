/*
 * Shows a help page for a screen in a web view. Cached HTML from preferences is shown at once;
 * then, when online, a background thread fetches a fresh copy, fills in the extra text and caches
 * it. The page name keys the cache and builds the help address, and it comes from the owner's
 * class name.
 */
package com.fenvolia.common.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.fenvolia.analytics.Analytics;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.DrawableIds;
import com.fenvolia.common.LayoutIds;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.ViewIds;

public class InfoDialog extends Dialog {

	protected Activity activity;
	private Object owner;
	protected String screenName;
	protected String text;

	protected String getHelpUrl(Activity activity) {
		return "https://files.example/Help/" + getScreenName() + ".html";
	}

	protected String getScreenName() {
		return owner.getClass().getName();
	}

	protected String getPageName() {
		return getScreenName();
	}

	public InfoDialog(Activity activity) {
		this(activity, "About this Screen");
	}

	public InfoDialog(Activity activity, String title) {
		this(activity, title, null, null);
	}

	public InfoDialog(Activity activity, String title, String text, Object owner) {
		super(activity);
		this.activity = activity;
		// Without an explicit owner, the activity's class names the help page.
		if (owner != null)
			this.owner = owner;
		else
			this.owner = activity;
		// Window features must be requested before setContentView. The icon itself is set only
		// after show.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(LayoutIds.dialog_info);
		setTitle(title);
		screenName = activity.getClass().getName();
		// A null text becomes empty, so the placeholder replacement in the load thread never
		// receives null.
		this.text = (text == null) ? "" : text;
		final View buttonOk = findViewById(ViewIds.buttonOk);
		buttonOk.setOnClickListener(new InfoOkClickListener(this));
		Analytics.trackActivity(activity, "DialogInfo");
	}

	@Override
	public void show() {
		super.show();
		setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				DrawableIds.action_about);
		WebView webView = ((WebView) findViewById(ViewIds.webViewInfo));
		String oldText = Prefs.getString(activity, this.getPageName());
		if (oldText != null)
			webView.loadData(oldText, "text/html; charset=UTF-8", null);
		String url = getHelpUrl(activity);

		if (AppLoader.isOnline(activity)) {
			Thread workThread = new InfoLoadThread(this, url, webView);
			workThread.start();
		}
	}
}
