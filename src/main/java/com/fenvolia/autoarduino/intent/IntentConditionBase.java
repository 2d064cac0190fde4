/*
 * Shared base for this app's condition plugins. It fixes the configuration screen to
 * ActivityConfigInputChanged, answers true to isDeprecatedNsr and gives variables the "aa" prefix.
 * Its other hooks only defer to the parent or do nothing, so subclasses supply the real keys and
 * check.
 */
package com.fenvolia.autoarduino.intent;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.autoarduino.activity.ActivityConfigInputChanged;
import com.fenvolia.common.tasker.IntentTaskerConditionPlugin;

import java.util.HashMap;

public abstract class IntentConditionBase extends
        IntentTaskerConditionPlugin {

    public IntentConditionBase(Context context) {
        super(context);
    }

    public IntentConditionBase(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    protected Class<?> getConfigActivity() {
        return ActivityConfigInputChanged.class;
    }

    @Override
    protected boolean isDeprecatedNsr() {
        return true;
    }

    @Override
    protected void appendToStringBlurb(StringBuilder toStringBuilder) {
        super.appendToStringBlurb(toStringBuilder);
    }

    @Override
    protected void addKeysToList() {

    }

    @Override
    public boolean isConditionMet() {
        return false;
    }

    @Override
    public void fillLocalVarsAndValues(HashMap<String, String> varsAndValues) {
        super.fillLocalVarsAndValues(varsAndValues);
    }

    @Override
    protected String getVarNamePrefix() {
        return "aa";
    }

}
