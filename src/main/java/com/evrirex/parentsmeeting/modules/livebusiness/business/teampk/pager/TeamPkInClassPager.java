/*
 * Drives the in-class team PK overlay: a once-per-session opponent card, a contribution result
 * panel and a short-lived voice barrage energy badge. The opponent card plays a Lottie animation
 * with both team icons swapped in, starts a sound partway through, and closes after an eight
 * second countdown. The result panel sets status icons and logos, then after short delays animates
 * the progress bar and my team's energy from the previous totals to the new ones, and hides itself
 * after five seconds or on a ForceCloseContributePageEvent. initView must run before any display
 * method, since they all use the views it binds. The constructor registers with EventBus, and
 * onDestroy unregisters and releases the sounds.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.evrirex.common.resources.DrawableHelper;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.bll.ITeamPKAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.config.TeamPKConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.Extra;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.Groups;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.PkResultEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.TeamPkInClassLottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event.ForceCloseContributePageEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.SoundPoolHelper;
import com.evrirex.parentsmeeting.modules.livevideo.widget.SmoothAddNumTextView;
import com.evrirex.parentsmeeting.modules.livevideo.widget.TeamPkProgressBar;
import com.evrirex.parentsmeeting.modules.livevideo.widget.TimeCountDowTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inherits mContext, mView, logger, soundPoolHelper, soundResArray and the background music start
 * and stop helpers from TeamPkBasePage.
 */
public class TeamPkInClassPager extends TeamPkBasePage {

    private final static String TAG = "teampk";

    private ImageView myTeamStatusIv;
    private ImageView myTeamLogoIv;
    private ImageView opponentTeamStatusIv;
    private ImageView opponentTeamLogoIv;
    private LottieAnimationView lottieAnimationView;
    private TimeCountDowTextView timeCountDowTextView;
    private SmoothAddNumTextView myTeamEnergyTv;
    private SmoothAddNumTextView otherTeamEnergyTv;
    private TextView myTeamAddEnergyTv;
    private TeamPkProgressBar mTeamPkProgressBar;
    private RecyclerView contributesRecyclerView;
    private View contributesMembersGroup;
    private View voicebarrageEnergyGroup;
    private ImageView voicebarrageEnergyImg;
    private TextView voicebarrageEnergyNum;
    /**
     * Supplies both teams' name icons for the opponent card and the result logos; startPkAdversary
     * only null-checks its own groups argument and takes the icons from here.
     */
    private final Groups mGroups;
    /**
     * Its id is appended to the "opponent card shown" key, and isTeamPk(mGetInfo) decides whether
     * the force-close event is handled.
     */
    private final LiveGetInfo mGetInfo;
    private LogToFile mLogtf;
    /**课中战队PK的pkAdversary*/
    private final static int ANIM_TYPE_PK_ADVERSARY = 2;
    /**课中战队PK的PK Result*/
    private final static int ANIM_TYPE_PK_REUSLT = 3;

    private LinearLayout contributestarLayout;
    private final static int CURRENT_PK_RESULT_AUTO_CLOSE_DRUATION = 10;
    /**课中对手卡片最大播放时间8s*/
    private final static int TIME_DELAY_AUTO_CLOSE = 8;
    /**音乐开始播放的时间百分比*/
    private final static float FRACTION_MUSIC_IN = 0.015F;

    private final static int TEACHER_NAME_MAXLEN = 6;
    /**
     * Assets-relative root; startPkAdversary appends "pk_adversary/images" and
     * "pk_adversary/data.json" to it.
     */
    private final static String LOTTIE_RES_ASSETS_ROOTDIR = "teampk/inclass/";
    /**贡献值界面的“没有贡献值”与右边的间距占整个屏幕的百分比*/
    private final static float CONTRIBUTION_VIEW_RIGHTMARGIN = 0.025F;
    /**贡献值界面的“没有贡献值”在屏幕左半边屏时与右边的间距占整个屏幕的百分比*/
    private final static float CONTRIBUTION_VIEW_RIGHTMARGIN_HALFBODY = 0.15F;


