/*
 * Picks one or more files through GET_CONTENT, or an icon through an Ipack chooser, and stores the
 * result as the preference text. A preference click calls browse, which may first ask whether to
 * browse and routes the chooser start through ChooserCallback's add-or-replace prompt. The host
 * activity must forward onActivityResult. handleActivityResult collects URIs, and
 * ListResultCallback posts them to the main thread. deliverPaths then resolves them, merges any
 * kept existing text, warns about leftover content URIs, and finally sets the preference and runs
 * the callback. replaceSelected is shared state: the add-or-replace dialog writes it and
 * deliverPaths reads it later.
 */
package com.fenvolia.common.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.preference.EditTextPreference;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.FileUtil;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.callback.IntentLauncher;
import com.fenvolia.common.callback.Supplier;
import com.fenvolia.common.dialogs.MessageDialogs;
import com.fenvolia.common.dialogs.SafeAlertDialog;
import com.fenvolia.common.tasker.TaskerPluginActivity;
import com.fenvolia.common8.SdkVersion;

import java.util.ArrayList;
import java.util.List;

public class FilePicker {
    Activity activity;
    EditTextPreference preference;
    private boolean useFileUri;
    /**
     * Request code for GET_CONTENT; the Ipack request code is this value plus 1000.
     */
    private int requestCodeBase;
    private String mimeType;
    private boolean autoBrowse = true;
    private boolean appendExisting;
    /**
     * Set by the Add/Replace dialog choices; when true, deliverPaths discards the existing
     * preference text.
     */
    boolean replaceSelected = false;
    /**
     * Optional gate read by showChooser; a false result or an exception cancels browsing.
     */
    private Supplier<Boolean> canBrowse;

    boolean ipackEnabled = false;
    private boolean threadedResolve;

    private FilePicker(Activity activity, int requestCodeBase) {
        this.activity = activity;
        this.requestCodeBase = requestCodeBase;
    }
    
    public FilePicker(TaskerPluginActivity activity, int requestCodeBase, EditTextPreference preference, boolean appendExisting, String mimeType, boolean ipackEnabled, Supplier<Boolean> canBrowseSupplier, Boolean threadedResolve){
    	this(activity, requestCodeBase);
        this.preference = preference;
        this.mimeType = mimeType;
        this.canBrowse = canBrowseSupplier;
        // A null argument makes threading follow ipackEnabled.
        if (threadedResolve == null) {
            this.threadedResolve = ipackEnabled;
        } else {
            this.threadedResolve = threadedResolve;
        }
        if (this.preference != null) {
            activity.addEditTextPrefListener(this.preference, new BrowseClickListener(this));
        }
        this.appendExisting = appendExisting;
        this.ipackEnabled = ipackEnabled;
    }

