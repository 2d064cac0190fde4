/*
 * Keeps the app's lite-or-full licensing state in preferences, together with the helpers that
 * refresh it. checkLite combines several licence sources behind a cached value with a recheck
 * interval. The key-based methods start an in-app check through LiteStatus.checkLiteAsync and
 * LiteCheckListener and read the stored "isfull" flag. The class also stores the first-run time
 * and computes the trial end from it.
 */
package com.fenvolia.common.billing;

import android.content.Context;
import android.text.format.Time;

import com.fenvolia.autoapps.BroadcastReceiverAutoApps;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common8.NotificationInfo;
import com.fenvolia.log.ActivityLogTabs;

public class LiteStatus {
   public static String isFullKey = "isfull";
   private static String transactionsRestoredKey = "transrestored";

   /**
    * Uses only the cached value and BroadcastReceiverAutoApps.checkLicense; it runs no in-app or
    * unlock key check.
    */
   public static synchronized boolean isLite(Context context) {
      return checkLite(context, false, null, null, null);
   }

   public static synchronized boolean checkLite(Context context, boolean checkInApp,
                                                String publicKey, String unlockKeyPackage, String unlockKeyName) {
      // Defaults to lite, so a first run stays restricted until a check reports a licence.
      boolean lite = Prefs.getBooleanOrDefault(context, "liteCached", true);
      // Rechecks after 10 seconds while cached as lite but only after 86400 seconds (one day) once
      // cached as full, so a lite install is retried quickly.
      if (Prefs.isSecondsExpiredAndReset(context, "liteCheckingBaby",
              lite ? 10 : 86400, false, false)) {
         lite = !BroadcastReceiverAutoApps.checkLicense(context);
         ActivityLogTabs.logLicensing(context, "Lite from AutoApps: "
                 + lite);
         if (lite && checkInApp) {
            lite = isLiteWithKey(context, publicKey);
            ActivityLogTabs.logLicensing(context, "Lite from In-App: "
                    + lite);
         }

         // Each later source is consulted only while the result is still lite, so the first source
         // that reports a licence decides.
         if (lite && unlockKeyPackage != null) {
            lite = !AppLoader.isUnlockKeyValid(context, unlockKeyPackage, false, unlockKeyName);
            ActivityLogTabs.logLicensing(context, "Lite from Unlock Key: "
                    + lite);
         }

         // A lite result is always cached. A full result is cached only when
         // shouldRetryLicenseCheck is false; otherwise lite is returned and nothing is saved.
         if (lite || !AppLoader.shouldRetryLicenseCheck(context)) {
            Prefs.putBoolean(context, "liteCached", lite);
            Prefs.putNow(context, "liteCheckingBaby");
         } else {
            lite = true;
         }
      }

      return lite;
   }

   static boolean isLiteFlagStored(Context context) {
      // Inverts the stored full flag.
      return !Prefs.getBoolean2(context, isFullKey);
   }

   public static boolean isLiteStored(Context context) {
      return !Prefs.getBoolean2(context, isFullKey);
   }

   public static boolean isLiteWithKey(Context context, String publicKey) {
      checkLiteAsync(context, publicKey, null);
      return isLiteFlagStored(context);
   }

   public static boolean checkLiteWithKey(Context context, String publicKey,
                                          Callback<Boolean> callback) {
      checkLiteAsync(context, publicKey, callback);
      return !Prefs.getBoolean2(context, isFullKey);
   }

   /**
    * A null key skips the check entirely, and a given callback is then never run.
    */
   public static void checkLiteAsync(Context context, String publicKey,
                                     Callback<Boolean> callback) {
      if (publicKey != null) {
         InAppBillingHelper helper = new InAppBillingHelper(context, publicKey);
         helper.startSetup(new LiteCheckListener(helper, context, callback));
      }

   }

   public static void setFullVersion(Context context, boolean isFull) {
      Prefs.putBoolean(context, isFullKey, isFull);
   }

   public static void setFirstRunTime(Context context, long firstRunTime) {
      Prefs.putLong(context, "localfirsttime", firstRunTime);
   }

   public static long getFirstRunTime(Context context) {
      return Prefs.getLong2(context, "localfirsttime", 0L);
   }

  public static void checkTrial(final Context context, Callback<Boolean> callback) {
      new TrialCheckTask(callback, context);
  }

   public static void showLiteNotification(Context context) {
      (new NotificationInfo(context)).setNotificationKey("liteonaction")
              .cancelNotification();
   }

   /**
    * Without a stored first-run time there is no trial end, and the result is false.
    */
   public static boolean isWithinTrial(Context context, int trialInDays) {
      Time trialTime = getTrialTime(context, trialInDays);
      boolean withinTrial = false;
      if (trialTime != null) {
         Time now = new Time();
         now.setToNow();
         withinTrial = now.before(trialTime);
      }

      return withinTrial;
   }

   public static Time getTrialTime(Context context, int trialInDays) {
      long firsttime = getFirstRunTime(context);
      Time trialTime = null;
      if (firsttime != 0L) {
         trialTime = new Time();
         trialTime.set(firsttime);
         // Adds days to the day of month and lets normalize roll over, e.g. day 28 of a 31-day
         // month plus 7 becomes day 4 of the next month.
         trialTime.monthDay += trialInDays;
         trialTime.normalize(false);
      }

      return trialTime;
   }

   public static String formatTrialTime(Context context, int trialInDays) {
      // Returns null when no first-run time is stored, and otherwise the trial end as
      // year-month-day hours:minutes:seconds.
      return getTrialTime(context, trialInDays) != null ? getTrialTime(context, trialInDays).format("%Y-%m-%d %H:%M:%S") : null;
   }
}
