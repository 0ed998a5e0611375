/*
 * Shows a marked homework result as a grid: a full-width header built from the result entity,
 * followed by one cell per question, five per row. The result either arrives serialized in the
 * launch bundle or is fetched by the presenter in initData, and onGetResultSuccess stores it in
 * paperTestEntity, which sharing, correction and question clicks all read later. The title's right
 * button renders a share card through the presenter, saves it as a PNG and opens the share panel,
 * reusing the saved file while it still exists. The action button sends only status-1 questions to
 * the answer screen for correction, and tapping a cell opens the answer view over the whole list;
 * both hand the question data over through saveLargeBundleData rather than through the intent. An
 * EventBus subscription finishes this screen when a question page posts its close event.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.ExternalBizHeadItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.ExternalBizResultItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BridgeActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.ExternalBizResultContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter.ExternalBizResultPresenter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.CreateViewImageUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.SaveViewImageCallback;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.ExternalBizShareView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.HomeworkTitleView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外部业务作业批改结果页面
 */

public class ExternalBizResultActivity extends BridgeActivity implements ExternalBizResultContract.View, ExternalBizResultItem.ItemClickedCallback {
    private RecyclerView content;
    /**
     * Rows given to the adapter: index 0 is the result entity, which the header delegate draws at
     * full width, and every later index is a QuestionEntity, so adapter position p shows question
     * p - 1.
     */
    private List<Object> viewData = new ArrayList<>();
    private RCommonAdapter<Object> contentAdapter;
    private ExternalBizHeadItem resultItem;
    private ExternalBizResultItem questionItem;
    private HomeworkTitleView titleView;
    /**
     * Bound to the content layout id and passed to the presenter with the result request, so that
     * request's loading state is tied to that area.
     */
    private DataLoadEntity dataLoadEntity;
    private ExternalBizResultContract.Presenter mPresenter;
    private ViewGroup actionLayout;
    private View actionView;
    private String planId;
    private String stuCouId;
    private String courseId;
    private String commitId;
    private String outlineId;
    private String homeWorkId;
    private String homeWorkName;
    private int homeWorkStatus;
    private int objectiveStatus;
    private String classId;
    private String originParam;
    /**
     * Null until a result is known; it is filled from the launch bundle in initParams or later by
     * onGetResultSuccess.
     */
    private HomeWorkPaperTestEntity paperTestEntity;
    private int isTest;
    private String mTokenId;
    /**
     * Built once in initParams; both launch paths read the trace id from it rather than from the
     * bundle.
     */
    private HomeworkPublicParams publicParams;

    public ExternalBizResultActivity() {

    }

    /**
     * The bundle must carry the keys that initParams reads, such as commitId, tokenId, planName
     * and, optionally, a serialized homeworkEntity that skips the network request.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, ExternalBizResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        XesBarUtils.StatusBarLightMode(this);
        XesBarUtils.setColor(this, Color.WHITE, 0);
        // Registration is paired with the unregister call in onDestroy; EventBus throws if the
        // same instance registers twice, so this method must run only once per activity.
        EventBus.getDefault().register(this);
        return R.layout.activity_homework_external_business_result;
    }

    @Override
    protected void initView() {
        // Views are looked up here, and initTitle, initListView and initListener use them, so this
        // method has to run before those.
        mPresenter = new ExternalBizResultPresenter(this);
        titleView = findViewById(R.id.titleView_homework);
        content = findViewById(R.id.content);
        actionLayout = findViewById(R.id.activity_external_biz_action_ll);
        actionView = findViewById(R.id.activity_external_biz_action_tv);
        dataLoadEntity = new DataLoadEntity(R.id.activity_content_ll, 1);
    }

    private void initTitle() {
        titleView.setTitle(homeWorkName);
        titleView.setRightClick(new OnUnDoubleClickListener(1000) {
            @Override
            public void onUnDoubleClick(View v) {
                share();
            }
        });
    }

    private void share() {
        if (paperTestEntity == null) {
            return;
        }
        ExternalBizShareView shareView = new ExternalBizShareView(this);
        shareView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The display name falls back in a fixed order: nickname, then real name, then English
        // name, and the literal default only if all three are empty.
        String userName = "网校学员";
        if (!TextUtils.isEmpty(UserBll.getInstance().onlyGetMyUserInfoEntity().getNickName())) {
            userName = UserBll.getInstance().onlyGetMyUserInfoEntity().getNickName();
        } else if (!TextUtils.isEmpty(UserBll.getInstance().onlyGetMyUserInfoEntity().getRealName())) {
            userName = UserBll.getInstance().onlyGetMyUserInfoEntity().getRealName();
        } else if (!TextUtils.isEmpty(UserBll.getInstance().onlyGetMyUserInfoEntity().getEnglishName())) {
            userName = UserBll.getInstance().onlyGetMyUserInfoEntity().getEnglishName();
        }
        shareView.setAccuracy(paperTestEntity.getAccuracy())
                .setFinishNum(paperTestEntity.getTotalWorkNum())
                .setTitle(homeWorkName)
                .setUserName(userName);
        // A card saved by an earlier share is reused while its file is on disk, so repeated taps
        // do not render and save the view again.
        if (isShareImageExit()) {
            realShare(shareImagePath);
        } else {
            // The presenter fills the card with the share picture and the user's avatar, then
            // calls onLoadShareImageSuccess with the same view.
            mPresenter.loadShareImage(shareView, paperTestEntity.getSharePic(), UserBll.getInstance().onlyGetMyUserInfoEntity().getHeadImg());
        }
    }

    /**
     * Returns false both when no path has been recorded yet and when the recorded file has since
     * been deleted.
     */
    private boolean isShareImageExit() {
        if (TextUtils.isEmpty(shareImagePath)) {
            return false;
        }
        return XesFileUtils.isFileExists(shareImagePath);
    }

