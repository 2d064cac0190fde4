/*
 * Carries app items together with the display settings that AppListAdapter reads from it: icon
 * size, text size and an optional text colour.
 */
package com.fenvolia.common.dialogs.installedapps;

import java.util.ArrayList;

public class AppItemList extends ArrayList<AppItem> {
	private int iconSize;
	private int textSize;
	private Integer textColor;


	public AppItemList() {
		this(null, null);
	}

	/**
	 * A null argument falls back to 100 for the icon size and 12 for the text size, which
	 * AppListAdapter applies in sp.
	 */
	public AppItemList(Integer iconSize, Integer textSize) {
		if (iconSize == null) iconSize = 100;
		if (textSize == null) textSize = 12;

		this.iconSize = iconSize;
		this.textSize = textSize;
	}

	public int getIconSize() {
		return iconSize;
	}

	public Integer getTextColor() {
		return textColor;
	}

	public int getTextSize() {
		return textSize;
	}
}
