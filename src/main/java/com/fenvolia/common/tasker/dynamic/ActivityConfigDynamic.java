/*
 * Builds a settings screen for a dynamic action from the fields of its input object, and writes
 * edited values back into the action's intent when variables are gathered. onCreate finds the
 * input category and fills it: every input method with a field editor adds a preference, and group
 * preferences are filled recursively from their nested input. Editors kept in fieldEditors are
 * walked later by fillInputFromPreferences to copy preference values into input, which is then
 * stored on the intent. File and color fields get picker helpers, each with its own request code,
 * and every activity result is handed to all of them.
 */
package com.fenvolia.common.tasker.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;

import com.fenvolia.common.activity.ColorPicker;
import com.fenvolia.common.activity.FilePicker;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.StringIds;
import com.fenvolia.common.TrackerConfigIds;
import com.fenvolia.common.billing.BillingTaskerActivity;
import com.fenvolia.common.billing.LiteStatus;
import com.fenvolia.common.tasker.TaskerVariableInfo;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput.TaskerDynamicInputMethod;
import com.fenvolia.common.tasker.dynamic.editor.TaskerFieldEditor;
import com.fenvolia.common.tasker.dynamic.editor.TaskerFieldEditors;

import java.util.ArrayList;

/**
 * Subclasses fix both the action intent type and the input type it stores.
 */
