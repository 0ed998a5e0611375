/*
 * Subclass of the chat SDK's PsIdEntity that passes nickname and psid straight to its parent.
 */
package com.evrirex.common.irc.chat;

import com.ixlatra.chatsdk.PMDefs;

public class PsIdEntity extends PMDefs.PsIdEntity {

    public PsIdEntity(String nickname, String psid) {
        super(nickname, psid);
    }
}
