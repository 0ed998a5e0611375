/*
 * Shows one aggregate question: child question pages stacked at the bottom, a sliding drawer with
 * the submitted or corrected photo, and a horizontal list of explanation videos. The constructor
 * reads its arguments from a map, inflates the layout and wires the image clicks. When the page is
 * selected, getQuestionOnPageSelect notifies the children, runs initData once and scrolls to the
 * bottom. initData chooses the drawer content from the question's is_correct flag, type and
 * status. Answers from children come back through the callback that addView installs and are saved
 * through PaperTestObjectiveBll under this aggregate question's id.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperImageDetailActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.HomeWorkPaperTestHistoryImgAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.ExplainVideoItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.NewMyScrollview;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.ExplainVideoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.QuestionPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.widget.AutohGridview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聚合题
 */

public class AggregationTopicPager extends BasePager {
    /**
     * The aggregate question. Its is_correct, type and status drive initData, and answers reported
     * by the child pages are copied into it.
     */
    private QuestionEntity questionEntity;
    private SlidingDrawer slidingDrawerAreadCommit;
    private ImageView ivShowImage;
    /**
     * 拍照区
     */
    private LinearLayout llPhotoContent;
    /**
     * 答题状态
     */
    private RelativeLayout rlWaitCorrectStatus;
    private ScrollView scrollView;
    /**
     * Public; the drawer listeners turn its event interception off when the drawer opens and back
     * on when it closes.
     */
    public NewMyScrollview mSv;
    private TextView tvImageStatus;
    /**
     * A TextView despite its name; its right-hand drawable and text ("收起"/"展开") follow the drawer
     * state.
     */
    private TextView ivShowImageArrow;
    /**
     * 查看历史记录
     */
    private TextView tvHistoryAnswer;
    private View vAnswerLine;
    private AutohGridview gvCorrectInfo;
    /**
     * Built only by the status handlers that show a correction history.
     */
    private HomeWorkPaperTestHistoryImgAdapter homeWorkPaperTestHistoryImgAdapter;
    private Context mContext;
    /**
     * Supplies homeWorkId for the image-detail screens, the camera view hidden in status 10, and
     * changeBottomNext, which the answer callback toggles.
     */
    private HomeWorkPaperTestAnswerActivity mPaperTestAnswerActivity;
    /**
     * 附加题的填空、选择
     */
    private LinearLayout linearLayout;
    /**
     * 添加到底部的题目页面
     */
    private List<QuestionPager> questionPager = new ArrayList<>();
    /**
     * 主观题的文件数组
     */
    private List<String> homeWorkUrl = new ArrayList<>();

    /**
     * Part of the storage key for every saved or restored answer, together with
     * questionEntity.getId().
     */
    private String mHomeWorkId;

    /**
     * Set from the map's "isReCommit" entry; not read anywhere in this class.
     */
    public boolean mIsReCommit;
    /**
     * Set from the map's "currentQuestionId" entry; not read anywhere in this class.
     */
    private int mCurrentQuestionId;
    /**
     * 填空客观题已经有的答案
     */
    private Map<String, String> fillUserAnswer;
    /**
     * 选择客观题已经有的答案
     */
    private List<String> selectUserAnswer;
    /**
     * 是否已经初始化过数据
     */
    private boolean hasVisibletoUser = false;
    /**
     * 视频讲解内容提示
     */
    private TextView tvVideoHint;
    /**
     * 视频讲解列表
     */
    RecyclerView rvVideo;
    /**
     * Created on the first setExplanVideoData call and then refilled through updateData.
     */
    RCommonAdapter contentAdapter;
    /**
     * Taken from the question in the constructor; a null or empty list hides the video hint and
     * list.
     */
    List<ExplainVideoEntity> listExplanVideo;
    /**
     * Set from the map's "isFromAnswer" entry; not read anywhere in this class.
     */
    private final boolean isMyAnswerFlag;
    /**
     * Tag for the calling screen; initData hides the photo area for some of its values.
     */
    private String source;
    /**
     * The map must hold "questionEntity", "homeworkId", "isReCommit", "currentQuestionId" and
     * "isFromAnswer". The boolean and int casts unbox their values, so a missing key throws
     * NullPointerException and a value of another type throws ClassCastException. initView has to
     * run before initListener, because the listeners attach to views that it looks up. Data is not
     * loaded here; that waits for initData.
     */
    public AggregationTopicPager(Context context, HomeWorkPaperTestAnswerActivity activity, Map<String, Object> map, String source) {
        mContext = context;
        mPaperTestAnswerActivity = activity;
        questionEntity = (QuestionEntity) map.get("questionEntity");
        mHomeWorkId = (String) map.get("homeworkId");
        mIsReCommit = (boolean) map.get("isReCommit");
        mCurrentQuestionId = (int) map.get("currentQuestionId");
        listExplanVideo = questionEntity.getListExplanVideo();
        this.isMyAnswerFlag = (boolean) map.get("isFromAnswer");
        this.source=source;
        initView();
        initListener();
    }

