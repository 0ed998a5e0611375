package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.entity;

import java.util.List;

/**
 * Answer of the 3v3 courseware test request: the pages to show and the timing of the interaction.
 */
public class GameCourseWarePageEntity {
    /** 1 when the student already answered. */
    private int isAnswer;
    private int packageAttr;
    /** Server time and release time of the interaction, in seconds. */
    private long nowTime;
    private long releaseTime;
    private List<PageListBean> pageList;

    public int getIsAnswer() {
        return isAnswer;
    }

    public int getPackageAttr() {
        return packageAttr;
    }

    public long getNowTime() {
        return nowTime;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public List<PageListBean> getPageList() {
        return pageList;
    }

    /** One courseware page. */
    public static class PageListBean {
        private String previewPath;
        private String prefetchJson;
        private int isJudge;

        public String getPreviewPath() {
            return previewPath;
        }

        public String getPrefetchJson() {
            return prefetchJson;
        }

        public int getIsJudge() {
            return isJudge;
        }
    }
}
