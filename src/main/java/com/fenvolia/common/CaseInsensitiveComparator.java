/*
 * Orders KeyValue items by their value text, ignoring case.
 */
package com.fenvolia.common;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		KeyValue left = (KeyValue) lhs;
		KeyValue right = (KeyValue) rhs;
		return compareValues(left, right);
	}

	public int compareValues(KeyValue left, KeyValue right) {
		// Both sides are lower-cased with the default locale, so "apple" sorts before "Banana",
		// and "abc" and "ABC" compare as equal (0).
		return left.getValue().toLowerCase().compareTo(right.getValue().toLowerCase());
	}

}
