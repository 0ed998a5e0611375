package com.evrirex.parentsmeeting.modules.livebusiness.business.canvastriplescreen;

/**
 * One stored board message of the playback history: its id, its time (ms) and its content, the
 * Base64 text of one binary action package.
 */
public class BinaryMessagesBean {
    private long msgId;
    private long ts;
    private String content;

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
