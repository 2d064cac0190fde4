/*
 * Holds a package name and a licensed flag as an action's values; with no constructor, they start
 * as null and false.
 */
package com.fenvolia.autoapps;

public class LicenseResponseArgs extends ActionArgs {
	public String packageName;
	public boolean licensed;
}
