package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The plan list's item animator: a removed row fades out and the rows below move up, while a row
 * refreshed in place is redrawn without the cross-fade (so a single plan's refresh does not blink).
 */
public class RVRemoveAnimator extends DefaultItemAnimator {

    public RVRemoveAnimator() {
        setSupportsChangeAnimations(false);
    }
}
