/*
 * Lists the items of a TableDatabase in a ListView. onCreate builds the database and wires click
 * and context-menu handling; when a refresh action is given, it also prepares a receiver that
 * onResume registers and onStop unregisters. Each reload posts an AdapterRefreshRunnable to the
 * main thread, and onPause saves the scroll position that the next adapter rebuild restores. The
 * context menu offers rename (id 885), delete (id 787) and any subclass actions. The options menu
 * comes from a MenuActionGroup whose callbacks, like the backup, restore, rename and delete
 * helpers, call back into this activity's package-private members.
 */
package com.fenvolia.common8.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvolia.analytics.Analytics;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.ActivityMenuIds;
import com.fenvolia.common.AdManager;
import com.fenvolia.common.DrawableIds;
import com.fenvolia.common.LayoutIds;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.ViewIds;
import com.fenvolia.common.ads.ControlListAdapter;
import com.fenvolia.common.controls.ItemControl;
import com.fenvolia.common.dialogs.InputDialog;
import com.fenvolia.common.dialogs.MessageDialogs;
import com.fenvolia.common.dialogs.SafeAlertDialog;
import com.fenvolia.common.item.BaseItem;
import com.fenvolia.common8.database.TableDatabase;

import java.io.IOException;
import java.util.ArrayList;

