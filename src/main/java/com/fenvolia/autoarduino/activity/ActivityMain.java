package com.fenvolia.autoarduino.activity;

import com.fenvolia.autoarduino.R;
import com.fenvolia.common.billing.BillingPreferenceActivity;

/**
 * The main screen: the saved Arduinos, the USB permission, the log, and the full version.
 */
public class ActivityMain extends BillingPreferenceActivity {

    @Override
    protected int getPreferencesResId() {
        return R.xml.activity_main;
    }

    @Override
    protected String getFaqPage() {
        return getString(R.string.faq_page);
    }
}
