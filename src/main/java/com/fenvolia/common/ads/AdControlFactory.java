/*
 * Makes a new AdControl for an ad. ControlListAdapter calls it when the ListView offers no
 * recycled row view.
 */
package com.fenvolia.common.ads;

import android.app.Activity;

import com.fenvolia.common.controls.ItemControlFactory;

public class AdControlFactory implements
		ItemControlFactory<AdControl, Ad, AdList> {

	@Override
	public AdControl create(Activity activity, Ad item,
			ItemCollection<AdList, Ad> holder) {
		return new AdControl(activity, item, holder);
	}

}
