/*
 * Holds a plugin reference and a list of strings. getItems returns the live list, so callers
 * change it in place.
 */
package com.fenvolia.common.tasker;

import java.util.ArrayList;

public class PluginItems
{
	final IntentTaskerActionPlugin plugin;
	private ArrayList<String> items;

    protected PluginItems(IntentTaskerActionPlugin plugin)
    {
        this.plugin = plugin;
        this.items=new ArrayList<String>();
    }

	
	public ArrayList<String> getItems() {
		return items;
	}
}
