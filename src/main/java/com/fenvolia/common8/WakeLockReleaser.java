/*
 * Waits five seconds on its own thread, then releases the owner's wake lock; an interrupt skips
 * the release.
 */
package com.fenvolia.common8;

class WakeLockReleaser extends Thread {
    final LastUpdateManager owner;

    WakeLockReleaser(LastUpdateManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            owner.releaseWakeLock();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
