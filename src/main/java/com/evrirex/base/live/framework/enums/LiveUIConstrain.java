package com.evrirex.base.live.framework.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Layouts of the live room that the UI manager can switch between.
 */
@StringDef({LiveUIConstrain.HALF_BODY, LiveUIConstrain.THREE_SCREEN, LiveUIConstrain.ONE_V_SIX,
        LiveUIConstrain.ONE_V_SIX_HALF_BODY, LiveUIConstrain.ONE_V_SIX_THREE_SCREEN, LiveUIConstrain.ONE_V_SIX_PAD,
        LiveUIConstrain.THREE_SCREEN_WIDEST, LiveUIConstrain.QUALITY_LIVE, LiveUIConstrain.NEW_MOD_QUALITY_LIVE})
@Retention(RetentionPolicy.SOURCE)
public @interface LiveUIConstrain {
    String HALF_BODY = "half_body";
    String THREE_SCREEN = "three_screen";
    String ONE_V_SIX = "1v6";
    String ONE_V_SIX_HALF_BODY = "1v6half_body";
    String ONE_V_SIX_THREE_SCREEN = "1v6three_screen";
    String ONE_V_SIX_PAD = "1v6_pad";
    String THREE_SCREEN_WIDEST = "three_screen_widest";
    String QUALITY_LIVE = "quality_live";
    String NEW_MOD_QUALITY_LIVE = "new_mod_quality_live";
}