    @SuppressLint("InlinedApi")
    public static void startFileChooser(Activity act, int requestCode, String mimeType, boolean willAppend, IntentLauncher<Intent, Integer> launcher) {
        try {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            // ALLOW_MULTIPLE exists only from API 18, and it offers multi-select only when results
            // will be appended.
            if (SdkVersion.isAtLeast(18)) {
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", willAppend);
            }
            intent.setType(mimeType);
            // A null launcher starts the chooser for result on the activity itself.
            if (launcher == null) {
                act.startActivityForResult(intent, requestCode);
            } else {
                launcher.launch(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            MessageDialogs.showMessageWithCallback(act, "Can't Browse", "You don't have a supported file browser installed.\n\nDownload one now?", new InstallBrowserRunnable(act));
        }
    }

    public EditTextPreference getPreference() {
        return this.preference;
    }

    public boolean hasPreference() {
        return this.preference != null;
    }

    public boolean hasText() {
        // Requires a non-null preference; null or empty text counts as no text.
        String text = getPreference().getText();
        return (text == null || text.equals("")) ? false : true;
    }

    public boolean isAppendExisting() {
        return this.appendExisting;
    }

    public void browse() {
        showChooser(true, null);
    }

    public void showChooser(boolean askToAddAppBrowsers, IntentLauncher<Intent, Integer> launcher) {
        if (this.canBrowse != null) {
            try {
                // A null Boolean from the supplier fails to unbox, and that exception is caught
                // too, so it also cancels browsing.
                if (!this.canBrowse.get().booleanValue()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        Callback<Runnable> dispatcher = new ChooserCallback(this);
        Runnable r = new ChooserRunnable(this, dispatcher, launcher);
        // Built up front because both the ActivityStarter and the direct Ipack branch use it.
        Intent intent = Intent.createChooser(new Intent("net.dinglisch.android.ipack.actions.ICON_SELECT"), "Choose An Ipack");
        int requestCode = getIpackRequestCode();
        if (askToAddAppBrowsers) {
            ActivityStarter starter = new ActivityStarter(this, launcher, intent, requestCode);
            // The ask-first path either starts an IconBrowseThread or shows the browse dialog
            // through the main-thread dispatcher.
            if (this.threadedResolve) {
                new IconBrowseThread(this, dispatcher, starter, r).start();
            } else {
                dispatcher.run(new BrowseDialogRunnable(this, r, starter));
            }
        } else if (this.ipackEnabled) {
            // Dereferences launcher, so callers passing false with Ipack enabled must supply one.
            launcher.launch(intent, requestCode);
        } else {
            // Neither asking nor Ipack applies, so the chooser flow starts at once, still through
            // the add-or-replace prompt.
            r.run();
        }
    }

    public void browseWith(IntentLauncher<Intent, Integer> launcher) {
        startFileChooser(this.activity, this.requestCodeBase, getMimeType(), this.appendExisting, launcher);
    }

    @TargetApi(18)
    private void handleActivityResult(int requestCode, int res, Intent data, Callback<ArrayList<String>> callback) {
        // Cancelled or failed results deliver nothing.
        if (res == Activity.RESULT_OK) {
            ArrayList<String> pathSet = new ArrayList();
            // A single pick arrives as the data URI; a multiple pick arrives as ClipData with no
            // data URI.
            if (requestCode == getRequestCode()) {
                String uri = data.getDataString();
                if (uri != null) {
                    pathSet.add(uri);
                } else if (SdkVersion.isAtLeast(18)) {
                    ClipData cd = data.getClipData();
                    if (cd != null) {
                        int count = cd.getItemCount();
                        for (int i = 0; i < count; i++) {
                            pathSet.add(cd.getItemAt(i).getUri().toString());
                        }
                    }
                }
                // File results are handed over on a new thread, and an empty list is still passed
                // on when there is neither a data URI nor ClipData.
                new CallbackThread(this, callback, pathSet).start();
            } else if (requestCode == getIpackRequestCode()) {
                pathSet.add(data.getDataString());
                callback.run(pathSet);
            }
        }
    }

    public void onActivityResult(int requestCode, int res, Intent data) {
        // With no callback, only the preference is updated.
        onActivityResultWith(requestCode, res, data, (Callback) null);
    }

    public void onActivityResultWith(int requestCode, int res, Intent data, Callback<String> callback) {
        handleActivityResult(requestCode, res, data, new ListResultCallback(this, callback));
    }

    void deliverPaths(List<String> pathSet, Callback<String> callback) {
        ArrayList<String> allPaths = new ArrayList();
        // Existing text is kept first only when appending and Replace was not chosen. For example,
        // existing "/a.png" plus picked "/b.png" gives [/a.png, /b.png] before joining.
        if (hasPreference() && this.appendExisting && !this.replaceSelected) {
            String text = this.preference.getText();
            if (!(text == null || "".equals(text))) {
                allPaths.add(text);
            }
        }
        for (String f : pathSet) {
            // When resolveFilePath returns null, the raw URI string is kept.
            String realName = FileUtil.resolveFilePath(this.activity, f);
            if (realName != null) {
                allPaths.add(realName);
            } else {
                allPaths.add(f);
            }
        }
        String path = AppLoader.joinPaths(allPaths);
        if (path == null || path.contains("content://")) {
            SafeAlertDialog.showDialog(this.activity,
                    "Warning",
                    "File may not work. Use a file browser to pick the file to make sure it works.\n\nDownload a compatible file browser now?",
                    "Ok",
                    "No, thanks",
                    new StartIntentRunnable(this),
                    new DeliverPathRunnable(this, path, callback));
        } else {
            if (isFileUriNeeded() && path.startsWith("/")) {
                path = "file://" + path;
            }
            if (hasPreference()) {
                this.preference.setText(path);
                AppLoader.dismissDialog(this.preference.getDialog());
            }
            deliverPath(path, callback);
        }
    }

    void deliverPath(String path, Callback<String> callback) {
        if (callback != null) {
            callback.run(path);
        }
    }

    public int getRequestCode() {
        return this.requestCodeBase;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public int getIpackRequestCode() {
        // For example, base 5 gives 1005, so base codes must not collide with these.
        return getRequestCode() + 1000;
    }

    public boolean isFileUriNeeded() {
        return this.useFileUri;
    }

    public boolean isAutoBrowse() {
        return this.autoBrowse;
    }
}
