package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity;

/**
 * 答题板的尺寸（dp）：答题板高度及其上下边距、题干和选项的左边距。
 */
public class ViewSizeEntity {
    private int answerBoardHeight;
    private int answerBoardHeightMargin;
    private int contentMargin;
    private int optionMargin;

    public int getAnswerBoardHeight() {
        return answerBoardHeight;
    }

    public void setAnswerBoardHeight(int answerBoardHeight) {
        this.answerBoardHeight = answerBoardHeight;
    }

    public int getAnswerBoardHeightMargin() {
        return answerBoardHeightMargin;
    }

    public void setAnswerBoardHeightMargin(int answerBoardHeightMargin) {
        this.answerBoardHeightMargin = answerBoardHeightMargin;
    }

    public int getContentMargin() {
        return contentMargin;
    }

    public void setContentMargin(int contentMargin) {
        this.contentMargin = contentMargin;
    }

    public int getOptionMargin() {
        return optionMargin;
    }

    public void setOptionMargin(int optionMargin) {
        this.optionMargin = optionMargin;
    }
}
