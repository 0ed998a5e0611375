package com.evrirex.parentsmeeting.modules.happyexplore.entity;

/**
 * 探究视频信息（按 cubeId 取得；Gson 按成员名解析）：视频、状态、时长、下一个魔方与主题配置
 */
public class ExploreVideoEntity {
    private String videoName;
    private String videoUrl;
    private int videoTime;
    private int status;
    private int nextCubeId;
    private String extraGoldTips;
    private VideoThemeConf videoThemeConf;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNextCubeId() {
        return nextCubeId;
    }

    public void setNextCubeId(int nextCubeId) {
        this.nextCubeId = nextCubeId;
    }

    public String getExtraGoldTips() {
        return extraGoldTips;
    }

    public void setExtraGoldTips(String extraGoldTips) {
        this.extraGoldTips = extraGoldTips;
    }

    public VideoThemeConf getVideoThemeConf() {
        return videoThemeConf;
    }

    public void setVideoThemeConf(VideoThemeConf videoThemeConf) {
        this.videoThemeConf = videoThemeConf;
    }

    /**
     * 视频主题配置：标题图、副标题、背景音乐与保存按钮文字
     */
    public static class VideoThemeConf {
        private String mainTitleUrl;
        private String subTitleUrl;
        private String subTitle;
        private String bgm;
        private String saveBtnTitle;

        public String getMainTitleUrl() {
            return mainTitleUrl;
        }

        public String getSubTitleUrl() {
            return subTitleUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getBgm() {
            return bgm;
        }

        public String getSaveBtnTitle() {
            return saveBtnTitle;
        }
    }
}
