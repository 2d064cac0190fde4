/*
 * Adds a step that fills a string map from a last-update object of type TLastUpdate.
 */
package com.fenvolia.common.tasker;

import java.util.HashMap;

public abstract class TimedStatusReporter<TLastUpdate> extends StatusReporter{
	
	public abstract void populate(HashMap<String, String> hash, TLastUpdate lastUpdate);

}
