/*
 * Immutable event holding one boxed Boolean slide flag, which may be null.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.fragment;

public class AutoSlideMessageEvent {
    public final Boolean isSlide;

    public AutoSlideMessageEvent(Boolean isSlide) {
        this.isSlide = isSlide;
    }
}
