/*
 * Holds the whole theme configuration for the read game. It has nested sections for loading, the
 * guide, list cards, the weekly box, award titles, class preparation, the beginner award, the
 * blind box, pet cards and the return-to-current-book control. Every section field starts as an
 * empty instance and every list field as an empty list, so a read such as
 * listConfig.tasks.taskTitle finds no null until that section is replaced. Most values are strings
 * naming images, animation files or colours. AwardTitleIcons is the only section with logic: it
 * resolves each specific title to commonAwardTitle when that title is empty.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.bean;

import android.text.TextUtils;

import com.evrirex.unitybridge.bean.LoadingConfig;

import java.util.ArrayList;
import java.util.List;

/***
 *@description 整体配置
 **/
public class AppJsonBean {

    /**
     * Success flag kept beside the sections; none of the sections sets it.
     */
    public boolean isSuceess;
    /**
     * LoadingConfig comes from the unity bridge library, unlike the sections declared in this
     * class.
     */
    public LoadingConfig loadingConfig = new LoadingConfig();
    public BasicConfig basicConfig = new BasicConfig();
    public GuideConfig guideConfig = new GuideConfig();
    public ListConfig listConfig = new ListConfig();
    public WeekBoxConfig weekBoxConfig = new WeekBoxConfig();
    public AwardTitleIcons awardTitleIcons = new AwardTitleIcons();
    public PreparationForClass preparationForClass = new PreparationForClass();
    public NewBeginnerAward newBeginnerAward = new NewBeginnerAward();
    public BlindBox blindBox = new BlindBox();
    public PetCards petCards = new PetCards();
    public BackCurrentBook backCurrentBook = new BackCurrentBook();

    /**
     * Base values: a loading animation file, the return icon and a default stage name.
     */
    public static class BasicConfig {
        public String loadingPag;
        public String returnIcon;
        public String defaultStage;
    }

    public static class EggSelect {
        public String selectItOk;
        public String newPetTitleIcon;//获得新的宠物弹窗标题
        /**
         * String list that starts empty rather than null.
         */
        public List<String> engs = new ArrayList<>();
        public String chatBg;
        public String chatTextColor;
        public String selectDownArrowIcon;// 选择完成后宠物的上箭头
        public String energyOfFeeding;//投喂的小能量icon
        public String titleIcon;
        public String backgroundIcon;
        public String accelerateIcon;//催化的火miniIcon
    }

    /**
     * Image list and one animation file for the guide's pet step; Awards below has the same shape
     * for the award step.
     */
    public static class Pet {
        public List<String> petIcons = new ArrayList<>();
        public String petPag;
    }

    public static class Awards {
        public List<String> awardIcons = new ArrayList<>();
        public String awardPag;
    }

    /**
     * Groups the guide's award, pet and egg-selection parts with its own background, title, jump,
     * arrow and next-button images and welcome text colour.
     */
    public static class GuideConfig {
        public Awards awards = new Awards();
        public Pet pet = new Pet();
        public EggSelect eggSelect = new EggSelect();
        public String backgroundIcon;
        public String titleIcon;
        public String jumpIcon;
        public String arrowIcon;
        public String btnNextIcon;
        public String welcomeTextColor;
    }

    /**
     * One entry per card category in listConfig.otherTasks; code takes the values listed below.
     */
    public static class OtherTasks {
        /**
         * Holds one hex colour, or two joined by a comma for a gradient, as in the sample.
         */
        public String color;//	支持渐变	"color": "fad042,f99c26"
        public int code;//	1课后作业：任务卡片标题
        //1课后作业
        //2整卷答疑
        //3知识点讲解
        //8直播课即将上课
        //9直播课直播中
        //10直播课精彩回放
    }

