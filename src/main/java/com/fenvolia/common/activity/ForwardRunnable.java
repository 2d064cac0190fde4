package com.fenvolia.common.activity;

class ForwardRunnable implements Runnable {
    final IconBrowseThread thread;

    ForwardRunnable(IconBrowseThread thread) {
        this.thread = thread;
    }

    /**
     * Runs the thread's ipackAction as it stands when this runs.
     */
    @Override
    public void run() {
        thread.ipackAction.run();
    }
}
