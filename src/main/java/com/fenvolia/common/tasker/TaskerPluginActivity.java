/*
 * Base preference screen that edits a Tasker plugin intent, which it reads from the launching
 * Intent and writes back as the activity result. onCreate loads the layout, caches the plugin
 * intent, fills variable and field lists, then copies intent values into the preferences through a
 * visitor. On exit, another visitor walks the same preference keys to build a fresh intent, and
 * the intent is validated before it is returned. The cached taskerIntent field is shared by every
 * step, so whichever getTaskerIntent overload runs first fixes its instance.
 */
package com.fenvolia.common.tasker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.RingtonePreference;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenvolia.achievements.AchievementManager2;
import com.fenvolia.analytics.Analytics;
import com.fenvolia.common.AdManager;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.DrawableIds;
import com.fenvolia.common.PreferenceClickHandler;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.StringIds;
import com.fenvolia.common.controls.ItemControl;
import com.fenvolia.common.dialogs.AdDialog;
import com.fenvolia.common.dialogs.ConfirmDialogs;
import com.fenvolia.common.dialogs.YesNoDialog;
import com.fenvolia.common.functional.ListMapper;
import com.fenvolia.common.item.BaseItem;
import com.fenvolia.common8.SdkVersion;
import com.fenvolia.startup.AppInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses supply the layout, create plugin intents and validate results; the optional hooks
 * below default to no ads, no warning and no sync timeout.
 */
