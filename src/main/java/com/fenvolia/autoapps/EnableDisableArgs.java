/*
 * Pairs the target app with the enabled state requested for its launch activity component.
 */
package com.fenvolia.autoapps;

public class EnableDisableArgs extends ActionArgs {
	public AutoAppInfo app;
	public boolean enabled;
}
