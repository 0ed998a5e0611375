/*
 * Stage the SDK calls to send the host to card rewards, a book map or camera scanning; all five
 * book identifiers for the map may be null.
 */
package com.garrora.publish.framework.hostAbility.stage

/**
 *
 * desc   : sdk 调用宿主的能力
 */
interface IPBStageSdkRouter : IPBStageAbility {

    fun toCardRewards()

    /**
     * 智能 map
     */
    fun toDisneyMap(
        bookName: String?,
        bookUnionId: String?,
        bookId: String?,
        bookChapterUnionId: String?,
        bookUnitUnionId: String?,
    )

    fun toScanCameraActive()
}
