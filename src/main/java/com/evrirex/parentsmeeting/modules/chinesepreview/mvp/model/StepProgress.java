package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

/**
 * Where the child is in the preview: the index of the current step and the number of steps.
 */
public class StepProgress {
    private final int curStep;
    private final int totalStep;

    public StepProgress(int curStep, int totalStep) {
        this.curStep = curStep;
        this.totalStep = totalStep;
    }

    public int getCurStep() {
        return curStep;
    }

    public int getTotalStep() {
        return totalStep;
    }
}
