/*
 * Six named int constants held as static finals in one final class, with consecutive values in
 * declaration order. Callers refer to the names instead of the literal values.
 */
package com.fenvolia.common;

public final class ActivityMenuIds {
    public static final int activity_log_tabs = 2131623936;
    public static final int activity_objectlist = 2131623937;
    public static final int menu_achievements_sign_out = 2131623938;
    public static final int menu_info = 2131623939;
    public static final int menu_info_tasker = 2131623940;
    public static final int menu_log = 2131623941;
}
