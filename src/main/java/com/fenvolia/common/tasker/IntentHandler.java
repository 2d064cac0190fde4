/*
 * Intent handler whose handleIntent takes no action on the intent it receives.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

public class IntentHandler {
	public void handleIntent(Intent intent){
		
	}
}
