/*
 * Runs each request inside BaseRepository.executeHttp and picks the service interface from
 * PackageFork.isXPadLeapPackage(). In xpad Leap packages, chapter content and unit lists come from
 * LeapApi's xpad endpoints; otherwise they come from the matching BookApi calls. Creator works
 * always go through LeapApi.
 */
package com.garrora.publish.monkeybook.leap.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.leap.detail.bean.GetCreatorBean
import com.garrora.publish.monkeybook.leap.pkgfork.PackageFork
import com.garrora.publish.monkeybook.main.api.BookApi
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

class LeapRepository : BaseRepository() {

    suspend fun getLevelContentLeap(
        levelId: String,
        difficult: Int
    ): KapiResponse<MkBookChapterBean> = executeHttp {
        // The package check sits inside the executeHttp block rather than being cached, so it is
        // evaluated whenever the block runs.
        if (PackageFork.isXPadLeapPackage()) {
            Api.serviceStudy(LeapApi::class.java).getLevelContentXPad(
                levelId,
                difficult
            )
        } else {
            // This branch drops difficult: only levelId reaches BookApi.getLevelContent, so the
            // Int affects only the xpad request.
            Api.serviceStudy(BookApi::class.java).getLevelContent( levelId)
        }
    }

    suspend fun getUnitListLeap(
        levelUnionId: String,
        lectureUnionId: String
    ): KapiResponse<MkDetailUnitBean> = executeHttp {
        if (PackageFork.isXPadLeapPackage()) {
            Api.serviceStudy(LeapApi::class.java).getUnitListXPad(
                levelUnionId,
                lectureUnionId
            )
        } else {
            Api.serviceStudy(BookApi::class.java).getUnitList(
                levelUnionId,
                lectureUnionId
            )
        }
    }

    /**
     * levelId is forwarded as LeapApi.getMyCreator's difficult query value, not as a level id.
     */
    suspend fun getMyCreator(levelUnionId: String, levelId: String): KapiResponse<GetCreatorBean> = executeHttp {
        Api.serviceStudy(LeapApi::class.java).getMyCreator(levelUnionId, levelId)
    }

}
