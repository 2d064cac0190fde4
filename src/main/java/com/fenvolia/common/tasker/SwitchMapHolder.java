/*
 * Builds, once at class load, a table mapping each SettingAction ordinal to case number 1, 2 or 3;
 * any ordinal not set stays 0.
 */
package com.fenvolia.common.tasker;

class SwitchMapHolder {
	// maps SettingAction ordinals to switch case indexes
	final static int[] switchMap = new int[IntentTaskerActionPlugin.SettingAction.values().length];

	static {
		// Each entry has its own try, so a missing constant skips only that entry.
		try {
			switchMap[IntentTaskerActionPlugin.SettingAction.Enable.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			switchMap[IntentTaskerActionPlugin.SettingAction.Disable.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			switchMap[IntentTaskerActionPlugin.SettingAction.Toggle.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
