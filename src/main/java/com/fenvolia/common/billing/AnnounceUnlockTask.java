/*
 * Used as the callback of TrialStartTask's "Trial Started" message. It tells the activity, reached
 * through the trial callback, to announce the unlock.
 */
package com.fenvolia.common.billing;

class AnnounceUnlockTask implements Runnable {
        final TrialStartTask parent;

        AnnounceUnlockTask(TrialStartTask parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.owner.activity.announceFullOrTrialUnlocked();
        }
    }
