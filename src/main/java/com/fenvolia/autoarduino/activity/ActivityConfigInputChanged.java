package com.fenvolia.autoarduino.activity;

import android.content.Intent;

import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.intent.IntentInputChanged;
import com.fenvolia.autoarduino.util.PinChange;
import com.fenvolia.common.billing.BillingTaskerActivity;

/**
 * Tasker's edit screen for the Input Changed event: the pins and the values to react to. The
 * event's variables are those of PinChange.
 */
public class ActivityConfigInputChanged extends BillingTaskerActivity<IntentInputChanged> {

    @Override
    protected int getLayoutId() {
        return R.xml.config_input_changed;
    }

    @Override
    protected boolean isResultValid(IntentInputChanged taskerIntent) {
        return true;
    }

    @Override
    protected IntentInputChanged instantiateTaskerIntent(Intent intent) {
        return new IntentInputChanged(this, intent);
    }

    @Override
    protected IntentInputChanged instantiateTaskerIntent() {
        return new IntentInputChanged(this);
    }

    @Override
    protected Class<?> getLastUpdateClass() {
        return PinChange.class;
    }

    @Override
    protected String getVarNamePrefix() {
        return "aa";
    }
}
