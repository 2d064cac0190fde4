/*
 * Base for one context-menu action on a list item. runAction gets the activity as context and the
 * chosen item. The type parameters bind it to the same database, adapter, list, item and control
 * types as ObjectListActivity.
 */
package com.fenvolia.common8.activity;

import android.content.Context;

import com.fenvolia.common.ads.ControlListAdapter;
import com.fenvolia.common.controls.ItemControl;
import com.fenvolia.common.item.BaseItem;
import com.fenvolia.common8.database.TableDatabase;

import java.util.ArrayList;

public abstract class ItemAction<TDB extends TableDatabase<TArrayList, TItem, TControl>, TAdapter extends ControlListAdapter<TArrayList, TItem, TControl>, TArrayList extends ArrayList<TItem>, TItem extends BaseItem<TArrayList, TItem, TControl>, TControl extends ItemControl<TItem, TArrayList, TControl>> {
	public abstract void runAction(Context context, TItem item);

}
