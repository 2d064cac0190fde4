/*
 * Measures the gap between two instants and exposes it in milliseconds, seconds, minutes, hours,
 * days, months and years, each as a double and as text, plus remainder-style "cumulative" values.
 * Seconds come from the millisecond difference and each larger unit from the next smaller one,
 * except months, which come from years. Each unit's double is cached on first use. The text
 * getters carry TaskerVariable annotations with a suffix and label. All of them except the millis
 * and cumulative-years getters format through one shared DecimalFormat.
 */
package com.fenvolia.common;

import android.annotation.SuppressLint;
import android.text.format.Time;

import com.fenvolia.common.tasker.TaskerVariable;
import com.fenvolia.common8.SdkVersion;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class AlarmCountdown {
    /**
     * diffMillis is set once in the constructor and is the source for every unit below.
     */
    private long startMillis, endMillis, diffMillis;
    DecimalFormat formatter;
    /**
     * -1 marks a cache as not yet computed. Because diffMillis is an absolute value, every real
     * result is zero or more and never equals the marker.
     */
    private double secondsCache = -1, minutesCache = -1, hoursCache = -1, daysCache = -1, monthsCache = -1, yearsCache = -1;

    @SuppressLint("NewApi")
    public AlarmCountdown(long startMillis, long endMillis, int precision) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        // Math.abs makes the result the same whichever instant is later, e.g. start 5000 and end
        // 2000 give 3000.
        diffMillis = Math.abs(startMillis - endMillis);
        // Precision 2 builds "#.##": with DOWN rounding, 90.5 prints as "90.5" and 1.999 as
        // "1.99". Precision 0 builds "#", which prints whole numbers only.
        String formatString = precision == 0 ? "#" : "#.";
        for (int i = 0; i < precision; i++) {
            formatString += "#";
        }
        formatter = new DecimalFormat(formatString);
        // RoundingMode.DOWN truncates, so the text never shows more time than the double holds.
        // The call is guarded for API level 9; below that the formatter keeps DecimalFormat's
        // default HALF_EVEN rounding, under which 1.999 prints as "2".
        if (SdkVersion.isAtLeast(9))
            formatter.setRoundingMode(RoundingMode.DOWN);

    }

    public AlarmCountdown(Time startTime, Time endTime, int precision) {
        // toMillis(false) honours each Time's own DST flag before the millisecond constructor
        // takes over.
        this(startTime.toMillis(false), endTime.toMillis(false), precision);
    }

    public long getDiffMillis() {
        return diffMillis;
    }

    @TaskerVariable(suffix = "milis", label = "Miliseconds to next alarm")
    public String getMillisText() {
        // The raw millisecond count bypasses the formatter, so it never has decimals.
        return Long.toString(getDiffMillis());
    }

    public double getSeconds() {
        if (secondsCache == -1) {
            // Casting to double before dividing keeps fractions, so 1500 ms gives 1.5 rather than
            // 1.
            secondsCache = (double) getDiffMillis() / 1000;
        }
        return secondsCache;
    }

    @TaskerVariable(suffix = "seconds", label = "Seconds to next alarm")
    public String getSecondsText() {
        return formatter.format(getSeconds());
    }

    public double getMinutes() {
        if (minutesCache == -1) {
            minutesCache = getSeconds() / 60;
        }
        return minutesCache;
    }

    @TaskerVariable(suffix = "minutes", label = "Minutes to next alarm")
    public String getMinutesText() {
        return formatter.format(getMinutes());
    }

    public double getHours() {
        if (hoursCache == -1) {
            hoursCache = getMinutes() / 60;
        }
        return hoursCache;
    }

    @TaskerVariable(suffix = "hours", label = "Hours to next alarm")
    public String getHoursText() {
        return formatter.format(getHours());
    }

    public double getDays() {
        if (daysCache == -1) {
            daysCache = getHours() / 24;
        }
        return daysCache;
    }

    @TaskerVariable(suffix = "days", label = "Days to next alarm")
    public String getDaysText() {
        return formatter.format(getDays());
    }

    public double getMonths() {
        if (monthsCache == -1) {
            // Months are twelfths of a year, averaging about 30.44 days, e.g. 60 days gives 12 ×
            // 60 / 365.2425 ≈ 1.97.
            monthsCache = 12 * getYears();
        }
        return monthsCache;
    }

    @TaskerVariable(suffix = "months", label = "Months to next alarm")
    public String getMonthsText() {
        return formatter.format(getMonths());
    }

    public double getYears() {
        if (yearsCache == -1) {
            // 365.2425 is the mean Gregorian year length in days.
            yearsCache = getDays() / 365.2425;
        }
        return yearsCache;
    }

    @TaskerVariable(suffix = "years", label = "Years to next alarm")
    public String getYearsText() {
        return formatter.format(getYears());
    }

    public double getCumulativeSeconds() {
        // Truncates to whole seconds, then keeps the part within the current minute. One % already
        // lands below 60, so the loop body runs at most once, e.g. 3725.8 s becomes 3725 and then
        // 5.
        double secondsLeft = (int) getSeconds();
        while (secondsLeft >= 60) {
            secondsLeft = secondsLeft % 60;
        }
        return secondsLeft;
    }

    @TaskerVariable(suffix = "secondsc", label = "Cumulative Seconds to next alarm")
    public String getCumulativeSecondsText() {
        return formatter.format(getCumulativeSeconds());
    }

    public double getCumulativeMinutes() {
        // Whole minutes modulo 60, e.g. 125.9 minutes gives 125 and then 5.
        double minutesLeft = (int) getMinutes();
        while (minutesLeft >= 60) {
            minutesLeft = minutesLeft % 60;
        }
        return minutesLeft;
    }

    @TaskerVariable(suffix = "minutesc", label = "Cumulative Minutes to next alarm")
    public String getCumulativeMinutesText() {
        return formatter.format(getCumulativeMinutes());
    }

    public double getCumulativeHours() {
        // Whole hours modulo 24, e.g. 50.5 hours gives 50 and then 2.
        double hoursLeft = (int) getHours();
        while (hoursLeft >= 24) {
            hoursLeft = hoursLeft % 24;
        }
        return hoursLeft;
    }

    @TaskerVariable(suffix = "hoursc", label = "Cumulative Hours to next alarm")
    public String getCumulativeHoursText() {

        return formatter.format(getCumulativeHours());
    }

    public double getCumulativeDays() {
        // Whole days modulo 30, e.g. 45.7 days gives 45 and then 15.
        int daysLeft = (int) getDays();
        while (daysLeft >= 30) {
            daysLeft = daysLeft % 30;
        }
        return daysLeft;
    }

    @TaskerVariable(suffix = "daysc", label = "Cumulative Days to next alarm")
    public String getCumulativeDaysText() {
        return formatter.format(getCumulativeDays());
    }

    public double getCumulativeMonths() {
        // Whole months modulo 12, e.g. 14.9 months gives 14 and then 2.
        int monthsLeft = (int) getMonths();
        while (monthsLeft >= 12) {
            monthsLeft = monthsLeft % 12;
        }
        return monthsLeft;
    }

    @TaskerVariable(suffix = "monthsc", label = "Cumulative Months to next alarm")
    public String getCumulativeMonthsText() {
        return formatter.format(getCumulativeMonths());
    }

    @TaskerVariable(suffix = "yearsc", label = "Cumulative Years to next alarm")
    public String getCumulativeYearsText() {
        // Whole years only, printed by Integer.toString rather than the shared formatter.
        return Integer.toString((int) getYears());
    }
}