public abstract class ObjectListActivity<TDB extends TableDatabase<TArrayList, TItem, TControl>, TAdapter extends ControlListAdapter<TArrayList, TItem, TControl>, TArrayList extends ArrayList<TItem>, TItem extends BaseItem<TArrayList, TItem, TControl>, TControl extends ItemControl<TItem, TArrayList, TControl>> extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	
	/**
	 * AdapterRefreshRunnable rebuilds the adapter and restores the saved position while this is
	 * false, and only notifies the adapter when it is true.
	 */
	boolean listReady = false;
	protected TDB db;
	/**
	 * Created lazily by getAdapter; stays null until the first reload runs.
	 */
	TAdapter adapter = null;
    private ListView listView;
    protected abstract String getItemTypeName();

    private ItemActionProvider<TDB,TAdapter,TArrayList,TItem,TControl> itemActionProvider=null;


    /**
     * Created in onCreate; onResume and onPause resume and pause its banner.
     */
    AdManager ads;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPreInit() {

    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        // The helper classes use this field for dialogs, toasts and preference access.
        activity=this;
		super.onCreate(savedInstanceState);

        // Exceptions routed to this handler reach the subclass's onError.
        AppLoader.setExceptionHandler(new ErrorCallback(this));
        // Runs before setContentView, so a subclass hook sees the activity before its layout
        // exists.
        onPreInit();
		setContentView(LayoutIds.activity_objectlist);
		db=createDb();
		// The view is looked up only after setContentView, because the list lives in that layout.
		listView=findListView();

		getListView().setOnItemClickListener(this);
		// Long presses give an AdapterContextMenuInfo, which getItemFromMenuInfo casts to reach
		// the pressed row.
		getListView().setOnCreateContextMenuListener(this);
		// With no refresh action, refreshReceiver stays null and both registering and
		// unregistering do nothing.
		if (hasRefreshAction()) {
			refreshReceiver = new RefreshReceiver(this);
			// Created on the thread running onCreate; passing it to registerReceiver makes
			// onReceive run on that thread's looper.
			refreshHandler = new Handler();
			refreshFilter = new IntentFilter();
			refreshFilter.addAction(getRefreshAction());
		}
        ads=new AdManager(this, isListEnabled(),true);


	}

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.trackActivity(this);
    }

    private boolean hasRefreshAction() {
		return getRefreshAction()!=null;
	}
	
	protected String getRefreshAction() {
		return null;
	}

	public ListView findListView() {
		return (ListView) findViewById(ViewIds.listView_objects);
	}
	
	public ListView getListView() {
		return listView;
	}

    protected abstract TAdapter createAdapter();

	
	protected abstract TDB createDb();

	protected abstract void onError(Throwable throwable);

	protected abstract boolean isListEnabled();

	protected abstract void addItem();
	
	
	/**
	 * Posting through MainThreadPoster lets worker threads such as DeleteThread call this.
	 */
	public void reload() {
		new MainThreadPoster().post(new AdapterRefreshRunnable(this));
	}

	/**
	 * true always builds a new adapter; false reuses the current one and builds it only when none
	 * exists.
	 */
	protected TAdapter getAdapter(boolean recreate) {
		if (adapter==null||recreate)
			adapter=createAdapter();
		return adapter; 
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		TItem item=getItemFromMenuInfo(menuInfo);
		if (item!=null) {
			menu.setHeaderTitle(getItemTitle(item));
			if (isRenameable(item))
				menu.add(0, 885, 0, getRenameLabel());
			// Order values: rename 0, delete 1, then actions continue from there; a deletable item
			// with two actions gets 1, 2, 3, while an undeletable one gives its actions 1 and 2.
			int i=0;
			if (isDeletable(item)) {
				i=1;
				menu.add(0, 787, i,"Delete");
			}
			if (hasItemActions()) {
				TabPageList<TDB, TAdapter, TArrayList, TItem, TControl> actions=getItemActions(item);				
				for (TabPage<TDB, TAdapter, TArrayList, TItem, TControl> action : actions) {
					// Action indices double as menu ids, and onContextItemSelected tests 787 and
					// 885 first, so an action using either id would never run.
					menu.add(0, action.getIndex(), ++i,action.getTitle());
				}
			}
		} else {
			// Placeholder entry when the pressed row has no item; selecting it matches no handler.
			menu.add(0, 12101, 0,"No item Selected");
		}
	}

	protected boolean isRenameable(TItem item) {
		return true;	
	}
	protected boolean isDeletable(TItem item) {
		return true;	
	}

	public String getRenameLabel() {
		return "Rename";
	}
	protected String getItemTitle(TItem item) {
		return item.getName2();
	}

	public TItem getItemFromMenuInfo(ContextMenu.ContextMenuInfo menuInfo) {
		// The row view itself must be the TControl; toControl casts it without any check.
		return toControl(((AdapterView.AdapterContextMenuInfo) menuInfo).targetView).getItem();
	}

    public Activity activity;

	protected String getItemsName() {
		// Plural is the type name plus "s", e.g. "Note" becomes "Notes".
		return getItemTypeName()+"s";
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
        TItem itemFromMenu=getItemFromMenuInfo(item.getMenuInfo());

		if (item.getItemId()==787)
			deleteItem(itemFromMenu);
        else  if (item.getItemId()==885)
            promptRename(itemFromMenu);
		else if (hasItemActions()) {
			// The action list is rebuilt for this item and searched by the selected id; a null
			// result leaves the selection without effect.
			ItemAction<TDB, TAdapter, TArrayList, TItem, TControl> actionToExecute = getItemActions(itemFromMenu).getSourceByIndex(item.getItemId());
			if (actionToExecute!=null) {
				actionToExecute.runAction(activity, itemFromMenu);
			}
		}
		// Reports every selection as handled, including the placeholder entry.
		return true;
	}

    public void promptRename(TItem item) {
        // Example prompt with the default label: "Enter new name for Note Groceries", prefilled
        // with the current title.
        InputDialog.showTextInput(ObjectListActivity.this, getRenameLabel(), "Enter new "+getItemLabel()+" for "+getItemTypeName()+" "+getItemTitle(item), getItemTitle(item), new RenameCallback(this, item));
    }

    private boolean hasItemActions() {
		// Calls the factory each time; the default returns null, so no item actions are shown
		// unless a subclass supplies a provider.
		return createItemActionProvider()!=null;
	}
	
	private TabPageList<TDB, TAdapter, TArrayList, TItem, TControl> getItemActions(TItem item) {
		return createItemActionProvider().getActions(item);
	}

	protected ItemActionProvider<TDB,TAdapter,TArrayList,TItem,TControl> createItemActionProvider() {
		return null;
	}

	protected String getItemLabel() {
		return "name";
	}

    protected void deleteItem(TItem item) {
		// Deletion runs off the calling thread because DeleteThread may block on a confirmation
		// dialog.
		new DeleteThread(this, item).start();
	}

	/**
	 * Hook called from DeleteThread's worker thread after each delete attempt, including declined
	 * ones.
	 */
	protected void onItemDeleted() {
	}

	protected boolean shouldConfirmDelete() {
		return true;
	}

	protected void saveNewName(TItem item, String newName) {
		// The name is changed in memory and persisted, then the list is reloaded to show it.
		item.setName(newName);
		db.updateItem(item);		
		reload();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		return false;
	}

	protected abstract void openItem(TItem item);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the item held by the clicked row view, cast to TControl.
		openItem(toControl(view).getItem());
		
	}

	public TControl toControl(View view) {
		return (TControl) view;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The menu group handles the selection first, then the platform's default handling runs.
		getMenuConfig().onItemSelected(item);
		return super.onOptionsItemSelected(item);
	}

	protected int getAddIconRes() {
		return DrawableIds.content_new_dark;
	}
	
	protected boolean isAddEnabled() {
		return true;
	}
	
	protected boolean isBackupVisible() {
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Each action reapplies its style callback every time the menu is prepared, so hidden or
		// disabled states follow the owner's current answers.
		ArrayList<MenuItemAction> actions=getMenuConfig().getItems();
		for (MenuItemAction menuItemAction : actions) {
			menuItemAction.runMenuAction(menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu resource comes from the same group that later dispatches clicks; the group is
		// bound to the inflated menu right after inflation.
		getMenuInflater().inflate(getMenuConfig().getId(), menu);
		getMenuConfig().onMenuPrepared(menu);
		return true;
	}

	private MenuActionGroup menuConfig;

	private IntentFilter refreshFilter;

	private Handler refreshHandler;

	private BroadcastReceiver refreshReceiver;

	private boolean receiverRegistered=false;
	
	/**
	 * Created once per activity instance on first use; subclasses change the menu through
	 * createMenuConfig.
	 */
	private MenuActionGroup getMenuConfig() {
		if (menuConfig==null)
			menuConfig=createMenuConfig();
		return menuConfig;
	}
	
	/**
	 * Default menu: add has both a click and a style callback, help only a click callback, and
	 * backup/restore a click callback plus a visibility callback.
	 */
	protected MenuActionGroup createMenuConfig() {
		 return new MenuActionGroup(ActivityMenuIds.activity_objectlist, 
				 new MenuItemAction(ViewIds.config_add, 
						 new AddMenuClickAction(this),
						 new AddMenuStyleAction(this)
						 ),
				new MenuItemAction(ViewIds.config_help, new HelpMenuAction(this)),
				new MenuItemAction(ViewIds.config_backup_restore, 
						new BackupMenuClickAction(this), 
						new BackupMenuAction(this) 						
						)
				) ;
	}


	/**
	 * Passed unchanged to the database's backup, restore and existence checks; the default is
	 * null.
	 */
	protected String getBackupPath() {
		return null;
	}
	
	protected void onRestored() {
		
	};
	
	/**
	 * The flag stops a second registration when onResume runs again before onStop.
	 */
	public void registerRefreshReceiver() {
		if (refreshReceiver!=null&&!receiverRegistered) {
			receiverRegistered=true;
			registerReceiver(refreshReceiver, refreshFilter, null, refreshHandler);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Unregistering happens in onStop rather than onPause, so broadcasts still reload the list
		// while the activity is paused but visible.
		if (refreshReceiver!=null&&receiverRegistered) {
			unregisterReceiver(refreshReceiver);
			receiverRegistered=false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerRefreshReceiver();
		// Reloads after registering, so data changed while the activity was stopped appears even
		// without a broadcast.
		reload();
		ads.resumeBanner();

	}

	@Override
	protected void onPause() {
		ads.pauseBanner();
		super.onPause();		
		ListView l=getListView();
        int index = l.getFirstVisiblePosition();
        View v = l.getChildAt(0);
        // Offset is the first visible row's top minus list padding, or 0 with no rows; a row at
        // top 40 with padding 16 gives 24.
        int top = (v == null) ? 0 : (v.getTop() - l.getPaddingTop());
        // The constructor writes the position to preferences, so the object itself is not kept.
        new SavedPosition(this, index, top);
	}
	
	public void refreshList() {
		// Notifies the existing adapter without rebuilding it or touching the scroll position.
		getAdapter(false).notifyDataSetChanged();		
	}

    void backup()
	{
		try {
			// The returned path becomes the data of a view intent for the notification; any
			// IOException skips both notification and success toast and shows the error message
			// instead.
			String backupPath=db.backupDatabase(getBackupPath());
			Intent intent=new Intent(Intent.ACTION_VIEW);  
			intent.setData(Uri.parse(backupPath));			
			AppLoader.showNotification(activity, DrawableIds.ic_launcher, "Backed up your "+getItemsName(), backupPath, intent, false);
			AppLoader.showToast(activity, "Successfully backed up your "+getItemsName());
		} catch (IOException e) {
			AppLoader.showToast(activity, "Can't backup: "+e.getMessage());
		}
	}
	
	protected void showBackupDialog() {
		// With an existing backup the user chooses Backup or Restore; otherwise only a backup
		// confirmation is shown.
		if (db.backupExists(getBackupPath())) {

			SafeAlertDialog.showDialog(activity, "Manage "+getItemsName(), "Would you like to backup or restore your " + getItemsName() + "?", "Backup", "Restore", new BackupChoiceRunnable(this), new RestoreRunnable(this));
		} else
			MessageDialogs.showMessageWithCallback(activity, "Backing up", "Backup your " + getItemsName() + "?", new BackupConfirmRunnable(this));
	}

}