public abstract class ActivityConfigDynamic<TIntent extends IntentTaskerActionPluginDynamic<TInput>, TInput extends TaskerDynamicInput>  extends BillingTaskerActivity<TIntent> {
    /**
     * Starts at 0 and grows by one per picker created, so no two pickers share a request code.
     */
    private int requestCode =0;
    private ArrayList<FilePicker> browseForFiles = new ArrayList<FilePicker>();
    private ArrayList<ColorPicker> browseForColors = new ArrayList<ColorPicker>();
    private TaskerFieldEditors fieldEditors = new TaskerFieldEditors();
    /**
     * Loaded from the intent's stored parameters by the no-argument fillPreferences, without
     * variable replacement.
     */
    TInput input;
	/**
	 * Adds the tag icon to the preference's dialog and, for file or color inputs, a picker bound
	 * to this preference; an input that is both gets two pickers with consecutive request codes.
	 */
	public void addEditTextProperties(final EditTextPreference editText, TaskerInput taskerInput) {
        context.addTagIconToPreferenceDialog(editText);
		if (taskerInput.IsFile()) {
            browseForFiles.add(new FilePicker(context, requestCode++, editText, taskerInput.IsFileMultiple(), taskerInput.FileType(), taskerInput.IsFileIpack(), null, taskerInput.IsFileIpack()));
		}
		if(taskerInput.IsColor()){
            browseForColors.add(new ColorPicker(context,requestCode++,editText,taskerInput.HasColorTransparency()));
        }
	}
    
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // The result goes to all pickers with no filtering here, so matching the request code is
        // left to each picker.
        for (FilePicker filePicker:browseForFiles) {
            filePicker.onActivityResult(requestCode,resultCode,data);
        }
        for (ColorPicker colorPicker:browseForColors) {
            colorPicker.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Emptied and refilled on each fill; looked up in onCreate by its string key.
     */
    PreferenceCategory preferenceCategoryInputFields;
	
	
    @SuppressWarnings({ "unchecked" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    // Must be found before fillPreferences, which calls removeAll on it.
	    preferenceCategoryInputFields = (PreferenceCategory) findPreference(getString(StringIds.config_InputFields));

        fillPreferences();
	}

    /**
     * Adds one preference per input method of inputSource to preferenceGroup, skipping methods
     * with no editor or no preference. currentInputKey is the ObjectKey of the enclosing group,
     * null at the top level, and is passed on when each editor builds its preference.
     */
    protected void fillPreferences(TaskerDynamicInput inputSource,PreferenceGroup preferenceGroup,String currentInputKey) {
        if (inputSource == null)
            return;
        for (TaskerDynamicInputMethod method : inputSource.getInputMethods(this)) {
            TaskerFieldEditor fieldEditor = TaskerFieldEditors.getFieldEditor(this,method,inputSource);
            if (fieldEditor == null)
                continue;
            TaskerInput taskerInput = method.getTaskerInput();
            // Only non-group editors are kept; the fields inside a group get their own editors in
            // the recursive call below.
            if (!TaskerDynamicInput.isGroup(taskerInput))
                fieldEditors.add(fieldEditor);
            Preference preference = fieldEditor.getPreference(currentInputKey);
            if (preference == null)
                continue;
            // group preferences hold a nested input whose fields are added recursively
            if (PreferenceGroup.class.isAssignableFrom(preference.getClass())) {
                TaskerDynamicInput dynamicInput = (TaskerDynamicInput) method.getValue();
                method.setValue(dynamicInput);
                // The group's ObjectKey becomes the key passed to its children.
                fillPreferences(dynamicInput, (PreferenceGroup) preference, taskerInput.ObjectKey());
            }
            // A group is added to its parent only after its children have been filled.
            preferenceGroup.addPreference(preference);
        }
    }
	
    /**
     * Clearing fieldEditors before refilling keeps editors from an earlier fill from writing their
     * values back later.
     */
    protected void fillPreferences() {
    	preferenceCategoryInputFields.removeAll();
        fieldEditors.clear();
        input = getTaskerIntent().getInput(false);
        if (input != null)
            fillPreferences(input, preferenceCategoryInputFields,null);

    }

    /**
     * Rebuilds the screen from the given input instead of the stored one; a null input leaves the
     * category empty.
     */
    public void fillPreferences(TaskerDynamicInput input) {
        preferenceCategoryInputFields.removeAll();
        fieldEditors.clear();
        if (input != null)
            fillPreferences(input, preferenceCategoryInputFields, null);

    }

	@Override
    protected void doBeforeExit(TIntent result) {
    	super.doBeforeExit(result);
    }
	
	/**
	 * Copies each kept editor's value into input, stores input on the result as JSON, then records
	 * which keys hold variables. Does nothing when no input was loaded; resetSeparator runs before
	 * any editor writes.
	 */
	private void fillInputFromPreferences(TIntent result){
		if (input != null){
            input.resetSeparator();
			for (TaskerFieldEditor editor : fieldEditors) {
				editor.setInputValue();
			}
	    	result.setInput(input);

            result.setVariablesToReplaceFromKeys();
    	}
	}
	
	@Override
	protected int getLayoutId() {
		return TrackerConfigIds.config_dynamic;
	}

	@Override
	protected void fillManualVarNames(TIntent taskerIntent,ArrayList<TaskerVariableInfo> variableList) {
		super.fillManualVarNames(taskerIntent,variableList);
		fillInputFromPreferences(taskerIntent);

		// This list is built and filtered once by the intent, then cached.
		ArrayList<TaskerDynamicOutputProvider> outputProviders = taskerIntent.getOutputProviders();
		for (TaskerDynamicOutputProvider outputProvider:outputProviders){
			variableList.addAll(getVars(getVarNamePrefix(), outputProvider.getOutputClass(input), outputProvider.getOutputClassMultiple(input), null, outputProvider.getInputWithVariableName(input)));
			addVars(outputProvider.getOutputClass(input), variableList,outputProvider.getOutputClassMultiple(input));
		}
		if (input != null)
			input.addTaskerVariablesForActivity(variableList);

	}

	@Override
	protected boolean getAutoVariablesToReplaceFromKeys() {
		return false;
	}

	@Override
	protected void notifyException(Throwable ex){
    	AppLoader.handleException(context, ex);
    }

    @Override
    protected boolean isLite() {
        return LiteStatus.isLite(this);
    }

    /**
     * Answers false at once when not lite; otherwise LiteStatus.checkLiteWithKey is left to answer
     * through callback.
     */
    @Override
    public void isLiteWithCheck(Callback<Boolean> callback) {
        if (!isLite()){
            callback.run(false);
            return;
        }

        LiteStatus.checkLiteWithKey(this, getPublicKey(), callback);
    }

    @Override
	protected boolean shouldCloseAfterAds() {
		return false;
	}

    @Override
	protected boolean shouldFinishWithTaskerIntentAfterAds() {
		return false;
	}

	@Override
	protected boolean offerTrial() {
		return false;
	}

	@Override
	protected boolean shouldPurchaseThroughAutoApps() {
		return true;
	}

	@Override
	protected boolean isResultValid(TIntent result) {
		return true;
	}

    @Override
    protected int isSynchronous(TIntent result){
        return 60000;
    }

    @Override
    protected String getVarNamePrefix(){
        return getString(StringIds.config_Var_Prefix);
    }
}
