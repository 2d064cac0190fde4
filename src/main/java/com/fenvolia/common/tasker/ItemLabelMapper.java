/*
 * Turns a key/value item into the label shown in a preference list by returning the item's value
 * part.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.KeyValue;

class ItemLabelMapper implements com.fenvolia.common.functional.Transformer<KeyValue, String> {
	final AppsListCallbackImpl callback;

	ItemLabelMapper(AppsListCallbackImpl appsListCallbackImpl) {
		callback = appsListCallbackImpl;
	}

	@Override
	public String run(KeyValue item) {
		return getLabel(item);
	}

	public String getLabel(KeyValue item) {
		return item.getValue();
	}
}
