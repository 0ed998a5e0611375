/*
 * Shows the creator or creators attached to a literacy video detail: a single creator gets a row
 * with avatar, name, fans count and a follow button, while several creators get a horizontal strip
 * of items built by CreatorInfoView. fileData stores the creator list and view model and chooses
 * the layout. Taps either open the creator's jump target through ItemJumpMgr or send a follow or
 * unfollow request through the view model while a rotating loading icon plays. The result comes
 * back through setFollowStatue, which writes the new flag into the stored list and redraws; if the
 * spinner ends first, it redraws from whatever flag is stored. One rotationAnimator field is
 * shared by both layouts and is cancelled by onDestroy and onViewRemoved.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.FollowInfoRequestObj;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.CtImageLoadHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailStrLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Implements CreatorInfoView.CreatorClick so each item in the multi-creator strip reports follow
 * taps to clickAttention and item taps to jumpTo.
 */
public class CtLiteracyTeacherView extends RelativeLayout implements CreatorInfoView.CreatorClick {

    /**
     * Holds one child view per creator in the multi layout; child i matches list entry i because
     * fileData clears it and then adds items in list order.
     */
    private LinearLayout morePeopleLl;

    /**
     * Scrolling wrapper around morePeopleLl, made visible only when the list has more than one
     * creator.
     */
    private HorizontalScrollView morePeopleLayout;//多人排版

    private View teacherRlSingle;//一个老师的排版
    private View teacherRlSingleJump;//一个老师的排版
    private ImageView personUrlIv;
    private TextView personNameTv;
    private TextView personFunsNumTv;//粉丝数
    private View attentionTeacherRl;//关注按钮
    private View attentionTeacherTrueTv;//已关注状态
    private View attentionTeacherFalseRl;//未关注状态
    private View attentionTeacherLoadingRl;//关注加载中
    private View attentionTeacherLoadingIv;//关注加载中
    /**
     * Spinner animator shared by both layouts; each state change cancels the previous one before a
     * new one is created, so this field tracks at most one spinner.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * Gates unfollow requests: tapping an already followed creator sends nothing while this is
     * false. Starts as false.
     */
    private Boolean isCanCancelAttention = false;//是否可以取消关注

    private Context context;
    /**
     * Set by fileData and read by every handler; the methods that index into its list assume
     * fileData has stored a non-empty list first.
     */
    private CtLiteracyCreatorInfoEntity creatorInfo;//老师信息实体类
    /**
     * Assigned only in fileData, so follow taps rely on fileData having run before them.
     */
    private CtVideoClassDetailViewModel ctVideoClassDetailViewModel;
    private CtDetailLog ctDetailLog;

    public CtLiteracyTeacherView(Context context, PlayerControlHelper playerControlHelper) {
        this(context, null, playerControlHelper);
    }

    public CtLiteracyTeacherView(Context context, AttributeSet attrs, PlayerControlHelper playerControlHelper) {
        this(context, attrs, 0, playerControlHelper);
    }

