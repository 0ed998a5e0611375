package com.evrirex.parentsmeeting.modules.happyexplore.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提交作品的结果（Gson 按成员名解析）：是否直接去报告、报告与班级 PK 页地址、金币、额外金币、
 * 加成，保存页主题、抖音分享配置与称号。
 */
public class SubmitAnswerResultEntity implements Serializable {
    private int showReward;
    private String reportUrl;
    private String classpkPage;
    private int goldNum;
    private int extraGoldNum;
    private int buff;
    private SaveThemeConf saveThemeConf;
    private ShareConf shareConf;
    private TitlesConfEntity titlesConf;

    public int getShowReward() {
        return showReward;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getClasspkPage() {
        return classpkPage;
    }

    public void setClasspkPage(String classpkPage) {
        this.classpkPage = classpkPage;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public int getExtraGoldNum() {
        return extraGoldNum;
    }

    public int getBuff() {
        return buff;
    }

    public SaveThemeConf getSaveThemeConf() {
        return saveThemeConf;
    }

    public ShareConf getShareConf() {
        return shareConf;
    }

    public TitlesConfEntity getTitlesConf() {
        return titlesConf;
    }

    /**
     * 保存成功页：背景音乐、按钮文字，是否展示称号、金币奖励（0 展示）
     */
    public static class SaveThemeConf implements Serializable {
        private String bgm;
        private String btnTitle;
        private int showTitlesReward;
        private int showGoldReward;

        public String getBgm() {
            return bgm;
        }

        public String getBtnTitle() {
            return btnTitle;
        }

        public int getShowTitlesReward() {
            return showTitlesReward;
        }

        public int getShowGoldReward() {
            return showGoldReward;
        }
    }

    /**
     * 抖音分享：按钮（showDyBtn 为 0 时不显示）、按钮文字、分享金币、标题、话题与要分享的文件
     */
    public static class ShareConf implements Serializable {
        private int showDyBtn;
        private String dyBtnContent;
        private int dySharGoldNum;
        private String dyTitle;
        private List<String> dyLabel;
        private List<String> dyResourcesInfo;

        public int getShowDyBtn() {
            return showDyBtn;
        }

        public String getDyBtnContent() {
            return dyBtnContent;
        }

        public int getDySharGoldNum() {
            return dySharGoldNum;
        }

        public String getDyTitle() {
            return dyTitle;
        }

        public List<String> getDyLabel() {
            return dyLabel;
        }

        public List<String> getDyResourcesInfo() {
            return dyResourcesInfo;
        }
    }

    /**
     * 称号：星级、升级后的称号图，当前与升级后的称号动画图
     */
    public static class TitlesConfEntity implements Serializable {
        private int star;
        private String upgradeTitle;
        private String currentTitle2;
        private String upgradeTitle2;

        public int getStar() {
            return star;
        }

        public String getUpgradeTitle() {
            return upgradeTitle;
        }

        public String getCurrentTitle2() {
            return currentTitle2;
        }

        public String getUpgradeTitle2() {
            return upgradeTitle2;
        }
    }
}
