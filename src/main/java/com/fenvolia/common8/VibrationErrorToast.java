/*
 * Shows a short toast in the NotificationInfo's context saying the vibration pattern could not be
 * parsed.
 */
package com.fenvolia.common8;

import android.widget.Toast;

class VibrationErrorToast implements Runnable {
    final NotificationInfo info;

    VibrationErrorToast(NotificationInfo info) {
        this.info = info;
    }

    @Override
    public void run()
	{
		Toast.makeText(info.context, "Can't parse vibration pattern", Toast.LENGTH_SHORT).show();
	}      	
}
