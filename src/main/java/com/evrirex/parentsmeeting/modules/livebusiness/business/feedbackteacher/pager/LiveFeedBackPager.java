package com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.pager;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.http.FeedbackHttpManger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.listener.FeedBackTeacherInterface;
import com.evrirex.parentsmeeting.modules.livevideo.entity.FeedBackEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

import java.util.ArrayList;
import java.util.List;

/**
 * The native course evaluation: stars and the words of {@link FeedBackEntity} for the teacher.
 * Submitting sends them and closes the page; leaving ends the playback.
 */
public class LiveFeedBackPager extends LiveBasePager {
    private final String mLiveId;
    private final FeedBackEntity mFeedBackEntity;
    private final LiveGetInfo mGetInfo;
    private final FeedbackHttpManger mFeedbackHttp;
    private String mCourseId;
    private FeedBackTeacherInterface feedBackTeacherInterface;
    private RatingBar mRatingBar;
    private final List<CheckBox> mOptionViews = new ArrayList<>();

    public LiveFeedBackPager(Context context, String liveId, FeedBackEntity feedBackEntity, LiveGetInfo getInfo,
                             LiveHttpAction httpAction) {
        super(context, false);
        mLiveId = liveId;
        mFeedBackEntity = feedBackEntity;
        mGetInfo = getInfo;
        mFeedbackHttp = new FeedbackHttpManger(httpAction);
        mView = initView();
    }

    @Override
    public View initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mContext);
        title.setText(mFeedBackEntity.getTitle() + " " + mFeedBackEntity.getTeacherName());
        root.addView(title);
        mRatingBar = new RatingBar(mContext);
        mRatingBar.setNumStars(5);
        mRatingBar.setStepSize(1);
        root.addView(mRatingBar);
        for (String option : mFeedBackEntity.getOptions()) {
            CheckBox box = new CheckBox(mContext);
            box.setText(option);
            mOptionViews.add(box);
            root.addView(box);
        }
        Button submit = new Button(mContext);
        submit.setText("提交");
        submit.setOnClickListener(v -> submit());
        root.addView(submit);
        Button leave = new Button(mContext);
        leave.setText("退出");
        leave.setOnClickListener(v -> {
            if (feedBackTeacherInterface != null) {
                feedBackTeacherInterface.onClose();
            }
        });
        root.addView(leave);
        return root;
    }

    private void submit() {
        int stars = (int) mRatingBar.getRating();
        if (stars == 0) {
            return;
        }
        StringBuilder words = new StringBuilder();
        for (CheckBox box : mOptionViews) {
            if (box.isChecked()) {
                words.append(words.length() == 0 ? "" : ",").append(box.getText());
            }
        }
        mFeedbackHttp.submitFeedBack(mLiveId, mCourseId, "1", stars, words.toString(), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (onPagerClose != null) {
                    onPagerClose.onClose(LiveFeedBackPager.this);
                }
            }
        });
    }

    public void setCourseId(String courseId) {
        mCourseId = courseId;
    }

    public void setFeedbackSelectInterface(FeedBackTeacherInterface feedBackTeacherInterface) {
        this.feedBackTeacherInterface = feedBackTeacherInterface;
    }
}
