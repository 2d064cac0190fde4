package com.fenvolia.common.ads;

import java.util.ArrayList;

/**
 * The collection an ItemControl's item belongs to, such as the list adapter that shows it.
 */
public interface ItemCollection<TArrayList extends ArrayList<TItem>, TItem> {
}
