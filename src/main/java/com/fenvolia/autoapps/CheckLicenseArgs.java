/*
 * Holds one package name as an action's values; the constructor is the only place in this class
 * that sets it.
 */
package com.fenvolia.autoapps;

public class CheckLicenseArgs extends ActionArgs {
	public String packageName;

	public CheckLicenseArgs(String packageName) {
		this.packageName = packageName;
	}
}
