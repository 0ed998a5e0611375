/*
 * Shows the graded result of a submitted practice question set, loaded by QuestionResultPresenter
 * from the launching intent. While loading, the screen posts DataLoadEntity events, and the
 * presenter calls back onResultSuccess or onResultFailure. onResultSuccess switches on a status
 * code: it either fills the reward panel or adds one status layer (correcting, rejected, or
 * graded) into rlChange, and for non-reward codes it also wires the practice button, the
 * gold-detail popup and a four-column answer grid. An EventBus message with what 10001 asks the
 * presenter to reload, so later calls replace the earlier layer and reuse the adapter, dialog and
 * popup builder.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.dialog.DialogProduct;
import com.evrirex.common.dialog.DialogProductController;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.adapter.QuestionResultAdapter;
import com.evrirex.parentsmeeting.modules.practice.mvp.contract.QuestionResultContract;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.Award;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectResult;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.Gold;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.GoldInfo;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.GoldRule;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.GoldRuleContent;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.practice.mvp.presenter.QuestionResultPresenter;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.dialog.DialogTeacherSpeak;
import com.evrirex.xesalib.string.StringUtil;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 真题闯关批改结果页
 */
@Route(path = "/homeworkpapertest/QuestionResultActivity")
public class QuestionResultActivity extends MVPBaseActivity implements QuestionResultContract.ViewCallBack {

    /**
     * View references are looked up once in initClicks, after setContentView, and are reused on
     * every result callback.
     */
    private ImageView imgBack;
    private LinearLayout rlQuestionResult;
    private View icReward;
    private LinearLayout llParse;
    private NestedScrollView nsNoReward;
    private RelativeLayout rlBottom;
    private RelativeLayout rlModify;
    private TextView tvGoldCount;
    private FrameLayout rlChange;
    private LinearLayout llGoldDetail;
    private RecyclerView rvAnswer;

    private QuestionResultPresenter mPresenter;
    private QuestionResultAdapter mAdapter;
    private DataLoadEntity mDataLoadEntity;
    private BlurPopupWindow.Builder mPopView;
    private TextView tvTitle;
    private DialogTeacherSpeak mDialogTeacherSpeak;
    private DialogProduct mDialog;
    private TextView tvDetail;
    /**
     * The status layer currently added to rlChange; it is kept so the next result can remove it
     * before adding its own, which leaves at most one layer in the container.
     */
    private View mResultLayer;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, QuestionResultActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initClicks, because every findViewById there depends on
        // it.
        setContentView(R.layout.homework_activity_question_result);

