/*
 * Acts as a single state helper that routes load, success, error and retry calls to one of three
 * inner helpers. It builds all three up front around the same loadHelper it passes to its own
 * super constructor. switchUiHelperByState chooses the active one. Until that method is called
 * with a known state, or after it gets an unknown one, every callback does nothing.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.Player;

/**
 * Description : 点播播放详情，代理状态dialog
 *
 */
public class CtLiteracyWrapperPlayerStateUiHelper extends AbsComplexPlayerStateUiHelper {

    public static final int STATE_INIT = 1;
    public static final int STATE_SECTION_LIST = 2;
    public static final int STATE_SECTION_PLAY = 3;

    /**
     * The helper that receives forwarded calls. It is null until switchUiHelperByState runs, and
     * the null checks in the four callbacks depend on that.
     */
    private AbsComplexPlayerStateUiHelper curPlayerStateUiHelper;

    private final CtLiteracyInitPlayerStateUiHelper initPlayerStateUiHelper;
    private final CtLiteracySectionListPlayerStateUiHelper sectionListPlayerStateUiHelper;
    private final CtLiteracySectionPlayPlayerStateUiHelper sectionPlayPlayerStateUiHelper;

    public CtLiteracyWrapperPlayerStateUiHelper(ILiteracyPlayerLoadHelper loadHelper) {
        super(loadHelper);
        initPlayerStateUiHelper = new CtLiteracyInitPlayerStateUiHelper(loadHelper);
        sectionListPlayerStateUiHelper = new CtLiteracySectionListPlayerStateUiHelper(loadHelper);
        sectionPlayPlayerStateUiHelper = new CtLiteracySectionPlayPlayerStateUiHelper(loadHelper);
    }

    /**
     * Only swaps the reference. Each inner helper is reused rather than rebuilt, so switching back
     * to an earlier state reuses the same instance.
     */
    public void switchUiHelperByState(int type) {
        switch (type) {
            case STATE_INIT:
                curPlayerStateUiHelper = initPlayerStateUiHelper;
                break;

            case STATE_SECTION_LIST:
                curPlayerStateUiHelper = sectionListPlayerStateUiHelper;
                break;

            case STATE_SECTION_PLAY:
                curPlayerStateUiHelper = sectionPlayPlayerStateUiHelper;
                break;

            // An unknown type clears the selection, which turns every later callback into a no-op.
            default:
                curPlayerStateUiHelper = null;
                break;
        }
    }


    /**
     * Each of the four callbacks below forwards to the selected helper only when one is set.
     */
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
