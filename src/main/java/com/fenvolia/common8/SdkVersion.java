/*
 * Compares the device API level, read once into sdkInt, against a given level as at least, below
 * or at most.
 */
package com.fenvolia.common8;

import android.os.Build;

public class SdkVersion {
    public static final int sdkInt=Build.VERSION.SDK_INT;
    public static boolean isAtLeast(int version){
        return sdkInt>=version;
    }
    public static boolean isBelow(int version){
        return sdkInt<version;
    }
    public static boolean isAtMost(int version){
        return sdkInt<=version;
    }
}