    /**
     * The context is cast to FragmentActivity here for the log instance and later to Activity for
     * navigation, so any other kind of context fails the cast. The layout is inflated straight
     * into this view.
     */
    public CtLiteracyTeacherView(Context context, AttributeSet attrs, int defStyleAttr,
                                 PlayerControlHelper playerControlHelper) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ctDetailLog = CtDetailLog.getInstance((FragmentActivity) context);
        View view = LayoutInflater.from(context).inflate(R.layout.ct_video_item_teacher_info, this);
        initView(view);
        initListener();
    }

    /**
     * Both layouts live in the one inflated layout; fileData only toggles which of them is
     * visible.
     */
    private void initView(View view) {
        teacherRlSingle = view.findViewById(R.id.ll_teacher_single);
        teacherRlSingleJump = view.findViewById(R.id.ll_single_person_jump);
        personUrlIv = view.findViewById(R.id.iv_person_url);
        personNameTv = view.findViewById(R.id.tv_person_name);
        personFunsNumTv = view.findViewById(R.id.tv_person_funsNum);
        attentionTeacherRl = view.findViewById(R.id.rl_teacher_attention_root);
        attentionTeacherTrueTv = view.findViewById(R.id.tv_attention_teacher_true);
        attentionTeacherFalseRl = view.findViewById(R.id.rl_attention_teacher_false);
        attentionTeacherLoadingRl = view.findViewById(R.id.rl_attention_teacher_loading);
        attentionTeacherLoadingIv = view.findViewById(R.id.iv_attention_teacher_loading);
        morePeopleLl = view.findViewById(R.id.ll_more_people);
        morePeopleLayout = view.findViewById(R.id.hsv_more_people);
    }

    /**
     * Wires the single-creator row: the jump area opens the creator's target, and the attention
     * button sends a follow or unfollow request.
     */
    private void initListener() {
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a quick double
        // tap opens the target once.
        RxView.clicks(teacherRlSingleJump).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {

                //记录埋点---此处记录单个老师点击埋点
                if (creatorInfo != null && creatorInfo.getLists() != null && creatorInfo.getLists().size() >= 1) {
                    CtJumpMessage ctItemJumpMsg = new CtJumpMessage();
                    final CtLiteracyCreatorInfoEntity.ListsBean listsBean = creatorInfo.getLists().get(0);
                    ctItemJumpMsg.setJumpType(listsBean.getItemJumpMsg().getJumpType());
                    ctItemJumpMsg.setJumpUrl(listsBean.getItemJumpMsg().getJumpUrl());
                    ItemJumpMgr.startActivity((Activity) CtLiteracyTeacherView.this.getContext(), teacherRlSingle, ctItemJumpMsg);
                    ctDetailLog.click_12_03_009(listsBean.getCreatorId() + "", "3", getCooperativeId(), isMoreTeacher());
                }
            }
        });

        attentionTeacherRl.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (creatorInfo != null && creatorInfo.getLists() != null && creatorInfo.getLists().size()>=1){
                    // isFollowed 0 means not followed: switch to the spinner, then send a type 1
                    // request on channel "4". The local flag is not changed here; setFollowStatue
                    // writes it when the result arrives.
                    if (creatorInfo.getLists().get(0).getIsFollowed() == 0){
                        setAttentionStateStyle(2);
                        CtLiteracyCreatorInfoEntity.ListsBean fillEntity = creatorInfo.getLists().get(0);
                        FollowInfoRequestObj followInfoRequestObj = new FollowInfoRequestObj();
                        followInfoRequestObj.setCreatorId(fillEntity.getCreatorId());
                        followInfoRequestObj.setType(1);
                        followInfoRequestObj.setFollowChannel("4");
                        ctVideoClassDetailViewModel.setAttentionStatus(followInfoRequestObj);
                        ctDetailLog.click_12_03_001(fillEntity.getCreatorId()+"","3",fillEntity.getCreatorId()+"");
                        CtDetailStrLog.click_12_03_035(ctDetailLog.getItemId(),"1",creatorInfo.getLists().get(0).getCreatorId()+"","3",isMoreTeacher(),getCooperativeId());
                    } else if (creatorInfo.getLists().get(0).getIsFollowed() == 1) {
                        if (isCanCancelAttention){
                            setAttentionStateStyle(2);
                            CtLiteracyCreatorInfoEntity.ListsBean fillEntity = creatorInfo.getLists().get(0);
                            FollowInfoRequestObj followInfoRequestObj = new FollowInfoRequestObj();
                            followInfoRequestObj.setCreatorId(fillEntity.getCreatorId());
                            followInfoRequestObj.setType(2);
                            followInfoRequestObj.setFollowChannel("4");
                            ctVideoClassDetailViewModel.setAttentionStatus(followInfoRequestObj);
                            ctDetailLog.click_12_03_001(fillEntity.getCreatorId()+"","3",fillEntity.getCreatorId()+"");
                        }
                    }

                }
            }
        });
    }


    /**
     * Stores the view model and creator info, then builds the layout that matches the list size.
     * Calling it again rebuilds the multi strip from scratch because the old items are removed
     * first.
     */
    public void fileData(CtLiteracyDetailHeadReturnData ctLiteracyDetailHeadReturnData,
                         final CtLiteracyJsonParam courseRolePlaybackEntity, CtVideoClassDetailViewModel detailViewModel) {
        ctVideoClassDetailViewModel = detailViewModel;
        creatorInfo = ctLiteracyDetailHeadReturnData.getCreatorInfo();
        // creatorInfo is stored even on this early return; a null entity or an empty list leaves
        // both layouts as inflated. getLists() itself is assumed non-null here.
        if (creatorInfo == null || creatorInfo.getLists().isEmpty()) {
            return;
        }
        if (creatorInfo != null) {
            int size = creatorInfo.getLists().size();
            if (size == 1) {//走单个老师排版
                teacherRlSingle.setVisibility(VISIBLE);
                morePeopleLayout.setVisibility(GONE);
                final CtLiteracyCreatorInfoEntity.ListsBean fillEntity = creatorInfo.getLists().get(0);
                CtImageLoadHelper.loadCreatorHeaderIcon(personUrlIv, fillEntity.getCreatorAvatar());
                String name = fillEntity.getCreatorName();
                if (!XesStringUtils.isEmpty(name)){
                    // Names longer than 15 characters are cut to their first 15 plus "...", so a
                    // 20-character name shows as 18 characters.
                    if (name.length()<=15){
                        personNameTv.setText(fillEntity.getCreatorName());
                    } else {
                        name = name.subSequence(0,15)+"...";
                        personNameTv.setText(name);
                    }
                } else {
                    personNameTv.setText("");
                }

                // The fans count is shown as the server text plus the label; setFollowStatue later
                // moves it by one.
                personFunsNumTv.setText(fillEntity.getFansNum() + "粉丝");

                // Any value other than 0 draws the followed state.
                if (fillEntity.getIsFollowed() == 0) {//需根据isFollow字段来显示关注,0是未关注,1是已关注
                    setAttentionStateStyle(0);
                } else {
                    setAttentionStateStyle(1);
                }
                // Show events for the single creator, who is also reported as the cooperative id.
                ctDetailLog.show_12_03_002("3",creatorInfo.getLists().get(0).getCreatorId()+"", getCooperativeId(), isMoreTeacher());
                CtDetailStrLog.show_12_03_035(getCooperativeId(),isMoreTeacher(),ctDetailLog.getItemId(),"1",creatorInfo.getLists().get(0).getCreatorId()+"","3");

            } else if (creatorInfo.getLists().size() > 1) {//走多个老师排版
                teacherRlSingle.setVisibility(GONE);
                morePeopleLayout.setVisibility(VISIBLE);
                // Clearing first keeps child index i aligned with list index i, which the width
                // step below and setAttentionMoreStateStyle rely on.
                if (morePeopleLl.getChildCount() > 0) {
                    morePeopleLl.removeAllViews();
                }
                for (int i = 0; i < creatorInfo.getLists().size(); i++) {
                    final CtLiteracyCreatorInfoEntity.ListsBean creatorListBean =
                            creatorInfo.getLists().get(i);
                    // Each item reports its taps back to this view through the CreatorClick
                    // callback.
                    CreatorInfoView creatorInfoView = new CreatorInfoView();
                    creatorInfoView.setCreatorClick(this);
                    View iew = creatorInfoView.init(context, i, creatorListBean);
                    morePeopleLl.addView(iew);
                    //算一下每个老师要多少宽度,大于4个的时候按4.5个平分,否则按4个平分
                    LinearLayout teacherItemView = (LinearLayout) morePeopleLl.getChildAt(i);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) teacherItemView.getLayoutParams();
                    int parentWidth;
                    // The base width is the smaller of the suggested width and the screen height.
                    if (XesScreenUtils.getSuggestWidth(getContext()) < XesScreenUtils.getScreenHeight()) {
                        parentWidth = XesScreenUtils.getSuggestWidth(getContext());
                    } else {
                        parentWidth = XesScreenUtils.getScreenHeight();
                    }
                    // More than four creators: divide by 4.5 so four items and half of a fifth
                    // fit. For example, a 1080 px base minus 24 dp (72 px at density 3) gives 1008
                    // / 4.5 = 224 px per item. Four or fewer: 1008 / 4 = 252 px, using integer
                    // division.
                    if (creatorInfo.getLists().size() > 4) {
                        layoutParams.width = (int) ((parentWidth - CtScreenUtils.dpToPxInt(CtContextUtil.getContext(), 24f)) / 4.5f);
                    } else {
                        layoutParams.width = (parentWidth - CtScreenUtils.dpToPxInt(CtContextUtil.getContext(), 24f)) / 4;
                    }
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    teacherItemView.setLayoutParams(layoutParams);
                    // One pair of show events per creator, each carrying the first creator's id as
                    // the cooperative id.
                    ctDetailLog.show_12_03_002("3",creatorInfo.getLists().get(i).getCreatorId()+"", getCooperativeId(), isMoreTeacher());
                    CtDetailStrLog.show_12_03_035(getCooperativeId(),isMoreTeacher(),ctDetailLog.getItemId(),"1",creatorInfo.getLists().get(i).getCreatorId()+"","3");
                }
            }
        }
    }


    /**
     * 设置关注点击的状态样式
     *
     * @param statue 0:未关注和可以关注的UG,1:已关注和不能关注的UG---2:关注中的UI,3:判断是否能关注的UI+接口加载
     */
    private void setAttentionStateStyle(int statue) {
        // cancel runs while the listeners are still attached, so the old listener's cancel
        // callback eases the spinner back to 0 degrees; removing the listeners afterwards keeps
        // that old listener from firing again.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator.removeAllListeners();//清除所有listener
            attentionTeacherLoadingIv.clearAnimation();
        }
        // State 2 shows only the loading view and spins it: rotation from 0 to 360 over 2000 ms
        // with 2 repeats gives three turns, about 6 s in all.
        if (statue == 2) {
            attentionTeacherTrueTv.setVisibility(View.GONE);
            attentionTeacherFalseRl.setVisibility(View.GONE);
            attentionTeacherLoadingRl.setVisibility(View.VISIBLE);
            rotationAnimator = ObjectAnimator.ofFloat(attentionTeacherLoadingIv, "rotation", 0f, 360f);
            rotationAnimator.setDuration(2000);
            rotationAnimator.setRepeatCount(2);
            rotationAnimator.start();
            rotationAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // If no result has arrived when the spin ends, state 3 redraws from the stored
                    // flag, so the button falls back to its previous look.
                    setAttentionStateStyle(3);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // When cancelled mid-turn, the icon rotates back to 0 degrees in 60 ms so it
                    // isn't left tilted.
                    attentionTeacherLoadingIv.animate().rotation(0F).setDuration(60).start();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            rotationAnimator.start();
        } else if (statue == 1) {
            attentionTeacherTrueTv.setVisibility(View.VISIBLE);
            attentionTeacherFalseRl.setVisibility(View.GONE);
            attentionTeacherLoadingRl.setVisibility(View.GONE);
        } else if (statue == 0) {
            //未关注
            attentionTeacherTrueTv.setVisibility(View.GONE);
            attentionTeacherFalseRl.setVisibility(View.VISIBLE);
            attentionTeacherLoadingRl.setVisibility(View.GONE);
        } else if (statue == 3) {
            //重新判断是否关注
            if (creatorInfo.getLists().get(0).getIsFollowed() == 0) {
                setAttentionStateStyle(0);
            } else {
                setAttentionStateStyle(1);
            }
        }
    }

    /**
     * 设置关注点击的状态样式
     *
     * @param statue 0:未关注和可以关注的UG,1:已关注和不能关注的UG---2:关注中的UI,3:判断是否能关注的UI+接口加载
     */
    private void setAttentionMoreStateStyle(int statue, final int creatorId) {
        // This cancels without removing listeners, so the old listener's cancel callback resets
        // its own image's rotation.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // index defaults to 0, so a creatorId that is not in the list updates the first item.
        int index = 0;
        //找到当前有变化的index
        for (int i = 0; i < creatorInfo.getLists().size(); i++) {
            if (creatorInfo.getLists().get(i).getCreatorId() == creatorId) {
                index = i;
                break;
            }
        }
        // State 1 sets the not-followed icon, then fades it from alpha 0 to 1 over 500 ms.
        if (statue == 1) {
            //已关注
            if (index <= morePeopleLl.getChildCount() - 1) {
                LinearLayout teacherItemView = (LinearLayout) morePeopleLl.getChildAt(index);
                final ImageView tmpImage = teacherItemView.findViewById(R.id.iv_attention);
                tmpImage.setImageResource(R.drawable.icon_creator_attention_false);
                ObjectAnimator animaImg = ObjectAnimator.ofFloat(tmpImage, "alpha", 0f, 1f);
                animaImg.setDuration(500);
                animaImg.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float currentValue = (float) animation.getAnimatedValue();
                        // The followed icon replaces it only on an update whose value is exactly
                        // 0f, which is the fade's start value.
                        if (currentValue == 0) {
                            tmpImage.setImageResource(R.drawable.icon_creator_attention_true);
                        }
                    }
                });
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animaImg);
                animatorSet.start();
            }
        } else if (statue == 0) {
            //未关注
            if (index <= morePeopleLl.getChildCount() - 1) {
                LinearLayout teacherItemView = (LinearLayout) morePeopleLl.getChildAt(index);
                ImageView tmpImage = teacherItemView.findViewById(R.id.iv_attention);
                tmpImage.setVisibility(View.VISIBLE);
                tmpImage.setImageResource(R.drawable.icon_creator_attention_false);
            }
        } else if (statue == 3) {
            //重新判断是否关注
            int isFollowd = creatorInfo.getLists().get(index).getIsFollowed();
            if (index <= morePeopleLl.getChildCount() - 1) {
                LinearLayout teacherItemView = (LinearLayout) morePeopleLl.getChildAt(index);
                ImageView tmpImage = teacherItemView.findViewById(R.id.iv_attention);
                if (isFollowd == 0) {
                    tmpImage.setVisibility(View.VISIBLE);
                    tmpImage.setImageResource(R.drawable.icon_creator_attention_false);
                } else {
                    tmpImage.setVisibility(View.VISIBLE);
                    tmpImage.setImageResource(R.drawable.icon_creator_attention_true);
                }
            }
        } else if (statue == 2) {
            //关注中
            if (index <= morePeopleLl.getChildCount() - 1) {
                LinearLayout teacherItemView = (LinearLayout) morePeopleLl.getChildAt(index);
                final ImageView tmpImage = teacherItemView.findViewById(R.id.iv_attention);
                tmpImage.setVisibility(View.VISIBLE);
                tmpImage.setImageResource(R.drawable.icon_creator_attention_loading);
                // The item spinner takes 4000 ms per turn with 2 repeats, so three turns of about
                // 12 s, and then state 3 redraws from the stored flag.
                rotationAnimator = ObjectAnimator.ofFloat(tmpImage, "rotation", 0f, 360f);
                rotationAnimator.setDuration(4000);
                rotationAnimator.setRepeatCount(2);
                rotationAnimator.start();
                rotationAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setAttentionMoreStateStyle(3, creatorId);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // When cancelled, the item icon rotates back to 0 degrees in 60 ms.
                        tmpImage.animate().rotation(0F).setDuration(60).start();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }
    }

    @Override
    public void clickAttention(CtLiteracyCreatorInfoEntity.ListsBean fillEntity) {
        // Called by an item in the multi strip. If the creator is not followed, that item spins
        // and a type 1 request is sent.
        if (fillEntity.getIsFollowed() == 0) {
            setAttentionMoreStateStyle(2, fillEntity.getCreatorId());
            FollowInfoRequestObj followInfoRequestObj =
                    new FollowInfoRequestObj();
            followInfoRequestObj.setCreatorId(fillEntity.getCreatorId());
            followInfoRequestObj.setType(1);
            ctVideoClassDetailViewModel.setAttentionStatus(followInfoRequestObj);
            CtDetailStrLog.click_12_03_035(ctDetailLog.getItemId(),"1",fillEntity.getCreatorId()+"","3",isMoreTeacher(),getCooperativeId());
        }
        else if (fillEntity.getIsFollowed() == 1 && isCanCancelAttention) {
            setAttentionMoreStateStyle(2, fillEntity.getCreatorId());
            FollowInfoRequestObj followInfoRequestObj =
                    new FollowInfoRequestObj();
            followInfoRequestObj.setCreatorId(fillEntity.getCreatorId());
            followInfoRequestObj.setType(2);
            ctVideoClassDetailViewModel.setAttentionStatus(followInfoRequestObj);
        }
    }

    @Override
    public void jumpTo(final CtLiteracyCreatorInfoEntity.ListsBean fillEntity) {
        // Builds the jump from the tapped entry and logs it as a multi-creator click; a null entry
        // is ignored.
        if (fillEntity != null) {
            //记录埋点---此处记录多个老师点击埋点
            CtJumpMessage ctItemJumpMsg = new CtJumpMessage();
            ctItemJumpMsg.setJumpType(fillEntity.getItemJumpMsg().getJumpType());
            ctItemJumpMsg.setJumpUrl(fillEntity.getItemJumpMsg().getJumpUrl());
            ItemJumpMgr.startActivity((Activity) getContext(), teacherRlSingle, ctItemJumpMsg);
            CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_009(fillEntity.getCreatorId() + "", "3", getCooperativeId(),
                    isMoreTeacher());
        }

    }

    /**
     * 主动变更关注状态
     */
    public void setFollowStatue(final int status, final FollowInfoRequestObj requestObj) {
        // Statuses 0 and 1 are final results: they are written into the stored list before
        // redrawing, so a later state 3 redraw agrees with them.
        if (status == 1 || status == 0) {
            // Requires fileData to have stored a list. With one creator the single row is used and
            // requestObj is not read.
            if (creatorInfo.getLists().size() == 1) {
                final CtLiteracyCreatorInfoEntity.ListsBean fillEntity = creatorInfo.getLists().get(0);
                fillEntity.setIsFollowed(status);
                String funNum = fillEntity.getFansNum();
                // The fans text is parsed as an integer and moved by one, so "120" becomes "121"
                // on follow and "119" on unfollow. Text that isn't a plain integer throws; the
                // exception is printed, the count stays unchanged, and the style is still updated
                // below.
                try {
                    int funNumInt = Integer.parseInt(funNum);
                    if (status == 1) {
                        funNumInt += 1;
                    } else {
                        funNumInt -= 1;
                    }
                    funNum = funNumInt + "";
                    fillEntity.setFansNum(funNum);
                    personFunsNumTv.setText(fillEntity.getFansNum() + "粉丝");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setAttentionStateStyle(status);
            } else {
                //此处对比一下更改关注状态
                for (int i = 0; i < creatorInfo.getLists().size(); i++) {
                    CtLiteracyCreatorInfoEntity.ListsBean tmpLists = creatorInfo.getLists().get(i);
                    if (tmpLists.getCreatorId() == requestObj.getCreatorId()) {
                        tmpLists.setIsFollowed(status);
                        break;
                    }
                }
                setAttentionMoreStateStyle(status, requestObj.getCreatorId());
            }
        } else if (status == 3 || status == 2) {
            if (creatorInfo.getLists().size() == 1) {
                setAttentionStateStyle(status);
            } else {
                setAttentionMoreStateStyle(status, requestObj.getCreatorId());
            }
        }
    }

    /**
     * Stops the spinner and drops its listeners whenever a child is removed from this layout.
     */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator.removeAllListeners();//清除所有listener
            attentionTeacherLoadingIv.clearAnimation();
        }
    }

    /**
     * 是否多老师
     */
    private String isMoreTeacher() {
        // Returns "1" for two or more creators and "0" otherwise, as a string flag for the log
        // events.
        if (creatorInfo != null && creatorInfo.getLists() != null && creatorInfo.getLists().size() >= 2) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * 得到协同老师
     */
    private String getCooperativeId() {
        // Returns the first creator's id as text, or an empty string when there is no creator.
        if (creatorInfo != null && creatorInfo.getLists() != null && creatorInfo.getLists().size() > 0) {
            return "" + creatorInfo.getLists().get(0).getCreatorId();
        } else {
            return "";
        }
    }

    /**
     * Cancels the spinner and drops its listeners, so no animation callback redraws views after
     * teardown.
     */
    public void onDestroy() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator.removeAllListeners();//清除所有listener
            attentionTeacherLoadingIv.clearAnimation();
        }
    }
}
