/*
 * Creates the control for one item from the hosting activity and the item's collection; the type
 * bounds tie the item, list and control types together, so a factory only yields controls for its
 * own item type.
 */
package com.fenvolia.common.controls;

import android.app.Activity;

import com.fenvolia.common.ads.ItemCollection;
import com.fenvolia.common.item.BaseItem;

import java.util.ArrayList;

public interface ItemControlFactory<TControl extends ItemControl<TItem, TArrayList, TControl>, TItem extends BaseItem<TArrayList, TItem, TControl>, TArrayList extends ArrayList<TItem>> {
    TControl create(Activity activity, TItem item, ItemCollection<TArrayList, TItem> itemCollection);
}
