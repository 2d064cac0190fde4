/*
 * Holds one entry of an app list: a label, an icon source and a cached display text. The icon is
 * either a Bitmap or a URL that Picasso loads in loadIconInto. The Bitmap is decoded at once for
 * android.resource URLs, or a subclass supplies it through loadIconBitmap.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.fenvolia.common.AnalyticsApplication;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.DrawableIds;
import com.fenvolia.common.web.ImageManager;
import com.squareup.picasso.Picasso;

public class AppItem {
	private String packageName;
	private String label;
	private String iconUrl;
	private CharSequence description;
	private Bitmap iconBitmap;

	public AppItem() {
	}

	public AppItem(String packageName, String label, String iconUrl) {
		this.packageName = packageName;
		this.label = label;
		setIconUrl(iconUrl);
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public AppItem setIconUrl(String value) {
		if (value != null) {
			if (value.startsWith("/"))
				value = "file://" + value;
			else if (value.startsWith("android.resource://")) {
				try {
					iconBitmap = ImageManager.getAndroidResourceBitmap(AnalyticsApplication.getInstance(), value);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					AppLoader.reportException(AnalyticsApplication.getInstance(), e);
				}
			}
		}
		iconUrl = value;
		return this;
	}

	public AppItem loadIconInto(Context context, ImageView imageView, int iconSize, Picasso picasso) {
		Bitmap iconBitmap = getIconBitmap();
		imageView.setVisibility(View.VISIBLE);
		// A ready Bitmap wins over the URL, and with neither the view is hidden. The view was made
		// visible just before because a recycled view may arrive hidden.
		if (iconBitmap == null) {
			String dataString = getIconUrl();
			if (AppLoader.isNullOrEmpty(dataString)) {
				imageView.setVisibility(View.GONE);
			} else {
				// A target height of 0 lets Picasso keep the aspect ratio while scaling the icon
				// to iconSize wide.
				picasso.load(dataString).resize(iconSize, 0).placeholder(DrawableIds.ic_launcher).into(imageView);
			}
		} else {
			imageView.setImageBitmap(iconBitmap);
		}
		return this;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The first call that produces text fixes the cached value, so a later call with the other
	 * useHtml value returns the earlier form. With useHtml true and a null label, nothing is
	 * cached and null is returned.
	 */
	public CharSequence getDescription(boolean useHtml) {
		if (description == null)
			if (!useHtml)
				description = getLabel();
			else if (getLabel() != null)
				description = Html.fromHtml( getLabel());
		return description;
	}

	public Bitmap getIconBitmap() {
		if (iconBitmap == null)
			iconBitmap = loadIconBitmap();
		return iconBitmap;
	}

	protected Bitmap loadIconBitmap() {
		return null;
	}
}
