/*
 * Runs a live group class in the stand video layout by extending StandLiveVideoFragment.
 * addBusiness registers eleven live business objects on mLiveBll, including grouping, roll call,
 * game, RTC video and class report, along with the shared question, red package and courseware
 * handlers. The bottom control bar, the video action and the media controller are replaced with
 * group-class versions. onLiveInit adds nothing and passes the info straight to the base.
 */
package com.evrirex.parentsmeeting.modules.groupclass.fragment;

import android.app.Activity;
import android.view.View;

import com.evrirex.common.base.BaseActivity;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.modules.groupclass.business.answerresult.AnswerResultBll;
import com.evrirex.parentsmeeting.modules.groupclass.business.classreport.ClassReportBll;
import com.evrirex.parentsmeeting.modules.groupclass.business.enentsdata.EventsDataBll;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.presenter.GroupClassGamePresenter;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.driver.RollCallDriver;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.RTCVideoBll;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.driver.SubgroupDriver;
import com.evrirex.parentsmeeting.modules.groupclass.businessbase.GroupClassLiveVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.StandLiveVideoFragment;
import com.evrirex.parentsmeeting.modules.livevideo.question.business.EnglishCommonBll;
import com.evrirex.parentsmeeting.modules.livevideo.question.business.EnglishH5CoursewareIRCBll;
import com.evrirex.parentsmeeting.modules.livevideo.question.business.QuestionIRCBll;
import com.evrirex.parentsmeeting.modules.livevideo.redpackage.business.RedPackageIRCBll;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LiveGroupClassMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LivePlayerFragment;

public class GroupClassLiveFragment extends StandLiveVideoFragment {

    /**
     * Override only delegates; behaviour is the same as the base class.
     */
    @Override
    public void onLiveInit(LiveGetInfo getInfo) {
        super.onLiveInit(getInfo);
    }

    /**
     * Registration order: common English, RTC video, events data, subgroup, red package, question,
     * H5 courseware, answer result, roll call, game, class report.
     */
    @Override
    protected void addBusiness(Activity activity) {

        EnglishCommonBll englishCommonBll = new EnglishCommonBll(activity, mLiveBll);
        mLiveBll.addBusinessBll(englishCommonBll);

        RTCVideoBll rtcVideoBll = new RTCVideoBll(activity, mLiveBll);
        mLiveBll.addBusinessBll(rtcVideoBll);

        EventsDataBll eventsDataBll = new EventsDataBll(activity, mLiveBll);
        mLiveBll.addBusinessBll(eventsDataBll);

        SubgroupDriver subgroupDriver = new SubgroupDriver(activity, mLiveBll);
        mLiveBll.addBusinessBll(subgroupDriver);


        RedPackageIRCBll redPackageBll = new RedPackageIRCBll(activity, mLiveBll);
        mLiveBll.addBusinessBll(redPackageBll);


        QuestionIRCBll questionBll = new QuestionIRCBll(activity, mLiveBll);
        mLiveBll.addBusinessBll(questionBll);

        EnglishH5CoursewareIRCBll englishH5CoursewareBll = new EnglishH5CoursewareIRCBll(activity, mLiveBll);
        mLiveBll.addBusinessBll(englishH5CoursewareBll);


        AnswerResultBll answerResultBll = new AnswerResultBll(activity, mLiveBll);
        mLiveBll.addBusinessBll(answerResultBll);

        RollCallDriver rollCallDriver = new RollCallDriver(activity, mLiveBll);
        mLiveBll.addBusinessBll(rollCallDriver);

        GroupClassGamePresenter groupClassGamePresenter = new GroupClassGamePresenter(activity, mLiveBll);
        mLiveBll.addBusinessBll(groupClassGamePresenter);

        ClassReportBll classReportBll = new ClassReportBll(activity, mLiveBll);
        mLiveBll.addBusinessBll(classReportBll);
    }

    @Override
    protected void createMediaControllerBottom() {
        // Chained assignment: both inherited fields refer to the same group-class bottom bar, so
        // code using either field works on one view.
        liveMediaControllerBottom =
                standMediaControllerBottom =
                        new LiveGroupClassMediaControllerBottom(activity, mMediaController, videoFragment);
        // Starts hidden; INVISIBLE keeps its layout space, unlike GONE.
        liveMediaControllerBottom.setVisibility(View.INVISIBLE);
    }

    /**
     * 创建 LiveVideoAction
     */
    @Override
    protected void createLiveVideoAction() {
        // Group-class action built with the content view and the tag "in-class".
        liveVideoAction = new GroupClassLiveVideoAction(activity, mLiveBll, mContentView, "in-class");
    }

    @Override
    protected LiveMediaController creatLiveMediaCtr(BaseActivity activity, LivePlayerFragment videoFragment) {
        LiveMediaController standMediaController = new LiveMediaController(activity, videoFragment);
        // Seeking is switched off on this controller before it is returned in place of the base
        // controller.
        standMediaController.setmSeekSwitch(false);

        return standMediaController;
    }

}
