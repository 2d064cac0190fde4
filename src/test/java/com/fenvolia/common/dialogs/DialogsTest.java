/*
 * Exercises the input and single-choice dialogs on a bare Activity, and feeds the installed-apps
 * adapter one row view twice. Every callback adds to said, so its contents show which callbacks
 * fired. After each OK the main looper is idled, so listeners and what they post have run before
 * the checks.
 */
package com.fenvolia.common.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvolia.autoarduino.R;
import com.fenvolia.common.LayoutIds;
import com.fenvolia.common.dialogs.installedapps.AppItem;
import com.fenvolia.common.dialogs.installedapps.AppItemList;
import com.fenvolia.common.dialogs.installedapps.AppListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The framework's input and choice dialogs and its app list, on a plain screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * A new plain screen for each test.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> said = new ArrayList<>();

    private void pressOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okOnAnInputThatAsksAnotherIsNoCancel() {
        // OK on the name opens the address dialog from its success callback.
        InputDialog.showTextInput(screen, "Name", "Board name", "Bench",
                name -> InputDialog.showTextInput(screen, "Address", "Board address", "", said::add, () -> said.add("address cancelled")),
                () -> said.add("name cancelled"));
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        pressOk(name);
        // The address dialog is the one now showing. The empty said proves that dismissing the
        // name dialog fired neither cancel callback.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(List.of(), said);
    }

    @Test
    public void okReportsTheRowTapped() {
        // -1 leaves no row chosen at first.
        new SingleChoiceDialog(screen, "Link", new String[]{"USB", "Bluetooth"}, -1, false).show(said::add, null);
        AlertDialog link = ShadowAlertDialog.getLatestAlertDialog();
        // Index 1 is "Bluetooth", so OK reports that label.
        shadowOf(link).clickOnItem(1);
        pressOk(link);
        assertEquals(List.of("Bluetooth"), said);
    }

    @Test
    public void aRecycledRowShowsTheNextAppsLabelAndIcon() {
        AppItemList apps = new AppItemList();
        // An app with no label and no icon, so its row hides both.
        apps.add(new AppItem("org.example.bare", null, null));
        apps.add(new AppItem(screen.getPackageName(), "<b>AutoArduino</b>", "android.resource://" + screen.getPackageName() + "/" + R.drawable.ic_launcher));
        AppListAdapter adapter = new AppListAdapter(screen, apps, LayoutIds.dialog_grid_item, true);
        FrameLayout parent = new FrameLayout(screen);
        View row = adapter.getView(0, null, parent);
        assertEquals(View.GONE, row.findViewById(R.id.textViewText).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imageView).getVisibility());
        // The same row view is reused for an app that has both. Both views must be visible again,
        // so the adapter cannot leave the first app's hiding in place.
        adapter.getView(1, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.textViewText).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView).getVisibility());
    }
}
