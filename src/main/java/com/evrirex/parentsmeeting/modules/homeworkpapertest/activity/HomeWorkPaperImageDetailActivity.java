/*
 * Shows a swipeable full-screen pager of homework paper images and, for corrected work, voice
 * clips with a play button, progress bar and a clip grid. Two static launchers set different
 * extras: a list of image paths, or a correction entity serialized to JSON. initData picks the
 * pager adapter by which extra is present, and the image list wins if both are. Playback lives in
 * PaperTestObjectVoiceBll: this screen sends it play, seek and pause calls and gets progress and
 * play-state back as EventBus events. That is why registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.imageprocessor.photoview.ViewPagerFixed;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.CorrectInfoImgDetailAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.PaperTestCorrectedTopicDetailVoiceAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.PapertestImgDetailAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectVoiceBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoVoiceEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.HomeworkTitleView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.SubScaleImageView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 纸质作业
 */

public class HomeWorkPaperImageDetailActivity extends XesBaseActivity {
    private ImageView ivRotateImage, ivHomeWorkCorrectPlay;
    private ViewPagerFixed vpfHomeWorkDetail;
    private HomeworkTitleView titleView;
    /**
     * Page index to open first, read from the "mark" extra and passed to setCurrentItem.
     */
    private int mPosition;
    /**
     * Non-null only when launched through openHomeWorkPaperTestImageDetailActivity; its presence
     * selects image-list mode throughout the class.
     */
    private List<String> imagePathList;
    private GridView gvHomeWorkDetailVoice;
    private RelativeLayout rlCorrectDetailVoice, rlSeekBar, rlTitleHead;
    PaperTestCorrectedTopicDetailVoiceAdapter mHomeWorkCorrectVoiceAdapter;
    /**
     * Index into the entity's multipleVoiceUrl list for the clip the play button acts on; set by
     * grid clicks and reset to 0 by initVoice.
     */
    private int mCurrentVoiceIndex;
    private SeekBar sbarVoiceProgress;
    private TextView tvVoiceDuration;
    private PaperTestObjectVoiceBll homeWorkObjectVoiceBll;
    private Animation mAnimSlideInTop, mAnimSlideOutTop;
    /**
     * Parsed from the JSON extra; null in image-list mode, and every voice-related path checks it
     * before use.
     */
    HomeWorkCorrectInfoEntity homeWorkCorrectInfoEntity;
    private CorrectInfoImgDetailAdapter correctInfoImgDetailAdapter;
    private PapertestImgDetailAdapter papertestImgDetailAdapter;
    /**
     * Reset to false whenever initVoice shows the multi-clip grid; otherwise changed only through
     * the public setter.
     */
    private boolean isClickFlag;
    private String homeworkId;
    private String testId;
    private View voiceGradientOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_papertest_image_detail);
        XesBarUtils.setColor(this, Color.WHITE, 0);
        XesBarUtils.setLightStatusBar(this);
        // Keeps the display awake while this activity's window is visible, so it does not sleep
        // during playback or viewing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before initData, because the voice bll created there may post events this
        // activity needs to receive.
        EventBus.getDefault().register(HomeWorkPaperImageDetailActivity.this);
        initView();
        initData();
        viewControl();
    }

    private void initView() {
        rlTitleHead = (RelativeLayout) findViewById(R.id.rl_homework_papertest_image_detail_top);
        ivRotateImage = (ImageView) findViewById(R.id.iv_homework_papertest_corrected_image_detail_rotate);
        vpfHomeWorkDetail = (ViewPagerFixed) findViewById(R.id.vp_homework_papertest_image_detail);
        rlCorrectDetailVoice = (RelativeLayout) findViewById(R.id.rl_homework_papertest_corrected_image_detail);
        gvHomeWorkDetailVoice = (GridView) findViewById(R.id.gv_homework_papertest_corrected_image_detail_voice);
        ivHomeWorkCorrectPlay = (ImageView) findViewById(R.id.iv_homework_papertest_corrected_image_detail_voice_play);
        sbarVoiceProgress = (SeekBar) findViewById(R.id.sbar_homework_papertest_corrected_image_detail_voice);
        tvVoiceDuration = (TextView) findViewById(R.id.tv_homework_papertest_corrected_image_detail_voice_duration);
        rlSeekBar = (RelativeLayout) findViewById(R.id.rl_homework_papertest_corrected_image_detail_voice);
        titleView = (HomeworkTitleView) findViewById(R.id.titleView_homework);
        voiceGradientOverlay = findViewById(R.id.v_homework_papertest_corrected_image_detail_overlay);
    }

    private void initData() {
        // Created first, since the title-bar handler and initVoice both call into it.
        homeWorkObjectVoiceBll = new PaperTestObjectVoiceBll(mContext, 1);
        mPosition = getIntent().getIntExtra("mark", 0);
        imagePathList = (List<String>) getIntent().getSerializableExtra("imagePath");
        homeworkId = getIntent().getStringExtra("homeworkId");
        testId = getIntent().getStringExtra("testId");
        // The launcher stores the entity as a JSON String, and a String is Serializable, so this
        // check finds it; the value is then read back as a string and parsed.
        if (getIntent().getSerializableExtra("homeWorkCorrectInfoEntity") != null) {
            homeWorkCorrectInfoEntity = JSON.parseObject(getIntent().getStringExtra("homeWorkCorrectInfoEntity"), HomeWorkCorrectInfoEntity.class);
        }
        // Adapter choice fixes which adapter field is non-null for the rest of the activity; the
        // rotate button relies on the same imagePathList test to know which one to use.
        if (imagePathList != null) {
            papertestImgDetailAdapter = new PapertestImgDetailAdapter(mContext, imagePathList);
            vpfHomeWorkDetail.setAdapter(papertestImgDetailAdapter);
            papertestImgDetailAdapter.notifyDataSetChanged();
        } else if (homeWorkCorrectInfoEntity != null) {
            correctInfoImgDetailAdapter = new CorrectInfoImgDetailAdapter(mContext, homeWorkCorrectInfoEntity, this);
            vpfHomeWorkDetail.setAdapter(correctInfoImgDetailAdapter);
            correctInfoImgDetailAdapter.notifyDataSetChanged();
        }
        vpfHomeWorkDetail.setCurrentItem(mPosition);
        // Sets the initial "n/total" title, because onPageSelected may not fire for the starting
        // page; in correction mode this also runs initVoice.
        titleTextChange(vpfHomeWorkDetail.getCurrentItem());
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice is stopped only when the bll's top voice is not the one playing, so that
                // playback is left alone; the back key uses the same rule.
                if (!homeWorkObjectVoiceBll.isTopVoicePlaying()) {
                    homeWorkObjectVoiceBll.stopPlayVoice();
                }
                HomeWorkPaperImageDetailActivity.this.finish();
                HomeWorkPaperImageDetailActivity.this.overridePendingTransition(0, R.anim.anim_set_photo_out);
            }
        });
        DisplayMetrics dm2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm2);
        initVoice(mPosition);
    }

    /**
     * Public so other classes can toggle the controls. Both panels slide out first and are set to
     * GONE only in onAnimationEnd, so they stay visible while they animate.
     */
    public void hideViewControl() {

        voiceGradientOverlay.setVisibility(View.GONE); // 隐藏渐变浮层

        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_homework_slide_from_top_to_bottom_voice);
        mAnimSlideInTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlCorrectDetailVoice.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Each call loads a fresh Animation and overwrites the field, so the fields only hold the
        // most recent run.
        rlCorrectDetailVoice.startAnimation(mAnimSlideInTop);

        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_papertest_slide_from_top_to_bottom_seekbar);
        mAnimSlideOutTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlSeekBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rlSeekBar.startAnimation(mAnimSlideOutTop);
    }

    /**
     * Mirror of hideViewControl: the overlay appears at once, and the two panels slide in and are
     * set VISIBLE when their animations end.
     */
    public void showViewControl() {

        voiceGradientOverlay.setVisibility(View.VISIBLE); // 显示渐变浮层

        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_homework_slide_from_bottom_to_top_voice);
        mAnimSlideInTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlCorrectDetailVoice.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rlCorrectDetailVoice.startAnimation(mAnimSlideInTop);

        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_papertest_slide_from_bottom_to_top_seekbar);
        mAnimSlideOutTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlSeekBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rlSeekBar.startAnimation(mAnimSlideOutTop);
    }

    /**
     * Wires the rotate button, page changes, seek bar, clip grid and play button. It runs after
     * initData, so the adapters and the bll already exist.
     */
    private void viewControl() {
        ivRotateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation is applied to the page view the active adapter reports as current; each
                // adapter uses its own image id, so the lookup id has to match the mode.
                if (imagePathList != null) {
                    View currentView = papertestImgDetailAdapter.getCurrentView();
                    if (currentView == null) {
                        return;
                    }
                    SubScaleImageView subScaleImageView = (SubScaleImageView) currentView.findViewById(R.id.img_activity_papertest_image_detail_item);
                    // Each tap adds 90 degrees, so four taps bring the image back to its starting
                    // angle.
                    subScaleImageView.setRotationBy(90);
                } else {
                    View currentView = correctInfoImgDetailAdapter.getCurrentView();
                    if (currentView == null) {
                        return;
                    }
                    SubScaleImageView subScaleImageView = (SubScaleImageView) currentView.findViewById(R.id.img_correct_info_image_detail_item);
                    subScaleImageView.setRotationBy(90);
                }
            }
        });
        vpfHomeWorkDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                titleTextChange(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        sbarVoiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, with false as the last argument; setProgress calls from
                // the progress event come in with fromUser false and are ignored here, which
                // avoids a seek loop.
                if (fromUser) {
                    homeWorkObjectVoiceBll.seekToPosition(seekBar.getProgress(), seekBar.getMax(), false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the final position is sent again with true, so the last seek of a
                // drag carries the other flag value.
                homeWorkObjectVoiceBll.seekToPosition(seekBar.getProgress(), seekBar.getMax(), true);
            }
        });

        gvHomeWorkDetailVoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the top-voice flag first lets this screen's progress and status
                // handlers update the UI for the clip that is about to play.
                mCurrentVoiceIndex = position;
                homeWorkObjectVoiceBll.setTopVoicePlaying(false);
                // The click is logged only when homeworkId is set, and statistics also needs
                // testId to be non-empty.
                if (!TextUtils.isEmpty(homeworkId)) {
                    statistics(0);
                }
                if (homeWorkCorrectInfoEntity != null) {
                    // The grid position indexes the same multipleVoiceUrl list the grid adapter
                    // was built from, so position n plays clip n.
                    homeWorkObjectVoiceBll.playCorrectVoice(homeWorkCorrectInfoEntity.getMultipleVoiceUrl().get(position).getVoiceUrl(), position, true, 0);
                }
            }
        });
        ivHomeWorkCorrectPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeWorkObjectVoiceBll.setTopVoicePlaying(false);

                // The bll is told which clip is current so that the index in its status events
                // matches the grid selection.
                homeWorkObjectVoiceBll.setCurrentVoiceIndex(mCurrentVoiceIndex);
                if (homeWorkCorrectInfoEntity != null) {
                    String url = homeWorkCorrectInfoEntity.getMultipleVoiceUrl().get(mCurrentVoiceIndex).getVoiceUrl();
                    statistics(0);
                    // The stored URL is passed through the bll before use, and playOrPause then
                    // toggles that resolved URL.
                    String playurl = homeWorkObjectVoiceBll.getPlayCorrectVoiceUrl(url);
                    homeWorkObjectVoiceBll.playOrPause(playurl, 1);
                }
            }
        });

    }

    /**
     * Runs on start and on every page change in correction mode. It pauses any clip, sets which
     * voice panels show, rebuilds the grid adapter and resets the current clip to 0; the current
     * argument is not read.
     */
    private void initVoice(int current) {
        if (homeWorkCorrectInfoEntity != null) {
            List<HomeWorkCorrectInfoVoiceEntity> multipleVoiceUrl = homeWorkCorrectInfoEntity.getMultipleVoiceUrl();
            // With no clips, both voice panels are hidden, yet the grid adapter below is still
            // built from the same list value.
            if (multipleVoiceUrl == null || multipleVoiceUrl.isEmpty()) {
                rlCorrectDetailVoice.setVisibility(View.GONE);
                rlSeekBar.setVisibility(View.GONE);
            } else {
                homeWorkObjectVoiceBll.pauseVoice();
                // A single clip needs no picker, so only the seek bar panel shows; with two or
                // more, both panels and the title bar show.
                if (multipleVoiceUrl.size() == 1) {
                    rlCorrectDetailVoice.setVisibility(View.GONE);
                    rlSeekBar.setVisibility(View.VISIBLE);
                } else {
                    rlSeekBar.setVisibility(View.VISIBLE);
                    rlCorrectDetailVoice.setVisibility(View.VISIBLE);
                    rlTitleHead.setVisibility(View.VISIBLE);
                    isClickFlag = false;
                }
            }
            mHomeWorkCorrectVoiceAdapter = new PaperTestCorrectedTopicDetailVoiceAdapter(mContext, homeWorkCorrectInfoEntity.getMultipleVoiceUrl());
            gvHomeWorkDetailVoice.setAdapter(mHomeWorkCorrectVoiceAdapter);
            mCurrentVoiceIndex = 0;
        }
    }

    private void titleTextChange(int current) {
        if (imagePathList != null) {
            // Page index is zero-based, so index 2 of a 5-image list shows "3/5".
            titleView.setTitle(current + 1 + "/" + imagePathList.size());
        } else if (homeWorkCorrectInfoEntity != null) {
            // Page count comes from the comma-separated imgUrl: "a.jpg,b.jpg,c.jpg" splits into 3
            // parts, so page index 0 shows "1/3".
            String[] split = homeWorkCorrectInfoEntity.getImgUrl().split(",");
            titleView.setTitle(current + 1 + "/" + split.length);
            initVoice(current);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVoicePlayingCurrentProgressEvent(QuestionEvent.OnVoicePlayingCurrentsProgressEvent event) {
        // The seek bar moves only when the event asks for it, but the remaining-time text updates
        // on every event; both are skipped while the bll's top voice is playing.
        if (event.isUpdateProgress) {
            if (!homeWorkObjectVoiceBll.isTopVoicePlaying()) {
                sbarVoiceProgress.setProgress(event.getCurrentProgress());
            }
        }
        if (!homeWorkObjectVoiceBll.isTopVoicePlaying()) {
            tvVoiceDuration.setText(event.getPlayRestTime());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVoicePlayStatusEvent(final QuestionEvent.OnVoicePlayStatusEvent event) {
        // The subscriber already runs on the main thread, so runOnUiThread runs this at once
        // rather than posting it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!homeWorkObjectVoiceBll.isTopVoicePlaying()) {
                    if (mHomeWorkCorrectVoiceAdapter != null) {
                        // Highlights the grid item named by the event's index and marks whether it
                        // is playing, then refreshes the grid.
                        mHomeWorkCorrectVoiceAdapter.setSeclection(event.playVoiceIndex, event.isPlaying);
                        mHomeWorkCorrectVoiceAdapter.notifyDataSetChanged();
                    }
                    // isShowPlay picks the play-button drawable, and false picks the pause
                    // drawable.
                    ivHomeWorkCorrectPlay.setBackgroundResource(event.isShowPlay ? R.drawable.bg_papertest_correct_voice_play : R.drawable.bg_papertest_correct_voice_pause);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(HomeWorkPaperImageDetailActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when this entity has at least one clip, so image-list mode and clip-less
        // corrections never call into playback here.
        if (homeWorkCorrectInfoEntity != null) {
            List<HomeWorkCorrectInfoVoiceEntity> multipleVoiceUrl = homeWorkCorrectInfoEntity.getMultipleVoiceUrl();
            if (multipleVoiceUrl != null && !multipleVoiceUrl.isEmpty()) {
                homeWorkObjectVoiceBll.pauseVoice();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Overridden with an empty body, so this activity does nothing for this base-class hook.
     */
    @Override
    public void setPadOrientationIfNeed() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Takes homeworkId and testId before mark, while the correction launcher puts mark first;
     * swapping arguments between the two compiles as long as the types line up.
     */
    public static void openHomeWorkPaperTestImageDetailActivity(Context context, List<String> imagePath, String homeworkId, String testId, int mark) {
        Intent intent = new Intent();
        intent.putExtra("imagePath", (Serializable) imagePath);//用list必须实现Serializable
        intent.putExtra("mark", mark);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("testId", testId);
        intent.setClass(context, HomeWorkPaperImageDetailActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The entering and exiting animations apply only when the caller is an Activity; other
            // contexts start the screen with the default transition.
            activity.overridePendingTransition(R.anim.anim_fade_out_shrink_from_middle, R.anim.anim_push_right);
        }
    }

    public static void openHomeWorkPaperTestCorrectImageDetailActivity(Context context, HomeWorkCorrectInfoEntity homeWorkCorrectInfoEntity, int mark, String homeworkId, String testId) {
        Intent intent = new Intent();
        // The entity travels as a JSON string under the same key initData checks, and no imagePath
        // extra is set, so the target opens in correction mode.
        intent.putExtra("homeWorkCorrectInfoEntity", JSON.toJSONString(homeWorkCorrectInfoEntity));
        intent.putExtra("mark", mark);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("testId", testId);
        intent.setClass(context, HomeWorkPaperImageDetailActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.anim_fade_out_shrink_from_middle, R.anim.anim_push_right);
        }
    }


    /**
     * Public accessors for the flag that initVoice resets.
     */
    public boolean getIsClickFlag() {
        return isClickFlag;
    }

    public void setIsClickFlag(boolean mIsClickFlag) {
        this.isClickFlag = mIsClickFlag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back applies the same stop-then-finish steps as the title bar's left button. The event
        // is still passed to super.onKeyDown afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!homeWorkObjectVoiceBll.isTopVoicePlaying()) {
                homeWorkObjectVoiceBll.stopPlayVoice();
            }
            HomeWorkPaperImageDetailActivity.this.finish();
            HomeWorkPaperImageDetailActivity.this.overridePendingTransition(0, R.anim.anim_set_photo_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only type 0 is handled, and the event is reported only when both homeworkId and testId are
     * non-empty; other types do nothing.
     */
    private void statistics(int type) {
        if (type == 0) {
            if (!TextUtils.isEmpty(homeworkId) && !TextUtils.isEmpty(testId)) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_1107014), homeworkId, testId);
            }
        }
    }
}
