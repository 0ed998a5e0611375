package com.evrirex.parentsmeeting.modules.groupclass.business.game.mvp;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.log.GroupClassGameLog;

import org.json.JSONArray;

/**
 * 小组课游戏化互动mvp需要用到的合同
 */
public class GroupClassGameContract {

    /**
     * Called by the game pagers. Results come back only through the HttpCallBack passed in, never
     * as return values, so an implementation that does not send a request never calls the
     * callback.
     */
    public interface Presenter {
        /**
         * 停止作答
         * @param voiceTime 录音时间
         * @param httpCallBack
         */
        void stop(int voiceTime, HttpCallBack httpCallBack);

        /**
         * 获取作答后的结果
         * @param wordNum 生词数
         * @param httpCallBack
         */
        void getSingleResult(int wordNum, HttpCallBack httpCallBack);

        /**
         * 打怪 - 打怪
         * @param score 分数
         * @param nextAction 下一个动作
         * @param wordId 生词id
         * @param needSubmit 是否需要提交
         * @param time 答题时间
         * @param httpCallBack
         */
        void cannonHit(int score, String nextAction, int wordId, boolean needSubmit, int time, HttpCallBack httpCallBack);

        /**
         * 打怪 - 获取场景
         * @param httpCallBack
         */
        void getCannonScene(HttpCallBack httpCallBack);

        /**
         * 打怪 - 获取结果
         * @param httpCallBack
         */
        void getCannonResult(HttpCallBack httpCallBack);

        /**
         * 清理数据 - 打怪
         * @param missNo 漏打地鼠数
         * @param interval 动作间隔
         * @param wordId 生词id
         * @param needSubmit 是否最后一次打怪
         * @param time 耗时
         * @param httpCallBack
         */
        void grabHit(int missNo, String interval, int wordId, boolean needSubmit, int time, HttpCallBack httpCallBack);

        /**
         * 清理数据 - 获取场景数据
         * @param httpCallBack
         */
        void getGrabScene(HttpCallBack httpCallBack);

        /**
         * 清理数据 - 获取结果数据
         * @param httpCallBack
         */
        void getGrabResult(HttpCallBack httpCallBack);

        /**
         * 课件 - 获取课件数据
         */
        void getCoursewarePage();

        /**
         * 提交结果
         * @param isForce 是否强制提交
         * @param answerTimeDuration 作答总时长
         * @param gold 作答得分
         * @param voiceTime 总的录音时长
         * @param testAnswerItem 答题结果
         * @param httpCallBack
         */
        void submitGame(int isForce, int answerTimeDuration, int gold, int voiceTime, JSONArray testAnswerItem, HttpCallBack httpCallBack);

        /**
         * Returns the interaction type recorded for the current question.
         */
        int getInteractType();
        /**
         * Callers must handle null. The playback implementation creates the log only when a
         * supported game question is shown.
         */
        GroupClassGameLog getGroupClassGameLog();
    }
    public interface View {

    }
    public interface Model {

    }

}
