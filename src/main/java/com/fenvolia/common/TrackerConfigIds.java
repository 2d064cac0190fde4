/*
 * Two named int constants kept in one final class so callers use the names, not the literal
 * values.
 */
package com.fenvolia.common;

public final class TrackerConfigIds {
    public static final int config_dynamic = 2131034112;
    public static final int global_tracker = 2131034115;
}
