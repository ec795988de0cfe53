/*
 * Computes whole-unit differences between two timestamp strings held from construction. Each
 * getter reparses both strings with the shared pattern, converts them to Joda DateTime values and
 * returns the count of full days, hours or minutes from start to stop; the result is negative when
 * stop precedes start and 0 when either string fails to parse.
 */
package com.dalberia.speechtotext.utilities;

import android.util.Log;

import java.text.SimpleDateFormat;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

public class JodaDateDifferent {
    String dateStart;
    String dateStop;
    private static String TAG = "JodaDateDifferent";

    public JodaDateDifferent(String TimeStart, String TimeStop) {
        this.dateStart = TimeStart;
        this.dateStop = TimeStop;
    }

    public int getDifferent_Day() {
        int days = 0;
        DateTime bD;
        DateTime sD;
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.date_time_pattern);
        try {
            bD = new DateTime(sdf.parse(dateStart));
            sD = new DateTime(sdf.parse(dateStop));
            days = Days.daysBetween(bD, sD).getDays();
            // Logs a breakdown using remainders, so 26 hours 5 minutes reads as 1 days, 2 hours, 5
            // minutes; the returned value is only the day count.
            Log.e(TAG, "This result is in getDifferent_Day method: " + Days.daysBetween(bD, sD).getDays() + " days, \n" + Hours.hoursBetween(bD, sD).getHours() % 24 + " hours, \n" + Minutes.minutesBetween(bD, sD).getMinutes() % 60 + " minutes, \n" + Seconds.secondsBetween(bD, sD).getSeconds() % 60 + " seconds.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    public int getDifferent_Hour() {
        int hour = 0;
        DateTime bD;
        DateTime sD;
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.date_time_pattern);
        try {
            bD = new DateTime(sdf.parse(dateStart));
            sD = new DateTime(sdf.parse(dateStop));
            // Counts only complete hours: 10:00:00 to 13:59:59 on one day gives 3, while
            // getDifferent_Minutes gives 239.
            hour = Hours.hoursBetween(bD, sD).getHours();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }

    public int getDifferent_Minutes() {
        int minute = 0;
        DateTime bD;
        DateTime sD;
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.date_time_pattern);
        try {
            bD = new DateTime(sdf.parse(dateStart));
            sD = new DateTime(sdf.parse(dateStop));
            minute = Minutes.minutesBetween(bD, sD).getMinutes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minute;
    }
}
