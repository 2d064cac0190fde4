/*
 * Stand-in for Google Play Games achievements, which are not rebuilt here: unlocking does nothing,
 * as for a user who is not signed in.
 */
package com.fenvolia.achievements;

import android.content.Context;

public class AchievementManager2 {
    public static void unlockByIdAsync(Context context, int achievementId) {
    }
}
