/*
 * Base for dialogs that show an AppItemList in an AbsListView. Subclasses supply the dialog
 * layout, the item layout and the list view setup. show packs these into a ShowListDialogTask
 * posted through a MainThreadPoster.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.app.Activity;
import android.widget.AbsListView;

import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.callback.Callback;

public abstract class AppListDialogBase<TListView extends AbsListView> {
	Activity activity;

	protected AppListDialogBase(Activity activity) {
		this.activity = activity;
	}

	protected void show(final String title, final AppItemList items, final Callback<AppItem> callback) {
		MainThreadPoster mainThreadPoster = new MainThreadPoster();
		mainThreadPoster.post(new ShowListDialogTask(this, title, items, callback));
	}

	protected abstract int getLayoutId();

	/**
	 * Called after the adapter is set, with the view found under ViewIds.listView in getLayoutId's
	 * layout.
	 */
	protected abstract void configureListView(TListView gridView);

	protected abstract int getItemLayoutId();

}
