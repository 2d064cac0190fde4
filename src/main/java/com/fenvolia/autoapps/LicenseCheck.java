/*
 * Contract for a pluggable license test that CompatibilityQueryAction loads by class name from a
 * string resource.
 */
package com.fenvolia.autoapps;

import android.content.Context;

public interface LicenseCheck
{
	boolean checkLicense(Context context);
}
