/*
 * Shows the live room creator's avatar, name and fan count in a header strip, and lets the viewer
 * follow or unfollow that creator from the header or from a full-screen landscape popup.
 * Construction attaches the header (live mode) or waits for video size changes to place it
 * (playback), then requests creator info; the answer fills the header and wires its click
 * handlers. Follow clicks show a spinning loading state and call setFollow, whose callbacks all
 * end in onFollowStateInit or a redraw from the stored follow flag. The header and the popup share
 * one creator object and one rotation animator, so the stored flag and fan count are the single
 * source for both.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.follow.bll;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.driver.DynamicNoticeBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.entity.CreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.entity.FollowInfoLight;
import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.http.FollowHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.http.FollowHttpResponseParser;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.config.OperationH5Config;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.utils.LivePublicBuryLog;

import org.json.JSONObject;

/**
 * Holds the creator data, the header and popup views, and one shared spinner animator; every
 * visual state of both follow buttons is derived from creatorInfoObj's follow flag.
 */
public class FollowBll extends BusinessBaseBll implements IBackFollowAction {

    /**
     * Left null when the constructor returns early for vertical live rooms, so no request methods
     * may run in that case.
     */
    private FollowHttpManager mHttpManager;
    private FollowHttpResponseParser mParser;
    //资源id
    private String sourceId;

    /**
     * Header views are created lazily by createFollowViewIfNull and stay null until then.
     */
    private RelativeLayout headInfoConTentRl;
    ImageView headerIconIv;
    TextView headerNameTv;
    TextView fansNumTv;
    private RelativeLayout followRl;
    TextView followNotTv;
    TextView followTrueTv;
    ImageView followLoadingIv;
    /**
     * Shared by the header and popup spinners: starting either one cancels whatever the other was
     * running.
     */
    private ObjectAnimator rotationAnimator;

    private int ATTENTION_STATE_LOADING = 0;//关注状态--加载
    private int ATTENTION_STATE_FALSE = 1;//关注状态--未关注
    private int ATTENTION_STATE_TRUE = 2;//关注状态--已关注
    private int ATTENTION_STATE_ERROR = 3;//关注状态--请求异常
    private int OPERATION_ATTENTION = 1;//关注操作
    private int OPERATION_ATTENTION_CANCEL = 2;//取消关注操作

    private CreatorInfoEntity.DataBean creatorInfoObj;//所有直播主播信息的实体类对象
    private PopupWindow mCreatorPopWindow;
    private PopupWindow mCreatorPopWindowLand;//横屏时，主播信息弹框
    /**
     * Popup views are only assigned when the landscape popup is first built; before that they are
     * null.
     */
    private TextView fansNumTvForPopWin;
    private View followNotForPopWin;
    private View followTrueForPopWin;
    private View followLoadingForPopWin;
    private View followLoadingImageForPopWin;

    private boolean isBack;

    private Runnable mRunnablePopWindowBack;

    /**
     * Vertical live rooms get no header and no request at all; otherwise live mode attaches the
     * header right away while playback waits for onVideoSizeChange, and in both modes the creator
     * info request starts immediately.
     */
    public FollowBll(Context context, LiveViewAction liveAction, LiveGetInfo getInfo, LiveHttpAction httpAction, boolean isBack, String testId) {
        super(context, liveAction, getInfo);
        if (getInfo != null && getInfo.isVerticalLive()) {
            return;
        }
        this.isBack = isBack;
        this.sourceId = testId;
        mHttpManager = new FollowHttpManager(httpAction);
        mParser = new FollowHttpResponseParser();
        if (!isBack) {
            liveLayoutAdd();
        }
        initFollowInfo();
    }

    @Override
    public void onVideoSizeChange(LiveVideoPoint videoPoint) {
        // Only playback repositions the header; live mode keeps the fixed container placement from
        // the constructor.
        if (isBack) {
            backLayoutAdd(videoPoint);
        }
    }

