package com.fenvolia.common;

import android.content.Context;

import com.fenvolia.common.callback.Filter;
import com.fenvolia.common.callback.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers whose functions may throw. An exception is reported through
 * AppLoader.handleException with the given context, and the element counts as not matching.
 */
public class ListUtil {

    /**
     * A null array gives null. An element whose mapping throws becomes null.
     */
    public static <T, R> ArrayList<R> mapArray(Context context, T[] array, Function<T, R> function) {
        if (array == null) return null;
        ArrayList<R> mapped = new ArrayList<>();
        for (T t : array) {
            R r = null;
            try {
                r = function.call(t);
            } catch (Exception e) {
                AppLoader.handleException(context, e);
            }
            mapped.add(r);
        }
        return mapped;
    }

    public static <T> T findFirst(Context context, List<T> list, Function<T, Boolean> filter) {
        for (T t : list) {
            if (matches(context, t, filter)) return t;
        }
        return null;
    }

    public static <T> T findFirst(Context context, List<T> list, Filter<T> filter) {
        for (T t : list) {
            if (filter.call(t)) return t;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T findLast(Context context, List<?> list, Function<T, Boolean> filter) {
        for (int i = list.size() - 1; i >= 0; i--) {
            T t = (T) list.get(i);
            if (matches(context, t, filter)) return t;
        }
        return null;
    }

    /**
     * A new list of the matching elements, in order; never null.
     */
    public static <T> ArrayList<T> filterListSafe(Context context, List<T> list, Function<T, Boolean> filter) {
        ArrayList<T> filtered = new ArrayList<>();
        for (T t : list) {
            if (matches(context, t, filter)) filtered.add(t);
        }
        return filtered;
    }

    private static <T> boolean matches(Context context, T t, Function<T, Boolean> filter) {
        try {
            return Boolean.TRUE.equals(filter.call(t));
        } catch (Exception e) {
            AppLoader.handleException(context, e);
            return false;
        }
    }
}