    /**
     * Live-class block styling: an animation file, colours for the progress and not-started
     * states, and icons.
     */
    public static class LivingConfig {
        public String livingPag;
        public String btnLivingColorText;	//	直播标题字体色
        public String progressBgColor;	//	进度背景色
        public String progressTextColor;	//	进度字体色
        public String notStartedBgColor;	//	未开始背景色
        public String notStartedTextColor;	//	未开始字体色
        public String livingClassBg;	//	直播课图标
        public String arrowIcon;	//	箭头图标
    }

    public static class BookShelf {
        public String bookBg;	//	书架背景图
        public String bookArrow;	//	切换教材按钮
        public String bookTextColor;	//	书架教材字体色
    }

    /**
     * type uses the same codes as OtherTasks.code, mapping each card category to its title image.
     */
    public static class TaskTitle {
        public int type;
       /*  1课后作业：任务卡片标题
       2整卷答疑
       3知识点讲解
       8直播课即将上课
       9直播课直播中
       10直播课精彩回放*/
        public String cardTitleIcon;	//	标题图片
        public String cardTitleIconPad;	//	PAd上卡片标题展示的图片
    }

    /**
     * Shared styling for task cards; per the samples, colours are hex digits with no leading mark.
     */
    public static class Tasks {
        public List<TaskTitle> taskTitle = new ArrayList<>();	//	卡片标题数组
        public String contentColor;	//	内容色	"contentColor": "333333"
        public String timeColor;	//	时间色	"timeColor": "ffffff"
        public String liveStatusUnfinish;	//	直播课为完成状态
        public String liveStatusFinish;
        public String learningPreviewProgressSelectColor;	//	学习预览选择状态进度条色	"learningPreviewProgressSelectColor": "5099e7"
        public String learningPreviewProgressUnselectColor;	//	学习预览未选择状态进度条色	"learningPreviewProgressUnselectColor": "cee5ff"
        public String goingToClass;	//	即将上课直播课背景
        public String aboutToAttendClass;	//	正在直播直播课背景
        public String titleColor;
    }

    /**
     * Plan-list styling: backgrounds, one card colour, the book shelf, the live-class block,
     * per-category extras and task cards.
     */
    public static class ListConfig {
        public String themeBg;	//	全局背景
        public String themehalfBg;	//	半身旁背景
        public String cardColor;	//	卡片统一色
        public BookShelf bookShelf = new BookShelf();
        public LivingConfig livingConfig = new LivingConfig();
        public List<OtherTasks> otherTasks = new ArrayList<>();
        public Tasks tasks = new Tasks();
    }

    /**
     * Weekly chest styling; startColor and endColor are the two ends of the text gradient.
     */
    public static class WeekBoxConfig {
        public String bgColor;	//	背景色
        public String bgIcon;	//	背景图
        public String btnStatus;	//	已领取按钮
        public String boxIcon;	//	宝箱图
        public String btnStatusGray;	//	去完成按钮
        public String openBoxDetail;	//	宝箱详情已经领取的宝箱
        public String closeIcon;	//	关闭按钮
        public String startColor;	//	字体渐变色开始颜色
        public String endColor;	//	字体渐变色结束颜色
        public String taskBoxOpenIcon;	//	宝箱没有打开的时候日任务的宝箱的图片
        public String taskBoxCloseIcon;	///宝箱没有打开的时候日任务的宝箱的图片
    }

    /**
     * Each private title below is read only through its getter, which falls back to
     * commonAwardTitle when the field is null or empty.
     */
    public static class AwardTitleIcons {
        public String commonAwardTitle;	//	通用的奖励标题公用的

        ///代表的是首页周宝箱领取奖励的标题
        private String hasChestWeekBoxAward;

        /**
         * The fallback is written back into the field. For example, with this title null and
         * commonAwardTitle "A", the first call returns "A" and stores it, so later changes to
         * commonAwardTitle do not reach this title.
         */
        public String getHasChestWeekBoxAward() {
            if (TextUtils.isEmpty(hasChestWeekBoxAward)) {
                hasChestWeekBoxAward = commonAwardTitle;
            }
            return hasChestWeekBoxAward;
        }

