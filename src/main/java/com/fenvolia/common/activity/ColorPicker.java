/*
 * Picks a color with an external OpenIntents PICK_COLOR activity and writes it into an
 * EditTextPreference as #RRGGBB or #AARRGGBB. A preference click shows "Pick color?", and Yes
 * starts the picker for result. The host activity must forward onActivityResult here. A matching
 * request code with RESULT_OK starts a ColorResultThread, whose ColorCallback calls applyColor.
 * applyColor posts a TransparencyRunnable to the main thread, which may ask for alpha before
 * setPreferenceText stores the text and runs the callback.
 */
package com.fenvolia.common.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.preference.EditTextPreference;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.MessageDialogs;
import com.fenvolia.common.dialogs.SafeAlertDialog;
import com.fenvolia.common.tasker.TaskerPluginActivity;

public class ColorPicker {
	private int requestCode;
	Activity activity;
	EditTextPreference preference;
	/**
	 * Also read by ColorCallback as the ask-transparency flag, where null means ask.
	 */
	Boolean turnScreenOn;

	private ColorPicker(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}
	
	public ColorPicker(TaskerPluginActivity activity, int requestCode, EditTextPreference preference, Boolean turnScreenOn) {
		this(activity, requestCode);
		this.preference = preference;
		this.turnScreenOn = turnScreenOn;
		// The click listener is attached only when both are non-null; otherwise clicking the
		// preference never opens the picker.
		if (this.preference != null && activity != null)
			activity.addEditTextPrefListener(this.preference, new PickerClickListener(this));
	}
	
	public static void startPicker(Activity act, int requestCode) {
		try {
			act.startActivityForResult(createPickIntent(), requestCode);
		} catch (ActivityNotFoundException e) {
			// No activity handles PICK_COLOR, so the user is offered a download instead of the
			// exception propagating.
			showNoPickerDialog(act);
		}
	}

	public static Intent createPickIntent() {
		return new Intent("org.openintents.action.PICK_COLOR");		
	}

	public static void showNoPickerDialog(Activity act) {
		MessageDialogs.showMessageWithCallback(act, "Can't Pick color", "You don't have a supported color picker installed.\n\nDownload one now?", new DownloadPickerRunnable(act));
	}

	public boolean hasPreference() {
		return preference!=null;
	}

	public void showPickDialog() {
		Runnable r = new PickerRunnable(this);
		SafeAlertDialog.showDialog(this.activity, "Color", "Pick color?", "Yes", "No", r, null);
	}

	public void launchPicker() {
		startPicker(this.activity, this.requestCode);
	}

	private void handleResult(int requestCode, int res, final Intent data, Callback<Integer> callback) {
		// Results for other request codes are ignored, which lets one activity route results to
		// several pickers.
		if (requestCode == getRequestCode()) {
			final Integer color = extractColor(data, res);
			// A null color means the result was not RESULT_OK, and nothing is delivered.
			if (color != null) {
				new ColorResultThread(this, callback, color).start();
			}
		}
	}

	private static Integer extractColor(Intent data, int res) {
		Integer color = null;
		if (res == Activity.RESULT_OK) {  // success
			// -1 is returned when the extra is missing. After masking in applyColor it becomes
			// #FFFFFF.
			color = data.getIntExtra("org.openintents.extra.COLOR", -1); 
		}
		return color;
	}

	public void onActivityResult(int requestCode, int res, final Intent data) {
		// A null user callback means only the preference is updated.
		handleResultString(requestCode, res, data, null);
	}

	private void handleResultString(int requestCode, int res, final Intent data, Callback<String> callback) {
		handleResult(requestCode, res, data, new ColorCallback(this, callback));
	}

	static void applyColor(Activity activity, final EditTextPreference preference, Integer color, boolean askTransparency, final Callback<String> callback) {
		// Masking drops the alpha byte and %06X zero-pads. For example, 0x80FF0000 gives #FF0000
		// and 0xFF gives #0000FF.
		final String colorString = String.format("#%06X", 0xFFFFFF & color);
		new MainThreadPoster().post(new TransparencyRunnable(askTransparency, preference, colorString, callback, activity));
	}

	static void setPreferenceText(EditTextPreference preference, String text, Callback<String> callback) {
		if (preference != null) {
			preference.setText(text);
			// Closes the preference's edit dialog after the value is set.
			AppLoader.dismissDialog(preference.getDialog());
		}
		if (callback != null) {
			callback.run(text);
		}
	}

	public int getRequestCode() {
		return requestCode;
	}
}
