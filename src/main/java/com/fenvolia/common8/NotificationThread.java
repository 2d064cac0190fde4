package com.fenvolia.common8;

class NotificationThread extends Thread {
    final NotificationInfo info;

    NotificationThread(NotificationInfo info) {
        super();
        this.info = info;
    }

    @Override
    public void run()
	{   
		// Calls build with false on its own thread so the caller is not blocked.
		info.build(false);
	}
}
