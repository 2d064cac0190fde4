/*
 * Stores a long firstTime value as cloud save data in slot 3. Gson serializes it under the key
 * "firstTime". setFirstTime returns this, so calls can be chained.
 */
package com.fenvolia.common.billing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenvolia.achievements.CloudSaveData;

public class FirstTimeState extends CloudSaveData<FirstTimeState> {
	public FirstTimeState(Context context) {
		super(context);
	}

	@SerializedName("firstTime")
	private long firstTime;

	public long getFirstTime() {
		return firstTime;
	}

	public FirstTimeState setFirstTime(long firstTime) {
		this.firstTime = firstTime;
		return this;
	}

	@Override
	protected int getSlot() {
		return 3;
	}

}
