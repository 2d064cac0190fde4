/*
 * Stores a dynamic action's input object as JSON under the parameters key and rebuilds it for the
 * blurb, the defaults and firing. setInput wraps each variable reference in marker strings before
 * storing. getInput strips the markers, escaping the text between them, then parses the JSON and
 * links the input back to this intent. fire loads the input with variable replacement, runs each
 * output provider kept by shouldExecute, and records each result together with its variable-name
 * object. fillLocalVarsAndValues reads those two lists by the same index, so fire must run first.
 */
package com.fenvolia.common.tasker.dynamic;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.JsonConverter;
import com.fenvolia.common.ListUtil;
import com.fenvolia.common.StringIds;
import com.fenvolia.common.callback.Function;
import com.fenvolia.common.tasker.DefaultFieldEntry;
import com.fenvolia.common.tasker.IntentTaskerActionPlugin;
import com.fenvolia.common.tasker.PluginResult;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput.TaskerDynamicInputMethod;
import com.fenvolia.common.tasker.dynamic.editor.TaskerFieldEditors;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class IntentTaskerActionPluginDynamic<TInput extends TaskerDynamicInput> extends IntentTaskerActionPlugin {

	/**
	 * Key of the string value holding the input JSON, registered as a string key in addKeysToList.
	 */
	public static final String PARAMETERSKEY = "parameters";
	/**
	 * Placed on both sides of each variable reference in the stored JSON.
	 */
	private static final String VARIABLE_SURROUNDER = "#§£§£§@VARIABLE#§£§£§@";
	/**
	 * The lazy group takes the shortest text between two markers, newlines included, so two
	 * wrapped variables in one string match separately.
	 */
	final Pattern patternVariables = Pattern.compile(VARIABLE_SURROUNDER + "((.|\\n)+?)" + VARIABLE_SURROUNDER);

	@Override
	protected void appendToStringBlurb(StringBuilder builder) {
		TInput input = getInput(false);
        if (input != null) {
            ArrayList<TaskerDynamicInputMethod> inputMethods = input.getFlatInputMethods();

            for (TaskerDynamicInputMethod inputMethod : inputMethods) {
                String convert = TaskerFieldEditors.convert(inputMethod);
                TaskerInput taskerInput = inputMethod.getTaskerInput();
                String optionsBlurb = taskerInput.OptionsBlurb();
                if (TaskerDynamicInput.isNotNull(optionsBlurb)) {
                    try {
                        Method method = input.getRootMethod(optionsBlurb);
                        // A multi-select value is split into a list, each item is mapped on its
                        // own, and the results are joined back.
                        if (taskerInput.IsOptionsMultiple()) {
                            ArrayList<String> stringsIn = AppLoader.stringToList(convert);
                            ArrayList<String> stringsOut = new ArrayList<>();
                            for (String stringIn : stringsIn) {
                                String result = (String) method.invoke(input, stringIn);
                                stringsOut.add(result);
                            }
                            convert = AppLoader.listToString(stringsOut);
                        } else {
                            convert = (String) method.invoke(input, convert);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLoader.handleException(context, e);
                    }
                }
                String inputName = getString(taskerInput.Name());
                TaskerDynamicInputMethod originatingInputMethod = inputMethod.getOriginatingInputMethod();
                if (originatingInputMethod != null && TaskerDynamicInput.isNotNull(originatingInputMethod.getTaskerInput().ObjectKey())) {
                    inputName = getString(originatingInputMethod.getTaskerInput().Name()) + " " + inputName;
                }
                appendIfNotNull(builder, inputName, convert);
            }
        }
		super.appendToStringBlurb(builder);
	}
	/**
	 * Null until getOutputProviders fills it on first use.
	 */
	private TaskerDynamicOutputProviders outputProviders;
	
	public IntentTaskerActionPluginDynamic(Context context) {
		super(context);
	}

	public IntentTaskerActionPluginDynamic(Context context, String intentKey) {
		super(context, intentKey);
	}

	public IntentTaskerActionPluginDynamic(Context context, boolean setDefaults) {
		super(context, setDefaults);
	}

	public IntentTaskerActionPluginDynamic(Context context, Intent intent,
			boolean isRegularIntent, boolean shouldInitFromIntent, boolean setDefaults) {
		super(context, intent, isRegularIntent, shouldInitFromIntent, setDefaults);
	}

	public IntentTaskerActionPluginDynamic(Context context, Intent intent) {
		super(context, intent);
	}
	
	/**
	 * Subclasses add every candidate; filtering by shouldExecute happens in getOutputProviders.
	 */
	protected abstract void addOutputProviders(TaskerDynamicOutputProviders outputProviders);
	
	@Override
    protected void addKeysToList() {
    	super.addKeysToList();
    	addStringKey(PARAMETERSKEY);
    }

	/**
	 * A null input leaves the stored JSON unchanged.
	 */
	public void setInput(TInput input){
		if (input==null) 
			return;
		setInput(JsonConverter.getInstance().toJson(input));
	}
	
	/**
	 * Wraps each match of a percent sign plus letters, digits or underscores, with an optional
	 * bracket suffix. For example %list(2) is wrapped whole, with VARIABLE_SURROUNDER on each
	 * side. A null json leaves the stored value unchanged.
	 */
	public void setInput(String json){
		if (json==null) 
			return;
        // Tasker variables are wrapped in markers so getInput can restore them unquoted
        setTaskerValue(PARAMETERSKEY,json.replaceAll("(%[a-zA-Z0-9_]+(\\([#:0-9<>/\\?a-zA-Z]*\\))?)",VARIABLE_SURROUNDER + "$1" + VARIABLE_SURROUNDER));
	}
	
	/**
	 * Returns null when there is no input class, or after reporting any failure. With no stored
	 * JSON, a new input is made from the first constructor that getDeclaredConstructors returns,
	 * called with (this, null). replaceVars only controls convertEligibleFieldsToArrays; markers
	 * are removed in every case.
	 */
	public TInput getInput(boolean replaceVars){
        TInput input = null;
        try {
            String inputString = getTaskerValue(PARAMETERSKEY);
            Class<? extends TInput> inputClass = getInputClass();
            if (inputClass == null)
                return null;
            if (inputString == null) {
                // This default input is returned without setTaskerIntent being called.
                input = (TInput) inputClass.getDeclaredConstructors()[0].newInstance(this, null);
                return input;
            }
            // Marked text may span lines and hold quotes and backslashes; both are escaped so the
            // string still parses as JSON, and replace handles repeated matches in one pass.
            Matcher matcher = patternVariables.matcher(inputString);
            while (matcher.find()) {
                String match = matcher.group();
                // Example: marked text a "b" c\d becomes a \"b\" c\\d. Backslashes are doubled
                // first, so the ones added before quotes are not doubled again.
                String matchReplacement = matcher.group(1).replace("\\", "\\\\").replace("\"", "\\\"");
                // The matcher keeps scanning the original string, while inputString gets every
                // copy of this marked text replaced.
                inputString = inputString.replace(match, matchReplacement);
            }
            input = JsonConverter.getInstance().fromJson(inputString, inputClass);
            input.setTaskerIntent(this,input);
            if (replaceVars && shouldConvertEligibleFieldsToArrays())
                input.convertEligibleFieldsToArrays();
        }catch (Exception ex){
            ex.printStackTrace();
            AppLoader.handleException(context, ex);
            input = null;
        }
        return input;
    }

    protected boolean shouldConvertEligibleFieldsToArrays() {
        return true;
    }

    protected abstract Class<? extends TInput> getInputClass();

    /**
     * Built once: the subclass adds every provider, ListUtil.filterListSafe keeps those whose
     * shouldExecute accepts this intent, and the result is cached. Later changes to the input do
     * not re-run the filter.
     */
    public TaskerDynamicOutputProviders getOutputProviders() {
        if (outputProviders == null) {
            TaskerDynamicOutputProviders allOutputProviders = new TaskerDynamicOutputProviders();
            addOutputProviders(allOutputProviders);
            ArrayList<TaskerDynamicOutputProvider> outputProvidersFiltered = ListUtil.filterListSafe(context, allOutputProviders, new Function<TaskerDynamicOutputProvider, Boolean>() {
                @Override
                public Boolean call(TaskerDynamicOutputProvider outputProvider) {
                    return outputProvider.shouldExecute(IntentTaskerActionPluginDynamic.this);
                }
            });

            outputProviders = new TaskerDynamicOutputProviders();
            outputProviders.addAll(outputProvidersFiltered);
        }
        return outputProviders;
    }


    /**
     * fire appends one entry to each list per provider, in order, so index i in results matches
     * index i in objectsWithVariableNames.
     */
    ArrayList<ITaskerDynamicOutput<TInput>> results = new ArrayList<>();
    ArrayList<Object> objectsWithVariableNames = new ArrayList<>();
    /**
     * The input used by fire, reused by fillLocalVarsAndValues.
     */
    TInput inputFromFire = null;
	@Override
	public PluginResult fire() {
        inputFromFire = getInput(true);
        if (inputFromFire == null){
            return new PluginResult("No input");
        }
        try {
            ArrayList<TaskerDynamicOutputProvider> outputProviders = getOutputProviders();
            for (TaskerDynamicOutputProvider outputProvider : outputProviders) {
                ITaskerDynamicOutput<TInput> result = outputProvider.execute(inputFromFire);
                results.add(result);
                objectsWithVariableNames.add(outputProvider.getInputWithVariableName(inputFromFire));
            }
        }catch(TaskerDynamicExecutionException e){
            return e.getActionFireResult();
		}
        return new PluginResult();
	}
	
	@Override
	protected void fillDefaultValues(ArrayList<DefaultFieldEntry> values) {
		super.fillDefaultValues(values);
		TInput input = getInput(false);
        if (input == null)
            return;
        input.setInitialValues();
		ArrayList<TaskerDynamicInputMethod> inputMethods = input.getFlatInputMethods();
		for (TaskerDynamicInputMethod inputMethod : inputMethods) {
			TaskerInput taskerInput = inputMethod.getTaskerInput();
			int defaultResId = taskerInput.DefaultValue();
			if (TaskerDynamicInput.isNotNull(defaultResId)){
				values.add(new DefaultFieldEntry(this, inputMethod.getKey(), TaskerFieldEditors.convert(inputMethod.getType(), getString(defaultResId), inputMethod.getSeparator())));
			}
		}
	}
	
	@Override
	public void fillLocalVarsAndValues(HashMap<String, String> result) {
		super.fillLocalVarsAndValues(result);
        int i = 0;
        for (ITaskerDynamicOutput<TInput> dynamicOutput : results) {
            result.putAll(getLocalVarAndValues(context, getVarNamePrefix(), dynamicOutput, null, objectsWithVariableNames.get(i++)));
            // A null output still goes through the generic call above; only its own fill is
            // skipped.
            if (dynamicOutput != null)
                dynamicOutput.fillLocalVarsAndValues(inputFromFire, result);
        }
	}

	@Override
    protected String getVarNamePrefix() {
        return getString(StringIds.config_Var_Prefix);
    }
	

}