        initClicks();
        initOthers();
    }

    private void initClicks() {
        imgBack = findViewById(R.id.img_back);
        rlQuestionResult = findViewById(R.id.rl_question_result);
        icReward = findViewById(R.id.ic_reward);
        llParse = findViewById(R.id.ll_parse);
        nsNoReward = findViewById(R.id.ns_no_reward);
        rlBottom = findViewById(R.id.rl_bottom);
        tvGoldCount = findViewById(R.id.tv_gold_count);
        rlChange = findViewById(R.id.rl_change);
        rlModify = findViewById(R.id.rl_modify);
        llGoldDetail = findViewById(R.id.ll_gold_detail);
        rvAnswer = findViewById(R.id.rv_answer);
        tvTitle = findViewById(R.id.tv_title);
        tvDetail = findViewById(R.id.tv_detail);


        // throttleFirst drops further back taps for 500 ms after the first, so finish is not
        // requested repeatedly by a double tap.
        RxView.clicks(imgBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    private void initOthers() {
        // Registration happens before the first load, so a reload message (what 10001) can be
        // received as soon as the screen is created; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The loading state is keyed by the result container's id and moves from beginLoading to
        // webDataSuccess or webDataError in the two callbacks.
        mDataLoadEntity = new DataLoadEntity(rlQuestionResult.getId(), 1);
        BaseBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
        // initOthers dereferences mPresenter, which is assigned only in createPresenter, so that
        // method has to have run before this line.
        mPresenter.getCorrectResult(getIntent(), mDataLoadEntity);
    }

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new QuestionResultPresenter(this);
        return mPresenter;
    }

    @Override
    public void onResultSuccess(final CorrectResult data, String resultMessage) {
        // Success is posted before the checks below, so the loading state ends even when the early
        // return leaves the views untouched.
        BaseBll.postDataLoadEvent(mDataLoadEntity.webDataSuccess());

        if (StringUtil.isEmpty(resultMessage) || data == null) return;

        // Removing the previous layer first keeps a reload from stacking a second status view on
        // top of the old one.
        if (mResultLayer != null) {
            rlChange.removeView(mResultLayer);
            mResultLayer = null;
        }

        // Codes "1" to "7" show the non-reward scroll area and bottom bar with one added layer,
        // and "8" shows the reward panel instead. Any other code adds no layer and changes no
        // panel, but still runs the shared block after the switch.
        switch (resultMessage) {
            case "1": //老师批改中
                icReward.setVisibility(View.GONE);
                llParse.setVisibility(View.VISIBLE);
                nsNoReward.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);

                //赋值金币数量
                if (data.getGoldInfo() != null) {
                    tvGoldCount.setText(data.getGoldInfo().getTotal());
                }
                //添加图层
                View correcting = LayoutInflater.from(this).inflate(R.layout.homework_activity_question_result_correcting, null);
                rlChange.addView(correcting);
                mResultLayer = correcting;
                TextView tvTeacherName = correcting.findViewById(R.id.tv_teacher_name);
                tvTeacherName.setText(data.getTeacherName() + "正在为你批改中，请耐心等待哦~");
                break;
            case "2": //题目无法批改
                icReward.setVisibility(View.GONE);
                nsNoReward.setVisibility(View.VISIBLE);
                llParse.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                //赋值金币数量
                if (data.getGoldInfo() != null) {
                    tvGoldCount.setText(data.getGoldInfo().getTotal());
                }
                View reject = LayoutInflater.from(this).inflate(R.layout.homework_activity_question_result_reject, null);
                rlChange.addView(reject);
                mResultLayer = reject;
                break;
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                icReward.setVisibility(View.GONE);
                nsNoReward.setVisibility(View.VISIBLE);
                llParse.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);

                //赋值金币数量
                if (data.getGoldInfo() != null) {
                    tvGoldCount.setText(data.getGoldInfo().getTotal());
                }
                //切换视图(添加新的图层)
                View score = LayoutInflater.from(this).inflate(R.layout.homework_activity_question_result_score, null);
                rlChange.addView(score);
                mResultLayer = score;
                //初始化控件
                CircleImageView civPortrait = score.findViewById(R.id.civ_portrait);
                ImageView imgScore = score.findViewById(R.id.img_score);
                TextView tvCorrectComment = score.findViewById(R.id.tv_correct_comment);

                //赋值
                tvCorrectComment.setText(data.getTeacherName() + "有话说");
                ImageLoader.with(this).load(data.getTeacherImg()).placeHolder(R.drawable.ic_default_head_square)
                        .error(R.drawable.ic_default_head_square).into(civPortrait);
                String result = data.getResult();
                // Only "A", "B" and "C" set a rating image; any other grade leaves imgScore as the
                // inflated layout has it.
                switch (result) {
                    case "A":
                        imgScore.setImageResource(R.drawable.rating_a);
                        break;
                    case "B":
                        imgScore.setImageResource(R.drawable.rating_b);
                        break;
                    case "C":
                        imgScore.setImageResource(R.drawable.rating_c);
                        break;
                }
                RelativeLayout rlCorrectComment = score.findViewById(R.id.rl_correct_comment);
                //判断音频和评语是否存在
                if (StringUtil.isEmpty(data.getAudioUrl()) && StringUtil.isEmpty(data.getCorrectComment())) {
                    rlCorrectComment.setVisibility(View.GONE);
                } else {
                    rlCorrectComment.setVisibility(View.VISIBLE);
                    RxView.clicks(rlCorrectComment).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.homeworkpapertest_11055003));
                            // The dialog is built on the first tap; later taps find both fields
                            // set and only call show again, instead of building a new dialog.
                            if(mDialogTeacherSpeak!=null&&mDialog!=null){
                                mDialog.show();
                            }else {
                                showTeacherSpeak(data);
                            }
                        }
                    });
                }

                break;
            case "8": //奖励
                // The reward case hides the bottom bar and the scroll area, and skips the
                // practice, gold-detail and grid setup below.
                icReward.setVisibility(View.VISIBLE);
                nsNoReward.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);

                TextView tvGold = icReward.findViewById(R.id.tv_gold);
                TextView tvRewardCorrectComment = icReward.findViewById(R.id.tv_correct_comment);
                CircleImageView civReward = icReward.findViewById(R.id.civ_portrait);
                Award award = data.getAward();
                // With no award object the reward panel keeps its inflated contents; the portrait
                // falls back to the default head drawable only when an award is present.
                if (award != null) {
                    ImageLoader.with(this).load(award.getHeadImg()).placeHolder(R.drawable.ic_default_head_square)
                            .error(R.drawable.ic_default_head_square).into(civReward);
                    tvGold.setText("金币奖励    " + data.getAward().getGoldNum());
                    tvRewardCorrectComment.setText(award.getMsg());
                }
                break;
        }


        // Everything in this block applies only to non-reward codes, including an unknown code
        // that reached no case above.
        if(!"8".equals(resultMessage)){
            //真题测试按钮显示
            rlModify.setVisibility(mPresenter.showPractice() ? View.VISIBLE : View.GONE);
            //点击真题测试按钮
            RxView.clicks(rlModify).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.homeworkpapertest_11055001));
                    mPresenter.startPractice(QuestionResultActivity.this);
                }
            });

            //点击详情
            RxView.clicks(llGoldDetail).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    showPop(data.getGoldInfo());
                    //更改箭头朝向
                    tvDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_bottom, 0);
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.homeworkpapertest_11055002));
                }
            });

            //绑定数据
            if (mAdapter == null) {
                mAdapter = new QuestionResultAdapter(mPresenter.getQuestionResultData());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
                rvAnswer.setLayoutManager(gridLayoutManager);
                rvAnswer.setAdapter(mAdapter);
                rvAnswer.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);

                        // Positions 0 to 3 form the first row of the four-column grid and get no
                        // offset; every later position gets a 20 dp top gap. For example, position
                        // 5 (second row, second column) gets 20 dp and position 2 gets 0.
                        int position = parent.getChildLayoutPosition(view);
                        if (position < 4) {
                            outRect.set(0, 0, 0, 0);
                        } else if (position % 4 == 0) {
                            outRect.set(0, SizeUtils.Dp2Px(getApplication(), 20), 0, 0);
                        } else {
                            outRect.set(0, SizeUtils.Dp2Px(getApplication(), 20), 0, 0);
                        }

                    }
                });
                mAdapter.setOnItemClickListener(new QuestionResultAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The tapped grid position is passed with the presenter's full correction
                        // data, so the explanation screen opens at that question.
                        AnswersExplanationActivity.start(QuestionResultActivity.this, mPresenter.getCorrectData(), position);
                    }
                });

            } else {
                mAdapter.setData(mPresenter.getQuestionResultData());
            }
        }
        // The title is set for every successful result, the reward code included.
        tvTitle.setText(mPresenter.getTitle());

    }


    /**
     * Runs on the main thread because it goes on to start a presenter request that leads back to
     * view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        switch (msg.what) {
            case 10001:
                // msg.obj is cast to String without a check, so a 10001 message has to carry a
                // String payload; the same DataLoadEntity is reused for the reload.
                mPresenter.getCorrectResultApi(mDataLoadEntity, (String) msg.obj);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A showing dialog is dismissed here so its window is not left attached to the activity
        // being destroyed.
        if(mDialog!=null&&mDialog.isShowing()){
            mDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResultFailure(String errorMsg) {
        // Posts the error state with the presenter's message; no views are changed.
        BaseBll.postDataLoadEvent(mDataLoadEntity.webDataError(errorMsg));
    }

    //老师说页面展示
    private void showTeacherSpeak(CorrectResult data) {
        // construct builds the dialog and shows it; later taps show it again.
        mDialogTeacherSpeak = (DialogTeacherSpeak) new DialogTeacherSpeak()
                .setData(data.getTeacherName(),data.getCorrectComment(),data.getAudioUrl(),data.getTeacherImg())
                .setClickListener(null);
        // Both mDialogTeacherSpeak and mDialog are assigned here, which is the pair that the click
        // handler checks before it reuses the dialog.
        mDialog = new DialogProductController().construct(this, mDialogTeacherSpeak);
    }

    //popWindow弹出
    private void showPop(Gold goldInfo) {
        // With no gold info there is nothing to list, so no popup is built or shown.
        if (goldInfo == null ) return;

        View popView = LayoutInflater.from(this).inflate(R.layout.homework_pop_gold_detail, null);
        LinearLayout llTest = popView.findViewById(R.id.ll_test);
        ImageView imgShutDown = popView.findViewById(R.id.img_shut_down);
        // count holds the insert index in llTest: detail rows are inserted at 0, 1, 2… in list
        // order, and rule rows follow them.
        int count = 0;
        //测试
        if (goldInfo.getInfo() != null) {
            for (GoldInfo test : goldInfo.getInfo()) {
                View testItem = LayoutInflater.from(this).inflate(R.layout.item_pop_gold_detail, null);

                TextView tvTitle = testItem.findViewById(R.id.tv_title);
                TextView tvContent = testItem.findViewById(R.id.tv_content);

                tvTitle.setText(test.getNum());
                tvContent.setText(test.getContent());

                // A row is added first at the current index, and count then moves past it, so two
                // details land at indexes 0 and 1 and count ends at 2.
                llTest.addView(testItem, count);
                count += 1;
            }
        }

        //规则
        GoldRule goldRule = goldInfo.getRule();
        if (goldRule != null) {
            for (GoldRuleContent rule : goldRule.getContent()) {
                View ruleItem = LayoutInflater.from(this).inflate(R.layout.item_pop_gold_rule, null);

                TextView tvTitle = ruleItem.findViewById(R.id.tv_title);
                TextView tvContent = ruleItem.findViewById(R.id.tv_content);

                tvTitle.setText(rule.getTitle());
                tvContent.setText(rule.getContent());
                // In the rule loop, count is incremented before the insert, so with two detail
                // rows the first rule row goes in at index 3 rather than 2.
                count += 1;
                llTest.addView(ruleItem, count);
            }
        }

        // After the first call the builder already exists, and this call only shows it again
        // anchored at llGoldDetail; content, location and dismiss listener are set only on the
        // first call.
        if (mPopView != null) {
            mPopView.show(llGoldDetail);
        } else {
            mPopView = new BlurPopupWindow.Builder((Activity) mContext);
            // The location offset is the bottom bar's measured height, which is 0 if the bar has
            // not yet been laid out.
            mPopView.setShowAtLocationType(1, rlBottom.getMeasuredHeight())
                    .setContentView(popView)
                    .show(llGoldDetail);

            // The listener runs when the popup closes, by any path, and resets the arrow that the
            // gold-detail click turned downward.
            mPopView.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                    //popWindow消失后改变箭头朝向
                    tvDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top, 0);
                }
            });
        }

        // The close button dismisses the popup through the stored builder, so mPopView must
        // already be set, which the branch above ensures.
        RxView.clicks(imgShutDown).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mPopView.dismiss();
            }
        });
    }

}
