package com.fenvolia.common.tasker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.net.URISyntaxException;

/**
 * The host's protocol for actions that answer later: the timeout an action asks for, and the
 * completion intent that carries its result back.
 */
public class SyncTimeoutSetter {
	private static final String EXTRA_REQUESTED_TIMEOUT = "net.dinglisch.android.tasker.extras.REQUESTED_TIMEOUT";

	/**
	 * The timeout in milliseconds, -1 when none is given.
	 */
	public static int readTimeout(Bundle extras) {
		return extras == null ? -1 : extras.getInt(EXTRA_REQUESTED_TIMEOUT, -1);
	}

	public static void setTimeout(Intent intent, int timeoutMillis) {
		intent.putExtra(EXTRA_REQUESTED_TIMEOUT, timeoutMillis);
	}

	/**
	 * Sends the result to the completion intent of the fire intent. False when it has none.
	 */
	public static boolean signalFinish(Context context, Intent fireIntent, int resultCode, Bundle variables) {
		String uri = fireIntent.getStringExtra("net.dinglisch.android.tasker.extras.COMPLETION_INTENT");
		if (uri == null) return false;
		try {
			Intent completion = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
			completion.putExtra("net.dinglisch.android.tasker.extras.RESULT_CODE", resultCode);
			if (variables != null)
				completion.putExtra("net.dinglisch.android.tasker.extras.VARIABLES", variables);
			context.sendBroadcast(completion);
			return true;
		} catch (URISyntaxException e) {
			Log.w("TaskerPlugin", "Bad completion intent: " + uri);
			return false;
		}
	}
}
