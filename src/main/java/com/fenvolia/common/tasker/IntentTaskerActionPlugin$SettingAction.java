package com.fenvolia.common.tasker;

/**
 * DontChange has no case in handleSettingAction, so nothing runs.
 */
public enum IntentTaskerActionPlugin$SettingAction {
    DontChange,
    Enable,
    Disable,
    Toggle
}
