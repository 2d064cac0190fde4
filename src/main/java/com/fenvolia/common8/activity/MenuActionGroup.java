/*
 * Holds a set of menu item actions under one group id and routes a selected MenuItem to the action
 * whose id matches it. Items are kept in insertion order in one list, so lookups scan that list
 * from the start. A separate Menu callback, when present, runs each time the menu is prepared.
 */
package com.fenvolia.common8.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.fenvolia.common.callback.Callback;

import java.util.ArrayList;

public class MenuActionGroup {
	/**
	 * The list must exist before addItems runs, because addItems appends to it directly.
	 */
	public MenuActionGroup(int id, MenuItemAction... items) {
		super();
		setId(id);
		this.items = new ArrayList<MenuItemAction>();
		addItems(items);
	}

	public void addItems(MenuItemAction... items) {
		for (MenuItemAction menuItemAction : items) {
			this.items.add(menuItemAction);
		}
	}

	private int id;
	private ArrayList<MenuItemAction> items;
	private Callback<Menu> menuListener;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public ArrayList<MenuItemAction> getItems() {
		return items;
	}

	/**
	 * Returns the first action whose id matches; with duplicate ids the later ones are never
	 * reached, and an unknown id gives null.
	 */
	private MenuItemAction findItem(int id) {
		for (MenuItemAction menuItemAction : getItems()) {
			if (menuItemAction.getId() == id) {
				return menuItemAction;
			}
		}

		return null;
	}

	/**
	 * A selection whose id matches no action is ignored rather than treated as an error.
	 */
	public void onItemSelected(MenuItem item) {
		MenuItemAction menuItemAction = findItem(item.getItemId());
		if (menuItemAction != null) {
			menuItemAction.runItemAction(item);
		}
	}

	public void onMenuPrepared(Menu menu) {
		if (menuListener != null) {
			menuListener.run(menu);
		}
	}
}
