/*
 * Holds reward-related state: per-package install flags in the "ADLIST" preferences file, a points
 * balance in the "Point" file, and static fields for the current trial requirement. Each method
 * reopens its file into the shared sharedPreferences field before using it, so no call depends on
 * an earlier one having run.
 */
package com.brivano.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonD {

    public static Boolean isAdShow = false;
    private static SharedPreferences sharedPreferences;
    private static String ADList = "ADLIST";
    private static String Point = "Point";
    /**
     * Time (seconds) and isRegistration are overwritten by CommonM.initClaim from the chosen
     * offer's claim value.
     */
    public static int Time = 60;
    public static Boolean isRegistration = false;

    public static Boolean isADInstalled(Context context, final String pk) {
        sharedPreferences = context.getSharedPreferences(
                ADList,
                Context.MODE_MULTI_PROCESS);
        // A package that has never been recorded reads as false.
        return sharedPreferences.getBoolean(pk, false);
    }

    public static void setADInstalled(Context context, final String pk) {
        sharedPreferences = context.getSharedPreferences(
                ADList,
                Context.MODE_MULTI_PROCESS);
        sharedPreferences.edit().putBoolean(pk, true).commit();
    }

    public static int getPoint(Context context) {
        sharedPreferences = context.getSharedPreferences(
                Point,
                Context.MODE_PRIVATE);
        // Returns 0 until a balance has been stored.
        return sharedPreferences.getInt("Point", 0);
    }

    public static void addPoint(Context context, final int point) {
        sharedPreferences = context.getSharedPreferences(
                Point,
                Context.MODE_PRIVATE);
        // The new balance is a read-then-write of the old one; for example, a balance of 50 plus
        // 80 stores 130.
        sharedPreferences.edit().putInt(
                "Point",
                getPoint(context) + point)
                .commit();

    }

    public static void minusPoint(Context context, final int point) {
        sharedPreferences = context.getSharedPreferences(
                Point,
                Context.MODE_PRIVATE);
        // There is no lower bound: subtracting 100 from 30 stores -70.
        sharedPreferences.edit().putInt(
                "Point",
                getPoint(context) - point)
                .commit();
    }
}
