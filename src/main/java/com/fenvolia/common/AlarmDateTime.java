/*
 * Wraps an android.text.format.Time for an alarm and exposes its calendar fields, localized day
 * names and a countdown, with each text getter annotated as a TaskerVariable. The countdown is
 * built once in the constructor, from the current time to the alarm time at two decimal places. It
 * therefore reflects the moment of construction, not the moment it is read. The day-name and
 * day-of-week getters convert the Time to a java.util.Date through getDate.
 */
package com.fenvolia.common;

import android.text.format.Time;

import com.fenvolia.common.tasker.TaskerVariable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmDateTime {


    private Time time;
    private AlarmCountdown countdown;

    public AlarmDateTime(Time time) {
        this.time = time;
        Time now = new Time();
        now.setToNow();

        // Precision 2 lets the countdown texts show up to two decimals, e.g. "1.75" hours.
        this.countdown = new AlarmCountdown(now, time, 2);
    }


    public Date getDate() {
        // toMillis(false) honours the Time's DST flag when building the Date.
        return new Date(getTime().toMillis(false));
    }




    public int getDayOfMonth() {
        return getTime().monthDay;
    }

    @TaskerVariable(suffix = "day", label = "Day of the month alarm will go off")
    public String getDayOfMonthText() {
        return Integer.toString(getDayOfMonth());
    }

    public int getMonth() {
        // Time.month counts from zero, so 1 is added: January reads as 1 and December as 12.
        return getTime().month + 1;
    }

    @TaskerVariable(suffix = "month", label = "Month alarm will go off")
    public String getMonthText() {
        return Integer.toString(getMonth());
    }

    public int getYear() {
        return getTime().year;
    }

    @TaskerVariable(suffix = "year", label = "Year alarm will go off")
    public String getYearText() {
        return Integer.toString(getYear());
    }

    public int getHour() {
        // Hour in 24-hour form, 0 to 23, as Time stores it.
        return getTime().hour;
    }

    @TaskerVariable(suffix = "hour", label = "Hour alarm will go off")
    public String getHourText() {
        return Integer.toString(getHour());
    }

    public int getMinute() {
        return getTime().minute;
    }

    @TaskerVariable(suffix = "minute", label = "Minute alarm will go off")
    public String getMinuteText() {
        return Integer.toString(getMinute());
    }

    public int getSecond() {
        return getTime().second;
    }

    @TaskerVariable(suffix = "second", label = "Second alarm will go off")
    public String getSecondText() {
        return Integer.toString(getSecond());
    }

    @TaskerVariable(suffix = "dayname", label = "Name of the day the alarm will go off")
    public String getDayName() {
        // "EEEE" gives the full day name in the default locale, e.g. "Monday" under English.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", getLocale());
        return dayFormat.format(getDate());
    }

    private Locale getLocale() {
        // Read on each call, so a locale change is picked up by the next day-name request.
        return Locale.getDefault();
    }

    @TaskerVariable(suffix = "shortdayname", label = "Short Name of the day the alarm will go off")
    public String getShortDayName() {
        // "EEE" gives the abbreviated day name, e.g. "Mon" under English.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", getLocale());
        return dayFormat.format(getDate());
    }

    @TaskerVariable(suffix = "dayweek", label = "Day of the Week")
    public String getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDate());
        // Calendar numbers Sunday as 1 through Saturday as 7 regardless of locale, so an alarm on
        // a Monday yields "2".
        return Integer.toString(calendar.get(Calendar.DAY_OF_WEEK));
    }

    public AlarmCountdown getCountdown() {
        return countdown;
    }

    public Time getTime() {
        return time;
    }
}
