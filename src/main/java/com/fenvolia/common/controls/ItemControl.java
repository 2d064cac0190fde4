/*
 * A LinearLayout base that inflates a layout chosen by its subclass into itself and then hands the
 * item to the subclass to fill the views. The constructor stores the activity, item and collection
 * before inflating, so getLayoutResId and bindItem can already read those fields.
 */
package com.fenvolia.common.controls;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fenvolia.common.ads.ItemCollection;
import com.fenvolia.common.item.BaseItem;

import java.util.ArrayList;

public abstract class ItemControl<TItem extends BaseItem<TArrayList, TItem, TControl>, TArrayList extends ArrayList<TItem>, TControl extends ItemControl<TItem, TArrayList, TControl>> extends LinearLayout {

	protected TItem item;
	protected Activity activity;
	protected ItemCollection<TArrayList, TItem> itemList;

	public ItemControl(Activity activity, TItem item, ItemCollection<TArrayList, TItem> itemList)
	{
		super(activity);

		init(activity, item, itemList);
	}

	private void init(Activity activity, TItem item, ItemCollection<TArrayList, TItem> itemList) {
		this.activity = activity;
		this.item = item;
		this.itemList = itemList;
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// bindItem runs inside the base constructor, before any subclass field initializer or
		// constructor body, so overrides can rely only on the three fields set just above.
		inflater.inflate(getLayoutResId(), this);
		bindItem(item);
	}

	protected abstract int getLayoutResId();

	public TItem getItem() {
		return item;
	}

	public void setItem(TItem item) {
		// Only the reference changes here; bindItem is not called, so the views keep showing the
		// earlier item until bindItem runs again.
		this.item = item;
	}

	public abstract void bindItem(TItem item);
}
