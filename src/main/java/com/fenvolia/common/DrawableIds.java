/*
 * Republishes drawable resource ids from R.drawable as constants of this class. Each id is copied
 * once, when the class is initialized.
 */
package com.fenvolia.common;

public final class DrawableIds {
/**
 * This is the only field set at its declaration. The rest get their values in the static block
 * below, and both forms copy the same id.
 */
public static final int action_about = R.drawable.action_about;
public static final int action_about_dark;
public static final int common_full_open_on_phone;
public static final int common_google_signin_btn_icon_dark;
public static final int common_google_signin_btn_icon_dark_disabled;
public static final int common_google_signin_btn_icon_dark_focused;
public static final int common_google_signin_btn_icon_dark_normal;
public static final int common_google_signin_btn_icon_dark_pressed;
public static final int common_google_signin_btn_icon_light;
public static final int common_google_signin_btn_icon_light_disabled;
public static final int common_google_signin_btn_icon_light_focused;
public static final int common_google_signin_btn_icon_light_normal;
public static final int common_google_signin_btn_icon_light_pressed;
public static final int common_google_signin_btn_text_dark;
public static final int common_google_signin_btn_text_dark_disabled;
public static final int common_google_signin_btn_text_dark_focused;
public static final int common_google_signin_btn_text_dark_normal;
public static final int common_google_signin_btn_text_dark_pressed;
public static final int common_google_signin_btn_text_light;
public static final int common_google_signin_btn_text_light_disabled;
public static final int common_google_signin_btn_text_light_focused;
public static final int common_google_signin_btn_text_light_normal;
public static final int common_google_signin_btn_text_light_pressed;
public static final int common_ic_googleplayservices;
public static final int common_plus_signin_btn_icon_dark;
public static final int common_plus_signin_btn_icon_dark_disabled;
public static final int common_plus_signin_btn_icon_dark_focused;
public static final int common_plus_signin_btn_icon_dark_normal;
public static final int common_plus_signin_btn_icon_dark_pressed;
public static final int common_plus_signin_btn_icon_light;
public static final int common_plus_signin_btn_icon_light_disabled;
public static final int common_plus_signin_btn_icon_light_focused;
public static final int common_plus_signin_btn_icon_light_normal;
public static final int common_plus_signin_btn_icon_light_pressed;
public static final int common_plus_signin_btn_text_dark;
public static final int common_plus_signin_btn_text_dark_disabled;
public static final int common_plus_signin_btn_text_dark_focused;
public static final int common_plus_signin_btn_text_dark_normal;
public static final int common_plus_signin_btn_text_dark_pressed;
public static final int common_plus_signin_btn_text_light;
public static final int common_plus_signin_btn_text_light_disabled;
public static final int common_plus_signin_btn_text_light_focused;
public static final int common_plus_signin_btn_text_light_normal;
public static final int common_plus_signin_btn_text_light_pressed;
public static final int content_discard;
public static final int content_discard_dark;
public static final int content_new_dark;
public static final int ic_action_database;
public static final int ic_action_halt_dark;
public static final int ic_action_tags_tasker_vars;
public static final int ic_block_helper;
public static final int ic_content_copy;
public static final int ic_delete;
public static final int ic_launcher;
public static final int ic_menu_copy_holo_dark;
public static final int ic_plusone_medium_off_client;
public static final int ic_plusone_small_off_client;
public static final int ic_plusone_standard_off_client;
public static final int ic_plusone_tall_off_client;
public static final int navigation_accept;
public static final int navigation_accept_dark;
public static final int navigation_cancel;
public static final int navigation_cancel_dark;
public static final int powered_by_google_dark;
public static final int powered_by_google_light;
public static final int rectangle;
public static final int rounded_corner;

static {
	action_about_dark = R.drawable.action_about_dark;
	common_full_open_on_phone = R.drawable.common_full_open_on_phone;
	common_google_signin_btn_icon_dark = R.drawable.common_google_signin_btn_icon_dark;
	common_google_signin_btn_icon_dark_disabled = R.drawable.common_google_signin_btn_icon_dark_disabled;
	common_google_signin_btn_icon_dark_focused = R.drawable.common_google_signin_btn_icon_dark_focused;
	common_google_signin_btn_icon_dark_normal = R.drawable.common_google_signin_btn_icon_dark_normal;
	common_google_signin_btn_icon_dark_pressed = R.drawable.common_google_signin_btn_icon_dark_pressed;
	common_google_signin_btn_icon_light = R.drawable.common_google_signin_btn_icon_light;
	common_google_signin_btn_icon_light_disabled = R.drawable.common_google_signin_btn_icon_light_disabled;
	common_google_signin_btn_icon_light_focused = R.drawable.common_google_signin_btn_icon_light_focused;
	common_google_signin_btn_icon_light_normal = R.drawable.common_google_signin_btn_icon_light_normal;
	common_google_signin_btn_icon_light_pressed = R.drawable.common_google_signin_btn_icon_light_pressed;
	common_google_signin_btn_text_dark = R.drawable.common_google_signin_btn_text_dark;
	common_google_signin_btn_text_dark_disabled = R.drawable.common_google_signin_btn_text_dark_disabled;
	common_google_signin_btn_text_dark_focused = R.drawable.common_google_signin_btn_text_dark_focused;
	common_google_signin_btn_text_dark_normal = R.drawable.common_google_signin_btn_text_dark_normal;
	common_google_signin_btn_text_dark_pressed = R.drawable.common_google_signin_btn_text_dark_pressed;
	common_google_signin_btn_text_light = R.drawable.common_google_signin_btn_text_light;
	common_google_signin_btn_text_light_disabled = R.drawable.common_google_signin_btn_text_light_disabled;
	common_google_signin_btn_text_light_focused = R.drawable.common_google_signin_btn_text_light_focused;
	common_google_signin_btn_text_light_normal = R.drawable.common_google_signin_btn_text_light_normal;
	common_google_signin_btn_text_light_pressed = R.drawable.common_google_signin_btn_text_light_pressed;
	common_ic_googleplayservices = R.drawable.common_ic_googleplayservices;
	common_plus_signin_btn_icon_dark = R.drawable.common_plus_signin_btn_icon_dark;
	common_plus_signin_btn_icon_dark_disabled = R.drawable.common_plus_signin_btn_icon_dark_disabled;
	common_plus_signin_btn_icon_dark_focused = R.drawable.common_plus_signin_btn_icon_dark_focused;
	common_plus_signin_btn_icon_dark_normal = R.drawable.common_plus_signin_btn_icon_dark_normal;
	common_plus_signin_btn_icon_dark_pressed = R.drawable.common_plus_signin_btn_icon_dark_pressed;
	common_plus_signin_btn_icon_light = R.drawable.common_plus_signin_btn_icon_light;
	common_plus_signin_btn_icon_light_disabled = R.drawable.common_plus_signin_btn_icon_light_disabled;
	common_plus_signin_btn_icon_light_focused = R.drawable.common_plus_signin_btn_icon_light_focused;
	common_plus_signin_btn_icon_light_normal = R.drawable.common_plus_signin_btn_icon_light_normal;
	common_plus_signin_btn_icon_light_pressed = R.drawable.common_plus_signin_btn_icon_light_pressed;
	common_plus_signin_btn_text_dark = R.drawable.common_plus_signin_btn_text_dark;
	common_plus_signin_btn_text_dark_disabled = R.drawable.common_plus_signin_btn_text_dark_disabled;
	common_plus_signin_btn_text_dark_focused = R.drawable.common_plus_signin_btn_text_dark_focused;
	common_plus_signin_btn_text_dark_normal = R.drawable.common_plus_signin_btn_text_dark_normal;
	common_plus_signin_btn_text_dark_pressed = R.drawable.common_plus_signin_btn_text_dark_pressed;
	common_plus_signin_btn_text_light = R.drawable.common_plus_signin_btn_text_light;
	common_plus_signin_btn_text_light_disabled = R.drawable.common_plus_signin_btn_text_light_disabled;
	common_plus_signin_btn_text_light_focused = R.drawable.common_plus_signin_btn_text_light_focused;
	common_plus_signin_btn_text_light_normal = R.drawable.common_plus_signin_btn_text_light_normal;
	common_plus_signin_btn_text_light_pressed = R.drawable.common_plus_signin_btn_text_light_pressed;
	content_discard = R.drawable.content_discard;
	content_discard_dark = R.drawable.content_discard_dark;
	content_new_dark = R.drawable.content_new_dark;
	ic_action_database = R.drawable.ic_action_database;
	ic_action_halt_dark = R.drawable.ic_action_halt_dark;
	ic_action_tags_tasker_vars = R.drawable.ic_action_tags_tasker_vars;
	ic_block_helper = R.drawable.ic_block_helper;
	ic_content_copy = R.drawable.ic_content_copy;
	ic_delete = R.drawable.ic_delete;
	ic_launcher = R.drawable.ic_launcher;
	ic_menu_copy_holo_dark = R.drawable.ic_menu_copy_holo_dark;
	ic_plusone_medium_off_client = R.drawable.ic_plusone_medium_off_client;
	ic_plusone_small_off_client = R.drawable.ic_plusone_small_off_client;
	ic_plusone_standard_off_client = R.drawable.ic_plusone_standard_off_client;
	ic_plusone_tall_off_client = R.drawable.ic_plusone_tall_off_client;
	navigation_accept = R.drawable.navigation_accept;
	navigation_accept_dark = R.drawable.navigation_accept_dark;
	navigation_cancel = R.drawable.navigation_cancel;
	navigation_cancel_dark = R.drawable.navigation_cancel_dark;
	powered_by_google_dark = R.drawable.powered_by_google_dark;
	powered_by_google_light = R.drawable.powered_by_google_light;
	rectangle = R.drawable.rectangle;
	rounded_corner = R.drawable.rounded_corner;
}
}
