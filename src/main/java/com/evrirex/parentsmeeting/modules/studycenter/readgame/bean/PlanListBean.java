/*
 * Request and response shapes for the paged plan list. The response extends PlanResponse with
 * reward icons in normal and gray sets and with previous, next and current book info. It also adds
 * index bounds of the loaded book range, a request-timing config, a time-to-live, and pet and
 * top-bar prompts.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.bean;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;

import java.util.List;

public class PlanListBean {
    public static class PlanListConfig{
        public int leftTimeToRequest;
    }
    public static class PlanListResp  extends PlanResponse {

        /**
         * rewardIconsGray parallels rewardIcons; both have no default, so they are null when
         * absent.
         */
        public List<RewardIconBean> rewardIcons;

        public List<RewardIconBean> rewardIconsGray;

        public Action changeBook;

        public BookInfoBean preBookInfo;

        public BookInfoBean nextBookInfo;

        public BookInfoBean curBookInfo;

        public boolean hasMore;

        public int backToCurBook;

        /**
         * Start and end index of the returned book range; the request sends them back as strings.
         */
        public int bookStartIndex;

        public int bookEndIndex;

        public PlanListConfig planListConfig;

        public long timeToLive;

        public PetPromptBean petPrompt;

        public TopBarPromptBean topBarPrompt;
    }

    /**
     * Every field is a string, the indexes and page size included.
     */
    public static class PlanListReq {
        public String stuId;

        public String stuCouId;

        public String from;

        public String bookId;

        public String type;

        public String bookAction;

        public String targetPlanId;

        public String bookStartIndex;

        public String bookEndIndex;

        public String pageSize;


    }

    /**
     * type uses the codes below to say which activity the icon stands for.
     */
    public static class RewardIconBean {
        public String icon;

        /**
         * 1 发音认证
         * 2 英语短剧
         * 3 偷听
         * 4 群发言
         * 5 扑捉发音
         * 6.知识点考试
         * 7.课后作业
         * 8.口才培训
         * 9.小考
         * 10.普通课
         * 11.课前自学
         */
        public int type;
    }

    public static class BookInfoBean {
        public int bookId;

        public String bookName;

        public String bookCover;
    }

    /**
     * Also used as the element type of PetDetailBean.PetDetailResp.petPrompt.
     */
    public static class PetPromptBean {
        public String text;

        public String audioUrl;

        public int type;

        public String planId;

        public String activityUrl;

    }

    /**
     * Top-bar prompt: display text and button, an optional message window from StudyTask, an
     * Action to run, and subject, course, type and plan ids. planId is an int here, unlike the
     * string planId in PetPromptBean.
     */
    public static class TopBarPromptBean {
        public String icon;

        public String status;

        public String text;

        public String description;

        public String buttonText;

        public StudyTask.MsgWindow msgWindow;

        public Action action;

        public int subjectId;

        public int courseId;

        public int type;

        public int planId;

    }
}
