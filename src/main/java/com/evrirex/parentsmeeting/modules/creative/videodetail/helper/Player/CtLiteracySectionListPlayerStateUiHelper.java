/*
 * Forwards each load-cycle event of the section-list state (load, success, error, retry) to the
 * matching stateOfSectionList method of the shared ILiteracyPlayerLoadHelper and keeps no state of
 * its own; the wrapper helper selects it for STATE_SECTION_LIST.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper.Player;

public class CtLiteracySectionListPlayerStateUiHelper extends AbsComplexPlayerStateUiHelper{


    public CtLiteracySectionListPlayerStateUiHelper(ILiteracyPlayerLoadHelper playerLoadHelper) {
        super(playerLoadHelper);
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
