/*
 * Answers connectivity questions through system services obtained from GlobalPlayerConfig.context,
 * and sends network changes to listeners. networkType reduces the current connection to one
 * NetworkType value: it checks Ethernet first, then Wi‑Fi, then the mobile subtypes.
 * registerListener and unregisterListener post their work to a main-looper handler, so mListeners
 * is only edited on the main thread. The first listener added registers NetworkChangedReceiver for
 * connectivity broadcasts, and removing the last one unregisters it; the receiver then reads
 * networkType and calls each listener.
 */
package com.garrora.common.player.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import com.garrora.common.player.core.GlobalPlayerConfig
import java.net.InetAddress
import java.net.UnknownHostException

class NetworkUtils {
    enum class NetworkType {
        NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }


    companion object {
        /**
         * A LinkedHashSet keeps registration order for callbacks and ignores a listener added
         * twice.
         */
        val mListeners: MutableSet<OnNetworkStatusChangedListener> = LinkedHashSet()
        val handler = Handler(Looper.getMainLooper())

        /**
         * 网络是否已连接
         */
         fun isConnected(): Boolean {
            val info = activeNetworkInfo
            return info != null && info.isConnected
        }

        /**
         * 移动数据是否已启用
         */
         fun getMobileDataEnabled(): Boolean {
            // Stays false if the service lookup or the reflective call throws; the exception is
            // printed and swallowed.
            var isEnabled = false
            try {
                val tm = GlobalPlayerConfig.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    ?: return false
                // From API 26 the public isDataEnabled is read; older releases reach the
                // getDataEnabled method by reflection.
                isEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tm.isDataEnabled
                } else {
                    val getMobileDataEnabledMethod =
                        tm.javaClass.getDeclaredMethod("getDataEnabled")
                    getMobileDataEnabledMethod.invoke(tm) as Boolean
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return isEnabled
        }

        /**
         * 是否是移动数据
         */
         fun isMobileData(): Boolean {
            val info = activeNetworkInfo
            // Requires an active, available network of the mobile type, so a connected Wi‑Fi
            // network returns false.
            return info != null && info.isAvailable && info.type == ConnectivityManager.TYPE_MOBILE
        }

        /**
         * 是否是4G网络
         */
         fun is4G(): Boolean {
            val info = activeNetworkInfo
            // Only the LTE subtype counts here, whereas networkType also maps IWLAN to NETWORK_4G.
            return info != null && info.isAvailable && info.subtype == TelephonyManager.NETWORK_TYPE_LTE
        }

        /**
         * 是否是5G网络
         */
        fun is5G(): Boolean {
            val info = activeNetworkInfo
            return (info != null && info.isAvailable
                    && info.subtype == TelephonyManager.NETWORK_TYPE_NR)
        }

        /**
         * wifi是否打开
         */
        @SuppressLint("MissingPermission")
        private fun getWifiEnabled(): Boolean {
            val wm =
                GlobalPlayerConfig.context.getSystemService(Context.WIFI_SERVICE) as WifiManager ?: return false
            return wm.isWifiEnabled
        }

        fun setWifiEnabled(enabled: Boolean) {
            val wm =
                GlobalPlayerConfig.context.getSystemService(Context.WIFI_SERVICE) as WifiManager ?: return
            // Returns early when the adapter is already in the requested state, so setWifiEnabled
            // is only called on a real change.
            if (enabled == wm.isWifiEnabled) return
            wm.setWifiEnabled(enabled)
        }

        /**
         * wifi是否连接
         */
         fun isWifiConnected(): Boolean {
            val cm =
                GlobalPlayerConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager ?: return false
            val ni = cm.activeNetworkInfo
            // Unlike isMobileData, availability is not checked here, only that the active network
            // is of the Wi‑Fi type.
            return ni != null && ni.type == ConnectivityManager.TYPE_WIFI
        }

        /**
         * 判断是否可用
         */
        private fun isAvailableByDns(): Boolean {
            // Passes no domain, so the overload falls back to its default host.
            return isAvailableByDns("")
        }

        /**
         * 判断是否可用
         */
        private fun isAvailableByDns(domain: String): Boolean {
            // A null or empty domain is replaced by a fixed host name; InetAddress.getByName then
            // performs a blocking name lookup.
            val d =  if (domain.isNullOrEmpty()) "www.baidu.com" else domain
            var inetAddress: InetAddress? = null
            try {
                inetAddress = InetAddress.getByName(d)
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            }
            // Success means the name resolved; an UnknownHostException leaves inetAddress null and
            // yields false.
            return inetAddress != null
        }


        /**
         * Shared by isConnected, isMobileData, is4G, is5G and networkType. Each read queries
         * ConnectivityManager afresh, so nothing is cached between calls.
         */
        private val activeNetworkInfo: NetworkInfo?
            private get() {
                val cm =
                    GlobalPlayerConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                return cm?.activeNetworkInfo
            }
        val networkType: NetworkType
            get() {
                // Ethernet takes precedence: a wired link that is connected or connecting reports
                // NETWORK_ETHERNET even when Wi‑Fi or mobile is the active network.
                if (isEthernet()) {
                    return NetworkType.NETWORK_ETHERNET
                }
                val info = activeNetworkInfo
                // A null or unavailable active network yields NETWORK_NO, which is the only value
                // NetworkChangedReceiver treats as a disconnect.
                return if (info != null && info.isAvailable) {
                    if (info.type == ConnectivityManager.TYPE_WIFI) {
                        NetworkType.NETWORK_WIFI
                    } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
                        when (info.subtype) {
                            // Subtypes are grouped by generation; for example, HSPA maps to
                            // NETWORK_3G, EDGE to NETWORK_2G and IWLAN to NETWORK_4G.
                            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN ->
                                NetworkType.NETWORK_4G
                            TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_1xRTT ->
                                NetworkType.NETWORK_2G
                            TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_EVDO_A ->
                                NetworkType.NETWORK_3G
                            TelephonyManager.NETWORK_TYPE_NR ->
                                NetworkType.NETWORK_5G
                            else -> {
                                // Subtypes not listed fall back to the subtype name, compared
                                // ignoring case: a device reporting "wcdma" gives NETWORK_3G, and
                                // any other name gives NETWORK_UNKNOWN.
                                val subtypeName = info.subtypeName
                                if (subtypeName.equals("TD-SCDMA", ignoreCase = true)
                                    || subtypeName.equals("WCDMA", ignoreCase = true)
                                    || subtypeName.equals("CDMA2000", ignoreCase = true)
                                ) {
                                    NetworkType.NETWORK_3G
                                } else {
                                    NetworkType.NETWORK_UNKNOWN
                                }
                            }
                        }
                    } else {
                        // Any active type other than Wi‑Fi or mobile is reported as
                        // NETWORK_UNKNOWN.
                        NetworkType.NETWORK_UNKNOWN
                    }
                } else {
                    NetworkType.NETWORK_NO
                }
            }
        private fun isEthernet(): Boolean {
            val cm =
                GlobalPlayerConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    ?: return false
            // Looks up the Ethernet network directly rather than the active one, and returns false
            // when there is none.
            val networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
                    ?: return false
            val state = networkInfo.state
            // CONNECTING counts as well, so networkType switches to Ethernet before the link is
            // fully up.
            return state != null
                    && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)
        }

