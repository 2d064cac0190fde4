/*
 * Maps a permission name to whether the stored context holds it, comparing
 * Context.checkSelfPermission with PackageManager.PERMISSION_GRANTED.
 */
package com.fenvolia.common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fenvolia.common.callback.Function;

final class PermissionChecker implements Function<String, Boolean> {
    final Context context;

    PermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public Boolean call(String param) {
        return checkPermission(param);
    }

    public Boolean checkPermission(String permission) {
        // Context.checkSelfPermission exists from API level 23. The result is true only for
        // PERMISSION_GRANTED, so PERMISSION_DENIED gives false.
        return PackageManager.PERMISSION_GRANTED == this.context.checkSelfPermission(permission);
    }
}
