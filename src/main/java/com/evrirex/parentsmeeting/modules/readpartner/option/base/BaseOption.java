/*
 * Base for one task's handler: it holds the chapter item and provider, and subclasses override the
 * no-op hooks for view, start, retry, next and release.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.base;

import android.view.View;

import com.evrirex.parentsmeeting.modules.readpartner.IReadProvide;
import com.evrirex.parentsmeeting.modules.readpartner.data.ReadPartnerData;

public abstract class BaseOption {

    public ReadPartnerData.ChapterItem chapterItem;

    private final IReadProvide iReadProvide;

    public BaseOption(IReadProvide iReadProvide, ReadPartnerData.ChapterItem chapterItem) {
        this.iReadProvide = iReadProvide;
        this.chapterItem = chapterItem;
    }

    public IReadProvide getProvide() {
        return iReadProvide;
    }

    /**
     * Returns null by default, so a subclass that shows content must override it.
     */
    public View getView() {
        return null;
    }

    public void retry() {

    }

    public void startOption() {

    }

    public void onNext() {

    }

    public void releaseOption() {

    }
}
