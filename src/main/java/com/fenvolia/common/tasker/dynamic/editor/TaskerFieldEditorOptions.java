/*
 * Edits a string input as a single-choice list whose choices come from getOptions. The list starts
 * disabled. A background thread loads the options, then posts a task that enables the list and
 * fills it using each option's value and key. The chosen value string is written to and read from
 * the list directly.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import android.preference.ListPreference;

import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.functional.Transformer;
import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput.TaskerDynamicInputMethod;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class TaskerFieldEditorOptions extends TaskerFieldEditorOptionsBase<ListPreference> {
	public TaskerFieldEditorOptions(ActivityConfigDynamic context, final TaskerDynamicInputMethod inputMethod, Object parentObject) {
		super(context, inputMethod, parentObject);
	}

	@Override
	protected void setPreferenceValue(String value) {
		preference.setValue(value);
	}

	@Override
	protected String getPreferenceValueSpecific() {
		return preference.getValue();
	}

	@Override
	protected ListPreference getPreferenceSpecific(final TaskerInput taskerInput, final TaskerDynamicInputMethod inputMethod) {
		final ListPreference preference = new ListPreference(context);
		// Stays disabled until the posted task runs, so the list cannot be opened before its
		// entries exist.
		preference.setEnabled(false);
		new Thread(){
			@Override
			public void run() {
				// Loading off the calling thread keeps a possibly slow dynamic options method from
				// blocking the UI while the preference is returned at once.
				final Options options = TaskerFieldEditorOptions.this.getOptions(taskerInput, inputMethod);
				new MainThreadPoster().post(new Runnable() {
					
					@Override
					public void run() {
						preference.setEnabled(true);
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
		return preference;	}
}
