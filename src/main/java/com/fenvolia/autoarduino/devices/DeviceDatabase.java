/*
 * Process-wide singleton over the SQLite table "Device" in devices.db, schema version 1. It builds
 * on TableDatabase with a name column plus one extra "type" column. Its hooks write, read and
 * declare that column, and they create the Device and DeviceCollection instances the base class
 * fills.
 */
package com.fenvolia.autoarduino.devices;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.item.BaseItem;
import com.fenvolia.common8.database.TableDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceDatabase extends TableDatabase<DeviceCollection, Device, DeviceItemView> {
    private static DeviceDatabase instance;
    private Context context;

    @Override
    protected void writeExtraValues(ContentValues values, Device item) {
        putDeviceValues(values, item);
    }


    @Override
    protected void readExtraFields(Device item, Cursor c) {
        readDevice(item, c);
    }

    @Override
    protected Device newItem() {
        return createDevice();
    }

    @Override
    protected DeviceCollection newList() {
        return createDeviceList();
    }

    private DeviceDatabase(Context context) {
        super(context, "devices.db", 1);
        this.context = context;
    }

    public static synchronized DeviceDatabase getInstance(Context context) {
        // The first caller's context is kept for the life of the process, and later contexts are
        // ignored. synchronized keeps chooser threads and the UI from creating two instances.
        if (instance == null)
            instance = new DeviceDatabase(context);
        return instance;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    public DeviceCollection getAllDevices() {
        HashMap<String, String> orderBy = new HashMap<>();
        // Rows are sorted by name ascending, so getFirstDevice returns the alphabetically first
        // name.
        orderBy.put("name", "ASC");
        return super.queryItems(orderBy);
    }

    @Override
    protected boolean hasNameColumn() {
        return true;
    }

    @Override
    protected String getTableName() {
        return "Device";
    }

    protected void putDeviceValues(ContentValues values, Device item) {
        // The write, read and column-declaration hooks must all use the same column name "type".
        values.put("type", item.getType());
    }

    protected DeviceCollection createDeviceList() {
        return new DeviceCollection();
    }

    protected Device createDevice() {
        return new Device();
    }


    @Override
    protected void onQueryError(Context context, Throwable e) {
        AppLoader.handleException(context, e);
    }


    protected void readDevice(Device item, Cursor cursor) {
        item.setType(cursor.getString(cursor.getColumnIndex("type")));

    }

    @Override
    protected void appendExtraColumns(StringBuilder sb) {
        appendColumn(sb, "type");
    }

    public Device getFirstDevice() {
        DeviceCollection devices = getAllDevices();
        // Returns null when the table is empty; callers fall back or fail on that.
        return devices.size() > 0 ? devices.get(0) : null;
    }
}
