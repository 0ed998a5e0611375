/*
 * Gives empty defaults for the three SwitchQuestionAnswer callbacks, so an abstract subclass
 * overrides only the ones it needs.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward;

public abstract class SwitchQuestionAnswerAdapter implements IInteractiveQuestionAnswer.SwitchQuestionAnswer {

    @Override
    public void showGoneRankingListView(boolean isShow) {

    }

    @Override
    public void changeBoard(int currentMode) {

    }

    @Override
    public void switchQuestionByIndex(int index) {

    }
}
