/*
 * Callback adapter that treats its argument as a Bundle and reads the JSON string stored under
 * "JSON_EXTRA". It converts that string to an instance of the given class through JsonConverter
 * and passes the object to the wrapped callback.
 */
package com.fenvolia.common;

import android.os.Bundle;

import com.fenvolia.common.callback.Callback;

final class BundleActionCallback implements Callback {
    final Class type;
    final Callback callback;

    BundleActionCallback(Class type, Callback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run(Object bundleObject) {
        // An argument that is not a Bundle makes this cast throw ClassCastException before the
        // wrapped callback runs.
        Bundle bundle = (Bundle) bundleObject;
        unpackAndRun(bundle);

    }

    public void unpackAndRun(Bundle bundle) {
        String json = bundle.getString("JSON_EXTRA");
        Object instance = JsonConverter.getInstance().fromJson(json, type);
        callback.run(instance);
    }
}
