/*
 * Adapts a typed item list to a ListView in which every row view is an item control made by a
 * factory. getView links item and control both ways. An empty slot gets a new control from the
 * factory, and a recycled control is pointed at the current item and rebound. The adapter passes
 * itself to the factory as the controls' holder.
 */
package com.fenvolia.common.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import com.fenvolia.common.controls.ItemControl;
import com.fenvolia.common.controls.ItemControlFactory;
import com.fenvolia.common.item.BaseItem;

public class ControlListAdapter<TArrayList extends ArrayList<TItem>, TItem extends BaseItem<TArrayList, TItem, TControl>, TControl extends ItemControl<TItem, TArrayList, TControl>>
		extends BaseAdapter implements ItemCollection<TArrayList, TItem> {
	private Activity activity;
	private TArrayList items;
	private ItemControlFactory<TControl, TItem, TArrayList> controlFactory;
	private ListView listView;

	public ControlListAdapter(Activity activity, TArrayList items,
					   ItemControlFactory<TControl, TItem, TArrayList> controlFactory, ListView listView) {
		super();
		this.activity = activity;
		this.items = items;
		this.controlFactory = controlFactory;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Out-of-range positions give 0 instead of throwing. In range, the id is the hash of the
		// item's getId, which for an Ad is its package name.
		if (items.size() > position) {
			TItem item = items.get(position);
			return item.getId().hashCode();
		} else
			return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new control is recorded on its item, so the item can reach its row view.
			TItem item = items.get(position);
			TControl control = controlFactory.create(activity, item, this);
			convertView = control;
			item.setControl(control);
		} else {
			// reuse the recycled control for the item at this position
			ItemControl<TItem,TArrayList,TControl> control = (ItemControl<TItem, TArrayList, TControl>) convertView;
			TItem item = items.get(position);
			// Both links are set before bindItem, so item and control point at each other for this
			// position.
			item.setControl(control);
			control.setItem(item);
			control.bindItem(item);
		}

		return convertView;
	}
}