    /**
     * Registering here means events can arrive as soon as the pager exists, so onDestroy must run
     * to unregister it.
     */
    public TeamPkInClassPager(Context context, LogToFile logToFile, Groups groups, LiveGetInfo getInfo) {
        super(context);
        EventBus.getDefault().register(this);
        mGetInfo = getInfo;
        mLogtf = logToFile;
        // The sound pool is built eagerly, and playMusic rebuilds it with the same arguments if
        // the field is null.
        soundPoolHelper = new SoundPoolHelper(mContext, 2, 3);
        mGroups = groups;
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.page_teampk_inclass, null);
        lottieAnimationView = view.findViewById(R.id.lav_teampk_inclass_duishou);
        lottieAnimationView.useHardwareAcceleration(true);
        timeCountDowTextView = view.findViewById(R.id.tdtx_teampk_inclass_duishou_countdown);
        contributestarLayout = (LinearLayout) view.findViewById(R.id.rl_contributestar_layout);
        myTeamStatusIv = view.findViewById(R.id.iv_my_team_status);
        myTeamLogoIv = view.findViewById(R.id.iv_my_team_logo);
        opponentTeamStatusIv = view.findViewById(R.id.iv_opponent_team_status);
        opponentTeamLogoIv = view.findViewById(R.id.iv_opponent_team_logo);
        myTeamAddEnergyTv = view.findViewById(R.id.tv_teampk_inclass_myteam_add_energy);
        otherTeamEnergyTv = (SmoothAddNumTextView)view.findViewById(R.id.tv_teampk_inclass_otherteam_energy);
        myTeamEnergyTv = (SmoothAddNumTextView)view.findViewById(R.id.tv_teampk_inclass_myteam_energy);
        mTeamPkProgressBar = view.findViewById(R.id.tpb_teampk_inclass_pkresult_pbbar);
        // With a maximum of 100, the progress values computed later are my team's share of total
        // energy in whole percent.
        mTeamPkProgressBar.setMaxProgress(100);
        contributesRecyclerView = view.findViewById(R.id.rv_teampk_inclass_contributes);
        contributesMembersGroup = view.findViewById(R.id.ll_teampk_inclass_contributes_layout);

        //电波值显示的xml
        voicebarrageEnergyGroup = view.findViewById(R.id.tv_voicebarrage_energy_group);
        voicebarrageEnergyImg = view.findViewById(R.id.iv_voicebarrage_energy_img);
        voicebarrageEnergyNum = view.findViewById(R.id.tv_voicebarrage_energy_num);

