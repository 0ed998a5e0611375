/*
 * Callback signalling, through initFinish, that openinstall initialization has completed.
 */
package com.garrora.publish.tasks

/**
 * 初始化openinstall后回调
 */
interface InitOpenInstallCallback {
    fun initFinish()
}
