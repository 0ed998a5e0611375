/*
 * Dispatches player load events to one of three per-state helpers, chosen by an integer state. The
 * constructor builds all three around the same ILiteracyPlayerLoadHelper, switchUiHelperByState
 * picks the current one, and each hand method forwards to it. Callers must switch state before
 * sending events, because until then every event is dropped.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper.Player;

public class CtLiteracyWrapperPlayerStateUiHelper extends AbsComplexPlayerStateUiHelper{

    private final CtLiteracyInitPlayerStateUiHelper initPlayerStateUiHelper;
    public static final int STATE_INIT = 1;

    private final CtLiteracySectionListPlayerStateUiHelper sectionListPlayerStateUiHelper;
    public static final int STATE_SECTION_LIST = 2;

    private final CtLiteracySectionPlayPlayerStateUiHelper sectionPlayPlayerStateUiHelper;
    public static final int STATE_SECTION_PLAY = 3;

    /**
     * This is null before the first switch and after an unknown state, and while it is null all
     * four hand methods do nothing.
     */
    private AbsComplexPlayerStateUiHelper curPlayerStateUiHelper;


    public CtLiteracyWrapperPlayerStateUiHelper(ILiteracyPlayerLoadHelper playerLoadHelper) {
        super(playerLoadHelper);
        initPlayerStateUiHelper = new CtLiteracyInitPlayerStateUiHelper(playerLoadHelper);
        sectionListPlayerStateUiHelper = new CtLiteracySectionListPlayerStateUiHelper(playerLoadHelper);
        sectionPlayPlayerStateUiHelper = new CtLiteracySectionPlayPlayerStateUiHelper(playerLoadHelper);
    }

    public void switchUiHelperByState(int state) {
        switch (state) {
            case STATE_INIT:
                curPlayerStateUiHelper = initPlayerStateUiHelper;
                break;
            case STATE_SECTION_LIST:
                curPlayerStateUiHelper = sectionListPlayerStateUiHelper;
                break;
            case STATE_SECTION_PLAY:
                curPlayerStateUiHelper = sectionPlayPlayerStateUiHelper;
                break;
            // Any value other than 1, 2 or 3, such as 0, clears the current helper instead of
            // keeping the previous one, which silences events until a valid state is set.
            default:
                curPlayerStateUiHelper = null;
                break;
        }
    }


    @Override
    public void handLoad() {
        if (curPlayerStateUiHelper != null) {
            curPlayerStateUiHelper.handLoad();
        }
    }

    @Override
    public void handResultSuccess() {
        if (curPlayerStateUiHelper != null) {
            curPlayerStateUiHelper.handResultSuccess();
        }
    }

    @Override
    public void handResultError() {
        if (curPlayerStateUiHelper != null) {
            curPlayerStateUiHelper.handResultError();
        }
    }

    @Override
    public void handRetry() {
        if (curPlayerStateUiHelper != null) {
            curPlayerStateUiHelper.handRetry();
        }
    }

}
