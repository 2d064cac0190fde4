/*
 * Runnable that opens the installed-apps dialog on the icon browser's activity and reports the
 * pick through a FileSelectCallback built from itself.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.dialogs.installedapps.InstalledAppsDialog;

class AppIconsRunnable implements Runnable {
    final IconBrowseThread owner;

    AppIconsRunnable(IconBrowseThread owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        InstalledAppsDialog.show(owner.host.activity, new FileSelectCallback(this));
    }
}
