/*
 * Gathers device, app, network and call-site facts as strings for log fields, and turns failures
 * into fallback values such as "unknown" or "NULL" instead of throwing. Most methods read system
 * services or package data through the given Context on each call. getNetSpeed keeps the previous
 * timestamp and received total in this object, so each of its results depends on the preceding
 * call.
 */
package com.garrora.aliyun_log.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.TrafficStats
import android.os.Build
import android.telephony.TelephonyManager
import android.view.WindowManager
import com.garrora.tiku.utils.SystemUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CommonUtils {

    /**
     * Time in milliseconds of the previous getNetSpeed call; zero until the first call.
     */
    private var lastTimeStamp: Long = 0

    /**
     * Received kilobyte total read at the previous getNetSpeed call.
     */
    private var lastTotalRxBytes: Long = 0




    fun getPhoneModel(): String {
        val model = Build.MODEL
        return if (model == null) "UNKNOWN" else model
    }
    fun getPhoneBrand(): String {
        val brand = Build.BRAND
        return if (brand == null) "UNKNOWN" else brand
    }

    fun getTime(): String {
        // Builds a new formatter on each call and renders the current local time as year-month-day
        // hour:minute:second.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault()).format(Date())
    }

    /**
     * Returns width*height in pixels, such as 1080*2340; the API level picks the call, and from
     * API 17 getRealSize reports the full display size.
     */
    fun getScreen(context: Context): String {
        return try {
            var many: String
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val defaultDisplay = windowManager.defaultDisplay
            defaultDisplay.rotation
            val point = Point()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                defaultDisplay.getRealSize(point)
                many = point.x.toString() + "*" + point.y
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                defaultDisplay.getSize(point)
                many = point.x.toString() + "*" + point.y
            } else {
                many = defaultDisplay.width.toString() + "*" + defaultDisplay.height
            }
            many
        } catch (e: Exception) {
            // On any failure the display metrics of the resources are used instead, with "unknown"
            // only when no resources are available.
            if (context.resources != null) {
                val displayMetrics = context.resources.displayMetrics
                displayMetrics.widthPixels.toString() + "*" + displayMetrics.heightPixels
            } else "unknown"
        }
    }
    fun getCurrentProcessName(context: Context): String {
        // A null name from SystemUtil becomes an empty string, while a thrown exception becomes
        // "unknown".
        return try { SystemUtil.getCurrentProcessName(context) ?: "" } catch (e: Exception) { "unknown" }
    }
    /**
     * Returns three entries in fixed order: version name, version code and package name. On any
     * failure all three are "unknown", while a successful lookup may still leave the version name
     * null.
     */
    fun getVersionInfo(context: Context): Array<String?> {
        val versionInfo = arrayOfNulls<String>(3)
        try {
            val packageInfo =  context.packageManager.getPackageInfo(context.packageName, 0)
            versionInfo[0] = packageInfo.versionName
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionInfo[1] = packageInfo.longVersionCode.toString()
            } else {
                versionInfo[1] = packageInfo.versionCode.toString()
            }
            versionInfo[2] = packageInfo.packageName
            return versionInfo
        } catch (e: Exception) {
          e.printStackTrace()
        }
        versionInfo[0] = "unknown"
        versionInfo[1] = "unknown"
        versionInfo[2] = "unknown"
        return versionInfo
    }
    /**
     * Classifies the active connection as "WIFI", "2G", "3G", "4G" or "NULL". Missing
     * network-state permission, no active network or any exception gives "NULL".
     */
    fun networkType(context: Context): String {
        return try {
            // 检查必要权限
            if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "NULL"
            }
            var netType = "NULL"
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities: NetworkCapabilities?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nw = connectivityManager.activeNetwork ?: return "NULL"
                networkCapabilities = connectivityManager.getNetworkCapabilities(nw)
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return "WIFI"
                    } else if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return "NULL"
                    }
                }
            } else {
                val info: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (info == null || !info.isConnected) {
                    return "NULL"
                } else {
                    val wifiInfo: NetworkInfo? = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    if (wifiInfo != null && wifiInfo.isConnectedOrConnecting) {
                        return "WIFI"
                    }
                }
            }
            // Maps the radio network type to a generation label; any type not listed leaves
            // netType at "NULL".
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            when (telephonyManager.networkType) {
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD-> netType = "3G"
                TelephonyManager.NETWORK_TYPE_LTE-> netType = "4G"
                TelephonyManager.NETWORK_TYPE_GPRS,TelephonyManager.NETWORK_TYPE_EDGE,TelephonyManager.NETWORK_TYPE_CDMA,TelephonyManager.NETWORK_TYPE_1xRTT,TelephonyManager.NETWORK_TYPE_IDEN-> netType = "2G"
            }
            netType
        }catch (e : Exception){
            "NULL"
        }
    }
    /**
     * Returns the device-wide received total in kilobytes, but 0 when per-UID traffic counting is
     * unsupported for this app.
     */
    private fun getTotalRxBytes( context: Context):Long {
        val packagInfo = context.applicationInfo
        val iRxByte = TrafficStats.getUidRxBytes(packagInfo.uid)
        return if (iRxByte == TrafficStats.UNSUPPORTED.toLong()) {
            0
        } else TrafficStats.getTotalRxBytes() / 1024
    }

    /**
     * Returns the received rate in kilobytes per second since the previous call. Example: 512 KB
     * more across 2000 ms gives 512 * 1000 / 2000 = 256. On the first call the interval is the
     * whole current epoch millisecond value.
     */
    fun getNetSpeed(context: Context): String {
        val nowTotalRxBytes: Long = getTotalRxBytes(context)
        val nowTimeStamp = System.currentTimeMillis()
        // When two calls fall in the same millisecond, the current time becomes the divisor
        // instead of zero, so the division cannot fail.
        val downloadSpeed = if (nowTimeStamp == lastTimeStamp) nowTimeStamp else nowTimeStamp - lastTimeStamp
        val speed: Long = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / downloadSpeed
        lastTimeStamp = nowTimeStamp
        lastTotalRxBytes = nowTotalRxBytes
        return "$speed"
    }

    /**
     * Describes the stack frame at fixed index 5 of the current thread as "[
     * (File.java:line)#method ] ", or returns "exception" if reading it fails.
     */
    fun getClassInfo(): String
    {
        return  try {
            var index = 5
            val stackEntity = Thread.currentThread().stackTrace[index]
            var className = stackEntity.className
            // Example: com.example.ui.MainActivity$1 keeps its last segment as
            // MainActivity$1.java, and the check below cuts at the dollar sign to
            // MainActivity.java.
            val tmp = className.split(".")
            if (tmp.isNotEmpty()) {
                className = tmp[tmp.size - 1]
                className = "$className.java"
            }
            if (className.contains("\$")) {
                val tmpClass =
                    className.split("\$")
                className = "${tmpClass[0]}.java"
            }
            val methodName = stackEntity.methodName
            var lineNumber = stackEntity.lineNumber
            // Negative line numbers, which mark unknown or native frames, are shown as 0.
            if (lineNumber < 0) {
                lineNumber = 0
            }
            "[ ($className:$lineNumber)#$methodName ] "
        } catch (e : Exception) {
            e.printStackTrace()
            "exception"
        }


    }
    private val su_package = arrayOf("/su", "/su/bin/su", "/sbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/system/xbin/su",
        "/system/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/system/bin/cufsdosck","/system/xbin/cufsdosck", "/system/bin/cufsmgr",
        "/system/xbin/cufsmgr", "/system/bin/cufaevdd", "/system/xbin/cufaevdd", "/system/bin/conbb", "/system/xbin/conbb")

    /**
     * Returns true at the first listed path that exists, and false when none does.
     */
    fun isRoot(): Boolean{
        for (path in su_package) {
            if (File(path).exists()){
                return true
            }
        }
        return false
    }
}
