/*
 * An AppItem for an installed package, whose icon URL is the app-icon URI that
 * AppIconRequestHandler resolves.
 */
package com.fenvolia.common.dialogs.installedapps;

public class InstalledAppItem extends AppItem {
	private String packageName;

	public InstalledAppItem() {

	}

	public InstalledAppItem(String label, String packageName) {
		super(packageName, label, AppIconRequestHandler.appIconUri(packageName).toString());
		this.packageName = packageName;
	}


}