    /**
     * Places the header at the top-left corner of the video rectangle and stretches it to the
     * video width, 46 dp tall; for example x3 = 100 and x4 = 740 give a 640 px wide header with a
     * 100 px left margin.
     */
    private void backLayoutAdd(LiveVideoPoint point) {
        //直播间从顶部开始，与直播视频宽度同宽
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT
                , SizeUtils.Dp2Px(mContext, 46));
        params.topMargin = point.y3;
        params.width = point.x4 - point.x3;
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.leftMargin = point.x3;
        params.rightMargin = SizeUtils.Dp2Px(mContext, 0);
        // Called on every size change, so the header is detached from its old parent and removed
        // before being added again with the new parameters.
        createFollowViewIfNull();
        mViewManager.removeView(headInfoConTentRl);
        mViewManager.addView(headInfoConTentRl, params);
    }

    /**
     * If the layout has no follow container the header is never created here, and
     * onCreatorInfoInit later returns without showing anything in live mode.
     */
    private void liveLayoutAdd() {
        RelativeLayout relativeLayout = (RelativeLayout) mViewManager.findViewById(R.id.live_business_rl_follow_container);
        if (relativeLayout == null) {
            return;
        }
        relativeLayout.setVisibility(View.VISIBLE);
        createFollowViewIfNull();
        RelativeLayout.LayoutParams layouParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT
                , SizeUtils.Dp2Px(mContext, 46));
        // In live mode the header sits at the top-right of the container rather than following the
        // video rectangle.
        layouParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layouParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayout.addView(headInfoConTentRl, layouParams);
    }

    /**
     * Inflates the header only once and keeps the view references in fields; the header starts
     * hidden and becomes visible only when creator data arrives.
     */
    private void createFollowViewIfNull() {
        if (headInfoConTentRl == null) {
            View headInfoAndFollowView = LayoutInflater.from(mContext).inflate(R.layout.livebusiness_head_and_follow, null);
            headInfoConTentRl = headInfoAndFollowView.findViewById(R.id.rl_follow_roots);
            headInfoConTentRl.setVisibility(View.GONE);
            headerIconIv = headInfoAndFollowView.findViewById(R.id.iv_header_icon);
            headerNameTv = headInfoAndFollowView.findViewById(R.id.tv_follow_name);
            fansNumTv = headInfoAndFollowView.findViewById(R.id.tv_fans_num);
            followRl = headInfoAndFollowView.findViewById(R.id.rl_follow_root);
            followNotTv = headInfoAndFollowView.findViewById(R.id.tv_follow_not);
            followTrueTv = headInfoAndFollowView.findViewById(R.id.tv_follow_true);
            followLoadingIv = headInfoAndFollowView.findViewById(R.id.iv_follow_loading);
            headInfoConTentRl.setPadding(SizeUtils.Dp2Px(mContext, 6), 0, SizeUtils.Dp2Px(mContext, 6), 0);
        }
        // Android's addView throws if the child already has a parent, so every caller relies on
        // this detach before adding the header somewhere.
        if (headInfoConTentRl.getParent() != null) {
            //添加布局前，需要先从原父布局中移除。
            ((ViewGroup) headInfoConTentRl.getParent()).removeView(headInfoConTentRl);
        }
    }

    //初始化因为创造者所需要展示的信息，如果当前直播不存在创造者，也就不必调用之后的接口了。
    private void initFollowInfo() {
        // A missing or non-positive creator id means the room has no creator: the header stays
        // hidden and no network request is made.
        if (null != mGetInfo) {
            int creatorId = mGetInfo.getCreatorId();
            if (creatorId <= 0) {
                if (headInfoConTentRl != null) {
                    headInfoConTentRl.setVisibility(View.GONE);
                }
                return;
            }
            getCreatorInfo(getCreatorInfoUrl(), creatorId);
        }
    }

    //所有主播信息
    private String getCreatorInfoUrl() {
        // Returns an empty string when room info is absent; otherwise the URL is read from the
        // room properties under the shown group and key.
        return mGetInfo == null ? "" : mGetInfo.getProperties(1009, OperationH5Config.LEC_CREATOR_INFO_URL_KEY);
    }

    //设置是否关注
    private String getFollowUrl() {
        return mGetInfo == null ? "" : mGetInfo.getProperties(1009, OperationH5Config.LEC_CREATOR_FOLLOW_URL_KEY);
    }

    //创造者信息的获取
    @Override
    public void onCreatorInfoInit(CreatorInfoEntity result) {
        // Runs on the network callback after a stat of 1; it stores the creator object that all
        // later follow clicks and state redraws read from.
        CreatorInfoEntity.DataBean data = result.getData();
        // In playback the response can arrive before the first size change, so the header is built
        // here and attached later. In live mode it can arrive when the container is missing.
        if (headInfoConTentRl == null) {
            if (!isBack) {
                return;
            }
            createFollowViewIfNull();
        }
        // A successful response without a data block hides the header instead of showing stale or
        // empty fields.
        if (data == null) {
            headInfoConTentRl.setVisibility(View.GONE);
            return;
        }
        creatorInfoObj = data;
        headInfoConTentRl.setVisibility(View.VISIBLE);
        ImageLoader.with(mContext)
                .load(data.getCreatorAvatar())
                .asCircle()
                .placeHolder(R.drawable.icon_live_business_teacher_default)
                .error(R.drawable.icon_live_business_teacher_default)
                .into(headerIconIv);
        // Names longer than three characters are cut to three plus an ellipsis, so a
        // five-character name shows as its first three characters followed by "...".
        if (data.getCreatorName().length() <= 3) {
            headerNameTv.setText(data.getCreatorName());
        } else {
            headerNameTv.setText(data.getCreatorName().subSequence(0, 3) + "...");
        }
        fansNumTv.setText(data.getFansNum() + "粉丝");
        // The initial button state comes straight from the server's follow flag.
        if (data.isIsFollowed()) {
            setHeadFollowStateStyle(ATTENTION_STATE_TRUE);
        } else {
            setHeadFollowStateStyle(ATTENTION_STATE_FALSE);
        }
        followNotTv.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // A follow request starts only while the stored flag says not followed; the click
                // also switches the header to its loading spinner until the callback redraws it.
                if (!creatorInfoObj.isIsFollowed()) {
                    setHeadFollowStateStyle(ATTENTION_STATE_LOADING);
                    // The creator id is kept as a string in the entity and parsed to int on each
                    // click.
                    int creatorId = Integer.parseInt(creatorInfoObj.getCreatorId());
                    setFollow(getFollowUrl(), creatorId, OPERATION_ATTENTION);
                    LivePublicBuryLog.getDefault(v.getContext()).click_08_11_001("" + creatorId, sourceId);
                }
            }
        });
        followTrueTv.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // Unfollow sends the cancel operation; the result comes back through setFollow's
                // callbacks.
                setHeadFollowStateStyle(ATTENTION_STATE_LOADING);
                int creatorId = Integer.parseInt(creatorInfoObj.getCreatorId());
                setFollow(getFollowUrl(), creatorId, OPERATION_ATTENTION_CANCEL);
            }
        });
        headInfoConTentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping anywhere on the header opens the landscape detail popup built from the
                // same shared creator object.
                showCreatorInfoPopupLand(creatorInfoObj);
                LivePublicBuryLog.getDefault(v.getContext()).click_08_11_002(sourceId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        LivePublicBuryLog.getDefault(mContext).show_08_10_007(creatorInfoObj.getCreatorId(), sourceId);
    }

    //设置关注-界面设置
    @Override
    public void onFollowStateInit(FollowInfoLight result) {
        // A stat of 1 means the server accepted the change, so the stored flag is flipped and the
        // fan count moved by one; for example not followed with "10" fans becomes followed with
        // "11".
        if (result.getStat() == 1) {
            if (!creatorInfoObj.isIsFollowed()) {
                setHeadFollowStateStyle(ATTENTION_STATE_TRUE);
                setPopWinFollowStyle(ATTENTION_STATE_TRUE);
                creatorInfoObj.setFansNum(parseFansNum(creatorInfoObj.getFansNum(), true));
            } else {
                // Unfollowing lowers the count by one, floored at zero by parseFansNum.
                setHeadFollowStateStyle(ATTENTION_STATE_FALSE);
                setPopWinFollowStyle(ATTENTION_STATE_FALSE);
                creatorInfoObj.setFansNum(parseFansNum(creatorInfoObj.getFansNum(), false));
            }
            // The flag is flipped after both views are drawn, so the branches above read the state
            // before the change.
            creatorInfoObj.setIsFollowed(!creatorInfoObj.isIsFollowed());
            setFansNum();
        } else {
            // Any other stat redraws both buttons from the unchanged flag and shows the server
            // message, or a generic error text when the message is empty.
            setHeadFollowStateStyle(ATTENTION_STATE_ERROR);
            setPopWinFollowStyle(ATTENTION_STATE_ERROR);
            XESToastUtils.showToast(result.getMsg().isEmpty() ? "出了点错误，请稍后再试" : result.getMsg());
        }
    }


    /**
     * Draws the header follow button for one of the four state constants; ERROR is not a look of
     * its own but a redraw from the stored flag.
     */
    private void setHeadFollowStateStyle(int state) {
        // Stops any running spinner, including one started by the popup, and drops its listeners
        // before the new state is drawn.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator.removeAllListeners();
            followRl.clearAnimation();
            followLoadingIv.clearAnimation();
        }
        followRl.setAlpha(1f);
        if (state == ATTENTION_STATE_LOADING) {
            followRl.setVisibility(View.VISIBLE);
            followNotTv.setVisibility(View.GONE);
            followTrueTv.setVisibility(View.GONE);
            followLoadingIv.setVisibility(View.VISIBLE);
            // The spinner turns 360 degrees every 2000 ms with a repeat count of 2, so it plays
            // three times, about 6 seconds, unless cancelled earlier.
            rotationAnimator = ObjectAnimator.ofFloat(followLoadingIv, "rotation", 0f, 360f);
            rotationAnimator.setDuration(2000);
            rotationAnimator.setRepeatCount(2);
            rotationAnimator.start();
            rotationAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the spinner runs out without an answer, the button falls back to the
                    // stored flag so it becomes clickable again.
                    setHeadFollowStateStyle(ATTENTION_STATE_ERROR);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled spinner is turned back to 0 degrees over 60 ms so the icon does
                    // not stay tilted.
                    followLoadingIv.animate().rotation(0f).setDuration(60).start();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            rotationAnimator.start();
        } else if (state == ATTENTION_STATE_TRUE) {
            followRl.setVisibility(View.VISIBLE);
            followNotTv.setVisibility(View.GONE);
            followTrueTv.setVisibility(View.VISIBLE);
            followLoadingIv.setVisibility(View.GONE);
        } else if (state == ATTENTION_STATE_FALSE) {
            followRl.setVisibility(View.VISIBLE);
            followNotTv.setVisibility(View.VISIBLE);
            followTrueTv.setVisibility(View.GONE);
            followLoadingIv.setVisibility(View.GONE);
        } else if (state == ATTENTION_STATE_ERROR) {
            // Without creator data the ERROR state changes nothing, leaving the header as it was.
            if (creatorInfoObj != null) {
                if (creatorInfoObj.isIsFollowed()) {
                    setHeadFollowStateStyle(ATTENTION_STATE_TRUE);
                } else {
                    setHeadFollowStateStyle(ATTENTION_STATE_FALSE);
                }
            }
        }
    }

    /**
     * Builds the popup once on first use and reuses it afterwards; avatar, name, introduction and
     * the first fan count are bound only at build time, while the follow buttons are refreshed on
     * every show.
     */
    private void showCreatorInfoPopupLand(CreatorInfoEntity.DataBean creatorInfoObj) {
        if (creatorInfoObj == null) {
            return;
        }
        if (mCreatorPopWindowLand == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_creator_popwin_land, null, false);
            ImageView creatorIconIv = view.findViewById(R.id.iv_pop_creator_avatar_land);
            ImageLoader.with(mContext)
                    .load(creatorInfoObj.getCreatorAvatar())
                    .asCircle()
                    .placeHolder(R.drawable.icon_live_business_teacher_default)
                    .error(R.drawable.icon_live_business_teacher_default)
                    .into(creatorIconIv);

            TextView nameTv = view.findViewById(R.id.tv_live_public_name_land);
            nameTv.setText(creatorInfoObj.getCreatorName());
            TextView introduceTv = view.findViewById(R.id.tv_live_public_introduce_land);
            introduceTv.setText(creatorInfoObj.getCreatorIntroduction());
            fansNumTvForPopWin = view.findViewById(R.id.tv_live_public_fansNum_land);
            fansNumTvForPopWin.setText("" + creatorInfoObj.getFansNum());
            View popWinLayout = view.findViewById(R.id.rl_layout_creator_popwin_root_land);
            // Tapping the popup's root layout closes it.
            popWinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mCreatorPopWindowLand.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //未关注的关注按钮
            followNotForPopWin = view.findViewById(R.id.tv_float_follow_not_land);
            //已关注的取消关注按钮
            followTrueForPopWin = view.findViewById(R.id.tv_float_follow_true_land);
            followLoadingForPopWin = view.findViewById(R.id.rl_float_follow_loading_land);
            followLoadingImageForPopWin = view.findViewById(R.id.iv_follow_loading_land);

            // The creator id is parsed once at build time and captured by both popup click
            // handlers.
            int creatorId = Integer.parseInt(creatorInfoObj.getCreatorId());
            followNotForPopWin.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    // Popup buttons show only the popup spinner; the header is redrawn later when
                    // onFollowStateInit or setFollow updates both views.
                    setPopWinFollowStyle(ATTENTION_STATE_LOADING);
                    setFollow(getFollowUrl(), creatorId, OPERATION_ATTENTION);
                    LivePublicBuryLog.getDefault(v.getContext()).click_08_12_001("" + creatorId, "1", sourceId);
                }
            });
            followTrueForPopWin.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    setPopWinFollowStyle(ATTENTION_STATE_LOADING);
                    setFollow(getFollowUrl(), creatorId, OPERATION_ATTENTION_CANCEL);
                    LivePublicBuryLog.getDefault(v.getContext()).click_08_12_001("" + creatorId, "2", sourceId);
                }
            });

            // The popup fills the screen and is focusable, and outside touches are allowed to
            // dismiss it.
            mCreatorPopWindowLand = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true) {
                @Override
                public String toString() {
                    // toString is overridden to put a fixed label in front of the default
                    // description.
                    return "LightLiveVideoFragment_" + super.toString();
                }
            };
            mCreatorPopWindowLand.setContentView(view);
            mCreatorPopWindowLand.setAnimationStyle(R.style.contextAnim_creatorDetailLand);
            mCreatorPopWindowLand.setOutsideTouchable(true);
        }
        // Each show redraws the buttons from the current flag, which covers any change made while
        // the popup was hidden.
        if (creatorInfoObj.isIsFollowed()) {
            followTrueForPopWin.setVisibility(View.VISIBLE);
            followNotForPopWin.setVisibility(View.GONE);
            followLoadingForPopWin.setVisibility(View.GONE);
        } else {
            followTrueForPopWin.setVisibility(View.GONE);
            followNotForPopWin.setVisibility(View.VISIBLE);
            followLoadingForPopWin.setVisibility(View.GONE);
        }
        // The context must be an Activity here; another Context type makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) mContext;
        mCreatorPopWindowLand.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        LivePublicBuryLog.getDefault(activity).show_08_10_006(creatorInfoObj.getCreatorId(),sourceId);
    }

    //关注请求返回时的界面设置
    private void setPopWinFollowStyle(int state) {
        // Nothing is drawn while the popup does not exist or is hidden; the next show redraws the
        // buttons from the flag.
        if (mCreatorPopWindowLand == null || !mCreatorPopWindowLand.isShowing()) {
            return;
        }
        // The header spinner is cancelled here too, because both views share one animator field.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator.removeAllListeners();
        }
        // All three popup controls are hidden first so exactly one is shown for the requested
        // state.
        followNotForPopWin.setVisibility(View.GONE);
        followTrueForPopWin.setVisibility(View.GONE);
        followLoadingForPopWin.setVisibility(View.GONE);
        if (state == ATTENTION_STATE_LOADING) {
            followLoadingForPopWin.setVisibility(View.VISIBLE);
            // Uses the same timing as the header spinner: three 2000 ms turns, then the ERROR
            // fallback.
            rotationAnimator = ObjectAnimator.ofFloat(followLoadingImageForPopWin, "rotation", 0f, 360f);
            rotationAnimator.setDuration(2000);
            rotationAnimator.setRepeatCount(2);
            rotationAnimator.start();

            rotationAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A spinner that runs out without an answer restores the popup buttons from
                    // the stored flag.
                    setPopWinFollowStyle(ATTENTION_STATE_ERROR);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    followLoadingImageForPopWin.animate().rotation(0f).setDuration(60).start();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            rotationAnimator.start();
        } else if (state == ATTENTION_STATE_TRUE) {
            followTrueForPopWin.setVisibility(View.VISIBLE);
        } else if (state == ATTENTION_STATE_FALSE) {
            followNotForPopWin.setVisibility(View.VISIBLE);
        } else if (state == ATTENTION_STATE_ERROR) {
            // With no creator data the ERROR state leaves all three popup controls hidden.
            if (creatorInfoObj != null) {
                if (creatorInfoObj.isIsFollowed()) {
                    followTrueForPopWin.setVisibility(View.VISIBLE);
                } else {
                    followNotForPopWin.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //粉丝数量的设置
    private void setFansNum() {
        if (creatorInfoObj == null) {
            return;
        }
        if (fansNumTv != null) {
            fansNumTv.setText(creatorInfoObj.getFansNum() + "粉丝");
        }
        if (fansNumTvForPopWin != null) {
            fansNumTvForPopWin.setText(creatorInfoObj.getFansNum());
        }
    }

    @Override
    public void onOutActivityDestory() {

    }

    /**
     * 获取直播间主播的头像信息
     *
     * @param url
     * @param creatorId
     */
    public void getCreatorInfo(String url, final int creatorId) {
        // Asks for the creator's profile; a null response is ignored, an unparsable one or a non-1
        // stat shows a toast, and only stat 1 fills the header.
        mHttpManager.requestCreatorInfo(url, creatorId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (responseEntity == null) {
                    return;
                }
                CreatorInfoEntity entity;
                // The response body is cast to JSONObject before parsing.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                entity = mParser.parseCreatorInfo(jsonObject);
                if (null == entity) {
                    XESToastUtils.showToast("解析直播间头像信息异常");
                } else {
                    if (entity.getStat() == 1) {
                        onCreatorInfoInit(entity);
                    } else {
                        XESToastUtils.showToast("请求直播间头像信息失败");
                    }
                }
            }
        });
    }

    /**
     * Sends a follow or cancel request and routes every outcome into the shared state: success
     * flips the flag, while server errors, transport failures and error responses all become a
     * stat-0 result that restores the buttons and shows a toast.
     */
    public void setFollow(String url, int creatorId, final int operation) {
        mHttpManager.requestSetFollowState(url, creatorId, operation, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (responseEntity == null) {
                    return;
                }
                FollowInfoLight entity = mParser.parseFollowInfoLight(responseEntity);
                if (null == entity) {
                    XESToastUtils.showToast("解析异常");
                } else {
                    if (entity.getStat() == 1) {
                        // When the stored flag already matches this operation, the views are only
                        // redrawn from it.
                        if (creatorInfoObj.isIsFollowed() == (operation == OPERATION_ATTENTION)) {
                            setHeadFollowStateStyle(ATTENTION_STATE_ERROR);
                            setPopWinFollowStyle(ATTENTION_STATE_ERROR);
                            return;
                        }
                        // After this call the flag reflects the operation, so the check below is
                        // true only after a successful follow.
                        onFollowStateInit(entity);
                        if (creatorInfoObj.isIsFollowed()) {
                            //点击关注的时候需要发送IRC消息，使动态消息起作用。
                            //如果是未关注，就没必要发送IRC消息了。
                            msgPushFollowAction();
                        }
                    } else {
                        // Forcing stat 0 sends a rejected request through the error branch of
                        // onFollowStateInit, which redraws from the flag and shows the server's
                        // message.
                        entity.setStat(0);
                        onFollowStateInit(entity);
                    }
                }
            }

            @Override
            public void onFailure(String url, Exception ex, String s) {
                String msg;
                // With no network the user sees a network hint instead of the transport message.
                if (!NetWorkHelper.isNetworkAvailable(mContext)) {
                    msg = "加载失败，请检查网络";
                } else {
                    msg = s;
                }
                // The failure is turned into a synthetic stat-0 result so it uses the same
                // redraw-and-toast path as a rejected request.
                FollowInfoLight result = new FollowInfoLight();
                result.setStat(0);
                result.setMsg(msg);
                LivePublicBuryLog.getDefault(mContext).show_08_10_003(sourceId);
                onFollowStateInit(result);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                String msg;
                FollowInfoLight result = new FollowInfoLight();
                result.setStat(0);
                if (!NetWorkHelper.isNetworkAvailable(mContext)) {
                    msg = "加载失败，请检查网络";
                } else {
                    // When the network is up, the error response's own message is shown.
                    msg = responseEntity.getErrorMsg();
                }
                result.setMsg(msg);
                onFollowStateInit(result);
            }
        });
    }

    /**
     * Moves a numeric fan count up or down by one, for example "10" becomes "11" or "9", and "0"
     * stays "0" on decrement; text that does not parse as an integer is returned unchanged.
     */
    private String parseFansNum(String fansNum, boolean manningAdd) {
        int pasrNum = safeParseInt(fansNum);
        // A value of -1 marks a failed parse, so a literal "-1" is also returned unchanged.
        if (pasrNum == -1) {
            return fansNum;
        }
        if (manningAdd) {
            pasrNum += 1;
            return String.valueOf(pasrNum);
        } else {
            pasrNum -= 1;
            return String.valueOf(Math.max(0, pasrNum));
        }
    }

    /**
     * Returns -1 for any parse failure, including null or non-numeric text.
     */
    private int safeParseInt(String number) {
        int pasrNum = -1;
        try {
            pasrNum = Integer.parseInt(number);
        } catch (Exception e) {
        }
        return pasrNum;
    }

    private void msgPushFollowAction() {
        // The dynamic notice module is looked up through the proxy by context; when it is absent
        // no message is sent.
        DynamicNoticeBll dyNoticeBll = ProxUtil.getProxUtil().get(mContext, DynamicNoticeBll.class);
        if (dyNoticeBll != null) {
            dyNoticeBll.dyPushIRCMsg(2);
        }
    }
}