public abstract class TaskerPluginActivity<TIntent extends IntentTaskerPlugin> extends
PreferenceActivity {
	private static final String MULTI_SELECT_SEPARATOR = "|";
	/**
	 * Set to this in onCreate; getStringSpecific and other helpers that read it only work after
	 * onCreate has run.
	 */
	public TaskerPluginActivity<TIntent> context;
	/**
	 * Tag variable names must be one or more lowercase ASCII letters; validateLocalVar matches the
	 * whole string against this pattern.
	 */
	private static Pattern patternVar = Pattern.compile("[a-z]+");;
	/**
	 * Stays null when the API level is below 11 or the layout has no such preference;
	 * getOnlyAddTheseTaskerVariables then returns null.
	 */
	MultiSelectListPreference fieldstogetPref;
	/**
	 * Variables offered by the tag button; createTagIcon adds no button when this list is empty.
	 */
	ArrayList<String> taskerVars;
	public com.fenvolia.common.dialogs.AdDialog dialogAds;
	/**
	 * One click handler per preference key, so repeated registrations for a key add listeners to
	 * the same handler instead of creating new ones.
	 */
	private HashMap<String, PreferenceClickHandler> editTextPrefsListeners = new HashMap<String, PreferenceClickHandler>();
	/**
	 * Lazily created and then reused; see getTaskerIntent.
	 */
	private TIntent taskerIntent;
	/**
	 * Created near the end of onCreate; onResume and onPause use it, so they depend on onCreate
	 * having finished.
	 */
	private AdManager ads;

	public static void setMultiListAppsNotifications(Context context,
			MultiSelectListPreference multiPref) {
		setMultiListApps(context, multiPref,
				"Choose which apps' notifications you want to intercept.");
	}

	/**
	 * The preference is disabled first and is only re-enabled by the callback if the loader
	 * returns at least one app.
	 */
	public static void setMultiListApps(Context context,
			MultiSelectListPreference multiPref, final String summary) {
		multiPref.setEnabled(false);
		AppLoader.loadApps(context, new AppsListCallbackImpl(multiPref,
				summary), true);
	}

	/**
	 * Only the last name gets the array flag, so names [a, b, c] with isArray true mark only c as
	 * an array; isArray is unboxed and must not be null.
	 */
	public static void fillVarNamesFromNamesAndValues(
			ArrayList<TaskerVariableInfo> varsReturn, ArrayList<String> names,
			Boolean isArray) {
		int i = 0;
		int total = names.size();
		for (String name : names) {
			TaskerVariableInfo varToAdd = new TaskerVariableInfo(
					TaskerUtils.toVariableName(name));
			if (isArray && i == total - 1)
				varToAdd.setArray(true);
			varsReturn.add(varToAdd);
			i++;
		}
	}

	protected abstract int getLayoutId();

	protected abstract boolean isResultValid(TIntent taskerIntent);

	protected abstract TIntent instantiateTaskerIntent(Intent intent);

	protected abstract TIntent instantiateTaskerIntent();

	protected abstract void notifyException(Throwable e);

	protected boolean shouldShowAds() {
		return false;
	}

	protected boolean shouldShowAdsAdmob() {
		return shouldShowAds();
	}

	protected boolean shouldCloseAfterAds() {
		return false;
	}

	protected boolean shouldFinishWithTaskerIntentAfterAds() {
		return true;
	}

	protected void doAfterClosingAds() {
	}

	protected void showAds() {
		dialogAds = AdDialog.show(this, shouldShowAds(),
				new AdsFinishRunnable(this));
	}

	protected void unlockAchievement(int idAchievement) {
		AchievementManager2.unlockByIdAsync(context, idAchievement);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setAppsMultiListPreference(MultiSelectListPreference multiList) {
		multiList.setEnabled(false);
		AppLoader.loadApps(context, new NotificationAppsCallback(this, multiList), true);
	}

	/**
	 * Uses the entry mappers for both labels and values so each item gives one list row.
	 */
	protected <TArrayList extends ArrayList<TItem>, TItem extends BaseItem<TArrayList, TItem, TControl>, TControl extends ItemControl<TItem, TArrayList, TControl>> void setListPreferenceValues(
			ListPreference listPreference, TArrayList items) {
		setListPreferenceValues(listPreference, items, new EntryTitleMapper(
				this), new EntryValueMapper(this));
	}

	protected void setListPreferenceValuesFromTaskerVariables(
			MultiSelectListPreference listPreference,
			ArrayList<TaskerVariableInfo> vars) {
		setListPreferenceValues(listPreference, vars,
				new TaskerLabelMapper(this), new TaskerKeyMapper(this));
	}

	public static <T, TList extends ArrayList<T>> void setListPreferenceValues(
			ListPreference listPreference, TList items,
			com.fenvolia.common.functional.Transformer<T, String> labelTransformer,
			com.fenvolia.common.functional.Transformer<T, String> valueTransformer) {
		setListPreferenceValues(listPreference, items, labelTransformer,
				valueTransformer, null);
	}

	public static <T> void setListPreferenceValues(ListPreference listPreference, T[] items,
			com.fenvolia.common.functional.Transformer<T, String> labelTransformer,
			com.fenvolia.common.functional.Transformer<T, String> valueTransformer) {
		setListPreferenceValues(listPreference, Arrays.asList(items),
				labelTransformer, valueTransformer, null);
	}

	/**
	 * Labels and values are mapped from the same items in order, so entry i and entry value i
	 * always describe the same item; a null preference is ignored.
	 */
	public static <T, TList extends List<T>> void setListPreferenceValues(
			ListPreference listPreference, TList items,
			com.fenvolia.common.functional.Transformer<T, String> labelTransformer,
			com.fenvolia.common.functional.Transformer<T, String> valueTransformer,
			String extraLabel) {
		if (listPreference != null) {
			List<String> labels = ListMapper.map(items, labelTransformer);
			List<String> values = ListMapper.map(items, valueTransformer);
			// The extra label goes first with an empty value, so for items [x, y] the entries
			// become [extra, x, y] and the values become ["", valueOf(x), valueOf(y)].
			if (extraLabel != null) {
				labels.add(0, extraLabel);
				values.add(0, "");
			}
			String labelsArray[] = new String[labels.size()];
			labelsArray = labels.toArray(labelsArray);
			String entriesList[] = new String[values.size()];
			entriesList = values.toArray(entriesList);
			listPreference.setEntryValues(entriesList);
			listPreference.setEntries(labelsArray);
		}
	}

	/**
	 * Same mapping as the ListPreference overload but with no extra leading entry.
	 */
	@SuppressLint("NewApi")
	public static <T, TList extends List<T>> void setListPreferenceValues(
			MultiSelectListPreference listPreference, TList items,
			com.fenvolia.common.functional.Transformer<T, String> labelTransformer,
			com.fenvolia.common.functional.Transformer<T, String> valueTransformer) {
		if (listPreference != null) {
			List<String> labels = ListMapper.map(items, labelTransformer);
			List<String> values = ListMapper.map(items, valueTransformer);
			String labelsArray[] = new String[labels.size()];
			labelsArray = labels.toArray(labelsArray);
			String entriesList[] = new String[values.size()];
			entriesList = values.toArray(entriesList);
			listPreference.setEntryValues(entriesList);
			listPreference.setEntries(labelsArray);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else because later helpers read context.
		context = this;
		AppLoader.setErrorReporter(new ErrorReporter(this));

		addPreferencesFromResource(getLayoutId());
		showAds();
		AppInitializer.initialize(context);

		taskerVars = new ArrayList<String>();
		for (String var : getRelevantVariableListToShowInTag()) {
			taskerVars.add(var);
		}
		// The default implementation caches the plugin intent from the launching Intent, so later
		// getTaskerIntent() calls reuse it rather than building an empty one.
		doBeforeSettingPrefValues();

		// MultiSelectListPreference needs API level 11.
		if (SdkVersion.isAtLeast(11)) {
			this.fieldstogetPref = (MultiSelectListPreference) findPreference(getString(StringIds.config_FieldsToGet));
			if (this.fieldstogetPref != null) {
				setFieldsToGetPref(fieldstogetPref, getVarNamePrefix(), getLastUpdateClass());
			}
		}

		// Fills the preferences only after the field list is in place, so stored selections can
		// match existing entries.
		fillPrefsFromIntent(getTaskerIntent(getIntent()));
		ads = new AdManager(this, shouldShowAdsAdmob(), false);
		doAfterOnCreated();
	}

	protected void setFieldsToGetPref(int stringResId, String prefix,
			Class<?> intentClass) {
		this.setFieldsToGetPref(
				(MultiSelectListPreference) findPreference(getString(stringResId)),
				prefix, intentClass);
	}

	/**
	 * Variables from the class are combined with the subclass's manual names before they are shown
	 * as choices.
	 */
	protected void setFieldsToGetPref(MultiSelectListPreference fieldsToGetPref,
			String prefix, Class<?> intentClass) {
		ArrayList<TaskerVariableInfo> vars = BroadcastReceiverQuery
				.getVariables(
						TaskerPluginActivity.this,
						prefix, intentClass, true);
		fillManualVarNames(taskerIntent, vars);
		setListPreferenceValuesFromTaskerVariables(fieldsToGetPref,
				vars);
	}

	public String[] getRelevantVariableListToShowInTag() {
		return TaskerBundleUtil
				.getRelevantVariables(getIntent().getExtras());
	}

	/**
	 * Loading never builds a new intent; it visits the keys of the cached intent.
	 */
	public void fillPrefsFromIntent(Intent intent) {
		doForAllPrefs(false, new IntentValueLoader(this, intent));
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.trackActivity(this);
	}

	protected void doAfterOnCreated() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		ads.resumeBanner();
	}

	@Override
	protected void onPause() {
		ads.pauseBanner();
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down event is handled, so holding Back does not fire the exit logic
		// repeatedly.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return finishWithTaskerIntent();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Always returns true, so Back is consumed even when a dialog is shown instead of finishing.
	 */
	public boolean finishWithTaskerIntent() {
		TIntent resultIntent = getTaskerIntentFromValues();
		TIntent intent = getTaskerIntent();
		// The cached intent gets an instance ID if it has none before the hooks run.
		intent.createPluginInstanceIDIfDoesntExist();
		doBeforeExit(resultIntent);
		resultIntent.setExtraStringBlurb();
		// An invalid result can only be left by cancelling; a valid one with a warning still lets
		// the user accept it through the dialog.
		if (isResultValid(resultIntent)) {
			PluginResult valid = shouldShowWarning(resultIntent);
			if (valid.success) {
				setResult(RESULT_OK, resultIntent);
				finish();
			} else {
				YesNoDialog.showYesNo(context, "Warning",
						valid.message + "\n\nAre you sure you want to accept these settings?",
						new FinishWithResultRunnable(this, resultIntent));
			}
		} else {
			ConfirmDialogs
					.showConfirm(
							context,
							"Warning",
							"These settings are not valid. If you exit now settings will be lost.\n\nAre you sure you want to exit?",
							new CancelRunnable(this));
		}
		return true;
	}

	protected void cancelAndFinish() {
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Builds a new intent from the current preference values, then adds the relevant variable list
	 * when there is at least one variable.
	 */
	protected TIntent getTaskerIntentFromValues() {
		TIntent taskerIntent = (TIntent) doForAllPrefs(true, new PreferenceToTaskerWriter(this));
		if (getAutoVariablesToReplaceFromKeys()) {
			taskerIntent.setVariablesToReplaceFromKeys();
		}
		ArrayList<String> vars = getSupportedVariables(taskerIntent);
		if (vars.size() > 0) {
			TaskerBundleUtil.setRelevantVariables(
					taskerIntent,
					vars.toArray(new String[vars.size()]));
		}
		return taskerIntent;
	}

	protected boolean getAutoVariablesToReplaceFromKeys() {
		return true;
	}

	protected Class<?> getLastUpdateClass() {
		return null;
	}

	protected String getVarNamePrefix() {
		return "";
	}

	/**
	 * Merges manual names with the last-update class's variables, removes duplicates through a
	 * HashSet and sorts; for example [b, a, b] becomes [a, b].
	 */
	private ArrayList<String> getSupportedVariables(TIntent taskerIntent) {
		ArrayList<String> vars = getManualVarNames(taskerIntent);
		Class<?> lastUpdateClass = getLastUpdateClass();
		boolean multiple = isVariablesMultiple();
		if (lastUpdateClass != null) {
			vars.addAll(BroadcastReceiverQuery.getVariableNames(this,
					getVarNamePrefix(), lastUpdateClass,
					getOnlyAddTheseTaskerVariables(taskerIntent), multiple));
		}
		HashSet<String> hset = new HashSet<String>(vars);
		vars = new ArrayList<String>(hset);
		Collections.sort(vars);
		// The error variables are appended after sorting, so for action plugins they always come
		// last.
		if (IntentTaskerActionPlugin.class.isAssignableFrom(taskerIntent
				.getClass())) {
			vars.add(new TaskerVariableInfo("err", "Error Code",
					HTML_LABEL_ERROR).toString());
			vars.add(new TaskerVariableInfo("errmsg", "Error Message",
					HTML_LABEL_ERROR).toString());
		}
		return vars;
	}

	protected boolean isVariablesMultiple() {
		return false;
	}

	public static final String HTML_LABEL_ERROR = "Only available if you select <b>Continue Task After Error</b> and the action ends in error";

	protected ArrayList<String> getManualVarNames(TIntent taskerIntent) {
		ArrayList<TaskerVariableInfo> varsFromNames = new ArrayList<TaskerVariableInfo>();
		fillManualVarNames(taskerIntent, varsFromNames);
		ArrayList<String> names = new ArrayList<String>();
		for (TaskerVariableInfo info : varsFromNames) {
			names.add(info.toString());
		}
		return names;
	}

	protected void fillManualVarNames(TIntent taskerIntent,
			ArrayList<TaskerVariableInfo> varsFromNames) {
	}

	/**
	 * When regexGroups is true, each named group becomes a variable and one array variable for all
	 * groups is appended after them; with false nothing is added.
	 */
	protected void fillRegexGroupNames(boolean regexGroups, String regexString,
			ArrayList<TaskerVariableInfo> varsFromNames) {
		if (regexGroups) {
			ArrayList<String> regexGroupNames = AppLoader
					.getRegexGroups(regexString);
			for (String regexGroupName : regexGroupNames) {
				varsFromNames.add(new TaskerVariableInfo(regexGroupName,
						regexGroupName, regexGroupName));
			}
			varsFromNames.add(new TaskerVariableInfo("regexgroups",
					"Regex Groups").setArray(true));
		}
	}

	protected PluginResult shouldShowWarning(TIntent taskerIntent) {
		return new PluginResult();
	}

	/**
	 * Lazy: the first call creates the intent, and later calls return the same object; instance
	 * IDs and settings therefore live on that one object.
	 */
	protected TIntent getTaskerIntent() {
		if (taskerIntent == null) {
			taskerIntent = instantiateTaskerIntent();
		}
		return taskerIntent;
	}

	/**
	 * Once an intent is cached, the given Intent is ignored, so this only reads the launching
	 * Intent if it runs before the no-argument overload.
	 */
	protected TIntent getTaskerIntent(Intent intent) {
		if (taskerIntent == null) {
			taskerIntent = instantiateTaskerIntent(intent);
		}
		return taskerIntent;
	}

	/**
	 * Applies the default only when the stored value is null or empty; a non-empty stored value is
	 * kept.
	 */
	protected void setDefaultPref(Context context, int prefId,
			int defaultValueId, EditTextPreference pref) {
		if (Prefs.getStringRes(context, prefId) == null
				|| Prefs.getStringRes(context, prefId).equals(""))
			pref.setText(Prefs.getStringRes(context, defaultValueId));
	}

	protected void setDefaultPref(Context context, int prefId,
			String defaultValue, EditTextPreference pref) {
		if (Prefs.getStringRes(context, prefId) == null
				|| Prefs.getStringRes(context, prefId).equals(""))
			pref.setText(defaultValue);
	}

	/**
	 * Empty or null input counts as valid; for example "abc" passes, while "ab1" and "Abc" fail
	 * and show a toast.
	 */
	final boolean validateLocalVar(String prefString) {
		if (prefString == null || "".equals(prefString))
			return true;
		Matcher m = patternVar.matcher(prefString);
		boolean b = m.matches();

		if (!b) {
			Toast.makeText(getBaseContext(),
					"Variable Name must be only lowercase letters",
					Toast.LENGTH_LONG).show();
		}
		return b;
	}

	protected OnPreferenceChangeListener getValidateLocalVarChangeListener() {
		return new ValidateOnChangeListener(this);
	}

	/**
	 * The cast is unchecked, so a wrong class shows up only when the caller uses the result.
	 */
	protected <T extends Preference> T findPreference(Class<T> clazz, int resourceId) {
		return (T) findPreference(getStringSpecific(resourceId));
	}

	protected EditTextPreference textPreference(int id) {
		return (EditTextPreference) findPreference(getStringSpecific(id));
	}

	protected CheckBoxPreference checkPreference(int id) {
		return (CheckBoxPreference) findPreference(getStringSpecific(id));
	}

	protected ListPreference listPreference(int id) {
		return (ListPreference) findPreference(getStringSpecific(id));
	}

	protected Preference preference(int id) {
		return findPreference(getStringSpecific(id));
	}

	protected void doBeforeExit(TIntent resultIntent) {

	}

	/**
	 * With doLess true, a new intent is built and only the instance and type IDs are copied from
	 * the cached one, so old values do not leak into the result; otherwise the cached intent
	 * itself is visited.
	 */
	private TIntent doForAllPrefs(boolean doLess,
			PreferenceVisitor<TIntent> doDependingOnPrefType) {
		IntentTaskerPlugin pluginIntent = getTaskerIntent(getIntent());
		if (doLess) {
			TIntent newPluginIntent = instantiateTaskerIntent();
			newPluginIntent.setPluginInstanceId(pluginIntent
					.getPluginInstanceID());
			newPluginIntent.setPluginTypeId(pluginIntent.getPluginTypeID());
			pluginIntent = newPluginIntent;
		}
		// The keys come from the intent, so only preferences the intent knows about are visited.
		List<String> allKeys = pluginIntent.getKeyCodeList();
		for (String key : allKeys) {
			doForPref(doDependingOnPrefType, (TIntent) pluginIntent, key);
		}
		int synchronous = this.isSynchronous((TIntent) pluginIntent);
		// The default isSynchronous returns NOT_SYNCHRONOUS_TIMEOUT, so no timeout is set unless a
		// subclass returns a larger value.
		if (synchronous > NOT_SYNCHRONOUS_TIMEOUT) {
			SyncTimeoutSetter.setTimeout(pluginIntent, synchronous);
		}

		return (TIntent) pluginIntent;
	}

	/**
	 * The class must match exactly, so subclasses of these preference types are not visited; a
	 * missing key returns null.
	 */
	@SuppressLint("NewApi")
	protected Preference doForPref(
			PreferenceVisitor<TIntent> doDependingOnPrefType,
			TIntent resultIntent, String key) {
		Preference pref = findPreference(key);
		if (pref != null) {
			Class<? extends Preference> classPref = pref.getClass();
			if (classPref.equals(ListPreference.class)) {
				ListPreference l = (ListPreference) pref;
				doDependingOnPrefType.visitList(resultIntent, key, l);
			} else if (classPref.equals(EditTextPreference.class)) {
				EditTextPreference t = (EditTextPreference) pref;
				doDependingOnPrefType.visitEditText(resultIntent, key, t);
			} else if (classPref.equals(CheckBoxPreference.class)) {
				CheckBoxPreference c = (CheckBoxPreference) pref;
				doDependingOnPrefType.visitCheckBox(resultIntent, key, c);
			} else if (classPref.equals(RingtonePreference.class)) {
				RingtonePreference c = (RingtonePreference) pref;
				doDependingOnPrefType.visitRingtone(resultIntent, key, c);
			} else if (classPref
					.equals(com.fenvolia.preferences.CustomPreference.class)) {
				doDependingOnPrefType.visitPreference(resultIntent, key, pref);
			} else if (SdkVersion.isAtLeast(Build.VERSION_CODES.HONEYCOMB)
					&& classPref.equals(MultiSelectListPreference.class)) {
				MultiSelectListPreference c = (MultiSelectListPreference) pref;
				doDependingOnPrefType.visitMultiSelect(resultIntent, key, c);
			}
		}
		return pref;
	}

	protected String getStringSpecific(int id) {
		return context.getString(id);
	}

	protected Preference doForPref(
			PreferenceVisitor<TIntent> doDependingOnPrefType,
			TIntent resultIntent, Integer prefId) {
		return doForPref(doDependingOnPrefType, resultIntent,
				getStringSpecific(prefId));
	}

	protected void doBeforeSettingPrefValues() {
		getTaskerIntent(getIntent());
	}

	protected int isSynchronous(TIntent resultIntent) {
		return NOT_SYNCHRONOUS_TIMEOUT;
	}

	/**
	 * Marker value meaning no sync timeout; it is compared with a strict greater-than in
	 * doForAllPrefs.
	 */
	protected static final int NOT_SYNCHRONOUS_TIMEOUT = -1000;
	protected static final int EMPTY_RES = -1;

	/*
	 * Manages the enabled state of mutually dependent prefs. Use a value of
	 * EMPTY_RES on the ones you don't want to have dependencies
	 */
	protected void manageEnabledPrefs(String firstVal, int firstResId,
			int secondResId) {
		manageEnabledPrefs(firstVal, firstResId, secondResId, EMPTY_RES);
	}

	/*
	 * Manages the enabled state of mutually dependent prefs. Use a value of
	 * EMPTY_RES on the ones you don't want to have dependencies
	 */
	protected void manageEnabledPrefs(String firstVal, int firstResId,
			int secondResId, int thirdResId) {
		manageEnabledPrefs(firstVal, firstResId, secondResId, thirdResId,
				EMPTY_RES);
	}

	/**
	 * Checkbox states are read from stored preferences by resource ID and not from the widgets,
	 * and a slot set to EMPTY_RES is skipped.
	 */
	public void manageEnabledPrefs(String firstVal, int firstResId,
			int secondResId, int thirdResId, int fourthResId) {
		boolean first;
		CheckBoxPreference firstPref;
		if (firstResId != EMPTY_RES) {
			first = Prefs.getBooleanRes(this, firstResId);
			firstPref = checkPreference(firstResId);
		} else {
			first = false;
			firstPref = null;
		}
		boolean second;
		CheckBoxPreference secondPref;
		if (secondResId != EMPTY_RES) {
			second = Prefs.getBooleanRes(this, secondResId);
			secondPref = checkPreference(secondResId);
		} else {
			second = false;
			secondPref = null;
		}
		boolean third;
		CheckBoxPreference thirdPref;
		if (thirdResId != EMPTY_RES) {
			third = Prefs.getBooleanRes(this, thirdResId);
			thirdPref = checkPreference(thirdResId);
		} else {
			third = false;
			thirdPref = null;
		}
		boolean fourth;
		CheckBoxPreference fourthPref;
		if (fourthResId != EMPTY_RES) {
			fourth = Prefs.getBooleanRes(this, fourthResId);
			fourthPref = checkPreference(fourthResId);
		} else {
			fourth = false;
			fourthPref = null;
		}
		// An empty firstVal unchecks and disables every checkbox that is present.
		boolean emptyVal = firstVal == null || firstVal.equals("");
		if (emptyVal) {
			if (secondPref != null) {
				secondPref.setChecked(false);
				secondPref.setEnabled(false);
			}
			if (thirdPref != null) {
				thirdPref.setChecked(false);
				thirdPref.setEnabled(false);
			}
			if (firstPref != null) {
				firstPref.setChecked(false);
				firstPref.setEnabled(false);
			}
			if (fourthPref != null) {
				fourthPref.setChecked(false);
				fourthPref.setEnabled(false);
			}
		} else {
			// Rules: second is blocked by first or fourth, third by first, first by any of the
			// others, fourth by first or second; for example, with only first set, second, third
			// and fourth are disabled and first stays enabled.
			if (secondPref != null) {
				secondPref.setEnabled(!(first || fourth));
			}

			if (thirdPref != null) {
				thirdPref.setEnabled(!(first));
			}

			if (firstPref != null) {
				firstPref.setEnabled(!(second || third || fourth));
			}

			if (fourthPref != null) {
				fourthPref.setEnabled(!(second || first));
			}
		}
	}

	/**
	 * Uses reference equality with the preference found by ID; for the matching one, input "%arr"
	 * with separator "," gives "%arr(),".
	 */
	protected String getArraySeparatorTag(EditTextPreference mainPref,
			int mainPrefResId, int separatorPrefResId, String inputValue) {
		if (mainPref == textPreference(mainPrefResId)) {
			return inputValue + "()"
					+ textPreference(separatorPrefResId).getText();
		}
		return inputValue;

	}

	/**
	 * Passes a null intent, so the reset visitor must not rely on one.
	 */
	protected Preference resetPrefValues(String key) {
		return doForPref(getDoDependingOnPrefTypeForReset(), null, key);
	}

	protected Preference resetPrefValues(Integer prefId) {
		return doForPref(getDoDependingOnPrefTypeForReset(), null, prefId);
	}

	public PreferenceVisitor<TIntent> getDoDependingOnPrefTypeForReset() {
		return new PreferenceResetter(this);
	}

	/**
	 * The next addEditTextPrefListener call for this key will then create a new handler.
	 */
	protected void resetOnClickListeners(String key) {
		editTextPrefsListeners.remove(key);
	}

	/**
	 * The first call for a key creates and stores a handler; later calls add the listener to it,
	 * so all listeners for that key share one handler.
	 */
	public PreferenceClickHandler addEditTextPrefListener(
			EditTextPreference pref, OnPreferenceClickListener listener) {
		PreferenceClickHandler onClickListener = editTextPrefsListeners
				.get(pref.getKey());
		if (onClickListener == null) {
			onClickListener = PreferenceClickHandler
					.create(pref, listener);
			editTextPrefsListeners.put(pref.getKey(), onClickListener);
		} else {
			onClickListener.addListener(listener);
		}
		return onClickListener;
	}

	public void addTagIconToPreferenceDialog(EditTextPreference pref) {
		addEditTextPrefListener(pref, new TagIconClickListener(this, pref));
	}

	/**
	 * Wraps the dialog's EditText and a tag button in a horizontal row; nothing happens when there
	 * are no variables to offer.
	 */
	public void createTagIcon(EditTextPreference pref) {
		// Only if there are actual tags to add
		if (taskerVars == null || taskerVars.size() <= 0) {
			return;
		}

		ImageButton button = new ImageButton(context);

		final LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonLayout.gravity = Gravity.RIGHT;
		// 35 dip turned into pixels for the screen density, for example 70 px at density 2; the
		// button is square.
		final int buttonSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 35,
				this.getResources().getDisplayMetrics());
		buttonLayout.height = buttonSize;
		buttonLayout.width = buttonLayout.height;
		button.setLayoutParams(buttonLayout);

		EditText text = pref.getEditText();
		final LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the text field take the width left after the button.
		layout.weight = 1;
		text.setLayoutParams(layout);

		LinearLayout linear = new LinearLayout(context);
		final LinearLayout.LayoutParams matchParent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linear.setOrientation(LinearLayout.HORIZONTAL);
		linear.setLayoutParams(matchParent);

		// A fixed ID from the string's hash, so the button gets the same ID each time.
		button.setId("buttonVariables".hashCode());
		button.setBackgroundResource(DrawableIds.ic_action_tags_tasker_vars);
		button.setOnClickListener(new TagSelectClickListener(this, pref));

		// The views are moved only when the dialog exists, since the EditText has a parent only
		// then.
		if (pref.getDialog() != null) {
			// Remove the EditText from its parent
			ViewGroup parent = (ViewGroup) text.getParent();
			parent.removeView(text);

			// Now put the EditText and the button in the LinearLayout
			linear.addView(text);
			linear.addView(button);
			parent.addView(linear);
		}
	}

	protected String modifyTagText(EditTextPreference pref, String text) {
		return text;
	}

	public <T> void addVars(Class<T> intentClass,
			ArrayList<TaskerVariableInfo> varsFromNames) {
		addVars(intentClass, varsFromNames, false);
	}

	public <T> void addVars(Class<T> intentClass,
			ArrayList<TaskerVariableInfo> varsFromNames, boolean isArray) {
		addVars(intentClass, varsFromNames, isArray, null);
	}

	public <T> void addVars(Class<T> intentClass,
			ArrayList<TaskerVariableInfo> varsFromNames, boolean isArray,
			ArrayList<String> onlyTheseFieldsToAdd) {
		varsFromNames.addAll(getVars(intentClass, isArray, onlyTheseFieldsToAdd));
	}

	public <T> void addVars(String prefix, Class<T> intentClass,
			ArrayList<TaskerVariableInfo> varsFromNames, boolean isArray,
			ArrayList<String> onlyTheseFieldsToAdd, Object receiverInstance) {
		varsFromNames.addAll(getVars(prefix, intentClass, isArray, onlyTheseFieldsToAdd, receiverInstance));
	}

	public <T> void addVars(String prefix, Class<T> intentClass,
			ArrayList<TaskerVariableInfo> varsFromNames, boolean isArray,
			ArrayList<String> onlyTheseFieldsToAdd) {
		varsFromNames.addAll(getVars(prefix, intentClass, isArray, onlyTheseFieldsToAdd));
	}

	public <T> ArrayList<TaskerVariableInfo> getVars(Class<T> intentClass) {
		return getVars(intentClass, false);
	}

	public <T> ArrayList<TaskerVariableInfo> getVars(Class<T> intentClass,
			boolean isArray) {
		return getVars(intentClass, isArray, null);
	}

	public <T> ArrayList<TaskerVariableInfo> getVars(Class<T> intentClass,
			boolean isArray, ArrayList<String> onlyTheseFieldsToAdd) {
		return getVars(getVarNamePrefix(), intentClass, isArray, onlyTheseFieldsToAdd);
	}

	/**
	 * With isArray true, every returned variable is marked as an array.
	 */
	public <T> ArrayList<TaskerVariableInfo> getVars(String prefix, Class<T> intentClass,
			boolean isArray, ArrayList<String> onlyTheseFieldsToAdd, Object receiverInstance) {
		ArrayList<TaskerVariableInfo> vars = BroadcastReceiverQuery.getVariables(
				TaskerPluginActivity.this, prefix, intentClass,
				onlyTheseFieldsToAdd, true, receiverInstance);
		if (isArray) {
			for (TaskerVariableInfo var : vars) {
				var.setArray(true);
			}
		}
		return vars;
	}

	public <T> ArrayList<TaskerVariableInfo> getVars(String prefix, Class<T> intentClass,
			boolean isArray, ArrayList<String> onlyTheseFieldsToAdd) {
		return getVars(prefix, intentClass, isArray, onlyTheseFieldsToAdd, null);
	}

	/**
	 * Adds the last-update class's display names to the list returned by the intent when
	 * alwaysAddLastUpdateClassFields is true.
	 */
	protected ArrayList<String> getOnlyAddTheseTaskerVariables(TIntent taskerIntent) {
		if (fieldstogetPref == null) {
			return null;
		}
		ArrayList<String> fieldsWanted = taskerIntent.getFieldsToGet();
		if (this.alwaysAddLastUpdateClassFields()) {
			ArrayList<TaskerVariableInfo> vars = BroadcastReceiverQuery.getVariables(
					TaskerPluginActivity.this, getVarNamePrefix(),
					getLastUpdateClass());
			for (TaskerVariableInfo taskerVariableInfo : vars) {
				fieldsWanted.add(taskerVariableInfo.getDisplayName());
			}
		}
		return fieldsWanted;
	}

	protected boolean alwaysAddLastUpdateClassFields() {
		return false;
	}
}
