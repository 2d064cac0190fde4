/*
 * Completes a lite check once the inventory query returns and hands the verdict to
 * LiteCheckListener.finishLiteCheck, which disposes the helper and runs the callback.
 */
package com.fenvolia.common.billing;

import com.fenvolia.common.license.ServiceCheckLicense;
import com.fenvolia.log.ActivityLogTabs;

class InventoryListener implements InventoryFinishedListener {
    final LiteCheckListener parent;

    InventoryListener(LiteCheckListener parent) {
      this.parent = parent;
   }

    @Override
    public void onQueryInventoryFinished(InAppResult result, InAppInventory inventory) {
        if (result.isFailure()) {
            if (result != null) {
                ActivityLogTabs.logLicensing(this.parent.context, "In-app licence failed: " + result.getMessage());
            }

            // On failure the last stored full flag decides, so a failed query leaves the saved
            // state unchanged.
            boolean lite = LiteStatus.isLiteFlagStored(this.parent.context);
            this.parent.finishLiteCheck(lite);
        } else {
            boolean isFullVersion = inventory.hasPurchase("full") || inventory.hasPurchase("fullsub");
            // The licence service is notified only while the stored flag still says lite, which
            // makes this the step from lite to full rather than every check.
            if (isFullVersion && LiteStatus.isLiteFlagStored(this.parent.context)) {
                ServiceCheckLicense.notifyLicensed(this.parent.context);
            }

            // The fresh result is always stored, so a missing purchase also turns a stored full
            // flag back to lite.
            LiteStatus.setFullVersion(this.parent.context, isFullVersion);
            this.parent.finishLiteCheck(!isFullVersion);
        }
    }
}
