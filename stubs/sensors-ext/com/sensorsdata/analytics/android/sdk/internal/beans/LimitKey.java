// Stand-in for the Sensors Analytics SDK (6.x) class com.sensorsdata.analytics.android.sdk.internal.beans.LimitKey,
// which the served SDK 5.2.1 does not have: the names of the device properties an app may supply itself.
package com.sensorsdata.analytics.android.sdk.internal.beans;

public class LimitKey {
    public static String ANDROID_ID = "ANDROID_ID";
    public static String CARRIER = "CARRIER";
    public static String IMEI = "IMEI";
    public static String MAC = "MAC";
    public static String OAID = "OAID";
    public static String MEID = "MEID";
}
