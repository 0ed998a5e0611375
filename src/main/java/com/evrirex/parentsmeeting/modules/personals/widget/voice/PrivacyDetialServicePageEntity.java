package com.evrirex.parentsmeeting.modules.personals.widget.voice;

/**
 * 隐私说明弹层中的一段说明文字
 */
public class PrivacyDetialServicePageEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
