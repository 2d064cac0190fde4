/*
 * Answers a compatibility query by broadcasting this package's name and whether the app counts as
 * unlocked, visible only to receivers that hold the license permission. Unlocked is the negation
 * of a lite decision taken from string resources. A configured LicenseCheck class takes
 * precedence, then a non-empty public key triggers LiteStatus.checkLite, and with neither the app
 * counts as lite.
 */
package com.fenvolia.autoapps;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.StringIds;
import com.fenvolia.common.billing.LiteStatus;

public class CompatibilityQueryAction extends BroadcastReceiverAutoAppsAction<CompatibilityQueryArgs> {
	public CompatibilityQueryAction(Context context) {
		super(context);
	}

	@Override
	public String getAction() {
		return "com.fenvolia.autoapps.ACTION_QUERY_COMPATIBILITY";
	}

	@Override
	protected void handleResponse(Intent intent) {

		Intent compatibilityResponse = new Intent("com.fenvolia.autoapps.ACTION_RESPONSE_COMPATIBILITY");
		compatibilityResponse.putExtra("com.fenvolia.autoapps.EXTRA_PACKAGE_NAME", context.getPackageName());

		// All four values are read from resources first, though only the branch below decides
		// which of them are used.
		String publicKey = context.getString(StringIds.public_key);
		String otherPackage = context.getString(StringIds.other_package);
		String otherPublicKey = context.getString(StringIds.other_package_public_key);
		String isLiteClassName = context.getString(StringIds.is_lite_class);
		boolean isLitePass = true;
		// The named class is built by reflection through its no-arg constructor. If it can't be
		// found or created, isLitePass keeps its true default, and the response reports locked.
		if (!"".equals(isLiteClassName)){
			try {
				LicenseCheck licenseCheck = (LicenseCheck) Class.forName(isLiteClassName).newInstance();
				isLitePass = licenseCheck.checkLicense(context);
			} catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
			}
		}
		else if(!"".equals(publicKey))
			isLitePass = LiteStatus.checkLite(context, true, publicKey, otherPackage, otherPublicKey);
		
		// Example: a LicenseCheck returning false gives isLitePass false, so EXTRA_IS_UNLOCKED is
		// true. With no checker and no key it is false.
		compatibilityResponse.putExtra("com.fenvolia.autoapps.EXTRA_IS_UNLOCKED", !isLitePass);
		// The permission limits delivery to receivers that hold CHECK_FENVOLIA_LICENSE.
		context.sendBroadcast(compatibilityResponse, "com.fenvolia.permission.CHECK_FENVOLIA_LICENSE");

	}

	@Override
	public void putExtras(Intent intent, CompatibilityQueryArgs args) {

	}

	@Override
	protected Direction getDirection() {
		return Direction.AutoAppsToApp;
	}

}
