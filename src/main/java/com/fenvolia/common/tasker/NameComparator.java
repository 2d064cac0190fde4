package com.fenvolia.common.tasker;

import java.util.Comparator;

final class NameComparator implements Comparator {

	@Override
	public int compare(Object object1, Object object2) {
		return compareByName((TaskerVariableInfo)object1, (TaskerVariableInfo)object2);
	}

	/**
	 * Orders by label, not name. Both labels must be non-null.
	 */
	public int compareByName(final TaskerVariableInfo app1, final TaskerVariableInfo app2) {
		return app1.getLabel().compareTo(app2.getLabel());
	}
}