        fun registerListener(listener: OnNetworkStatusChangedListener) {
            // The set is edited on the main looper, the same thread that delivers broadcasts to a
            // receiver registered without a handler, so edits here and iteration in the receiver
            // do not overlap. Because the work is posted, the listener is added only after
            // registerListener returns.
            handler.post(Runnable {
                val preSize = mListeners.size
                mListeners.add(listener)
                // Only the change from zero to one listener registers the receiver. Adding a
                // listener that is already in the set leaves the size unchanged and registers
                // nothing.
                if (preSize == 0 && mListeners.size == 1) {
                    val filter = IntentFilter(
                        "android.net.conn.CONNECTIVITY_CHANGE"
                    )
                    GlobalPlayerConfig.context.registerReceiver(NetworkChangedReceiver, filter)
                }
            })
        }

        fun unregisterListener(listener: OnNetworkStatusChangedListener) {
            // Removal is posted to the same handler, so it runs after any registration posted
            // earlier.
            handler.post(Runnable {
                val preSize = mListeners.size
                mListeners.remove(listener)
                // The receiver is unregistered only when the last listener leaves; removing a
                // listener that is not in the set changes nothing.
                if (preSize == 1 && mListeners.size == 0) {
                    GlobalPlayerConfig.context.unregisterReceiver(NetworkChangedReceiver)
                }
            })
        }
    }
}