        //宝箱挑战成功
        private String chestChallengeSuccessful;

        public String getChestChallengeSuccessful() {
            if (TextUtils.isEmpty(chestChallengeSuccessful)) {
                chestChallengeSuccessful = commonAwardTitle;
            }
            return chestChallengeSuccessful;
        }

        //恭喜获得
        private String congratulationsReceive;

        public String getCongratulationsReceive() {
            if (TextUtils.isEmpty(congratulationsReceive)) {
                congratulationsReceive = commonAwardTitle;
            }
            return congratulationsReceive;
        }

        //作业通过
        private String homeworkApproved;

        public String getHomeworkApproved() {
            if (TextUtils.isEmpty(homeworkApproved)) {
                homeworkApproved = commonAwardTitle;
            }
            return homeworkApproved;
        }

        //恭喜获得低年级学科学习标题
        private String humanisticLowGradeTitle;

        public String getHumanisticLowGradeTitle() {
            if (TextUtils.isEmpty(humanisticLowGradeTitle)) {
                humanisticLowGradeTitle = commonAwardTitle;
            }
            return humanisticLowGradeTitle;
        }

        //完成课程领取奖励标题
        private String completeCourseRewardTitle;

        /**
         * Same write-back fallback; once filled from commonAwardTitle, the stored value no longer
         * follows it.
         */
        public String getCompleteCourseRewardTitle() {
            if (TextUtils.isEmpty(completeCourseRewardTitle)) {
                completeCourseRewardTitle = commonAwardTitle;
            }

            return completeCourseRewardTitle;
        }

        //恭喜获得h高年级学科学习标题
        private String humanisticHighGradeTitle;

        public String getHumanisticHighGradeTitle() {
            if (TextUtils.isEmpty(humanisticHighGradeTitle)) {
                humanisticHighGradeTitle = commonAwardTitle;
            }
            return humanisticHighGradeTitle;
        }

        public String awardClose;	//	领取奖励气泡弹窗的关闭按钮
        public String awardPag;	//	日任务礼包对本点击的pag
        public String awardWeekPag;	//	周宝箱打开对本点击的pag
    }

    /**
     * Styling of the pre-class block and its detail dialog; btnBgColor can hold two hex colours
     * for a gradient.
     */
    public static class PreparationForClass {
        public String titleTagIcon;
        public String btnBgColor;	//	按钮色	"btnBgColor": "5099e7,2182e7"
        public String btnTextColor;	//	按钮文字色	"btnTextColor": "ffffff"
        public String detailBg;	//	详情弹窗背景色
        public String detailItemBg;	//	详情内容背景色
        public String detailItemSingleBg;	//	详情内容只有一项背景色
        public String contentColor;	//	内容颜色	"contentColor": "666666"
        public String detailTitleIcon;	//	标题字
        public String titleColor;	//	//限定文案颜色
    }

    /**
     * Background, countdown text colour and images for the new-learner award.
     */
    public static class NewBeginnerAward {
        public String awardBg;
        public String countdownTextColor;
        public String newAwardTitle;
        public String newGeustIcon;
        public String openImmediatelyIcon;
    }

    /**
     * Title, icon, award background and close images of the blind box.
     */
    public static class BlindBox {
        public String blindBoxTitle;
        public String blindBoxIcon;
        public String blindBoxAwardBg;
        public String blindBoxClose;
    }

    /**
     * Text colour and images for pet cards, their chat arrow and close button.
     */
    public static class PetCards {
        public String petTextColor;
        public String petBgIcon;
        public String petChatArrowIcon;
        public String petCloseIcon;
    }

    /**
     * Background, left arrow and text colour of the control that returns to the current book.
     */
    public static class BackCurrentBook {
        public String bgIcon;
        public String leftArrowIcon;
        public String contentColor;
    }
}
