/*
 * Forwards each load-cycle event of the section-play state (load, success, error, retry) to the
 * matching stateOfSectionPlay method of the shared ILiteracyPlayerLoadHelper and keeps no state of
 * its own; the wrapper helper selects it for STATE_SECTION_PLAY.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper.Player;

public class CtLiteracySectionPlayPlayerStateUiHelper extends AbsComplexPlayerStateUiHelper{


    public CtLiteracySectionPlayPlayerStateUiHelper(ILiteracyPlayerLoadHelper playerLoadHelper) {
        super(playerLoadHelper);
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