    /**
     * Inflates without a parent, stores mView for BasePager, and caches every child view that the
     * status handlers toggle.
     */
    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_homework_aggregation_topic_pager, null);
        slidingDrawerAreadCommit = (SlidingDrawer) mView.findViewById(R.id.slidingdrawer_activity_homework_aggregation_showimage);
        ivShowImage = (ImageView) mView.findViewById(R.id.iv_activity_homework_aggregation_image);
        linearLayout = (LinearLayout) mView.findViewById(R.id.ll_activity_homework_aggregation_add_pager_bottom);
        this.llPhotoContent = (LinearLayout) mView.findViewById(R.id.ll_activity_homework_aggregation);
        this.gvCorrectInfo = (AutohGridview) mView.findViewById(R.id.gv_include_take_photo_topic_waitcorrect);
        this.rlWaitCorrectStatus = (RelativeLayout) mView.findViewById(R.id.rl_activity_homework_aggregation_answer_history_record);
        this.scrollView = (ScrollView) mView.findViewById(R.id.sv_activity_homework_aggregation);
        this.mSv = (NewMyScrollview) mView.findViewById(R.id.sv_activity_homework_aggregation_stem);
        this.tvImageStatus = (TextView) mView.findViewById(R.id.tv_activity_homework_aggregation_status_tip);
        this.tvHistoryAnswer = (TextView) mView.findViewById(R.id.tv_activity_homework_aggregation_answer_history);
        this.vAnswerLine = (View) mView.findViewById(R.id.v_activity_homework_aggregation_answer_history_line);
        this.ivShowImageArrow = (TextView) mView.findViewById(R.id.iv_activity_homework_aggregation_showimage_arrow);
        tvVideoHint = (TextView) mView.findViewById(R.id.tv_homework_test_explain_content_hint);
        rvVideo = (RecyclerView) mView.findViewById(R.id.rv_homework_test_explain_content);
        // The explanation videos scroll sideways, in normal (not reversed) order.
        rvVideo.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        return mView;
    }

    /**
     * Runs its body only once, because hasVisibletoUser is set at the end. An image load that
     * fails clears the flag again, so the next page selection repeats the work and appends the
     * image URL to homeWorkUrl a second time.
     */
    @Override
    public void initData() {

        //每个问题再次可见不进行初始化数据
        if (hasVisibletoUser) {
            return;
        }
        setExplanVideoData();
        // Read from local storage with the same key as the answers; only the status 10 branch
        // passes it on.
        String takePhotoUrl = PaperTestObjectiveBll.getInstance(mContext).getTakePhotoUrl("", mHomeWorkId, questionEntity.getId());

        // A question that is not graded by photo: for statuses 0, 1, 3 and 10 the answers saved
        // earlier are restored into questionEntity, any other status restores nothing, and the
        // photo area is hidden in every case.
        if ("0".equals(questionEntity.getIs_correct())) {
            /**
             * 客观题
             */
            switch (questionEntity.getStatus()) {
                case 0:
                    showUserAnswer();
                    break;
                case 1:
                    //status=1状态综合题展示用户上次提交的答案而不是拍照
                    showUserAnswer();
                    break;
                case 3:
                    showUserAnswer();
                    break;
                case 10:
                    showUserAnswer();
                    break;
            }
            /**
             * 拍照或者文件的隐藏
             */
            llPhotoContent.setVisibility(View.GONE);

        } else if ("1".equals(questionEntity.getIs_correct())) {
            if (questionEntity.getType() == 4) {
                llPhotoContent.setVisibility(View.GONE);
            } else {
                switch (questionEntity.getStatus()) {
                    case 0:
                        getRightStatus();
                        break;
                    case 1:
                        getWaitCorrect();
                        break;
                    case 2:
                        getReducingStatus();
                        break;
                    case 3:
                        getReduceStatus();
                        break;
                    case 10:
                        showPhotoImage(takePhotoUrl);
                        break;
                    case 11:
                        getCommitedStatus();
                        break;
                    case 12:
                        getRefusedStatus();
                        break;
                    case 13:
                        getReducedRefuseStatus();
                        break;
                }
            }
        }

        // The listeners are set on every run of the body, after the status handlers. Any drawer
        // those handlers opened has therefore already opened before a listener exists, so the
        // first arrow update comes from a later user toggle.
        slidingDrawerAreadCommit.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                mSv.setInterceptEvent(false);
                /**
                 * 设置箭头向上的样式
                 */
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_open_homeworkpapertest);
                //必须加此方法，不然会不显示。
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                ivShowImageArrow.setCompoundDrawables(null, null, drawable, null);
                ivShowImageArrow.setText("收起");
                // The open and close events report the same analytics string id.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_1107007), new Object[]{});
            }
        });

        slidingDrawerAreadCommit.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                mSv.setInterceptEvent(true);
                /**
                 * 设置箭头向下的样式
                 */
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_close_homeworkpapertest);
                //必须加此方法，不然会不显示。
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                ivShowImageArrow.setCompoundDrawables(null, null, drawable, null);
                ivShowImageArrow.setText("展开");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_1107007), new Object[]{});
            }
        });
        // These source checks run after the status handling, so for these callers the photo area
        // ends up hidden whatever the status did. The retry screen also hides the drawer arrow.
        if ("HomeWorkAreadySubmitPaperTestctivityRetry".equals(source)) {
            llPhotoContent.setVisibility(View.GONE);
            ivShowImageArrow.setVisibility(View.GONE);
        }
        if ("uncommit".equals(source) ||"CorrectFinishActivity".equals(source) ||"MyAnswerActivity".equals(source)) {
            llPhotoContent.setVisibility(View.GONE);
        }

        // Set only after the first full pass. Later calls return at the top until an image failure
        // clears it.
        hasVisibletoUser = true;


    }

    /**
     * Lets the hosting screen open the analysis drawer from outside.
     */
    public void expandAnsys() {
        slidingDrawerAreadCommit.open();
    }

    /**
     * @descrpitionn 获取正确状态
     */
    private void getRightStatus() {
        if (!questionEntity.isCanTakePhoto()) {
            slidingDrawerAreadCommit.setVisibility(View.VISIBLE);
            slidingDrawerAreadCommit.open();
            rlWaitCorrectStatus.setVisibility(View.VISIBLE);
            tvImageStatus.setText("正确");
            tvHistoryAnswer.setVisibility(View.GONE);
            /**
             * 显示最新一张批改图片
             */
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null) {
                if (questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                    ImageLoader.with(mContext)
                            .load(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl())
                            .placeHolder(R.drawable.bg_question_default_image)
                            .into(ivShowImage, new SingleConfig.BitmapListener() {
                                @Override
                                public void onSuccess(Drawable drawable) {

                                }

                                @Override
                                public void onFail() {
                                    hasVisibletoUser = false;
                                }
                            });
                    // The newest image URL is kept as the fallback list for the enlarged-image view.
                    homeWorkUrl.add(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl());
                }
            }
        }
    }

    /**
     * Status 11. Unlike the other handlers it does not check isCanTakePhoto, and it hides the
     * status row. It shows the submitted homeworkUrl, or the "暂无图片" text when that URL is blank.
     */
    private void getCommitedStatus() {
        rlWaitCorrectStatus.setVisibility(View.GONE);
        slidingDrawerAreadCommit.setVisibility(View.VISIBLE);
        slidingDrawerAreadCommit.open();
        if (!StringUtils.isSpace(questionEntity.getHomeworkUrl())) {
            ImageLoader.with(mContext)
                    .load(questionEntity.getHomeworkUrl())
                    .placeHolder(R.drawable.bg_question_default_image)
                    .into(ivShowImage, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {

                        }

                        @Override
                        public void onFail() {
                            hasVisibletoUser = false;
                        }
                    });
            tvImageStatus.setText("老师正在批改中");
        } else {
            tvImageStatus.setText("暂无图片");
        }
        // Sits after the if/else, so the URL is appended even when it is blank. The image-detail
        // screen then receives that blank entry.
        homeWorkUrl.add(questionEntity.getHomeworkUrl());
    }

    /**
     * Status 12. Acts only when a photo cannot be taken. It shows and records homeworkUrl only
     * when that URL is not blank; otherwise it only sets the "暂无图片" text.
     */
    private void getRefusedStatus() {
        if (!questionEntity.isCanTakePhoto()) {
            slidingDrawerAreadCommit.setVisibility(View.VISIBLE);
            slidingDrawerAreadCommit.open();
            if (!StringUtils.isSpace(questionEntity.getHomeworkUrl())) {
                rlWaitCorrectStatus.setVisibility(View.GONE);
                tvImageStatus.setText("已驳回");
                ImageLoader.with(mContext)
                        .load(questionEntity.getHomeworkUrl())
                        .placeHolder(R.drawable.bg_question_default_image)
                        .into(ivShowImage, new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {

                            }

                            @Override
                            public void onFail() {
                                hasVisibletoUser = false;
                            }
                        });
                homeWorkUrl.add(questionEntity.getHomeworkUrl());
            } else {
                tvImageStatus.setText("暂无图片");
            }
        }
    }

    /**
     * Status 1. Shows the newest correction image. The history grid, its link and its divider line
     * appear only when there is more than one entry. For example, with one entry the image shows
     * but the history stays hidden, because that single image is already on display.
     */
    private void getWaitCorrect() {
        if (!questionEntity.isCanTakePhoto()) {
            tvImageStatus.setText("待改错");
            slidingDrawerAreadCommit.setVisibility(View.VISIBLE);
            slidingDrawerAreadCommit.open();
            rlWaitCorrectStatus.setVisibility(View.VISIBLE);
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null) {
                //最新一张图片去显示。
                if (questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                    ImageLoader.with(mContext)
                            .load(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl())
                            .placeHolder(R.drawable.bg_question_default_image)
                            .into(ivShowImage, new SingleConfig.BitmapListener() {
                                @Override
                                public void onSuccess(Drawable drawable) {

                                }

                                @Override
                                public void onFail() {
                                    hasVisibletoUser = false;
                                }
                            });
                    homeWorkUrl.add(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl());
                }
            }
            // The threshold is greater than 1 here, while the status 13 handler uses greater than
            // 0.
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 1) {
                tvHistoryAnswer.setVisibility(View.VISIBLE);
                vAnswerLine.setVisibility(View.VISIBLE);
                gvCorrectInfo.setVisibility(View.VISIBLE);
                homeWorkPaperTestHistoryImgAdapter = new HomeWorkPaperTestHistoryImgAdapter(mContext, questionEntity.getHomeWorkCorrectInfoEntityList());
                homeWorkPaperTestHistoryImgAdapter.setIsFirst(true);
                gvCorrectInfo.setAdapter(homeWorkPaperTestHistoryImgAdapter);
            } else {
                tvHistoryAnswer.setVisibility(View.GONE);
                vAnswerLine.setVisibility(View.GONE);
                gvCorrectInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Status 2. The same flow as the waiting-for-correction handler, labeled "订正中". It does not
     * touch vAnswerLine, and its else branch hides only the link, so the grid keeps the visibility
     * it has in the layout.
     */
    private void getReducingStatus() {
        if (!questionEntity.isCanTakePhoto()) {
            slidingDrawerAreadCommit.setVisibility(View.VISIBLE);
            slidingDrawerAreadCommit.open();
            rlWaitCorrectStatus.setVisibility(View.VISIBLE);
            tvImageStatus.setText("订正中");
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null) {
                //最新一张图片去显示。
                if (questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                    ImageLoader.with(mContext)
                            .load(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl())
                            .placeHolder(R.drawable.bg_question_default_image)
                            .into(ivShowImage, new SingleConfig.BitmapListener() {
                                @Override
                                public void onSuccess(Drawable drawable) {

                                }

                                @Override
                                public void onFail() {
                                    hasVisibletoUser = false;
                                }
                            });
                    homeWorkUrl.add(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl());
                }
            }
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 1) {
                tvHistoryAnswer.setVisibility(View.VISIBLE);
                gvCorrectInfo.setVisibility(View.VISIBLE);
                homeWorkPaperTestHistoryImgAdapter = new HomeWorkPaperTestHistoryImgAdapter(mContext, questionEntity.getHomeWorkCorrectInfoEntityList());
                homeWorkPaperTestHistoryImgAdapter.setIsFirst(true);
                gvCorrectInfo.setAdapter(homeWorkPaperTestHistoryImgAdapter);
            } else {
                tvHistoryAnswer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Status 3. Identical to the status 2 handler except that the label is "已订正".
     */
    private void getReduceStatus() {
        if (!questionEntity.isCanTakePhoto()) {
            slidingDrawerAreadCommit.setVisibility(View.VISIBLE);
            slidingDrawerAreadCommit.open();
            rlWaitCorrectStatus.setVisibility(View.VISIBLE);
            tvImageStatus.setText("已订正");
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null) {
                //最新一张图片去显示。
                if (questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                    ImageLoader.with(mContext)
                            .load(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl())
                            .placeHolder(R.drawable.bg_question_default_image)
                            .into(ivShowImage, new SingleConfig.BitmapListener() {
                                @Override
                                public void onSuccess(Drawable drawable) {

                                }

                                @Override
                                public void onFail() {
                                    hasVisibletoUser = false;
                                }
                            });
                    homeWorkUrl.add(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl());
                }
            }
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 1) {
                tvHistoryAnswer.setVisibility(View.VISIBLE);
                gvCorrectInfo.setVisibility(View.VISIBLE);
                homeWorkPaperTestHistoryImgAdapter = new HomeWorkPaperTestHistoryImgAdapter(mContext, questionEntity.getHomeWorkCorrectInfoEntityList());
                homeWorkPaperTestHistoryImgAdapter.setIsFirst(true);
                gvCorrectInfo.setAdapter(homeWorkPaperTestHistoryImgAdapter);
            } else {
                tvHistoryAnswer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Status 13. A single correction entry is enough to show the history grid. The "已驳回" label is
     * set only when entries exist; a null or empty list gives "暂无图片" and hides the link.
     */
    private void getReducedRefuseStatus() {
        if (!questionEntity.isCanTakePhoto()) {
            slidingDrawerAreadCommit.setVisibility(View.VISIBLE);
            slidingDrawerAreadCommit.open();
            rlWaitCorrectStatus.setVisibility(View.VISIBLE);
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null) {
                //最新一张图片去显示。
                if (questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                    ImageLoader.with(mContext)
                            .load(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl())
                            .placeHolder(R.drawable.bg_question_default_image)
                            .into(ivShowImage, new SingleConfig.BitmapListener() {
                                @Override
                                public void onSuccess(Drawable drawable) {

                                }

                                @Override
                                public void onFail() {
                                    hasVisibletoUser = false;
                                }
                            });
                }
            }
            if (questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                // The newest URL is added here, under the greater-than-0 check, and not inside the
                // image-loading block above.
                homeWorkUrl.add(questionEntity.getHomeWorkCorrectInfoEntityList().get(questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1).getImgUrl());
                tvHistoryAnswer.setVisibility(View.VISIBLE);
                gvCorrectInfo.setVisibility(View.VISIBLE);
                tvImageStatus.setText("已驳回");
                homeWorkPaperTestHistoryImgAdapter = new HomeWorkPaperTestHistoryImgAdapter(mContext, questionEntity.getHomeWorkCorrectInfoEntityList());
                homeWorkPaperTestHistoryImgAdapter.setIsFirst(true);
                gvCorrectInfo.setAdapter(homeWorkPaperTestHistoryImgAdapter);
            } else {
                tvHistoryAnswer.setVisibility(View.GONE);
                tvImageStatus.setText("暂无图片");
            }
        }
    }

    /**
     * Both listeners take the homework id from the activity rather than from mHomeWorkId. Each
     * falls back to an empty string when that id is empty.
     */
    @Override
    public void initListener() {
        ivShowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String homeworkId = "";
                if (!TextUtils.isEmpty(mPaperTestAnswerActivity.homeWorkId)) {
                    homeworkId = mPaperTestAnswerActivity.homeWorkId;
                }
                String questionId = "";
                // The guard tests getId() but the value passed on is getQuestionId(), so an empty
                // getId() gives an empty question id even when getQuestionId() has a value.
                if (questionEntity != null && !TextUtils.isEmpty(questionEntity.getId())) {
                    questionId = questionEntity.getQuestionId();
                }
                //点击显示查看大图的逻辑
                if (questionEntity != null && questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                    HomeWorkPaperImageDetailActivity.openHomeWorkPaperTestCorrectImageDetailActivity(mContext, questionEntity.getHomeWorkCorrectInfoEntityList(), questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1, homeworkId, questionId);
                } else {
                    HomeWorkPaperImageDetailActivity.openHomeWorkPaperTestImageDetailActivity(mContext, homeWorkUrl, homeworkId, questionId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The grid adapter is built from the same correction list, so a tapped position is a valid
        // index into that list. With no entries the user gets a toast instead.
        gvCorrectInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String homeworkId = "";
                if (!TextUtils.isEmpty(mPaperTestAnswerActivity.homeWorkId)) {
                    homeworkId = mPaperTestAnswerActivity.homeWorkId;
                }
                String questionId = "";
                if (questionEntity != null && !TextUtils.isEmpty(questionEntity.getId())) {
                    questionId = questionEntity.getQuestionId();
                }
                //点击显示查看大图的逻辑
                if (questionEntity != null && questionEntity.getHomeWorkCorrectInfoEntityList() != null && questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                    HomeWorkPaperImageDetailActivity.openHomeWorkPaperTestCorrectImageDetailActivity(mContext, questionEntity.getHomeWorkCorrectInfoEntityList(), position, homeworkId, questionId);
                } else {
                    XESToastUtils.showToast(mContext, "没有批改课堂巩固数据");
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    /**
     * 隐藏拍照控件和图片抽屉
     */
    private void showPhotoImage(String takePhotoUrl) {
        mPaperTestAnswerActivity.customCameraView.setVisibility(View.GONE);
        slidingDrawerAreadCommit.setVisibility(View.GONE);
        TextUtils.isEmpty(takePhotoUrl);
    }

    /**
     * 客观题用户已经填写答案的显示，综合题目直接不处理
     */
    private void showUserAnswer() {
        switch (questionEntity.getType()) {
            //填空
            case 1:
                fillUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getFillUserAnswer("", mHomeWorkId, questionEntity.getId());
                if (fillUserAnswer != null && fillUserAnswer.size() > 0) {
                    questionEntity.setUserFillBlankAnswer(fillUserAnswer);
                    questionEntity.setLocalAnswer(true);
                }
                break;
            //选择
            case 2:
                selectUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getSelectUserAnswer("", mHomeWorkId, questionEntity.getId());
                if (selectUserAnswer != null && selectUserAnswer.size() > 0) {
                    questionEntity.setUserAnswer(selectUserAnswer);
                    questionEntity.setLocalAnswer(true);
                }
                break;
        }
    }

    /**
     * Appends the child's view below the existing ones. Each call installs a new callback on every
     * child added so far, not only on the new child, so children added earlier get a replacement
     * callback each time.
     */
    public void addView(QuestionPager questionPager) {
        this.questionPager.add(questionPager);
        linearLayout.addView(questionPager.getRootView());
        for (int i = 0; i < this.questionPager.size(); i++) {
            this.questionPager.get(i).setOnQuestionPageEvent(new QuestionPager.OnQuestionPageEvent() {
                @Override
                public void onAnswer(QuestionEntity questionEntity) {
                    switch (questionEntity.getType()) {
                        //填空
                        case 1:
                            //用户答案中是否至少填了一个空
                            boolean flag = isOnlyOneBlank(questionEntity);
                            if (flag) {
                                mPaperTestAnswerActivity.changeBottomNext(true);
                                PaperTestObjectiveBll.getInstance(mContext).saveFillUserAnswer("", mHomeWorkId, AggregationTopicPager.this.questionEntity.getId(), questionEntity.getUserFillBlankAnswer());
                                AggregationTopicPager.this.questionEntity.setUserFillBlankAnswer(questionEntity.getUserFillBlankAnswer());
                            } else {
                                mPaperTestAnswerActivity.changeBottomNext(false);
                                PaperTestObjectiveBll.getInstance(mContext).saveFillUserAnswer("", mHomeWorkId, AggregationTopicPager.this.questionEntity.getId(), questionEntity.getUserFillBlankAnswer());
                                AggregationTopicPager.this.questionEntity.setUserFillBlankAnswer(questionEntity.getUserFillBlankAnswer());
                            }
                            break;
                        //选择
                        case 2:
                            // The save runs once for each non-blank choice. For example, ["A", "",
                            // "C"] enables next and saves twice. A non-empty list whose entries
                            // are all blank saves nothing and leaves the button as it was.
                            if (questionEntity.getUserAnswer().size() > 0) {
                                for (int j = 0; j < questionEntity.getUserAnswer().size(); j++) {
                                    if (!StringUtils.isSpace(questionEntity.getUserAnswer().get(j))) {
                                        mPaperTestAnswerActivity.changeBottomNext(true);
                                        PaperTestObjectiveBll.getInstance(mContext).saveSelectUserAnswer("", mHomeWorkId, AggregationTopicPager.this.questionEntity.getId(), questionEntity.getUserAnswer());
                                        AggregationTopicPager.this.questionEntity.setUserAnswer(questionEntity.getUserAnswer());
                                    }
                                }
                            } else {
                                mPaperTestAnswerActivity.changeBottomNext(false);
                                PaperTestObjectiveBll.getInstance(mContext).saveSelectUserAnswer("", mHomeWorkId, AggregationTopicPager.this.questionEntity.getId(), questionEntity.getUserAnswer());
                                AggregationTopicPager.this.questionEntity.setUserAnswer(questionEntity.getUserAnswer());
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * 判断填空题中是否至少填了一个空
     */
    private boolean isOnlyOneBlank(QuestionEntity questionEntity) {
        if (questionEntity.getUserFillBlankAnswer() != null) {
            if (questionEntity.getUserFillBlankAnswer().size() > 0) {
                for (Map.Entry<String, String> entry : questionEntity.getUserFillBlankAnswer().entrySet()) {
                    if (!StringUtils.isSpace(entry.getValue())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 可见时，下方的答案是不是也需要走初始化操作
     */
    public void getQuestionOnPageSelect() {
        for (int i = 0; i < questionPager.size(); i++) {
            questionPager.get(i).onPageSelect();
        }

        initData();
        slideBottom();
    }

    /**
     * 滑动到底部
     */
    private void slideBottom() {
        Handler handler = new Handler();
        if (scrollView != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
                }
            }, 200);
        }
    }

    /**
     * Forwards a pause to each child page, for example when the host screen pauses.
     */
    public void getOnPause() {
        for (int i = 0; i < questionPager.size(); i++) {
            questionPager.get(i).onPause();
        }
    }

    /**
     * Performs the same loop as getOnPause: every child's onPause, used here to stop voice
     * playback.
     */
    public void getCancelVoice() {
        for (int i = 0; i < questionPager.size(); i++) {
            questionPager.get(i).onPause();
        }
    }

    /**
     * Visibility depends only on whether the list is empty. The adapter is created on the first
     * call, with the item type registered as 1. Later calls refill the adapter with the same list
     * reference.
     */
    private void setExplanVideoData() {
        if (listExplanVideo == null || listExplanVideo.size() == 0) {
            tvVideoHint.setVisibility(View.GONE);
            rvVideo.setVisibility(View.GONE);
        } else {
            tvVideoHint.setVisibility(View.VISIBLE);
            rvVideo.setVisibility(View.VISIBLE);
        }
        if (contentAdapter == null) {
            contentAdapter = new RCommonAdapter<>(mContext, listExplanVideo);
            contentAdapter.addItemViewDelegate(1, new ExplainVideoItem(mContext));
            rvVideo.setAdapter(contentAdapter);
            contentAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position indexes listExplanVideo directly, the list the adapter was
                    // given.
                    ExplainVideoEntity explainVideoEntity = listExplanVideo.get(position);
                    videoSelect(explainVideoEntity);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            contentAdapter.updateData(listExplanVideo);
        }
    }

    /**
     * 视频讲解
     */
    private void videoSelect(ExplainVideoEntity videoEntity) {
        try {
            AppAloneVideoActivity.openAppAloneVideoActivity(mContext, videoEntity.getPath(), videoEntity.getName(), true);
            XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_64_001));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
