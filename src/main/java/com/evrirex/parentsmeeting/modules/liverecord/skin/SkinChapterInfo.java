package com.evrirex.parentsmeeting.modules.liverecord.skin;

/**
 * 皮肤包里一个章节的资源：章节加载动画（pag）和配音文件的本地路径。
 */
public class SkinChapterInfo {
    private String pagPath;
    private String voicePath;

    public String getPagPath() {
        return pagPath;
    }

    public void setPagPath(String pagPath) {
        this.pagPath = pagPath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}
