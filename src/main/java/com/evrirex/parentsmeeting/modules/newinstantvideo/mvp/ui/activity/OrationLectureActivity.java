/*
 * Shows one lecture task as a two-column grid: a topic header row, a line counting how many
 * classmates have recorded, then either the students' videos or a placeholder row, with a record
 * bar and a fading title bar on top. initView builds views, list and pull-to-refresh; initData
 * parses the JSON arguments into LectureParams and fires two requests, the topic and the first
 * video page. A latch of two counts the success callbacks so the loading state and the refresh
 * header finish only once both have arrived. Later pages are appended by load-more, a tapped video
 * opens the player for a result that patches that row, and an upload-success event triggers a full
 * reload.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationLectureSum;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationLoadPlace;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTopicWrapper;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideos;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadSuccessEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.adapter.OrationRVAdapter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.decoration.VideoDecoration;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemLectureNone;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemLectureSum;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemLectureTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemOrationVideo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.spanlookup.LectureSpanLookup;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OrationLectureContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.LectureParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.PlayParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.RecordParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.OrationLecturePresenter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorUploadCacheUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorRVScrollDistanceCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorTopicDialog;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrationLectureActivity extends OratorActivity<OrationLectureContract.View, OrationLecturePresenter> implements OrationLectureContract.View, ClickCallback, ItemLectureTopic.ShowMoreCallback {

    /**
     * The common parameters travel as an object extra and the lecture arguments as a JSON string;
     * getIntentData reads the JSON key back, so the two key strings here must match it.
     */
    public static void startActivity(Context context, OratorParams oratorParams, String args) {
        Intent intent = new Intent(context, OrationLectureActivity.class);
        intent.putExtra("ORATOR_COMMON_ARGS_KEY", oratorParams);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", args);
        context.startActivity(intent);
    }

    private OrationRVAdapter<Object> rvAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;

    private ItemLectureSum itemLectureSum;
    private ItemLectureTopic itemLectureTopic;
    private ItemLectureNone itemLectureNone;
    private ItemOrationVideo itemLectureVideo;

    /**
     * Last video page successfully loaded: getApiData resets it to 1, load-more asks for
     * currentVideoPage + 1, and onGetVideoSuccess increments it only for a non-empty page, so a
     * failed or empty page is requested again with the same number.
     */
    private int currentVideoPage = 1;

    private LectureParams lectureParams;
    private ImageView ivBack;
    private TextView tvSample;

    /**
     * Recreated for every full load and never awaited; finishRefresh only counts it down and
     * checks whether it has reached zero.
     */
    private CountDownLatch countDownLatch;
    private DataLoadEntity dataLoadEntity;
    private GridLayoutManager rvLayoutManager;

    private VideoDecoration rvDecoration;
    private OratorTopicDialog oratorTopicDialog;

    /**
     * Video row tapped last; onActivityResult edits this same object and asks the adapter to
     * redraw it.
     */
    private OrationVideo currentVideo;
    private View rvTitle;
    /**
     * Filled by onGetTopicSuccess; toRecord refuses to open the recorder while it is still null.
     */
    private OrationTopic recordTopic;
    private ImageView ivRecord;
    private String teachingVideo;

    @Override
    public Object getLayoutResource() {
        return R.layout.orator_activity_lecture;
    }

    @Override
    public OrationLecturePresenter createPresenter() {
        return new OrationLecturePresenter();
    }

    @Override
    protected void initView() {
        // Registration here is paired with the unregister in onDestroy, which the event subscriber
        // at the end of the class depends on.
        EventBus.getDefault().register(this);
        // Must run first, since the status bar, list, refresh and listener setup all use the views
        // it looks up.
        bindView();
        initStatusBar();
        initRV();
        initSLR();
        bindListener();
    }

    private View vRecord;

    private void initStatusBar() {
        XesBarUtils.setTranslucentForImageView(this, 0, null);
        XesBarUtils.StatusBarLightMode(this);
        // The title bar grows by the status bar height and is padded down by the same amount, so
        // its content sits below the translucent status bar; for example, if 48dp is 144px and the
        // status bar is 72px, the height becomes 216px with 72px top padding.
        ViewGroup.LayoutParams layoutParams = rvTitle.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(48));
        layoutParams.height = XesDensityUtils.dp2px(48) + XesBarUtils.getStatusBarHeight(this);
        rvTitle.setPadding(0, XesBarUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getIntentData();
        // Missing or unparsable arguments leave lectureParams null; the screen then shows a toast,
        // blocks pull-to-refresh and sends no request, because every loader and click handler
        // dereferences lectureParams.
        if (lectureParams == null) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
            refreshLayout.setEnableRefresh(false);
            return;
        }
        getApiData(dataLoadEntity);
    }

    protected void getApiData(DataLoadEntity entity) {
        if (entity != null) {
            // Only callers that pass an entity get the full-page loading view; pull-to-refresh
            // passes null and relies on the refresh header instead.
            postDataLoadEvent(entity.beginLoading());
        }
        currentVideoPage = 1;

        // Two counts for the two requests below; only onGetTopicSuccess and onRefreshVideoSuccess
        // reach finishRefresh, so the failure callbacks never complete the latch.
        countDownLatch = new CountDownLatch(2);
        mPresenter.getLectureTopic(oratorParams.getCourseId(), lectureParams.getTaskId(), entity);
        mPresenter.getLectureVideo(
                oratorParams.getCourseId(),
                oratorParams.getStuCouId(),
                UserBll.getInstance().getMyUserInfoEntity().getStuId(),
                lectureParams.getPlanId(),
                currentVideoPage,
                entity);
    }

    private void getIntentData() {
        lectureParams = JsonUtil.jsonToObject(getIntent().getStringExtra("ORATOR_JSON_ARGS_KEY"), LectureParams.class);
    }

    private void initSLR() {
        // Load-more stays off until onRefreshVideoSuccess finds at least one video.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getLectureVideo(
                        oratorParams.getCourseId(),
                        oratorParams.getStuCouId(),
                        UserBll.getInstance().getMyUserInfoEntity().getStuId(),
                        lectureParams.getPlanId(),
                        currentVideoPage + 1,
                        dataLoadEntity);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Null entity so a pull-to-refresh does not cover the list with the loading view.
                getApiData(null);
            }
        });

    }

    private void initRV() {
        //数据项声明
        itemLectureSum = new ItemLectureSum();
        itemLectureTopic = new ItemLectureTopic();
        itemLectureNone = new ItemLectureNone();
        itemLectureVideo = new ItemOrationVideo();

        itemLectureVideo.setShowMineVideoFlag(true);
        itemLectureTopic.setShowMoreCallback(this);
        itemLectureVideo.setClickCallback(this);

        //数据注册
        rvAdapter = new OrationRVAdapter<>(this);
        rvAdapter.addItemViewDelegate(itemLectureTopic);
        rvAdapter.addItemViewDelegate(itemLectureSum);
        rvAdapter.addItemViewDelegate(itemLectureNone);
        rvAdapter.addItemViewDelegate(itemLectureVideo);
        // Three fixed placeholder rows: index 0 the empty topic wrapper, index 1 the count line,
        // index 2 the loading row. onGetTopicSuccess replaces index 0, onRefreshVideoSuccess
        // copies indices 0 and 1, and onRefreshVideoFailure checks index 2, so this order must be
        // kept.
        rvAdapter.addData(new OrationTopicWrapper(null, null, null));
        rvAdapter.addData(new OrationLectureSum("已有0名同学录制"));
        rvAdapter.addData(new OrationLoadPlace("数据加载中"));

        //RV布局
        rvLayoutManager = new GridLayoutManager(this, 2);
        LectureSpanLookup spanSizeLookup = new LectureSpanLookup(3);
        rvLayoutManager.setSpanSizeLookup(spanSizeLookup);

        rvDecoration = new VideoDecoration();
        rvDecoration.setStartIndex(3);

        rvContent.addItemDecoration(rvDecoration);
        rvContent.setAdapter(rvAdapter);
        rvContent.setLayoutManager(rvLayoutManager);
        // Hides or shows the record bar by scroll direction; see OnRVScrollerListener.
        rvContent.addOnScrollListener(new OnRVScrollerListener());
    }

    private void bindView() {
        ivBack = findViewById(R.id.orator_lecture_back);
        tvSample = findViewById(R.id.orator_lecture_sample_video_tv);
        rvContent = findViewById(R.id.orator_lecture_rv);
        refreshLayout = findViewById(R.id.orator_lecture_srl);
        vRecord = findViewById(R.id.orator_lecture_record_ll);
        vRecord.setVisibility(View.GONE);
        ivRecord = findViewById(R.id.orator_lecture_record_iv);
        rvTitle = findViewById(R.id.orator_lecture_title);

        // The retry runnable reruns getApiData with this entity, so retrying from the error view
        // shows the full loading state again.
        dataLoadEntity = new DataLoadEntity(R.id.orator_activity_lecture_content, 1);
        dataLoadEntity.setRunableRefresh(new Runnable() {
            @Override
            public void run() {
                getApiData(dataLoadEntity);
            }
        });
    }

    /**
     * One de-duplicating click listener is shared by the back, sample and record views and
     * branches on the view id.
     */
    private OnUnDoubleClickListener listener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            if (v.getId() == R.id.orator_lecture_back) {
                finish();
            }
            if (v.getId() == R.id.orator_lecture_sample_video_tv) {
                // Acts only after a successful video refresh has stored teachingVideo; before
                // that, a tap does nothing.
                if (!TextUtils.isEmpty(teachingVideo))
                    OrationSampleActivity.startActivity(OrationLectureActivity.this, teachingVideo);
            }
            if (v.getId() == R.id.orator_lecture_record_iv) {
                toRecord();
            }
        }
    };

    private void bindListener() {
        ivBack.setOnClickListener(listener);
        tvSample.setOnClickListener(listener);
        ivRecord.setOnClickListener(listener);

        rvContent.addOnScrollListener(new OratorRVScrollDistanceCallback() {
            @Override
            public void onDistanceChange(int distance) {
                // The presenter turns the scroll distance into an alpha value, and the title
                // background keeps a fixed RGB colour, so only its opacity changes as the list
                // scrolls.
                int alpha = mPresenter.getTitleAlpha(distance);
                rvTitle.setBackgroundColor(Color.argb(alpha, 248, 212, 134));
            }
        });

    }

    /**
     * Starts true so the record bar stays hidden and the scroll listener does nothing until
     * initRecordState applies the server's record status.
     */
    private boolean hasRecord = true;

    private void toRecord() {
        // Recording is blocked while the upload cache still holds an unfinished task, and also
        // while the topic has not loaded, because the topic supplies the record comment.
        if (OratorUploadCacheUtils.hasUnfinishedTask()) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_upload_task_unfinished));
            return;
        }
        if (recordTopic == null) {
            XesToastUtils.showToast("获取录制主题失败，请刷新页面后重试");
            return;
        }
        RecordParams recordParams = new RecordParams();
        recordParams.setActivityName("");
        recordParams.setActivityId("");
        // Prefers the selfPlanId from the latest video refresh and falls back to the plan id from
        // the launch arguments when it is empty.
        recordParams.setPlanId(TextUtils.isEmpty(selfPlanId) ? lectureParams.getPlanId() : selfPlanId);
        recordParams.setPlanSortId(String.valueOf(lectureParams.getPlanSort()));
        recordParams.setPlanName(lectureParams.getPlanName());
        recordParams.setTaskId(String.valueOf(lectureParams.getTaskId()));
        recordParams.setRecordComment(recordTopic.getRecord_comment());
        OratorVideoRecordActivity.startActivity(this, oratorParams, JsonUtil.toJson(recordParams));
    }

    /**
     * Called by both success callbacks; the second call brings the count to zero, which posts load
     * success and closes the refresh header.
     */
    private void finishRefresh() {
        countDownLatch.countDown();
        if (countDownLatch.getCount() == 0) {
            postDataLoadEvent(dataLoadEntity.webDataSuccess());
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onGetTopicSuccess(OrationTopic orationTopic) {
        recordTopic = orationTopic;
        OrationTopicWrapper orationTopicWrapper = new OrationTopicWrapper(
                lectureParams.getPlanSortName(),
                lectureParams.getPlanName(),
                orationTopic);
        // Replaces the placeholder topic row in place, keeping the row positions the other
        // callbacks rely on.
        rvAdapter.replaceData(0, orationTopicWrapper);
        finishRefresh();
    }

    @Override
    public void onGetTopicFailure(String message) {
        // Ends the refresh header as failed; the latch is left short, so load success is not
        // posted for this round.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onGetVideoSuccess(List<Object> orationVideos) {
        // A null or empty page sets the footer's shared static text, then marks that there is no
        // more data; the page counter stays unchanged.
        if (orationVideos == null || orationVideos.size() == 0) {
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        refreshLayout.finishLoadMore(true);
        // New videos go after every existing row, so the header rows stay at indices 0 and 1.
        rvAdapter.addDatum(orationVideos);
        currentVideoPage++;
    }

    @Override
    public void onGetVideoFailure(String message) {
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onRefreshVideoSuccess(OrationVideos oratorVideos) {
        // With videos, the list is rebuilt as the kept topic row, a new count line, then the
        // videos; for example, 5 videos give 7 rows with videos at indices 2 to 6. The
        // no-more-data flag is cleared so load-more works again after an earlier empty page.
        if (oratorVideos.getList() != null && oratorVideos.getList().size() != 0) {
            ArrayList<Object> datas = new ArrayList<>();
            datas.add(rvAdapter.getDatas().get(0));
            datas.add(new OrationLectureSum("已有" + oratorVideos.getStuPlanSubmitNum() + "名同学已完成录制"));
            datas.addAll(oratorVideos.getList());
            rvDecoration.setStartIndex(2);
            rvLayoutManager.setSpanSizeLookup(new LectureSpanLookup(2));
            rvAdapter.updateData(datas);

            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
        } else {
            /**
             * 没视频
             */
            ArrayList<Object> datas = new ArrayList<>();
            // Without videos, rows 0 and 1 are kept as they are and the placeholder shows the
            // server's empty-list text, which restores the three-row layout.
            datas.add(rvAdapter.getDatas().get(0));
            datas.add(rvAdapter.getDatas().get(1));
            datas.add(new OrationLoadPlace(oratorVideos.getNoneVideoDesc()));
            rvDecoration.setStartIndex(3);
            rvLayoutManager.setSpanSizeLookup(new LectureSpanLookup(3));
            rvAdapter.updateData(datas);

            refreshLayout.setEnableLoadMore(false);
        }

        // Stored for the sample-video link and for toRecord's plan id choice.
        teachingVideo = oratorVideos.getTeachingVideo();
        selfPlanId = oratorVideos.getSelfPlanId();

        initRecordState(oratorVideos);

        finishRefresh();
    }

    private String selfPlanId;

    private void initRecordState(OrationVideos oratorVideos) {
        // Any record status other than 1 shows the record bar and lets the scroll listener toggle
        // it.
        hasRecord = oratorVideos.getRecordStatus() == 1;

        vRecord.setVisibility(hasRecord ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefreshVideoFailure(String message) {
        refreshLayout.finishRefresh(false);
        // Index 2 always exists because every list this screen builds has at least three rows; it
        // is overwritten only while it is still the placeholder, so a video list already on screen
        // is left untouched.
        if (rvAdapter.getDatas().get(2) instanceof OrationLoadPlace) {
            rvAdapter.replaceData(2, new OrationLoadPlace("获取视频失败，请刷新重试"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 0 is the default when no result value was set, so nothing is applied.
        int resultValue = data.getIntExtra("result_data", 0);
        if (resultValue == 0) {
            return;
        }
        // 1005 is the request code passed to the player in onClick.
        if (requestCode == 1005) {
            //视频播放页
            if (currentVideo == null) return;
            if (resultValue == 2002) {
                currentVideo.setVideoUrl("");
            } else if (resultValue == 2001) {
                // Marks the video as liked and adds one to its count, for example 4 becomes 5,
                // matching what the player reported.
                currentVideo.setThumbUp(1);
                currentVideo.setThumbUpNum(currentVideo.getThumbUpNum() + 1);
            }

            rvAdapter.updateItem(currentVideo);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view, Object o) {
        // Only video cells are handled; the cast relies on the adapter passing the OrationVideo
        // bound to that cell. Numeric ids are turned into strings with "" + value before the
        // params are serialized to JSON.
        if (view.getId() == R.id.orator_layout_main_rv_item_video) {
            OrationVideo item = (OrationVideo) o;
            currentVideo = item;
            PlayParams oratorLectureVideoData = new PlayParams();
            oratorLectureVideoData.setStuId("" + item.getStuId());
            oratorLectureVideoData.setStuName(item.getStuName());
            oratorLectureVideoData.setStuImg(item.getStuImg());
            oratorLectureVideoData.setPlanId("" + item.getPlanId());
            oratorLectureVideoData.setPlanSortId("" + item.getPlanSortId());
            oratorLectureVideoData.setPlanName(item.getPlanName());
            oratorLectureVideoData.setPlanSortName(item.getPlanSortName());
            oratorLectureVideoData.setTaskId("" + item.getTaskId());
            oratorLectureVideoData.setMe(item.getMe());
            oratorLectureVideoData.setThumbUp(item.getThumbUp());
            oratorLectureVideoData.setThumbUpNum(item.getThumbUpNum());
            oratorLectureVideoData.setVideoUrl(item.getVideoUrl());
            oratorLectureVideoData.setImgUrl(item.getImgUrl());
            oratorLectureVideoData.setId("" + item.getId());

            OratorVideoPlayerActivity.startActivity4Result(this, oratorParams, 1005,
                    JsonUtil.objectToJson(oratorLectureVideoData));
        }
    }

    @Override
    public void showMore(OrationTopicWrapper topicWrapper) {
        // Created lazily on the first request and reused after that.
        if (oratorTopicDialog == null)
            oratorTopicDialog = new OratorTopicDialog(this, getApplication());

        StringBuilder title = new StringBuilder();
        // The title is the sort name and the plan name joined by one space, with an empty part
        // becoming ""; a missing sort name gives a title with a leading space, such as " Speech".
        title.append(TextUtils.isEmpty(topicWrapper.getPlanSortName())?"":topicWrapper.getPlanSortName()).append(" ")
                .append(!TextUtils.isEmpty(topicWrapper.getPlanName())?topicWrapper.getPlanName():"");
        // The description and task link come from the topic wrapped by onGetTopicSuccess.
        String explain = topicWrapper.getData().getDescription();
        String url = topicWrapper.getData().getTask_url();
        oratorTopicDialog.showDialog(title.toString(), explain, url);
    }

    @Override
    public void shoeLargeImage(String url) {
        PhotoDetailActivity.openPhotoDetailActivity(this, url);
    }

    public class OnRVScrollerListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Does nothing once the user has recorded. A positive dy, meaning the list scrolls
            // toward its end, hides the bar. Because positive values are handled first, the dy < 5
            // branch only sees zero or negative dy, so scrolling back shows the bar.
            if (hasRecord) return;
            //没录制
            if (dy > 0) {
                vRecord.setVisibility(View.GONE);
            } else if (dy < 5) {
                vRecord.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // Refreshes the list when an OratorUploadSuccessEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadSuccess(OratorUploadSuccessEvent event) {
        // autoRefresh leads to onRefresh, which calls getApiData(null), so the topic, video list,
        // count and record state are all reloaded.
        refreshLayout.autoRefresh();
    }
}
