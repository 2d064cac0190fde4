/*
 * Edits a string input as a multi-select list whose choices are loaded on a background thread. The
 * stored string is split into a set for both the widget and the Prefs entry, and the selected set
 * is joined with commas when read back. The list starts disabled and is enabled once a task posted
 * through MainThreadPoster fills in the options.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import android.annotation.TargetApi;
import android.preference.MultiSelectListPreference;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.functional.Transformer;
import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput.TaskerDynamicInputMethod;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@TargetApi(11)public class TaskerFieldEditorMultiOptions extends TaskerFieldEditorOptionsBase<MultiSelectListPreference> {

	public TaskerFieldEditorMultiOptions(ActivityConfigDynamic context, final TaskerDynamicInputMethod inputMethod, Object parentObject) {
		super(context, inputMethod,parentObject);
	}

	@Override
	protected void setPreferenceValue(String value) {
		List<String> values = AppLoader.splitToList(value);
		// Duplicate entries collapse into one selection, and their order is not kept.
		Set<String> set = new HashSet<String>(values);
		preference.setValues(set);
	}

	@Override
	protected String getPreferenceValueSpecific() {
		// A HashSet has no defined order, so the joined result may list selections in a different
		// order than the string that was loaded.
		ArrayList<String> list = new ArrayList<String>(preference.getValues());
		return AppLoader.join(list, ",");
	}

	@Override
	protected MultiSelectListPreference getPreferenceSpecific(final TaskerInput taskerInput, final TaskerDynamicInputMethod inputMethod) {
		final MultiSelectListPreference preference = new MultiSelectListPreference(context);
		// Kept disabled until the options arrive, so the user cannot open an empty list.
		preference.setEnabled(false);
		new Thread(){
			@Override
			public void run() {
				// getOptions may call a dynamic method, so it runs on this background thread, and
				// the widget update is posted back through MainThreadPoster.
				final Options options = TaskerFieldEditorMultiOptions.this.getOptions(taskerInput, inputMethod);
				new MainThreadPoster().post(new Runnable() {
					
					@Override
					public void run() {
						preference.setEnabled(true);
						// The first transformer supplies each option's value and the second its
						// key for the list entries.
						ActivityConfigDynamic.setListPreferenceValues(preference, options, new Transformer<Option, String>() {

							@Override
							public String run(Option item) {
								return item.value;
							}
						}, new Transformer<Option, String>() {

							@Override
							public String run(Option item) {
								return item.key;
							}
						});						
					}
				});
				
			}
		}.start();
		return preference;
	}

	@Override
	public boolean isRightType(TaskerDynamicInputMethod inputMethod) {
		// Also requires the multiple-options flag, on top of the base type and options checks.
		return super.isRightType(inputMethod) && inputMethod.getTaskerInput().IsOptionsMultiple();
	}

	@Override
	protected void setScreenPreference(String value) {
		// Saved as a string set in Prefs, matching the selection set given to the widget.
		List<String> values = AppLoader.splitToList(value);
		Set<String> set = new HashSet<String>(values);
		Prefs.putStringSet(context, getKey(), set);
	}

}
