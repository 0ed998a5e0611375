/*
 * Declares two shared string constants, the keys groupId and evenexc.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.config;

public interface LiveMsgCfg {
    public final static String IRC_GROUPID = "groupId";
    public final static String IRC_EVENEXC = "evenexc";

}
