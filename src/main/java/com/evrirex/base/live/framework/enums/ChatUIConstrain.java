package com.evrirex.base.live.framework.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Layouts of the chat area.
 */
@StringDef({ChatUIConstrain.CHAT, ChatUIConstrain.COMMON_INTERACT})
@Retention(RetentionPolicy.SOURCE)
public @interface ChatUIConstrain {
    String CHAT = "chat";
    String COMMON_INTERACT = "common_interact";
}
