/*
 * Gives the billing-aware config screen its layout, config_setting, and its IntentSetting
 * factories. Both factories bind the intent to this activity: one from a given Intent, the other
 * with none.
 */
package com.fenvolia.autoarduino.activity;

import android.content.Intent;

import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.intent.IntentSetting;
import com.fenvolia.common.billing.BillingTaskerActivity;

/**
 * Tasker's edit screen for the Setting action, which has nothing to set yet.
 */
public class ActivityConfigSetting extends BillingTaskerActivity<IntentSetting> {

    @Override
    protected int getLayoutId() {
        return R.xml.config_setting;
    }

    /**
     * Accepts any result, since no field is checked here.
     */
    @Override
    protected boolean isResultValid(IntentSetting taskerIntent) {
        return true;
    }

    @Override
    protected IntentSetting instantiateTaskerIntent(Intent intent) {
        return new IntentSetting(this, intent);
    }

    @Override
    protected IntentSetting instantiateTaskerIntent() {
        return new IntentSetting(this);
    }
}
