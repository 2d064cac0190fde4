package com.fenvolia.autoapps;

/**
 * The values one AutoApps action carries.
 */
public abstract class ActionArgs {
}
