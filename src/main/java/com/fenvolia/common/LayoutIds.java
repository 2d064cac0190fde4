/*
 * Republishes layout resource ids from R.layout as constants. Some are set at their declaration
 * and the rest in the static block, and both forms copy the id once, when the class is
 * initialized.
 */
package com.fenvolia.common;

public final class LayoutIds {
public static final int achievement_list;
public static final int achievement_row;
public static final int actionbar_view = R.layout.actionbar_view;
public static final int activity_ad;
public static final int activity_log_tabs;
public static final int activity_map = R.layout.activity_map;
public static final int activity_objectlist;
public static final int activity_vibration_pattern = R.layout.activity_vibration_pattern;
public static final int ad_layout = R.layout.ad_layout;
public static final int config_background_service = R.layout.config_background_service;
public static final int config_command = R.layout.config_command;
public static final int control_ad;
public static final int control_log;
public static final int control_system_icon;
public static final int dialog_grid;
public static final int dialog_grid_item;
public static final int dialog_info;
public static final int dialog_system_icons;
public static final int fragment_activity_log_tabs_dummy;
public static final int image_dialog = R.layout.image_dialog;
public static final int instructions;
public static final int list_item;
public static final int listview_dialog;
public static final int main = R.layout.main;
public static final int notification = R.layout.notification;
public static final int seek_bar_preference = R.layout.seek_bar_preference;
public static final int super_toast = R.layout.super_toast;
public static final int toast_layout;

static {
	achievement_list = R.layout.achievement_list;
	achievement_row = R.layout.achievement_row;
	activity_ad = R.layout.activity_ad;
	activity_log_tabs = R.layout.activity_log_tabs;
	activity_objectlist = R.layout.activity_objectlist;
	control_ad = R.layout.control_ad;
	control_log = R.layout.control_log;
	control_system_icon = R.layout.control_system_icon;
	dialog_grid = R.layout.dialog_grid;
	dialog_grid_item = R.layout.dialog_grid_item;
	dialog_info = R.layout.dialog_info;
	dialog_system_icons = R.layout.dialog_system_icons;
	fragment_activity_log_tabs_dummy = R.layout.fragment_activity_log_tabs_dummy;
	instructions = R.layout.instructions;
	list_item = R.layout.list_item;
	listview_dialog = R.layout.listview_dialog;
	toast_layout = R.layout.toast_layout;
}
}
