/*
 * Orders variable descriptions by label using String.compareTo, so the order is case-sensitive.
 * Both elements must be TaskerVariableInfo or the cast throws.
 */
package com.fenvolia.common.tasker;

import java.util.Comparator;

final class NameComparator implements Comparator {

	@Override
	public int compare(Object object1, Object object2) {
		return compareByLabel((TaskerVariableInfo)object1, (TaskerVariableInfo)object2);
	}

	public int compareByLabel(final TaskerVariableInfo variable1, final TaskerVariableInfo variable2) {
		return variable1.getLabel().compareTo(variable2.getLabel());
	}
}
