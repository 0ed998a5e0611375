/*
 * Reads and stores reader settings (named on/off switches and a play speed) in one shared object;
 * each public read and write is handed to JniLib1747814368 with this object and its arguments.
 */
package com.renvatec.sdk.bookreader.preference

import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.init.manager.PdpSDKManager

object BookPreference {

    fun getSettingSwitchStatus(spKey: String, defaultValue: Boolean): Boolean {
        return JniLib1747814368.cZ(this, spKey, defaultValue, 538)
    }

    fun saveSettingSwitchStatus(spKey: String, isOpen: Boolean) {
        JniLib1747814368.cV(this, spKey, isOpen, 540)

    }

    fun savePlaySpeed(speed: Float) {
        JniLib1747814368.cV(this, speed, 539)
    }

    fun getPlaySpeed(): Float {
        return JniLib1747814368.cF(this, 537)
    }


    /**
     * Prefixes the key with the configured user id and an underscore, so user id "42" and key
     * "speed" give "42_speed".
     */
    private fun getSpKey(key: String) = "${PdpSDKManager.getConfig().getUserId()}_$key"

}
