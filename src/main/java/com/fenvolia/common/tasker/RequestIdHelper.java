package com.fenvolia.common.tasker;

import android.content.Intent;
import android.os.Bundle;

/**
 * The host's pass-through data: a bundle it hands back unchanged with the query it sends in reply,
 * holding the id of the request.
 */
public class RequestIdHelper {
	private static final String EXTRA_PASS_THROUGH_DATA = "net.dinglisch.android.tasker.extras.PASS_THROUGH_DATA";
	private static final String MESSAGE_ID = "net.dinglisch.android.tasker.MESSAGE_ID";

	/**
	 * -1 when the intent carries no request id.
	 */
	public static int getRequestId(Intent intent) {
		Bundle bundle = getBundle(intent);
		return bundle == null ? -1 : bundle.getInt(MESSAGE_ID, -1);
	}

	public static int assignRequestId(Intent intent) {
		int requestId = TaskerBundleUtil.generateRequestId();
		Bundle bundle = new Bundle();
		bundle.putInt(MESSAGE_ID, requestId);
		putBundle(intent, bundle);
		return requestId;
	}

	/**
	 * Adds the values to the pass-through data already on the intent.
	 */
	public static void putBundle(Intent intent, Bundle values) {
		Bundle bundle = getBundle(intent);
		if (bundle == null) bundle = new Bundle();
		bundle.putAll(values);
		intent.putExtra(EXTRA_PASS_THROUGH_DATA, bundle);
	}

	public static Bundle getBundle(Intent intent) {
		return intent == null ? null : intent.getBundleExtra(EXTRA_PASS_THROUGH_DATA);
	}
}
