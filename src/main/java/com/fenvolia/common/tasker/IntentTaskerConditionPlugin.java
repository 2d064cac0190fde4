/*
 * Abstract base for condition plugins. isSatisfied applies the alpha licence gate before the
 * subclass's isConditionMet. The constructors set the deprecated-NSR extra when the subclass asks
 * for it, and initFromIntent keeps the intent's bundle via RequestIdHelper. Variables come from
 * the LastUpdate source a subclass supplies and are filtered by the stored config_FieldsToGet
 * list, which has no default here.
 */
package com.fenvolia.common.tasker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolia.common.StringIds;
import com.fenvolia.common8.LastUpdate;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class IntentTaskerConditionPlugin extends IntentTaskerPlugin {
    /**
     * Taken from the intent by RequestIdHelper.getBundle during initFromIntent.
     */
    private Bundle bundle;
    private int requestId;

    public IntentTaskerConditionPlugin(Context context, Intent intent) {
        super(context, intent);
        // isDeprecatedNsr runs from this constructor, before subclass fields are initialized, so
        // overrides must not read instance fields.
        markDeprecatedExtra();
    }

    public IntentTaskerConditionPlugin(Context context) {
        super(context);
        markDeprecatedExtra();
    }

    public void markDeprecatedExtra() {
        if (isDeprecatedNsr()) {
            putExtra("net.dinglisch.android.tasker.EXTRA_NSR_DEPRECATED", true);
        }
    }

    protected abstract boolean isDeprecatedNsr();

    public abstract boolean isConditionMet();

    /**
     * An unlicensed alpha notifies and reports unsatisfied without calling isConditionMet.
     */
    public boolean isSatisfied() {
        if(isAlpha() && !isLicensedAlpha()){
            notifyAlphaNotSubscribed();
            return false;
        }
        return isConditionMet();
    }

    @Override
    protected void initFromIntent(Intent intent) {
        super.initFromIntent(intent);
        bundle = RequestIdHelper.getBundle(intent);
    }

    /**
     * Default rejects every intent.
     */
    public boolean acceptsIntent(Intent intent) {
        return false;
    }

    protected boolean isPersistent()  {
        return false;
    }

    /**
     * An event is met only by the update its query was requested for, found by the request id.
     */
    protected boolean isEvent() {
        return false;
    }

    @Override
    public void fillLocalVarsAndValues(HashMap<String, String> localVarNamesAndValues) {
        // Adds nothing beyond the base variables when there is no update source. Otherwise the
        // source adds its variables for the current value, and a TimedStatusReporter adds its own.
        super.fillLocalVarsAndValues(localVarNamesAndValues);
        LastUpdate updateValue = getUpdateSource();
        if (updateValue != null) {
            Object lastUpdate = getLastUpdate();
            updateValue.addLocalVariables(localVarNamesAndValues, getVarNamePrefix(), lastUpdate);
            StatusReporter properties = getProperties();
            if(properties!=null && TimedStatusReporter.class.isAssignableFrom(properties.getClass()))
                ((TimedStatusReporter)properties).populate(localVarNamesAndValues,lastUpdate);
        }

    }

    protected LastUpdate getUpdateSource() {
        return null;
    }

    @Override
    public ArrayList<String> getFieldsToGet() {
        // No fallback to defaults: an empty stored list stays empty.
        return getTaskerValueArrayList(StringIds.config_FieldsToGet);
    }

    @Override
    public void setFieldsToGet(ArrayList<String> fields) {
        setTaskerValue(StringIds.config_FieldsToGet, fields);
    }

    private ArrayList<TaskerVariableInfo> taskerVariables;

    @Override
    public ArrayList<TaskerVariableInfo> getTaskerVariables() {
        if (taskerVariables == null) {
            // Cached after the first call and never cleared in this class.
            taskerVariables = BroadcastReceiverQuery.getVariables(context, getVarNamePrefix(), getUpdateSource(), true);
        }
        return taskerVariables;
    }

    /**
     * Null when there is no update source.
     */
    public Object getLastUpdate() {
        LastUpdate updateSource = getUpdateSource();
        return updateSource != null ? updateSource.getValue() : null;
    }

    @Override
    public ArrayList<TaskerVariableInfo> getSelectedTaskerVariables() {
        ArrayList<TaskerVariableInfo> selected = new ArrayList<TaskerVariableInfo>();
        for (TaskerVariableInfo taskerVariableInfo : getTaskerVariables()) {
            // getFieldsToGet is read again for every variable, and matching is by display name,
            // not label.
            if (getFieldsToGet().contains(taskerVariableInfo.getDisplayName()))
                selected.add(taskerVariableInfo);
        }
        return selected;
    }

    @Override
    public String getFieldsToGetEntry() {
        StringBuilder s = new StringBuilder();
        for (TaskerVariableInfo taskerVariableInfo : getSelectedTaskerVariables()) {
            if (s.length() > 0)
                s.append(", ");
            s.append(taskerVariableInfo.getLabel());
        }
        return s.toString();
    }

    @Override
    protected ArrayList<String> getOnlyAddTheseTaskerVariables() {
        ArrayList<String> fieldsToGet = getFieldsToGet();
        // An empty list becomes null.
        if (fieldsToGet.size() == 0) return null;

        return fieldsToGet;
    }

    @Override
    protected void appendToStringBlurb(StringBuilder sb) {
        super.appendToStringBlurb(sb);
        appendIfNotNull(sb, "Fields To Get", getFieldsToGetEntry());
    }

    @Override
    protected void addKeysToList() {
        super.addKeysToList();
        addSetKey(StringIds.config_FieldsToGet);
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
