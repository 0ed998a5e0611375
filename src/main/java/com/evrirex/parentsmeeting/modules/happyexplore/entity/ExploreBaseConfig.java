package com.evrirex.parentsmeeting.modules.happyexplore.entity;

import com.garrora.speechonline.online.OralEvaluationEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 探究作品上传页的配置（Gson 按成员名解析）：可上传的图片、视频数量、提示语，结果页主题、
 * 提词器、AI 测评信息、过渡页、探究视频地址与额外金币。
 * 没有拉到配置时，上传页用 (图片数, 视频数, 提示语) 构造一份默认配置。
 */
public class ExploreBaseConfig implements Serializable {
    private int picNum;
    private int videoNum;
    private String tips;
    private boolean recordAudio;
    private String audioContent;
    private String classpkPage;
    private String exploreVideo;
    private int extraGoldNum;
    private String extraGoldTips;
    private AiInfo aiInfo;
    private ExcessPageInfo excessPageInfo;
    private ResultThemeConf resultThemeConf;
    private TeleprompterConf teleprompterConf;
    private MediaConf titleConf;
    private VideoInfo videoInfo;
    private List<ExploreSuggestEntity> suggest;

    public ExploreBaseConfig() {
    }

    public ExploreBaseConfig(int picNum, int videoNum, String tips) {
        this.picNum = picNum;
        this.videoNum = videoNum;
        this.tips = tips;
    }

    public int getPicNum() {
        return picNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public String getTips() {
        return tips;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    public String getAudioContent() {
        return audioContent;
    }

    public String getClasspkPage() {
        return classpkPage;
    }

    public String getExploreVideo() {
        return exploreVideo;
    }

    public int getExtraGoldNum() {
        return extraGoldNum;
    }

    public String getExtraGoldTips() {
        return extraGoldTips;
    }

    public AiInfo getAiInfo() {
        return aiInfo;
    }

    public ExcessPageInfo getExcessPageInfo() {
        return excessPageInfo;
    }

    public ResultThemeConf getResultThemeConf() {
        return resultThemeConf;
    }

    public TeleprompterConf getTeleprompterConf() {
        return teleprompterConf;
    }

    public MediaConf getTitleConf() {
        return titleConf;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public List<ExploreSuggestEntity> getSuggest() {
        return suggest;
    }

    /**
     * 视频语音测评参数：学科、题型、年级、关键词与题目
     */
    public static class AiInfo implements Serializable {
        private String subject;
        private String type;
        private int gradeId;
        private ArrayList<OralEvaluationEntity> keyword;
        private String aiTopic;

        public String getSubject() {
            return subject;
        }

        public String getType() {
            return type;
        }

        public int getGradeId() {
            return gradeId;
        }

        public ArrayList<OralEvaluationEntity> getKeyword() {
            return keyword;
        }

        public String getAiTopic() {
            return aiTopic;
        }
    }

    /**
     * 进入探究视频前的过渡页：提示、内容与音频
     */
    public static class ExcessPageInfo implements Serializable {
        private String tips;
        private String content;
        private String mp3Url;

        public String getTips() {
            return tips;
        }

        public String getContent() {
            return content;
        }

        public String getMp3Url() {
            return mp3Url;
        }
    }

    /**
     * 上传页主题：标题、背景与形象图、颜色（#RRGGBB）、建议与看视频入口、社区同步与用户协议
     */
    public static class ResultThemeConf implements Serializable {
        private String mainTitle;
        private String backgroundImg;
        private String idolImg;
        private String btnTitle;
        private boolean showTitleSummary;
        private boolean supportCoverEdit;
        private String tipsColor;
        private String tipsTextColor;
        private String extraGoldColor;
        private String extraGoldTextColor;
        private int hideCommunity;
        private String syncCommunityContent;
        private String userAgreementContent;
        private String userAgreementUrl;
        private String videoTips;
        private TitleInfo suggestTitleInfo;
        private TitleInfo videoTitleInfo;

        public String getMainTitle() {
            return mainTitle;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getIdolImg() {
            return idolImg;
        }

        public String getBtnTitle() {
            return btnTitle;
        }

        public boolean isShowTitleSummary() {
            return showTitleSummary;
        }

        public boolean isSupportCoverEdit() {
            return supportCoverEdit;
        }

        public String getTipsColor() {
            return tipsColor;
        }

        public String getTipsTextColor() {
            return tipsTextColor;
        }

        public String getExtraGoldColor() {
            return extraGoldColor;
        }

        public String getExtraGoldTextColor() {
            return extraGoldTextColor;
        }

        public int getHideCommunity() {
            return hideCommunity;
        }

        public String getSyncCommunityContent() {
            return syncCommunityContent;
        }

        public String getUserAgreementContent() {
            return userAgreementContent;
        }

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public String getVideoTips() {
            return videoTips;
        }

        public TitleInfo getSuggestTitleInfo() {
            return suggestTitleInfo;
        }

        public TitleInfo getVideoTitleInfo() {
            return videoTitleInfo;
        }

        /**
         * 入口条：标题、右侧文字与跳转地址
         */
        public static class TitleInfo implements Serializable {
            private String title;
            private String subTitle;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * 提词器：isShow 为 1 时显示，原文与拼音
     */
    public static class TeleprompterConf implements Serializable {
        private int isShow;
        private String contentOrigin;
        private String contentPinYin;

        public int getIsShow() {
            return isShow;
        }

        public String getContentOrigin() {
            return contentOrigin;
        }

        public String getContentPinYin() {
            return contentPinYin;
        }
    }

    /**
     * 可升级的称号：称号文字与图片
     */
    public static class MediaConf implements Serializable {
        private String upgradeTitle;
        private String upgradeTitleImage;

        public String getUpgradeTitle() {
            return upgradeTitle;
        }

        public String getUpgradeTitleImage() {
            return upgradeTitleImage;
        }
    }

    /**
     * 示例视频：封面、默认封面与视频地址
     */
    public static class VideoInfo implements Serializable {
        private String coverUrl;
        private String defaultCoverUrl;
        private String videoUrl;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDefaultCoverUrl() {
            return defaultCoverUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
