/*
 * Base for one feedback step: it keeps the host provider it was built with and a public,
 * reassignable chapter item, while its lifecycle hooks do nothing and getView returns null until a
 * subclass overrides them.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.base;

import android.view.View;

import com.evrirex.parentsmeeting.modules.feedback.data.FeedbackData;

public abstract class BaseOption {
    private final IFeedbackProvide iReadProvide;
    public FeedbackData.ChapterItem chapterItem;

    public BaseOption(IFeedbackProvide iReadProvide, FeedbackData.ChapterItem chapterItem) {
        this.iReadProvide = iReadProvide;
        this.chapterItem = chapterItem;
    }

    public IFeedbackProvide getProvide() {
        return this.iReadProvide;
    }

    public void startOption() {

    }

    public void releaseOption() {
    }

    public void retry() {

    }

    public void onNext() {

    }

    public View getView() {
        return null;
    }

}
