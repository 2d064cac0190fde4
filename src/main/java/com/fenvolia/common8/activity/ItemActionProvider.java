/*
 * Builds the context-menu actions for one item. getActions creates an empty TabPageList, lets the
 * subclass fill it and returns it. ObjectListActivity builds this list once when it shows the menu
 * and again when a choice is made, then finds the chosen action by index. For that reason
 * fillActions must give the same indices for the same item on every call.
 */
package com.fenvolia.common8.activity;

import com.fenvolia.common.ads.ControlListAdapter;
import com.fenvolia.common.controls.ItemControl;
import com.fenvolia.common.item.BaseItem;
import com.fenvolia.common8.database.TableDatabase;

import java.util.ArrayList;

public abstract class ItemActionProvider<TDB extends TableDatabase<TArrayList, TItem, TControl>, TAdapter extends ControlListAdapter<TArrayList, TItem, TControl>, TArrayList extends ArrayList<TItem>, TItem extends BaseItem<TArrayList, TItem, TControl>, TControl extends ItemControl<TItem, TArrayList, TControl>> {

	public TabPageList<TDB, TAdapter, TArrayList, TItem, TControl> getActions(TItem item) {
		TabPageList<TDB, TAdapter, TArrayList, TItem, TControl> actions = new TabPageList<TDB, TAdapter, TArrayList, TItem, TControl>();
		fillActions(actions, item);
		return actions;
	}

	public abstract void fillActions(TabPageList<TDB, TAdapter, TArrayList, TItem, TControl> actions, TItem item);
}
