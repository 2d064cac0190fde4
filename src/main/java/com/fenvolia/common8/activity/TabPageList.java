/*
 * A list of tab pages that can find a page's content source by the index stored in that page.
 */
package com.fenvolia.common8.activity;

import com.fenvolia.common.ads.ControlListAdapter;
import com.fenvolia.common.controls.ItemControl;
import com.fenvolia.common.item.BaseItem;
import com.fenvolia.common8.database.TableDatabase;

import java.util.ArrayList;

public class TabPageList<TDB extends TableDatabase<TArrayList, TItem, TControl>, TAdapter extends ControlListAdapter<TArrayList, TItem, TControl>, TArrayList extends ArrayList<TItem>, TItem extends BaseItem<TArrayList, TItem, TControl>, TControl extends ItemControl<TItem, TArrayList, TControl>>
		extends ArrayList<TabPage<TDB, TAdapter, TArrayList, TItem, TControl>> {
	/**
	 * Matches on each page's own index field, not its position in the list; the first match wins,
	 * and null comes back when no page has that index.
	 */
	public ItemAction<TDB, TAdapter, TArrayList, TItem, TControl> getSourceByIndex(
			int index) {
		for (TabPage<TDB, TAdapter, TArrayList, TItem, TControl> tabInfo : this) {
			if (tabInfo.getIndex() == index) {
				return tabInfo.getSource();
			}
		}
		return null;
	}
}