    private void realShare(String imagePath) {
        // Recording the path here is what lets isShareImageExit short-circuit the next share.
        shareImagePath = imagePath;
        ShareEntity entity = new ShareEntity();
        entity.setImageLocalPath(imagePath);
        entity.setImageScaleType(ImageView.ScaleType.CENTER.name());
        entity.setShareScene(7);
        entity.setShareType(2);
        XesShare.openXesShare((Activity) mContext, entity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
    }

    private String shareImagePath;

    @Override
    public void onLoadShareImageSuccess(ExternalBizShareView view) {
        // Each save goes to a fresh random file name, so an earlier card is never overwritten.
        CreateViewImageUtils.saveViewImage(view, getShareImagePath(), new SaveViewImageCallback() {
            @Override
            public void onSuccess(final String path) {
                // The result is dropped if the screen is closing, because the share panel needs a
                // live activity.
                if (!isDestroyed() && !isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread so that two overlapping saves open
                            // the share panel only once; the first one to finish wins.
                            if (!isShareImageExit()) {
                                realShare(path);
                            }
                        }
                    });
                }
            }

            // A failed save leaves shareImagePath unchanged, so the next tap starts the whole
            // render-and-save again.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private String getShareImagePath() {
        // App-specific external storage under a homework folder; the directory is created first so
        // the save has somewhere to write.
        File files = getExternalFilesDir("homework");
        XesFileUtils.createOrExistsDir(files);
        File imageFile = new File(files, UUID.randomUUID() + ".png");
        return imageFile.getAbsolutePath();
    }

