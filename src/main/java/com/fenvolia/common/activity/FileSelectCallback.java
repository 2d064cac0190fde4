/*
 * Receives an AppItem and delivers its icon URL as a single path, with no callback, through the
 * FilePicker reached via host.owner.host; a null item is ignored.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.installedapps.AppItem;

import java.util.Arrays;

class FileSelectCallback implements Callback {
    final AppIconsRunnable host;

    FileSelectCallback(AppIconsRunnable host) {
        this.host = host;
    }

    @Override
    public void run(Object item) {
        onPicked((AppItem) item);
    }

    public void onPicked(AppItem appItem) {
        if (appItem != null) {
            host.owner.host.deliverPaths(Arrays.asList(appItem.getIconUrl()), null);
        }
    }
}
