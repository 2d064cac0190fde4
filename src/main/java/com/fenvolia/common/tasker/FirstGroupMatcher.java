/*
 * Function that applies one fixed pattern to each input through IntentTaskerPlugin.getFirstGroup
 * and returns the matched group.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.Function;

final class FirstGroupMatcher implements Function<String, String> {
    final String firstGroupPattern;

    FirstGroupMatcher(String firstGroupPattern) {
        this.firstGroupPattern = firstGroupPattern;
    }

    @Override
    public String call(String input) {
        return matchGroup(input);
    }

    public String matchGroup(String text) {
        String result = IntentTaskerPlugin.getFirstGroup(firstGroupPattern, text);
        // Results that AppLoader.isEmpty reports as empty are replaced by the empty string.
        return AppLoader.isEmpty(result) ? "" : result;
    }
}
