/*
 * Shows a message dialog on the buy activity's underlying activity saying that another operation
 * is already running; it changes no state and finishes nothing.
 */
package com.fenvolia.common.billing;

import com.fenvolia.common.dialogs.MessageDialogs;

class InProgressRunnable implements Runnable {
    final PurchaseCheckListener owner;
    InProgressRunnable(PurchaseCheckListener owner) {
      this.owner = owner;
   }

    @Override
    public void run() {
        MessageDialogs.showMessage(this.owner.activity.activity, "In Progress...", "Another operation is in progress.\n\nPlease try again and if it strill doesn't work please contact me.\n\nThank you.");
    }
}
