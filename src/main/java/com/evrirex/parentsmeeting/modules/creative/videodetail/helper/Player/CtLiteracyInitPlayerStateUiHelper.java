/*
 * Forwards each load-cycle event of the initial state (load, success, error, retry) to the
 * matching stateOfInit method of the shared ILiteracyPlayerLoadHelper and keeps no state of its
 * own; the wrapper helper selects it for STATE_INIT.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper.Player;

public class CtLiteracyInitPlayerStateUiHelper extends AbsComplexPlayerStateUiHelper{


    public CtLiteracyInitPlayerStateUiHelper(ILiteracyPlayerLoadHelper playerLoadHelper) {
        super(playerLoadHelper);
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
