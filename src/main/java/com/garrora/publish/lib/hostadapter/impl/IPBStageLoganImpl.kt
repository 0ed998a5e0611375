/*
 * Sets up the book module's Logan log store during the init stage and sends log writes to the
 * shared LOGAN instance. initStage configures that instance, and w() forwards each write to it
 * with its type. dependenceInitStage always returns true. After setup, AppConfig.isInitLogan is
 * set so other code can tell that Logan is ready.
 */
package com.garrora.publish.lib.hostadapter.impl

import com.jalsaza.logan.Logan
import com.jalsaza.logan.LoganConfig
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageDependenceRule
import com.garrora.publish.framework.hostAbility.stage.IPBStageLogan
import java.io.File

class IPBStageLoganImpl : IPBStageLogan, IPBStageDependenceRule {
    companion object {
        /**
         * The one log store of the book module; ThirdInit uploads its files.
         */
        @JvmField
        val LOGAN = Logan()
    }

    override fun initStage() {
        //初始化logan SDK
        initLogan()
    }

    override fun s(data: Array<String>, fromUser: Boolean) {

    }

    /**
     * Writes go to the shared companion instance, which initStage configures.
     */
    override fun w(log: String, type: Int) {
        LOGAN.wObject(log, type)
    }

    override fun getAllFilesInfo(): Map<String, Long> {
        return emptyMap()
    }

    override fun dependenceInitStage(): Boolean {
        return true
    }
    //初始化logan
    private fun initLogan() {
        val encryptKey = "0123456789012345"
        val encryptIV = "0123456789012345"

        // Log files are stored in filesDir/logan_v1, while the cache path is filesDir itself.
        val localPath = ContextManager.getContext().filesDir.absolutePath + File.separator + "logan_v1"
        val loganConfig: LoganConfig = LoganConfig.Builder()
                .setCachePath(ContextManager.getContext().filesDir.absolutePath)
                .setPath(localPath)

                .setEncryptKey16(encryptKey.toByteArray())
                .setEncryptIV16(encryptIV.toByteArray())
                .build()

        LOGAN.init(loganConfig)
        // Debug mode is on only when the app is not in its online configuration.
        LOGAN.setDebug(!AppConfig.isOnline())

        LOGAN.setOnLoganProtocolStatus { cmd, code ->
        }
        // The flag is set only after init and configuration have run, so it marks Logan as ready
        // for use.
        AppConfig.isInitLogan = true

    }

}
