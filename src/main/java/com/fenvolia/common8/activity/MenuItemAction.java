/*
 * Pairs one menu item id with two optional callbacks: one for when the item is selected, one that
 * receives the same item looked up in a given Menu. Either callback may be null, and a null one is
 * simply skipped.
 */
package com.fenvolia.common8.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.fenvolia.common.callback.Callback;

public class MenuItemAction{
	private int id;
	private Callback<MenuItem> menuAction;
	private Callback<MenuItem> itemAction;
	
	public MenuItemAction(int id, Callback<MenuItem> itemAction,
			Callback<MenuItem> menuAction) {
		super();
		this.id = id;
		this.itemAction = itemAction;
		this.menuAction = menuAction;
	}
	
	/**
	 * Builds an action with no menu callback, so runMenuAction does nothing for it.
	 */
	public MenuItemAction(int id, Callback<MenuItem> itemAction) {
		this(id, itemAction, null);
	}

	public Callback<MenuItem> getMenuAction() {
		return menuAction;
	}

	public Callback<MenuItem> getItemAction() {
		return itemAction;
	}
	
	public void runItemAction(MenuItem item){
		if (getItemAction()!=null){
			getItemAction().run(item);
		}
	}
	
	/**
	 * The callback receives whatever menu.findItem returns for this action's own id, not an item
	 * the caller picked.
	 */
	public void runMenuAction(Menu menu){
		if (getMenuAction()!=null){
			getMenuAction().run(menu.findItem(id));
		}
	}

	public int getId() {
		return id;
	}
}
