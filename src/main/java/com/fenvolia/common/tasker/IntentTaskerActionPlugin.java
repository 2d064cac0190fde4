/*
 * Abstract base for plugins that perform an action when fired. fireBase first checks the alpha
 * licence and either reports a not-subscribed failure or delegates to fire, which subclasses
 * override to run synchronously, or which, given a callback, starts a FireThread. Subclasses turn
 * stored Tasker values into preference changes through changeBooleanSetting, getBooleanSetting and
 * handleSettingAction. The config_FieldsToGet list picks which of the lazily cached Tasker
 * variables are reported, named in the blurb and added as local variables, falling back to
 * defaults a subclass supplies through getDefaultFieldsToGet(PluginItems).
 */
package com.fenvolia.common.tasker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.ConfigResourceIds;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.StringIds;
import com.fenvolia.common.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class IntentTaskerActionPlugin extends IntentTaskerPlugin {
    public IntentTaskerActionPlugin(Context context) {
        super(context);
    }

    /**
     * Built on the first getTaskerVariables call from the prefix and last received update, then
     * reused; this class never clears it.
     */
    private ArrayList<TaskerVariableInfo> taskerVariables;

    /**
     * Pairs names with values by position. With isArray, the last name gets its own value
     * and then numbered copies starting from that same value. Example: names [a, b] and values [x,
     * y, z] give a=x, b=y, b1=y, b2=z. isArray must not be null, because it is unboxed.
     */
    public static void setVarsAndValuesFromNamesAndValues(
            HashMap<String, String> taskerVarsAndValues,
            ArrayList<String> vars, ArrayList<String> values,
            Boolean isArray) {
        if (vars == null || vars.size() == 0) return;
        if (values == null || values.size() == 0) return;
        if (taskerVarsAndValues == null) return;

        // i walks the values, while j numbers the suffixed copies of the last name starting at 1.
        int sizeVars = vars.size();
        int i = 0;
        int j = 1;
        for (String var : vars) {
            if (i < values.size()) {
                taskerVarsAndValues.put(TaskerUtils.toVariableName(var),
                        values.get(i));
                // the last name also receives numbered copies of all remaining values
                if (isArray && i == (sizeVars - 1)) {
                    while (i < values.size()) {
                        taskerVarsAndValues.put(
                                TaskerUtils.toVariableName(var) + (j++),
                                values.get(i++));

                    }
                }
                i++;
            } else {
                // With more names than values, the remaining names get no entry.
                return;
            }

        }
    }

    public IntentTaskerActionPlugin(Intent i) {
        super(i);
    }

    /**
     * False unless a subclass returns a service or activity class, since both defaults are null.
     */
    boolean isLongRunning() {
        return getLongRunningServiceClass() != null || getLongRunningActivityClass() != null;
    }

    public IntentTaskerActionPlugin(Context context, boolean setDefaults) {
        super(context, setDefaults);
    }

    public IntentTaskerActionPlugin(Context context, String intentKey) {
        super(context, intentKey);
    }

    public IntentTaskerActionPlugin(Context context, Intent intent) {
        super(context, intent);
    }

    public IntentTaskerActionPlugin(Context context, Intent intent, boolean isRegularIntent) {
        super(context, intent, isRegularIntent);
    }

    public IntentTaskerActionPlugin(Context context, Intent intent, boolean isRegularIntent, boolean shouldInitFromIntent, boolean setDefaults) {
        super(context, intent, isRegularIntent, shouldInitFromIntent, setDefaults);
    }

    /**
     * Throws ClassCastException when the plugin was built with a context that is not an Activity.
     */
    public Activity getActivityContext() {
        return (Activity) context;
    }

    /**
     * Set through setCallback within this package and read by subclasses via getCallback; this
     * class never invokes it.
     */
    private Callback<PluginResult> callback;

    protected Callback<PluginResult> getCallback(){
        return callback;
    }
    void setCallback(Callback<PluginResult> callback){
        this.callback = callback;
    }

    protected PluginResult getResultLiteVersion() {
        return new PluginResult(false, "lite", "Action not ran because you're running the lite version.");
    }

    /**
     * With an unlicensed alpha, the callback gets the asub failure at once on the calling thread
     * and fire is not called, so callback must not be null on that path.
     */
    public void fireBase(Callback<PluginResult> callback) {
        if(isAlpha() && !isLicensedAlpha()){
            notifyAlphaNotSubscribed();
            callback.run(getAlphaNotSubbedResult());
        } else
            fire(callback);
    }

    /**
     * Same licence gate as the callback form, but the result is returned directly.
     */
    public PluginResult fireBase() {
        if(isAlpha() && !isLicensedAlpha()){
            notifyAlphaNotSubscribed();
            return getAlphaNotSubbedResult();
        } else
            return fire();
    }

    private PluginResult getAlphaNotSubbedResult() {
        return new PluginResult(false, "asub", "Alpha - not subscribed");
    }

    /**
     * Starts a FireThread with this plugin and the callback and returns without waiting.
     */
    public void fire(Callback<PluginResult> callback) {
        new FireThread(this, callback).start();
    }


    /**
     * Default gives null; action subclasses override it to return their result.
     */
    public PluginResult fire() {
        return null;
    }

    public Class<?> getLongRunningServiceClass() {
        return null;
    }

    public Class<?> getLongRunningActivityClass() {
        return null;
    }


    // "1" enables, "2" disables, "3" toggles the preference
    protected void changeBooleanSetting(String taskerSetting, int config) {

        if (taskerSetting != null) {
            if (taskerSetting.equals("1")) {
                Prefs.putBooleanRes(context, config, true);
            } else if (taskerSetting.equals("2")) {
                Prefs.putBooleanRes(context, config, false);
            } else if (taskerSetting.equals("3")) {
                Prefs.putBooleanRes(context, config, !Prefs.getBooleanResOrDefault(context, config, false));

            }
        }
    }

    /**
     * Uses the same codes as changeBooleanSetting but returns the new value instead of writing it,
     * with null meaning no change. Example: "3" with current true gives false.
     */
    protected Boolean getBooleanSetting(String taskerSetting, boolean current) {

        if (taskerSetting != null) {
            if (taskerSetting.equals("1")) {
                return true;
            } else if (taskerSetting.equals("2")) {
                return false;
            } else if (taskerSetting.equals("3")) {
                return !current;
            }
        }

        return null;

    }

    protected Boolean getBooleanSetting(int settingResId, boolean current) {
        // Reads the stored string for the resource id, then decodes it with the codes above.
        return getBooleanSetting(getTaskerValue(settingResId), current);
    }

    protected String getSelectedBooleanSetting(int settingResId) {
        // Maps the stored value to its display entry using the paired unchanged/enable/disable
        // value and entry lists.
        String taskerValue = getTaskerValue(settingResId);
        return getEntryFromListValue(ConfigResourceIds.config_unchangedenabledisable_values, ConfigResourceIds.config_unchangedenabledisable_entries, taskerValue);
    }

    protected SettingAction getSelectedSettingAction(int settingResId) {
        // AppLoader.getEnum converts the stored string into a SettingAction.
        return AppLoader.getEnum(getTaskerValue(settingResId), SettingAction.class);
    }

    public void onActivityResume() {

    }

    public void getDefaultFieldsToGet(PluginItems items) {
    }

    protected void handleCheckboxPreferenceSettingAction(int actionSettingId, int configId) {
        // Reads the preference's current value so that Toggle can invert it; both runnables act on
        // configId.
        boolean current = Prefs.getBooleanRes(context, configId);
        handleSettingAction(getSelectedSettingAction(actionSettingId), current, new EnableRunnable(this, configId), new DisableRunnable(this, configId));
    }

    protected void handleSettingAction(int actionSettingId, boolean current, Runnable enableRunnable, Runnable disableRunnable) {
        handleSettingAction(getSelectedSettingAction(actionSettingId), current, enableRunnable, disableRunnable);
    }

    protected void handleSettingAction(SettingAction actionSetting, boolean current, Runnable enableRunnable, Runnable disableRunnable) {
        // A null action does nothing, and DontChange also does nothing because no case matches it.
        if (actionSetting == null) return;

        switch (actionSetting) {
            case Enable:
                enableRunnable.run();
                break;
            case Disable:
                disableRunnable.run();
                break;
            case Toggle:
                // For Toggle, current true runs the disable runnable and false runs the enable
                // runnable.
                if (current)
                    disableRunnable.run();
                else
                    enableRunnable.run();
                break;
        }
    }

    protected void changeBooleanSetting(int settingResId, int prefResId) {
        changeBooleanSetting(getTaskerValue(settingResId), prefResId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public int isOrderedBroadcastRequired() {
        return TaskerPluginActivity.NOT_SYNCHRONOUS_TIMEOUT;
    }

    @Override
    public void fillLocalVarsAndValues(HashMap<String, String> localVarNamesAndValues) {
        // Base variables come first, then the last received update's variables restricted by
        // getOnlyAddTheseTaskerVariables, which overwrite base entries of the same name; a
        // TimedStatusReporter then adds its own from the same update.
        super.fillLocalVarsAndValues(localVarNamesAndValues);
        Object lastReceivedUpdate = getLastReceivedUpdate();
        if (lastReceivedUpdate != null) {
            localVarNamesAndValues.putAll(getLocalVarAndValues(context, getVarNamePrefix(), lastReceivedUpdate, getOnlyAddTheseTaskerVariables()));
            StatusReporter properties = getProperties();
            // isAssignableFrom on the runtime class acts as an instanceof check before the cast.
            if(properties!=null && TimedStatusReporter.class.isAssignableFrom(properties.getClass()))
                ((TimedStatusReporter)properties).populate(localVarNamesAndValues,lastReceivedUpdate);
        }

    }

    /**
     * Default null, so no update variables are added and getTaskerVariables is given null.
     */
    protected Object getLastReceivedUpdate() {
        return null;
    }

    @Override
    public ArrayList<String> getFieldsToGet() {
        // A missing or empty stored list falls back to the subclass defaults, so clearing every
        // field selects the defaults again.
        ArrayList<String> taskerFields = getTaskerValueArrayList(StringIds.config_FieldsToGet);

        if (taskerFields == null || taskerFields.size() == 0)
            taskerFields = getDefaultFieldsToGet();
        return taskerFields;
    }

    public ArrayList<String> getFieldsToGet(int configId) {
        // Unlike getFieldsToGet(), there are no defaults here: a missing or empty list becomes a
        // new empty list, never null.
        ArrayList<String> taskerFields = getTaskerValueArrayList(configId);

        if (taskerFields == null || taskerFields.size() == 0)
            taskerFields = new ArrayList<String>();
        return taskerFields;
    }

    private ArrayList<String> getDefaultFieldsToGet() {
        // Builds a fresh list on every call from what the subclass adds in
        // getDefaultFieldsToGet(PluginItems).
        PluginItems items = new PluginItems(this);
        getDefaultFieldsToGet(items);
        return items.getItems();
    }

    @Override
    protected void fillDefaultValues(ArrayList<DefaultFieldEntry> list) {
        super.fillDefaultValues(list);
        ArrayList<String> defaultFieldsToGet = getDefaultFieldsToGet();
        // Only a non-empty default list is registered, stored as a String array under the key's
        // string.
        if (defaultFieldsToGet.size() > 0)
            list.add(new DefaultFieldEntry(this, getString(StringIds.config_FieldsToGet), defaultFieldsToGet.toArray(new String[defaultFieldsToGet.size()])));
    }

    @Override
    public void setFieldsToGet(ArrayList<String> fields) {
        setTaskerValue(StringIds.config_FieldsToGet, fields);
    }

    @Override
    public ArrayList<TaskerVariableInfo> getTaskerVariables() {
        if (taskerVariables == null) {
            taskerVariables = BroadcastReceiverQuery.getVariables(context, getVarNamePrefix(), getLastReceivedUpdate(), true);
        }
        return taskerVariables;
    }

    @Override
    public ArrayList<TaskerVariableInfo> getSelectedTaskerVariables() {
        return getSelectedTaskerVariables(getFieldsToGet());
    }

    public ArrayList<TaskerVariableInfo> getSelectedTaskerVariables(int fieldsToGetId) {
        return getSelectedTaskerVariables(getFieldsToGet(fieldsToGetId));
    }

    /**
     * Matches by display name, not label, and keeps the order of getTaskerVariables rather than
     * that of fieldsToGet. fieldsToGet must not be null.
     */
    public ArrayList<TaskerVariableInfo> getSelectedTaskerVariables(final ArrayList<String> fieldsToGet) {
        ArrayList<TaskerVariableInfo> selected = new ArrayList<>();
        for (TaskerVariableInfo taskerVariableInfo : getTaskerVariables()) {
            if (fieldsToGet.contains(taskerVariableInfo.getDisplayName()))
                selected.add(taskerVariableInfo);
        }
        return selected;
    }


    public String getFieldsToGetEntry(int fieldsToGetId) {
        return getFieldsToGetEntry(getSelectedTaskerVariables(fieldsToGetId));
    }

    /**
     * Example: labels Battery and Wifi give "Battery, Wifi"; an empty selection gives an empty
     * string.
     */
    public String getFieldsToGetEntry(final ArrayList<TaskerVariableInfo> selected) {

        StringBuilder s = new StringBuilder();
        // Labels are joined with ", ".
        for (TaskerVariableInfo taskerVariableInfo : selected) {
            if (s.length() > 0)
                s.append(", ");
            s.append(taskerVariableInfo.getLabel());
        }
        return s.toString();
    }

    @Override
    public String getFieldsToGetEntry() {
        return getFieldsToGetEntry(getSelectedTaskerVariables());
    }

    @Override
    protected ArrayList<String> getOnlyAddTheseTaskerVariables() {
        ArrayList<String> fieldsToGet = getFieldsToGet();
        // An empty list becomes null. Because getFieldsToGet() falls back to defaults, this
        // happens only when both the stored and the default lists are empty.
        if (fieldsToGet.size() == 0) return null;

        return fieldsToGet;
    }

    @Override
    protected void appendToStringBlurb(StringBuilder sb) {
        super.appendToStringBlurb(sb);
        // getFieldsToGetEntry returns an empty string, not null, when nothing is selected.
        appendIfNotNull(sb, "Fields To Get", getFieldsToGetEntry());
    }

    @Override
    protected void addKeysToList() {
        super.addKeysToList();
        // A subclass returns false from hasFieldsToGet to leave config_FieldsToGet out of the key
        // list.
        if(hasFieldsToGet())
            addSetKey(StringIds.config_FieldsToGet);
    }

    protected boolean hasFieldsToGet() {
        return true;
    }

    /**
     * Decoded by getSelectedSettingAction; handleSettingAction acts only on Enable, Disable and
     * Toggle.
     */
    public enum SettingAction {
        DontChange,
        Enable,
        Disable,
        Toggle
    }
}
