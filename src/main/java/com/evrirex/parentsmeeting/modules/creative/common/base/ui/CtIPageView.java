package com.evrirex.parentsmeeting.modules.creative.common.base.ui;

import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateChange;

/**
 * A page (activity or fragment) that shows its data state: content, error, empty or loading. The
 * page hands each call on to its CtPageStateLayout, so it takes the same calls.
 */
public interface CtIPageView extends CtPageStateChange {
}
