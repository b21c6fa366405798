/*
 * Holds static state and helpers shared across the app: the app list that AppListTask fills, the
 * row interval ListAdapterData uses to place ads, the keys for parsing the app-list response, and
 * a connectivity check.
 */
package com.arjuna.krishna.bhajan.utils;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;

public class AppUtil
{
    /**
     * Stays null until AppListTask receives a response with success equal to 1.
     */
    public static JSONArray apps = null;

    public static String R_Adhyay = "";

    public static String R_Audio="";

    /**
     * Must stay above 1, because ListAdapterData's getCount divides by INTERVAL_FOR_AD - 1.
     */
    public static int INTERVAL_FOR_AD = 8;  //It decides which list rows show ads.

    // Store page listing the developer's apps
    public static final String MORE_APPS = "https://play.google.com/store/apps/developer?id=Sample+Studio";

    // JSON Node names
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_ALL = "app_list";

    /**
     * Returns true only when an active network exists and reports connected; with no active
     * network getActiveNetworkInfo returns null, which counts as offline.
     */
    public static boolean isNetworkAvailable(Activity context)
    {
        ConnectivityManager connMgr;
        connMgr = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected())
        {
            return true;
        }
        else
        {
            return false;
        }

    }
}
