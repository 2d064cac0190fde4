package com.fenvolia.common.tasker;

/**
 * Holds a target class and an enabled flag behind read-only getters.
 */
public class PluginClassInfo {
    private Class<?> targetClass;
    private boolean enabled;

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
