/*
 * Event condition that is met when a reported pin change matches the configured pins and values.
 * isConditionMet pulls the latest change through getPinEventData, filters it by getArduinoPins and
 * getValues, and applies a lite-version check to pins other than "3". getUpdateSource hands the
 * same event data to the base class. The stored pin and value settings also feed the summary text
 * through getPinName and getValueName.
 */
package com.fenvolia.autoarduino.intent;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.activity.ActivityConfigInputChanged;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.autoarduino.util.AutoArduino;
import com.fenvolia.autoarduino.util.LastUpdateCondition;
import com.fenvolia.autoarduino.util.PinChange;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common8.LastUpdate;

import java.util.ArrayList;
import java.util.HashMap;

public class IntentInputChanged extends IntentConditionBase {

    public IntentInputChanged(Context context) {
        super(context);
    }

    public IntentInputChanged(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    protected Class<?> getConfigActivity() {
        return ActivityConfigInputChanged.class;
    }

    @Override
    protected LastUpdate getUpdateSource() {
        return getPinEventData();
    }

    @Override
    protected boolean isDeprecatedNsr() {
        return true;
    }

    @Override
    protected boolean isEvent() {
        return true;
    }

    @Override
    protected void appendToStringBlurb(StringBuilder toStringBuilder) {
        super.appendToStringBlurb(toStringBuilder);
        appendIfNotNull(toStringBuilder, getString(R.string.pineventpin),
                getPinName());
        appendIfNotNull(toStringBuilder, getString(R.string.pineventvalue),
                getValueName());
    }

    @Override
    protected void addKeysToList() {
        super.addKeysToList();
        // These two keys are the stored settings that getPins and getValues read back.
        addSetKey(R.string.config_PinEventPin);
        addSetKey(R.string.config_PinEventValue);
    }

    @Override
    public boolean isConditionMet() {
        // A missing event, or an event with no pin change, means the condition is not met.
        LastUpdateCondition pinEventData = getPinEventData();
        if (pinEventData == null)
            return false;

        PinChange pinChange = pinEventData.getPinChange();
        if (pinChange == null)
            return false;

        ArrayList<String> listPins = getArduinoPins();
        String currentPin = pinChange.getPin();
        // A null or empty pin list accepts any pin. Otherwise the changed pin must be listed after
        // the offset; for example, configured "5" becomes "7" and matches a change on pin "7".
        if (listPins != null && listPins.size() > 0) {
            if (!listPins.contains(currentPin)) {
                return false;
            }
        }

        // For any pin other than "3", the condition is blocked when checkLiteVersion returns true;
        // pin "3" skips this check.
        if (!currentPin.equals("3")) {
            if (ArduinoUtils.checkLiteVersion(context, true))
                return false;
        }

        ArrayList<String> listValues = getValues();
        String state = pinChange.getState();
        // Values follow the same rule as pins: no configured values accepts any state, otherwise
        // the reported state must be in the list.
        return listValues == null
                || listValues.size() <= 0
                || listValues.contains(state);
    }

    protected LastUpdateCondition getPinEventData() {
        return LastUpdateCondition.fromPlugin(AutoArduino.getContext(), this);
    }

    public ArrayList<String> getPins() {
        return getTaskerValueArrayList(R.string.config_PinEventPin);
    }

    /**
     * Unlike getPins, this shifts each number by 2 so it compares with the pin in reported
     * changes. Entries that do not parse as integers are dropped, so ["0","x","4"] gives
     * ["2","6"].
     */
    public ArrayList<String> getArduinoPins() {
        ArrayList<String> pins = getTaskerValueArrayList(R.string.config_PinEventPin);
        ArrayList<String> aaDigitalPins = new ArrayList<String>();
        for (String pin : pins) {
            Integer pinNumber = AppLoader.parseInteger(pin, (Integer) null);
            if (pinNumber == null)
                continue;
            // configured pin numbers are offset by 2
            aaDigitalPins.add(Integer.valueOf(pinNumber.intValue() + 2).toString());
        }

        return aaDigitalPins;
    }

    public String getPinName() {
        // Turns the raw configured pin values into their display entries for the summary built in
        // appendToStringBlurb.
        return getEntryFromListValue(R.array.config_PinEventPin_values,
                R.array.config_PinEventPin_entries, getPins());

    }

    public ArrayList<String> getValues() {
        return getTaskerValueArrayList(R.string.config_PinEventValue);
    }

    public String getValueName() {
        // Turns the configured values into display entries for the same summary.
        return getEntryFromListValue(R.array.config_PinEventValue_values,
                R.array.config_PinEventValue_entries, getValues());

    }

    @Override
    public void fillLocalVarsAndValues(HashMap<String, String> varsAndValues) {
        super.fillLocalVarsAndValues(varsAndValues);
    }


}
