/*
 * Background thread that asks the user which icon source to browse and acts on the answer. App
 * icons and icon packs are wrapped in runnables and handed to iconCallback, while files runs
 * filesAction directly.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.Choice;
import com.fenvolia.common.dialogs.ChoiceList;
import com.fenvolia.common.dialogs.SingleChoiceDialog;

class IconBrowseThread extends Thread {
    final FilePicker host;
    final Callback iconCallback;
    final Runnable ipackAction;
    final Runnable filesAction;

    IconBrowseThread(FilePicker host, Callback iconCallback, Runnable ipackAction, Runnable filesAction) {
        this.host = host;
        this.iconCallback = iconCallback;
        this.ipackAction = ipackAction;
        this.filesAction = filesAction;
    }

    @Override
    public void run() {
        ChoiceList list = new ChoiceList();
        list.add(new Choice("appicons", "App Icons"));
        list.add(new Choice("ipackicons", "Ipack Icons"));
        list.add(new Choice("files", "Files"));
        // The dialog is shown from this thread and its answer used right away.
        Choice choice = SingleChoiceDialog.choose(host.activity, "Browse for icons?", list);
        // A null choice ends the thread with no action, as does any key outside the three listed.
        if (choice != null) {
            switch (choice.getKey()) {
                case "appicons":
                    // iconCallback decides where and when the runnable runs; the runnable reaches
                    // the host through this thread.
                    iconCallback.run(new AppIconsRunnable(this));
                    break;
                case "ipackicons":
                    iconCallback.run(new ForwardRunnable(this));
                    break;
                case "files":
                    filesAction.run();
                    break;
                default:
                    break;
            }
        }
    }
}
