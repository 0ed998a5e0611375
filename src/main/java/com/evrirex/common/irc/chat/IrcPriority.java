package com.evrirex.common.irc.chat;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * IRC 消息优先级
 */
@IntDef({IrcPriority.NOTICE, IrcPriority.PRIVMSG, IrcPriority.BUSINESS, IrcPriority.SYSTEM})
@Retention(RetentionPolicy.SOURCE)
public @interface IrcPriority {
    /** 通知消息 */
    int NOTICE = 1;
    /** 聊天消息 */
    int PRIVMSG = 2;
    int BUSINESS = 98;
    int SYSTEM = 99;
}
