/*
 * Shared base for list-style editors of string inputs whose choices are written as "key:value"
 * strings. getOptions takes these from the input's static options, or calls the named dynamic
 * method when one is set, and parses each string into an Option. The subclass editors call
 * getOptions from a background thread.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import android.preference.Preference;

import com.fenvolia.common.ListUtil;
import com.fenvolia.common.callback.Function;
import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput.TaskerDynamicInputMethod;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

import java.util.ArrayList;
import java.util.List;

public abstract class TaskerFieldEditorOptionsBase<T extends Preference> extends TaskerFieldEditorString<T> {
	public static class Option{
		public String key;
		public String value;
		// Each option is given as "key:value"
		public Option(String option){
			// Only the first two colon-separated parts are kept, so "a:b:c" yields key "a" and
			// value "b". A string with no colon makes split[1] throw
			// ArrayIndexOutOfBoundsException.
			String[] split = option.split(":");
			key = split[0];
			value = split[1];
		}
	}
	
	public static class Options extends ArrayList<Option> {

		protected Options(){
			
		}
	}
	public TaskerFieldEditorOptionsBase(ActivityConfigDynamic context, final TaskerDynamicInputMethod inputMethod, Object parentObject) {
		super(context, inputMethod,parentObject);
	}
	
	protected Options getOptions(final TaskerInput taskerInput, final TaskerDynamicInputMethod inputMethod) {
		String[] options = null;
		String optionsDynamic = taskerInput.OptionsDynamic();
		// Static options are used only when no dynamic method name is set; otherwise the method's
		// return value is cast to a String array.
		if (TaskerDynamicInput.isNull(optionsDynamic))
			options = taskerInput.Options();
		else
			options = (String[]) inputMethod.callMethod(optionsDynamic);

		Options result = new Options();

		List<Option> mapArray = ListUtil.mapArray(context,options, new Function<String, Option>() {

			@Override
			public Option call(String string) {
				return new Option(string);
			}
		});
		// If mapArray returns null, the result is an empty Options list rather than null.
		if (mapArray!=null)
			result.addAll(mapArray);
		return result;
	}
	
	@Override
	public boolean isRightType(TaskerDynamicInputMethod inputMethod){
		// Requires the base type match plus either static options or a dynamic options method.
		return super.isRightType(inputMethod) && (TaskerDynamicInput.isNotNull(inputMethod.getTaskerInput().Options())||TaskerDynamicInput.isNotNull(inputMethod.getTaskerInput().OptionsDynamic()));
	}
	

}
