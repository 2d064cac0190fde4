/*
 * Confirmation callback that starts the trial on the activity that owns the clicked preference.
 */
package com.fenvolia.common.billing;

class StartTrialTask implements Runnable {
        final StartTrialClickListener parent;

        StartTrialTask(StartTrialClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.owner.startTrial();
        }
    }
