/*
 * Named int constants held as static finals in one final class with no instance members. Every
 * value here is distinct. Each one is a compile-time constant, so the Java compiler copies its
 * value into every class that reads it. A changed value therefore reaches other classes only once
 * they are recompiled.
 */
package com.fenvolia.common;

public final class StringIds {
    /**
     * Declarations follow the alphabetical order of the names, not the order of the values, so a
     * new entry's value cannot be read off its position.
     */
    public static final int accept = 2131165216;
    public static final int achievement_buggy = 2131165217;
    public static final int achievement_logs = 2131165218;
    public static final int achievement_share_your_wealth = 2131165219;
    public static final int achievement_vibrate = 2131165220;
    public static final int achievement_wise_guy = 2131165221;
    public static final int action_error_notifications = 2131165222;
    public static final int action_error_notifications_explained = 2131165223;
    public static final int action_settings = 2131165224;
    public static final int ad_unit_full_screen = 2131165225;
    public static final int ad_unit_screens = 2131165226;
    public static final int app_misconfigured = 2131165228;
    public static final int app_name = 2131165229;
    public static final int auth_google_play_services_client_facebook_display_name = 2131165230;
    public static final int auth_google_play_services_client_google_display_name = 2131165231;
    public static final int autoid = 2131165232;
    public static final int background_service_description = 2131165233;
    public static final int background_service_name = 2131165234;
    public static final int boolean_toggle_description = 2131165236;
    public static final int close = 2131165237;
    /**
     * This block, through common_signin_button_text_long, holds values below accept's even though
     * it sits after it.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131165184;
    public static final int common_android_wear_update_text = 2131165185;
    public static final int common_android_wear_update_title = 2131165186;
    public static final int common_google_play_services_api_unavailable_text = 2131165187;
    public static final int common_google_play_services_enable_button = 2131165188;
    public static final int common_google_play_services_enable_text = 2131165189;
    public static final int common_google_play_services_enable_title = 2131165190;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165191;
    public static final int common_google_play_services_install_button = 2131165192;
    public static final int common_google_play_services_install_text_phone = 2131165193;
    public static final int common_google_play_services_install_text_tablet = 2131165194;
    public static final int common_google_play_services_install_title = 2131165195;
    public static final int common_google_play_services_invalid_account_text = 2131165196;
    public static final int common_google_play_services_invalid_account_title = 2131165197;
    public static final int common_google_play_services_needs_enabling_title = 2131165198;
    public static final int common_google_play_services_network_error_text = 2131165199;
    public static final int common_google_play_services_network_error_title = 2131165200;
    public static final int common_google_play_services_notification_needs_update_title = 2131165201;
    public static final int common_google_play_services_notification_ticker = 2131165202;
    public static final int common_google_play_services_sign_in_failed_text = 2131165203;
    public static final int common_google_play_services_sign_in_failed_title = 2131165204;
    public static final int common_google_play_services_unknown_issue = 2131165205;
    public static final int common_google_play_services_unsupported_text = 2131165206;
    public static final int common_google_play_services_unsupported_title = 2131165207;
    public static final int common_google_play_services_update_button = 2131165208;
    public static final int common_google_play_services_update_text = 2131165209;
    public static final int common_google_play_services_update_title = 2131165210;
    public static final int common_google_play_services_updating_text = 2131165211;
    public static final int common_google_play_services_updating_title = 2131165212;
    public static final int common_open_on_phone = 2131165213;
    public static final int common_signin_button_text = 2131165214;
    public static final int common_signin_button_text_long = 2131165215;
    public static final int config_Command = 2131165238;
    public static final int config_CommandCaseInsensitive = 2131165239;
    public static final int config_CommandExact = 2131165240;
    public static final int config_CommandRegex = 2131165241;
    public static final int config_FieldsToGet = 2131165242;
    public static final int config_InputFields = 2131165243;
    public static final int config_LedColor = 2131165244;
    public static final int config_LedOff = 2131165245;
    public static final int config_LedOn = 2131165246;
    public static final int config_NotificationIcon = 2131165247;
    public static final int config_NotificationText = 2131165248;
    public static final int config_NotificationTitle = 2131165249;
    public static final int config_PersistentNotification = 2131165250;
    public static final int config_UseWakelock = 2131165253;
    public static final int config_Var_Prefix = 2131165254;
    public static final int config_VariableArray = 2131165255;
    public static final int config_VariableNames = 2131165256;
    public static final int config_continuous = 2131165257;
    public static final int config_cookie_policy = 2131165258;
    public static final int config_dont_show_location_notification = 2131165259;
    public static final int config_get_accessibility_not_enabled = 2131165260;
    public static final int config_google_analytics_disable = 2131165261;
    public static final int config_logs = 2131165262;
    public static final int config_notify_action_errors = 2131165263;
    public static final int config_system_logs = 2131165264;
    public static final int config_tasker_plugin_instance_id = 2131165265;
    public static final int config_tasker_plugin_type_id = 2131165266;
    public static final int config_toasts = 2131165267;
    public static final int create_calendar_message = 2131165268;
    public static final int create_calendar_title = 2131165269;
    public static final int date_and_time = 2131165270;
    public static final int decline = 2131165271;
    public static final int do_you_want_to_pick_date_and_time = 2131165272;
    public static final int dont_show_again = 2131165273;
    public static final int empty = 2131165274;
    public static final int explain_trial = 2131165275;
    public static final int fields_to_get = 2131165277;
    public static final int fields_to_get_summary = 2131165278;
    public static final int gamehelper_app_misconfigured = 2131165279;
    public static final int gamehelper_license_failed = 2131165280;
    public  static final int gamehelper_sign_in_failed = 2131165281;
    public static final int gamehelper_unknown_error = 2131165282;
    public static final int hello = 2131165283;
    public static final int how_to_use = 2131165284;
    public static final int input_fields = 2131165285;
    public static final int instructions_default_var = 2131165286;
    public static final int instructions_global_var = 2131165287;
    public static final int is_lite_class = 2131165288;
    public static final int launch_activity_class = 2131165289;
    public static final int leaderboard_score = 2131165290;
    public static final int license_failed = 2131165291;
    public static final int other_package = 2131165293;
    public static final int other_package_public_key = 2131165294;
    public static final int public_key = 2131165299;
    public static final int setings_Foreground = 2131165300;
    public static final int setings_get_full = 2131165301;
    public static final int setings_open_faq = 2131165302;
    public static final int setings_open_getting_started = 2131165303;
    public static final int setings_open_google_plus_community = 2131165304;
    public static final int setings_open_tasker = 2131165305;
    public static final int setings_start_trial = 2131165306;
    public static final int settings_achievements = 2131165307;
    public static final int settings_leaderboards = 2131165308;
    public static final int sign_in_failed = 2131165309;
    public static final int store_picture_message = 2131165310;
    public static final int store_picture_title = 2131165311;
    /**
     * This value is 60 above the previous entry, so values cannot be derived by counting entries.
     */
    public static final int title_activity_activity_log_tabs = 2131165371;
    public  static final int unchanged = 2131165373;
    public static final int unknown_error = 2131165374;
    public static final int variablearray = 2131165375;
    public static final int variablearray_description = 2131165376;
    public static final int variablenames = 2131165377;
    public static final int variablenames_description = 2131165378;
}
