/*
 * Forwards each of the four state callbacks inherited from AbsComplexPlayerStateUiHelper to the
 * matching section-list method on playerLoadHelper, so load, success, error and retry for the
 * chapter list stay in the load helper.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.Player;

/**
 * Description : 点播播放详情，章节列表状态dialog
 *
 */
public class CtLiteracySectionListPlayerStateUiHelper extends AbsComplexPlayerStateUiHelper {

    public CtLiteracySectionListPlayerStateUiHelper(ILiteracyPlayerLoadHelper loadHelper) {
        super(loadHelper);
    }

    @Override
    public void handLoad() {
        playerLoadHelper.stateOfSectionListHandLoad();
    }

    @Override
    public void handResultSuccess() {
        playerLoadHelper.stateOfSectionListHandResultSuccess();
    }

    @Override
    public void handResultError() {
        playerLoadHelper.stateOfSectionListHandResultError();
    }

    @Override
    public void handRetry() {
        playerLoadHelper.stateOfSectionListHandRetry();
    }
}
