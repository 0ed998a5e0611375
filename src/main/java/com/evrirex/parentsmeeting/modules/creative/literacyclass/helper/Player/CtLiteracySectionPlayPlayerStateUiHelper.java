/*
 * Forwards each of the four state callbacks inherited from AbsComplexPlayerStateUiHelper to the
 * matching section-play method on playerLoadHelper, so load, success, error and retry for chapter
 * playback stay in the load helper.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.Player;

/**
 * Description : 点播播放详情，章节播放状态dialog
 *
 */
public class CtLiteracySectionPlayPlayerStateUiHelper extends AbsComplexPlayerStateUiHelper {

    public CtLiteracySectionPlayPlayerStateUiHelper(ILiteracyPlayerLoadHelper loadHelper) {
        super(loadHelper);
    }

    @Override
    public void handLoad() {
        playerLoadHelper.stateOfSectionPlayHandLoad();
    }

    @Override
    public void handResultSuccess() {
        playerLoadHelper.stateOfSectionPlayHandResultSuccess();
    }

    @Override
    public void handResultError() {
        playerLoadHelper.stateOfSectionPlayHandResultError();
    }

    @Override
    public void handRetry() {
        playerLoadHelper.stateOfSectionPlayHandRetry();
    }
}
