/*
 * Fixes ControlListAdapter's type parameters to AdList, Ad and AdControl, so an ad list can be
 * shown using an AdControlFactory.
 */
package com.fenvolia.common.ads;

import android.app.Activity;
import android.widget.ListView;

import com.fenvolia.common.controls.ItemControlFactory;

public class AdListAdapter extends ControlListAdapter<AdList, Ad, AdControl>
{

	public AdListAdapter(Activity activity, AdList items,
			ItemControlFactory<AdControl, Ad, AdList> controlFactory, ListView listView) {
		super(activity, items, controlFactory, listView);
	}

}
