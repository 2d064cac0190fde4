/*
 * Click callback for the help menu item. It ignores the MenuItem and shows a new InfoDialog on the
 * owning activity each time it runs.
 */
package com.fenvolia.common8.activity;

import android.view.MenuItem;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.InfoDialog;

class HelpMenuAction implements Callback {
    final ObjectListActivity owner;

    HelpMenuAction(ObjectListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object param) {
        showHelp((MenuItem) param);
    }

    public void showHelp(MenuItem menuItem) {
        new InfoDialog(owner.activity).show();
    }
}