    private void initListView() {
        // The adapter starts empty and gets its rows in onGetResultSuccess; each row is routed to
        // the header delegate or the question delegate.
        contentAdapter = new RCommonAdapter<>(this, new ArrayList<>());
        resultItem = new ExternalBizHeadItem();
        questionItem = new ExternalBizResultItem();
        questionItem.setCallback(this);
        contentAdapter.addItemViewDelegate(resultItem);
        contentAdapter.addItemViewDelegate(questionItem);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        // Position 0 is the header and spans the whole row, and every question takes one of the
        // five columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return SPAN_COUNT;
                }
                return 1;
            }
        });
        content.setLayoutManager(gridLayoutManager);
        content.setAdapter(contentAdapter);
        int screenWidth = XesScreenUtils.getSuggestWidth(this);
        int itemWidth = XesDensityUtils.dp2px(48);
        // Spare row width split into ten parts; for example, with a 1080 px width and 48 dp giving
        // 144 px, gap is (1080 - 720) / 10 = 36 px.
        int gap = (screenWidth - (itemWidth * SPAN_COUNT)) / (2 * SPAN_COUNT);
        content.addItemDecoration(new SpaceItemDecoration(gap));
    }

    /**
     * Shifts each question cell inside its column so the five fixed-width cells sit evenly between
     * the edge paddings; it reads SPAN_COUNT and ITEM_EDGE_PADDING from the activity.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        int itemEdgePadding = 0;

        public SpaceItemDecoration(int space) {
            this.space = space;
            itemEdgePadding = XesDensityUtils.dp2px(ITEM_EDGE_PADDING);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The full-width header gets no offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                return;
            }
            // Questions start at adapter position 1, so position mod 5 equal to 1, 2, 3, 4, 0
            // means columns one to five. With space 36 and padding 60 px the left offsets are 60,
            // 48, 36, 24 and 12, stepping down by (padding - space) / 2 per column.
            if (parent.getChildAdapterPosition(view) % SPAN_COUNT == 1) {
                outRect.left = itemEdgePadding;
            } else if (parent.getChildAdapterPosition(view) % SPAN_COUNT == 2) {
                outRect.left = space / 2 + itemEdgePadding / 2;
            } else if (parent.getChildAdapterPosition(view) % SPAN_COUNT == 3) {
                outRect.left = space;
            } else if (parent.getChildAdapterPosition(view) % SPAN_COUNT == 4) {
                outRect.left = space * 3 / 2 - itemEdgePadding / 2;
            } else if (parent.getChildAdapterPosition(view) % SPAN_COUNT == 0) {
                outRect.left = space * 2 - itemEdgePadding;
            }
        }
    }

    private static final int ITEM_EDGE_PADDING = 20;

    public static final int SPAN_COUNT = 5;

    @Override
    protected void initData() {
        // Parameters must be read before the title uses homeWorkName and before the branch below
        // tests paperTestEntity.
        initParams();
        initTitle();
        initListView();
        // Without a serialized result in the bundle, the result is requested by commit id and
        // token; otherwise it is shown at once with no request.
        if (paperTestEntity == null) {
            Map<String, Object> params = new HashMap<>();
            params.put("isTest", 0);
            params.put("tokenId", mTokenId);
            params.put("commitId", commitId);
            params.put("homeworkStatus", homeWorkStatus);
            params.put("planType", 1);
            mPresenter.getResult(params, dataLoadEntity);
        } else {
            onGetResultSuccess(paperTestEntity);
        }
    }


    /**
     * getInt returns 0 for a missing key, so absent homeworkStatus, objective_status or isTest
     * read as 0, while missing string keys stay null except originParam, which defaults to an
     * empty string.
     */
    private void initParams() {
        Bundle bundle = getIntent().getExtras();
        stuCouId = bundle.getString("stuCourseId");
        commitId = bundle.getString("commitId");
        courseId = bundle.getString("courseId");
        outlineId = bundle.getString("outlineId");
        planId = bundle.getString("planId");
        homeWorkId = bundle.getString("homeworkId");
        homeWorkName = bundle.getString("planName");
        homeWorkStatus = bundle.getInt("homeworkStatus");
        objectiveStatus = bundle.getInt("objective_status");
        mTokenId = bundle.getString("tokenId");
        isTest = bundle.getInt("isTest");
        classId = bundle.getString("classId");
        originParam = bundle.getString("originParam", "");
        String subjectId = bundle.getString("subjectId");
        String traceId = bundle.getString("traceId");
        paperTestEntity = (HomeWorkPaperTestEntity) bundle.getSerializable("homeworkEntity");
        publicParams = new HomeworkPublicParams(courseId, planId, classId, subjectId, homeWorkId, traceId);
    }

    @Override
    protected void initListener() {
        // Shown only while some question is not in status 0 or 3; see onGetResultSuccess.
        actionView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                toAnswerQuestion();
            }
        });
    }

    private void toAnswerQuestion() {
        // Only the questions picked for correction are serialized and handed on, not the full
        // list.
        List<QuestionEntity> questionList = paperTestEntity.getQuestionEntityList();
        List<QuestionEntity> correctionList = getQuestionCorrectionList(questionList);
        // Nothing is opened when no question has status 1.
        if (correctionList == null || correctionList.size() <= 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("teacherImage", paperTestEntity.getTeacherImgUrl());
        //保存题目信息对象，用于传递答题数据到答题页面
        PaperTestObjectiveBll.getInstance(this).saveLargeBundleData(new HomeworkInfoEntity(courseId, planId, homeWorkId, JSON.toJSONString(correctionList)));
        map.put("stuCourseId", stuCouId);
        map.put("courseId", courseId);
        map.put("outlineId", outlineId);
        map.put("planId", planId);
        map.put("commitId", commitId);
        map.put("homeworkId", homeWorkId);
        map.put("homeWorkName", homeWorkName);
        map.put("homeworkStatus", homeWorkStatus);
        // Both flags are true here, in contrast to false in clicked, which puts the answer screen
        // into resubmission mode.
        map.put("commitFlag", true);
        map.put("isTest", isTest);
        map.put("isReCommit", true);
        map.put("tokenId", mTokenId);
        map.put("source", "CorrectFinishActivity");
        map.put("classId", classId);
        map.put("originParam", originParam);
        map.put("traceId", publicParams.getTraceId());
        map.put("planType", "1");
        HomeWorkPaperTestAnswerActivity.startActivity(this, map);
    }

    @Override
    public void onGetResultSuccess(HomeWorkPaperTestEntity entity) {
        // Replaces the whole row list; the entity must stay first because the span lookup and the
        // decoration both treat position 0 as the header.
        paperTestEntity = entity;
        viewData.clear();
        viewData.add(entity);
        viewData.addAll(entity.getQuestionEntityList());
        contentAdapter.updateData(viewData);
        // The correction bar is hidden when every question has status 0 or 3, including when there
        // are no questions at all.
        boolean isFinished = objectiveQuestionAllCorrect();
        actionLayout.setVisibility(isFinished ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops later presenter callbacks from reaching this
        // view.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void clicked(QuestionEntity question) {
        // The whole question list is passed through getQuestionList and saved with
        // saveLargeBundleData, so the answer page can move between all questions and begin at the
        // one tapped.
        List<QuestionEntity> entities = PaperTestObjectiveBll.getInstance(mContext).getQuestionList(paperTestEntity.getQuestionEntityList());
        Bundle bundle = new Bundle();
        bundle.putString("teacherImage", paperTestEntity.getTeacherImgUrl());
        // Question ids must be numeric strings here, because Integer.parseInt throws on anything
        // else.
        bundle.putInt("currentQuestionId", Integer.parseInt(question.getQuestionId()));
        PaperTestObjectiveBll.getInstance(mContext).saveLargeBundleData(new HomeworkInfoEntity(courseId, planId, homeWorkId,
                JsonUtil.objectToJson(entities)));
        bundle.putString("stuCourseId", stuCouId);
        bundle.putString("courseId", courseId);
        bundle.putString("outlineId", outlineId);
        bundle.putString("planId", planId);
        bundle.putString("commitId", commitId);
        bundle.putString("homeworkId", homeWorkId);
        bundle.putString("homeWorkName", homeWorkName);
        bundle.putInt("homeworkStatus", homeWorkStatus);
        bundle.putBoolean("commitFlag", false);
        bundle.putInt("isTest", isTest);
        bundle.putBoolean("isReCommit", false);
        bundle.putString("tokenId", mTokenId);
        bundle.putString("source", "AlreadySubmitActivity");
        bundle.putString("classId", classId);
        //跳转到答案页
        bundle.putBoolean("FROM_RESULT_ANSWER_CARD", true);
        bundle.putString("traceId", publicParams.getTraceId());
        bundle.putString("planType", "1");
        HomeWorkPaperTestAnswerActivity.openHomeWorkPaperTestAnswerActivity(mContext, bundle);
    }

    /**
     * A failed request changes nothing on this screen; paperTestEntity and the grid stay as they
     * were.
     */
    @Override
    public void onGetResultFailure() {

    }


    /**
     * 是否所有的客观题都做对了
     */
    private boolean objectiveQuestionAllCorrect() {
        // No result and an empty list both count as all correct, which hides the correction bar.
        if (paperTestEntity == null) {
            return true;
        }
        List<QuestionEntity> questionEntityList = paperTestEntity.getQuestionEntityList();
        if (questionEntityList == null || questionEntityList.size() == 0) {
            return true;
        }
        for (QuestionEntity questionEntity : questionEntityList) {
            // Any status other than 0 or 3 means something still needs correcting.
            if (questionEntity.getStatus() != 0 && questionEntity.getStatus() != 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * 筛选需要订正的习题
     */
    public List<QuestionEntity> getQuestionCorrectionList(List<QuestionEntity> questionList) {
        // The flags are set directly on the passed entries, so the caller's list, here
        // paperTestEntity's own, is changed as well.
        List<QuestionEntity> correctionList = new ArrayList<>();
        if (questionList.size() > 0) {
            for (int i = 0; i < questionList.size(); i++) {

                //status=1 的题可重新作答
                if (questionList.get(i).getStatus() == 1) {
                    questionList.get(i).setEnableEdit(true);
                    questionList.get(i).setCanTakePhoto(true);
                    questionList.get(i).setAnalysisVisible(false);
                    correctionList.add(questionList.get(i));
                }
                //is_correct=1 的题不可编辑
                if ("1".equals(questionList.get(i).getIs_correct())) {
                    questionList.get(i).setEnableEdit(false);
                }
            }
        }
        return correctionList;
    }

    /**
     * Called on the posting thread; any question page that posts this event closes the result
     * screen too.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void OnCloseQuestionPage(QuestionEvent.OnCloseQuestionPage event) {
        finish();
    }

}
