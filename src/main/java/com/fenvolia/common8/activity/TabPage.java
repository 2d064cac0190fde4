/*
 * Describes one page of a tabbed view: an index, a title and the ItemAction that supplies its
 * content. The type parameters tie the database, adapter, list, item and control types together,
 * so a page can only hold a source built for one matching set.
 */
package com.fenvolia.common8.activity;

import com.fenvolia.common.ads.ControlListAdapter;
import com.fenvolia.common.controls.ItemControl;
import com.fenvolia.common.item.BaseItem;
import com.fenvolia.common8.database.TableDatabase;

import java.util.ArrayList;

public class TabPage<TDB extends TableDatabase<TArrayList, TItem, TControl>, TAdapter extends ControlListAdapter<TArrayList, TItem, TControl>, TArrayList extends ArrayList<TItem>, TItem extends BaseItem<TArrayList, TItem, TControl>, TControl extends ItemControl<TItem, TArrayList, TControl>> {
	public int getIndex() {
		return index;
	}

	int index;
	String title;

	/**
	 * The content source for this page; TabPageList looks pages up through it by index.
	 */
	ItemAction<TDB, TAdapter, TArrayList, TItem, TControl> source;

	public TabPage(int index, String title,
			ItemAction<TDB, TAdapter, TArrayList, TItem, TControl> source) {
		super();
		this.index = index;
		this.title = title;
		this.source = source;
	}

	public String getTitle() {
		return title;
	}

	public ItemAction<TDB, TAdapter, TArrayList, TItem, TControl> getSource() {
		return source;
	}
}
