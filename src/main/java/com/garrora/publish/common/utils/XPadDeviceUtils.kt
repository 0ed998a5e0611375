/*
 * Groups tablet model names into feature lists and answers each feature check by an exact,
 * case-sensitive lookup of the running device's Build.MODEL in the matching list. The lists are
 * public mutable lists in the companion object, so any caller that adds or removes names changes
 * later check results. A private helper reads the product model system property by reflection and
 * falls back to Build.MODEL when reflection fails.
 */
package com.garrora.publish.common.utils

import android.os.Build

class XPadDeviceUtils {
    companion object {
        const val PAD1 = "TALIH-PD1"
        const val PAD2_12 = "TALIH-PD2"
        const val PAD2_14 = "TALIH-PD2P"
        const val PAD2_lite = "TALIH-PD2A"
        const val PAD2_hs = "TALIH-PDE1"
        const val PAD3_P = "TALIH-PD3P"
        const val PAD3_S = "TALIH-PD3S"
        const val PAD3_U = "TALIH-PD3U"
        const val PAD2_ts = "TALIH-BK1"
        const val PAD2_ts_lite_2 = "TALIH-MBKL"
        const val PAD2_ts_lite_1 = "TALIH-BKL"
        const val PAD2_ghs = "T100"

        private fun getDeviceModel() : String {
            return try {
                // SystemProperties is a hidden platform class, so it is reached through
                // Class.forName and its static get is invoked with a null receiver.
                val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                val method= systemPropertiesClass.getMethod("get",
                    *arrayOf<Class<*>>(String::class.java)
                )
                method.invoke(null, *arrayOf<Any>("ro.product.model")) as String
            }catch (e: Exception) {
                e.printStackTrace()
                Build.MODEL
            }
        }

        //使用摄像头机型
        val USE_FRONT_CAMERA_MACHINES: MutableList<String> = arrayListOf(
            PAD2_12,
            PAD2_14,
            PAD3_S,
            PAD3_U,
        )

        //使用点读机型
        val SUPPORT_PAPAER_INTERRACT_MACHINES: MutableList<String> = arrayListOf(
            PAD1,
            PAD2_12,
            PAD2_14,
            PAD2_lite,
            PAD3_P,
            PAD2_hs,
            PAD2_ghs,
        )

        /**
         * Models listed here make noNeedReflector return true.
         */
        val NO_NEED_REFLECTOR_MACHINES: MutableList<String> = arrayListOf(
            PAD3_S,
            PAD3_U,
        )

        fun canUseAiEyes(): Boolean {
            return USE_FRONT_CAMERA_MACHINES.contains(Build.MODEL)
        }

        fun canUsePaperInteract(): Boolean {
            return SUPPORT_PAPAER_INTERRACT_MACHINES.contains(Build.MODEL)
        }

        fun noNeedReflector(): Boolean {
            return NO_NEED_REFLECTOR_MACHINES.contains(Build.MODEL)
        }
    }


}