        return view;
    }

    /**
     * 收到事件时强制关闭贡献值界面（仅战队PK时处理）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forceCloseContributePageEvent(ForceCloseContributePageEvent event) {
        if (!isTeamPk(mGetInfo)) {
            mLogtf.d("如果不是小学的战队 PK，否则不处理相关事件");
            return;
        } else {
            mLogtf.d("forceCloseContributePageEvent 【投票，自传互动题，语音类测评，rolePlay, 语音弹幕，送礼物，未来课件】" + " noticeid=" + event.getNoticeType());
        }
        closeContributePage();
    }

    /**
     * 显示课中战队pk对手卡片，每场只显示一次
     */
    public void startPkAdversary(Groups groups) {
        // The flag is stored in user-scoped shared data under a key prefix plus the live id, so
        // the card shows at most once per live session for this user, even if the pager is
        // rebuilt.
        boolean hasShown = ShareDataManager.getInstance().getBoolean(
                TeamPKConfig.SP_LIVE_TEAMPK_PKADVERSARY_SHOW + mGetInfo.getId(), false, ShareDataManager.SHAREDATA_USER);
        mLogtf.d("startPkAdversary groups=" + groups + ",isShow=" + hasShown);
        if (groups == null || hasShown) {
            return;
        }
        playWarBgMusic();
        lottieAnimationView.setVisibility(View.VISIBLE);
        // Only these two images in the animation are replaced: img_2 gets my team's icon and img_0
        // the opponent's. All other assets load unchanged.
        String[] needCustomImgs = {"img_0.png", "img_2.png"};
        TeamPkInClassLottieEffectInfo lottieEffectInfo = new TeamPkInClassLottieEffectInfo(LOTTIE_RES_ASSETS_ROOTDIR + "pk_adversary"
                + "/images", LOTTIE_RES_ASSETS_ROOTDIR + "pk_adversary" + "/data.json");
        lottieEffectInfo.setTargetFileFilter(needCustomImgs);
        lottieEffectInfo.addLogo("img_2.png", mGroups.getMyGroup().getGroupNameIcon());
        lottieEffectInfo.addLogo("img_0.png", mGroups.getOpponentGroup().getGroupNameIcon());
        // The JSON is read only after the filter and logos are registered on lottieEffectInfo,
        // which is then reused by the image delegate below.
        String jsonDataStr = lottieEffectInfo.getJsonStrFromAssets(mContext);
        lottieAnimationView.setAnimationFromJson(jsonDataStr);
        // Each image asset is resolved through lottieEffectInfo using its file name, id and size,
        // which lets the two filtered images be swapped for team icons.
        lottieAnimationView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return lottieEffectInfo.fetchBitmapFromAssets(lottieAnimationView, asset.getFileName(),
                        asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        });

        //监听动画结束时间,当结束时终止音效
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                stopMusic(soundResArray[5]);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        // The flag lives in the anonymous listener, so the sound starts once, on the first frame
        // past 1.5% of the run, and not on every later frame.
        lottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean hasShowMusic = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!hasShowMusic && animation.getAnimatedFraction() > FRACTION_MUSIC_IN) {
                    hasShowMusic = true;
                    TeamPkInClassPager.this.playMusic(
                            TeamPkInClassPager.this.soundResArray[5],
                            TeamPkBasePage.SOUND_VOLUME_FRONT, false);
                }
            }
        });
        lottieAnimationView.playAnimation();
        // The eight second countdown runs alongside the animation, and its finish is what closes
        // the card.
        startTimeCountDow(TIME_DELAY_AUTO_CLOSE);
        // The flag is written right after playback starts, so the card will not replay in this
        // session even if it is closed early.
        ShareDataManager.getInstance().put(TeamPKConfig.SP_LIVE_TEAMPK_PKADVERSARY_SHOW + mGetInfo.getId(), true,
                ShareDataManager.SHAREDATA_USER);

    }


    /**
     * Takes the duration in seconds and shows it with the suffix "s后关闭". When it finishes, it
     * posts to the main handler to stop the background music, hide the countdown and remove the
     * Lottie view.
     */
    private void startTimeCountDow(int i) {
        timeCountDowTextView.setTimeDuration(i);
        timeCountDowTextView.setTimeSuffix("s后关闭");
        timeCountDowTextView.startCountDow();
        timeCountDowTextView.setTimeCountDowListener(new TimeCountDowTextView.TimeCountDowListener() {
            @Override
            public void onFinish() {
                LiveMainHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        TeamPkInClassPager.this.stopWarBgMusic();
                        timeCountDowTextView.setVisibility(View.GONE);
                        // This cancels the animation and drops the end and update listeners added
                        // in startPkAdversary.
                        removeLottieView();
                        mLogtf.d("closePkResultPager end");
                    }
                });
            }
        });
    }

    /**
     * 显示贡献值
     */
    public void displayContribute(final PkResultEntity entity) {
        LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //数字动画和音效延迟了一些时间显示
                playPkAnswerBgMusic();
            }
        }, 200);
        contributestarLayout.setVisibility(View.VISIBLE);
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // updateProgressBar waits another 500 ms before showNewProgress, so the bar starts
                // moving about 700 ms after this call.
                updateProgressBar(entity);
            }
        }, 200);
        setStatus(entity.getWinStat(), myTeamStatusIv);
        setStatus(entity.getRivalWinStat(), opponentTeamStatusIv);
        ImageLoader.with(ContextManager.getContext()).load(mGroups.getMyGroup().getGroupNameIcon()).into(myTeamLogoIv);
        ImageLoader.with(ContextManager.getContext()).load(mGroups.getOpponentGroup().getGroupNameIcon()).into(opponentTeamLogoIv);

        List<PkResultEntity.Member> data = entity.getMembers();
        // Called with false, so the member list from the entity is left as it is.
        addTestMember(data, false);
        if (data == null || data.isEmpty()) {
            contributesMembersGroup.setVisibility(View.GONE);
        } else {
            contributesMembersGroup.setVisibility(View.VISIBLE);
            // The span count equals the member count, so every member sits in one row; for
            // example, four members give four columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, data.size());
            contributesRecyclerView.setLayoutManager(gridLayoutManager);
            ContributionsStarAdapter adapter = new ContributionsStarAdapter(data);
            contributesRecyclerView.setAdapter(adapter);
        }
        contributesRecyclerView.removeAllViews();
        // Passes the new totals, not the previous ones, so the external progress shows the final
        // state straight away.
        updateAchievement(entity.getTotalEnergy(), entity.getRivalTotalEnergy());
        //5秒后关闭界面
        LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeContributePage();
            }
        }, 5000);
    }

    /**
     * 关闭视图
     */
    private void closeContributePage() {
        contributestarLayout.setVisibility(View.GONE);
        stopPkAnswerResultBgMusic();
    }

    /**
     * 显示电波值
     * @param energy 值
     */
    public void displayEnergy(final int energy){
        mLogtf.d("displayEnergy energy="+energy);
        if(voicebarrageEnergyGroup != null){
            if(energy>0) {
                //显示
                voicebarrageEnergyGroup.setVisibility(View.VISIBLE);
                voicebarrageEnergyNum.setText(String.valueOf(energy));
                //页面隐藏
                LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        voicebarrageEnergyGroup.setVisibility(View.GONE);
                        // The provider is looked up when the badge hides; if none is registered,
                        // the energy is not forwarded.
                        IMotivateAchievementAction action = ProxUtil.getProvide(mContext, IMotivateAchievementAction.class);
                        if(action != null){
                            action.updateEnergy(energy);
                        }
                    }
                },3000);
            }else {
                voicebarrageEnergyGroup.setVisibility(View.GONE);
            }
        }

    }



    /**
     * Forwards both totals to ITeamPKAction if one is provided through ProxUtil, and otherwise
     * does nothing.
     */
    public void updateAchievement(int myTeamEnergy, int otherTeamEnergy) {
        ITeamPKAction action = ProxUtil.getProvide(mContext, ITeamPKAction.class);
        if (action != null) {
            action.setTeamPKEnergyProgress(myTeamEnergy, otherTeamEnergy);
        }
    }

    /**
     * 设置战队状态，未知状态时隐藏
     *
     * @param status 战队状态
     */
    private void setStatus(int status, ImageView imgView) {
        // Statuses 1 to 5 show the view and set the image. Any other value makes the view invisible.
        imgView.setVisibility(View.VISIBLE);
        switch (status) {
            case 1:
                imgView.setImageResource(R.drawable.livevideo_chpk_result_lead);
                break;
            case 2:
                imgView.setImageResource(R.drawable.img_teampk_contribute_win);
                break;
            case 3:
                imgView.setImageResource(R.drawable.img_teampk_contribute_pingshou);
                break;
            case 4:
                imgView.setImageResource(R.drawable.img_teampk_contribute_wait_chance);
                break;
            case 5:
                imgView.setImageResource(R.drawable.img_teampk_contribute_zhuigan);
                break;
            default:
                imgView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 在显示进度条
     */
    private void updateProgressBar(final PkResultEntity entity) {
        long myTeamOldEnergy = entity.getLastTotalEnergy();
        long otherTeamOldEnergy = entity.getLastRivalTotalEnergy();
        //更新初始值并显示进度数字
        mLogtf.d("updateProgressBar:" + myTeamOldEnergy + ":" + otherTeamOldEnergy);
        float p = 0.5F;
        long totalEnergy = myTeamOldEnergy + otherTeamOldEnergy;
        if (totalEnergy > 0) {
            p = (float) myTeamOldEnergy / totalEnergy;
        }
        //四舍五入
        int progress = (int) (p * mTeamPkProgressBar.getMaxProgress() + 0.5);
        mTeamPkProgressBar.setProgress(progress);
        myTeamEnergyTv.setText("" + myTeamOldEnergy);
        otherTeamEnergyTv.setText("" + otherTeamOldEnergy);
        mLogtf.d("updateProgressBar progress:" + progress);
        // mView.postDelayed ties the follow-up step to the page view rather than the shared main
        // handler.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNewProgress(entity, myTeamOldEnergy);
            }
        }, 500);

    }

    /**
     * Recomputes the share from the new totals. Growth is animated and a drop jumps. For example,
     * going from 30 to new totals of 60 and 40 gives 60, so smoothAddProgress(30) runs, while a
     * new share of 20 is set directly.
     */
    private void showNewProgress(final PkResultEntity entity, long myTeamOldEnergy) {
        long myTeamEnergy = entity.getTotalEnergy();
        long otherTeamEnergy = entity.getRivalTotalEnergy();
        float p = 0.5F;
        long totalEnergy = myTeamEnergy + otherTeamEnergy;
        if (totalEnergy > 0) {
            p = (float) myTeamEnergy / totalEnergy;
        }
        //四舍五入
        int newProgress = (int) (p * mTeamPkProgressBar.getMaxProgress() + 0.5);
        int smoothDelta = newProgress - mTeamPkProgressBar.getProgress();
        if (smoothDelta > 0) {
            mTeamPkProgressBar.smoothAddProgress(smoothDelta);
        } else {
            mTeamPkProgressBar.setProgress(newProgress);
        }
        // My team's label is reset to the old total because startAddEnergyEffect counts it up by
        // the difference. The opponent's label jumps straight to its new total.
        myTeamEnergyTv.setText("" + myTeamOldEnergy);
        otherTeamEnergyTv.setText("" + otherTeamEnergy);
        // The gain is the new total minus the last total; for example, 120 - 100 shows "+20" and
        // counts the label up by 20.
        startAddEnergyEffect(entity.getTotalEnergy() - entity.getLastTotalEnergy());
    }

    /**
     * 显示相应的 energy添加效果
     *
     * @param addDExpr 增加的能量值
     */
    private void startAddEnergyEffect(int addDExpr) {
        Animation anim = AnimationUtils.loadAnimation(mContext,
                com.evrirex.parentsmeeting.modules.livevideo.R.anim.anim_livevideo_teampk_add_energy);
        anim.setFillAfter(true);
        myTeamAddEnergyTv.setVisibility(View.VISIBLE);
        String text = "+" + addDExpr;
        myTeamAddEnergyTv.setText(text);
        myTeamAddEnergyTv.startAnimation(anim);
        myTeamEnergyTv.smoothAddNum(addDExpr);
    }

    /**
     * All sounds in this class go through here, so a null pool is rebuilt before playing.
     */
    private void playMusic(int resid, float volume, boolean loop) {
        if (soundPoolHelper == null) {
            soundPoolHelper = new SoundPoolHelper(mContext, 2, 3);
        }
        soundPoolHelper.playMusic(resid, volume, loop);
    }


    /**
     * The view is hidden after cancelling, so a finished or interrupted card leaves nothing on
     * screen.
     */
    private void removeLottieView() {
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.removeAllAnimatorListeners();
        lottieAnimationView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Only logs; all data arrives through the public display methods.
        logger.e("======> initData called");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseSoundRes();
    }

    /**
     * With flag false it returns at once. With true it clears the list and adds four members, each
     * with energy 10, student id 110, a name chosen by index and the same icon URL.
     */
    private void addTestMember(List<PkResultEntity.Member> data, boolean flag) {
        if (!flag) {
            return;
        }
        data.clear();
        for (int i = 0; i < 4; i++) {
            PkResultEntity.Member member = new PkResultEntity.Member();
            member.setEnergy(10);
            member.setStuId(110);
            Extra extra = new Extra();
            String name = "网校学员";
            switch (i) {
                case 0:
                    name += "_网校";
                    break;
                case 1:
                    name = "student0001";
                    break;
                case 2:
                    name += "_网校网校弗兰克点击连接了";
                    break;
                case 3:
                    name = "student0001longnametest";
                    break;
                case 4:
                    name = "student0001";
                    break;
                case 5:
                    name = "student0001longnametest";
                    break;
            }
            extra.setEnglishName(name);
            extra.setIconUrl("https://static-legacy.dingtalk.com/media/lADPDgQ9rFblKmvNAtDNAtA_720_720.jpg");
            member.setExtra(extra);
            data.add(member);
        }
    }

    /**
     * 本闯关贡献值学生头像item及内容
     */
    class ContributionsStarHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvEnergy;

        public ContributionsStarHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_teampk_inclass_student_head);
            tvName = itemView.findViewById(R.id.tv_teampk_inclass_contribution_name);
            tvEnergy = itemView.findViewById(R.id.tv_teampk_inclass_members_add_energy);
        }

        /**
         * The avatar loads asynchronously. A GIF uses its first frame, and other drawables are
         * converted to a bitmap. The radius is half the shorter side, so the circle's diameter
         * equals that side; a 200x150 image gives r = 75 and a 150x150 circle. onFail does
         * nothing, so the view keeps whatever image it already had.
         */
        public void bindData(PkResultEntity.Member member) {
            if (member.getExtra() != null) {
                Extra extra = member.getExtra();
                ImageLoader.with(mContext).load(extra.getIconUrl()).asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        Bitmap bitmap = null;
                        if (drawable instanceof GifDrawable) {
                            bitmap = ((GifDrawable) drawable).getFirstFrame();
                        } else {
                            bitmap = DrawableHelper.drawable2bitmap(drawable);
                        }
                        if (bitmap != null) {
                            int imgLen = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2;
                            bitmap = scaleBitmap(bitmap, imgLen);
                            ivHead.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
                // Members with an empty English name show "网校学员". The energy line below runs even
                // when extra is null.
                if (!TextUtils.isEmpty(extra.getEnglishName())) {//有同学没有名字
                    tvName.setText(extra.getEnglishName());
                } else {
                    tvName.setText("网校学员");
                }
            }
            tvEnergy.setText("+" + member.getEnergy());
        }

        /**
         * 缩放成指定的半径并且裁剪成圆形
         *
         * @param bitmap 原图
         * @param r 半径
         * @return 圆形图片
         */
        public Bitmap scaleBitmap(Bitmap bitmap, int r) {
            Bitmap result = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect dst = new Rect(0, 0, result.getWidth(), result.getHeight());
            Path path = new Path();
            // A circle centred at (r, r) with radius r exactly fills the square, so the clip
            // leaves only the inscribed disc.
            path.addCircle(r, r, r, Path.Direction.CCW);
            canvas.clipPath(path);
            Paint paint = new Paint();
            // Anti-aliasing smooths the clipped edge, and bitmap filtering smooths the rescaling.
            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(bitmap, src, dst, paint);
            return result;
        }
    }

    /**
     * 贡献值排行榜配圈的Adapter
     */
    class ContributionsStarAdapter extends RecyclerView.Adapter<ContributionsStarHolder> {
        List<PkResultEntity.Member> mData;

        public ContributionsStarAdapter(List<PkResultEntity.Member> data) {
            this.mData = data;
        }

        @Override
        public ContributionsStarHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The view is inflated against the parent without attaching it, so the item's layout
            // parameters come from the RecyclerView.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_livevideo_teampk_inclass_contribute_member, viewGroup, false);
            return new ContributionsStarHolder(v);
        }

        @Override
        public void onBindViewHolder(ContributionsStarHolder holder, int position) {
            holder.bindData(mData.get(position));
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }
    }


}
