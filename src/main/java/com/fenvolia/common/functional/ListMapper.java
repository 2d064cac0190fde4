/*
 * Builds a new ArrayList by applying a Transformer to each element in turn; the result has the
 * same size and order as the input, and an empty input gives an empty list.
 */
package com.fenvolia.common.functional;

import java.util.ArrayList;
import java.util.List;

public class ListMapper {
	public static <T, TReturn> ArrayList<TReturn> map(List<T> list, Transformer<T, TReturn> transformer) {
		ArrayList<TReturn> newList = new ArrayList<>();
		for (T t: list) {
			TReturn transformed = transformer.run(t);
			// Null results are added as they are, so the output can contain nulls.
			newList.add(transformed);
		}

		return newList;
	}
}
