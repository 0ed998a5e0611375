/*
 * Forwards each of the four state callbacks inherited from AbsComplexPlayerStateUiHelper to the
 * matching init-state method on playerLoadHelper, so load, success, error and retry for the
 * initial screen stay in the load helper.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.Player;

/**
 * Description : 点播播放详情，初始化状态dialog
 *
 */
public class CtLiteracyInitPlayerStateUiHelper extends AbsComplexPlayerStateUiHelper {

    public CtLiteracyInitPlayerStateUiHelper(ILiteracyPlayerLoadHelper loadHelper) {
        super(loadHelper);
    }

    @Override
    public void handLoad() {
        playerLoadHelper.stateOfInitHandLoad();
    }

    @Override
    public void handResultSuccess() {
        playerLoadHelper.stateOfInitHandResultSuccess();
    }

    @Override
    public void handResultError() {
        playerLoadHelper.stateOfInitHandResultError();
    }

    @Override
    public void handRetry() {
        playerLoadHelper.stateOfInitHandRetry();
    }
}
