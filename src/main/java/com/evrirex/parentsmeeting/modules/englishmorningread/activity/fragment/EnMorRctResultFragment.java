/*
 * Shows the result of a text recitation and lets the user replay their recording, recite again or
 * share the result. onCreateView inflates and binds the views; each onStart then reads the
 * arguments, wires the buttons and requests the result, whose success callback fills the views and
 * stores the result entity that sharing reads. The audio player is shared by startPlay, stopPlay,
 * resetPlayView and relasePlayer: it is created on the first play press and released in onStop.
 * Pressing either the title-bar back arrow or the hardware back key finishes the whole hosting
 * activity.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.utils.EnglishMorReadUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctHelpEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctResultPagerInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.manager.EnglishPlayerManager;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.CustomActionbar;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.PlayAndPauseView;
import com.evrirex.ui.dataload.DataLoadEntity;

public class EnMorRctResultFragment extends Fragment {
    private Context mContext;
    /**
     * Null until the first play press and set back to null on release, so a null value means no
     * player exists and startPlay must build one.
     */
    private ExoPlayer mSimpleExoPlayer;
    private Activity mActivity;
    /**
     * Created once per fragment in onCreate and used by initData to request the recitation result.
     */
    EnglishMorningReadBll mEnglishMorningReadBll;
    //自定义标题栏
    private CustomActionbar mCustomActionbar;
    //测评结果--成绩
    private TextView mTvFinalScore;
    //测评结果--成绩--单位
    private TextView mTvStrFen;
    //测评结果--背景图片
    private ImageView mIvBg;
    //测评结果--课文标题
    private TextView mTvKwTitle;
    //测评结果--单词数
    TextView mTvWordCount;
    //测评结果--朗读时间
    TextView mTvSpeckTime;
    //测评结果--提示次数
    TextView mTvTipsCount;
    //测评结果--再读一次
    private TextView mTvRctAgain;
    //测评结果--炫一下
    private TextView mTvShare;
    //测评结果--播放按钮
    private PlayAndPauseView mIvPlay;
    //必须的顶层总布局
    DataLoadEntity mDataLoadEntityMain;
    //跳转过来所要的传递过来的入参
    EnglishReadRctHelpEntity mEnglishReadRctHelpEntity;
    //背诵的最终结果
    private EnglishReadRctResultPagerInfoEntity mEnglishReadRctResultPagerInfoEntity;
    //从入参中取出的数据
    private String mTextId;
    /**
     * These three fields and mTextId are refilled from the arguments on every initData call;
     * mLoaclAudioUrl is the only source handed to the player.
     */
    private String mTextKwTitle;
    private String mKwContent;
    private String mLoaclAudioUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // mDataLoadEntityMain is passed with the request so the loading and error state can be
        // shown over the layout with the given id.
        mEnglishMorningReadBll = new EnglishMorningReadBll(getActivity());
        // 整个主界面的总布局的加载状态
        mDataLoadEntityMain = new DataLoadEntity(R.id.rl_activity_morning_read_page, 1).
                setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
    }

    /**
     * 初始化UI 在生命周期中抽成方法
     *
     * @param view
     */
    private void initView(View view) {

        // Called from onCreateView, so every view field is bound before onStart runs initData,
        // which dereferences them to set listeners and text.
        mCustomActionbar = (CustomActionbar) view.findViewById(R.id.action_bar_en_mor_fr_rct_result);
        mTvFinalScore = (TextView) view.findViewById(R.id.tv_final_score_en_mor_rct);
        mTvStrFen = (TextView) view.findViewById(R.id.tv_final_score_str_fen_en_mor_rct);
        mIvBg = (ImageView) view.findViewById(R.id.iv_unit_pic_en_mor_rct_result);
        mTvKwTitle = (TextView) view.findViewById(R.id.tv_unitname_en_mor_rct_result);

        mTvWordCount = (TextView) view.findViewById(R.id.tv_word_count_en_mor_rct_result);
        mTvSpeckTime = (TextView) view.findViewById(R.id.tv_speech_time_count_en_mor_rct_result);
        mTvTipsCount = (TextView) view.findViewById(R.id.tv_tips_count_en_mor_rct_result);
        mTvRctAgain = (TextView) view.findViewById(R.id.tv_read_again_en_mor_rct_result);
        mTvShare = (TextView) view.findViewById(R.id.tv_show_off_en_mor_rct_result);
        mIvPlay = (PlayAndPauseView) view.findViewById(R.id.iv_play_en_mor_rct_result);

    }

    /**
     * 填充数据 在生命周期中抽成方法
     */
    private void initData() {
        // 获取跳转至当前页面所需的数据
        Bundle mBundle = getArguments();
        //从背诵页 传递过来的入参
        mEnglishReadRctHelpEntity = (EnglishReadRctHelpEntity) mBundle.getSerializable("rct_help_entity");
        // getArguments must carry the help entity under "rct_help_entity"; its getters are called
        // directly, with no null check on the bundle or the entity.
        mTextId = mEnglishReadRctHelpEntity.getTextId();
        mTextKwTitle = mEnglishReadRctHelpEntity.getTitle();
        mKwContent = mEnglishReadRctHelpEntity.getOriginalBody();
        // If this key is missing, getString gives null and that null reaches the player as its
        // source.
        mLoaclAudioUrl = mBundle.getString("local_kw_audio_url");

        // initData runs on every onStart, so these listeners are set again and the result is
        // requested again each time the fragment becomes visible.
        mCustomActionbar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @Override
            public void onClick(View v) {
                onClickBackBt();
            }
        });
        // 播放暂停按钮
        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不知道现在是是什么状态下的， 所以要进行一次判断
                if (mIvPlay.isPlaying()) {
                    EngMorReadConstant.logger.i("停止播放");
                    stopPlay();
                } else {
                    EngMorReadConstant.logger.i("开始播放");
                    startPlay();
                }
            }
        });

        // 再读一次按钮 --- 跳转页面 提交的入参就是和  从目录页 本页第一次 传输的一直
        mTvRctAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this, the play animation would still be running when the user returns
                // from the new recitation page.
                stopPlay(); //需要把当前的播放动画取消 否则进入新页面返回的时候动画还在
                //埋点
                EngMorReadConstant.umsAgentCusBusiness(R.string.englishmorningread_11472);
                FragmentManager mFragmentManager = getFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                // The new page gets the same help entity this page received, so it starts with the
                // same parameters as the first recitation.
                EnMorRctFragment mEnMorRctFragment = new EnMorRctFragment();
                //通过bundle来传参
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("rct_help_entity", mEnglishReadRctHelpEntity);
                mEnMorRctFragment.setArguments(mBundle);
                // add直接把背诵页加入到主界面的容器中
                mFragmentTransaction.add(R.id.fl_content_en_mor_read_rct, mEnMorRctFragment);
                mFragmentTransaction.commit();
            }
        });

        // 炫一下
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                EngMorReadConstant.umsAgentCusBusiness(R.string.englishmorningread_11471);
                // 结果尚未加载时无法分享
                if (mEnglishReadRctResultPagerInfoEntity == null) {
                    // The share data comes only from the loaded result, so tapping before
                    // onDataSucess has stored it does nothing beyond the tracking event.
                    return;
                }
                //分享
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setTitle(mEnglishReadRctResultPagerInfoEntity.getDecTitle());
                // An empty or null result URL falls back to the module's default share link.
                if (TextUtils.isEmpty(mEnglishReadRctResultPagerInfoEntity.getUrl())) {
                    shareEntity.setUrl(EngMorReadConstant.DEFAULT_SHARE_URL);
                } else {
                    shareEntity.setUrl(mEnglishReadRctResultPagerInfoEntity.getUrl());
                }
                shareEntity.setDescription(mEnglishReadRctResultPagerInfoEntity.getDesc());
                shareEntity.setShareType(1);
                shareEntity.setAgentKey("EnglishMorningReadRctResultAlertDialog");
                shareEntity.setBusinessId(2);

                // Uses the activity captured in onCreateView, not a fresh getActivity call.
                XesShare.openXesShare(mActivity, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
            }
        });


        EngMorReadConstant.logger.i("背诵结果页从背诵页面接收到的数据 mTextId = " + mTextId + " mTextKwTitle = " + mTextKwTitle + " mLoaclAudioUrl = " + mLoaclAudioUrl);

        // 获取背诵的最终结果页接口
        mEnglishMorningReadBll.getEnglishMorningReadRctResultHttpManager(mDataLoadEntityMain, mEnglishReadRctHelpEntity.getStuId(), mEnglishReadRctHelpEntity.getCourseId(), mEnglishReadRctHelpEntity.getPlanId(), mEnglishReadRctHelpEntity.getTaskId(), mEnglishReadRctHelpEntity.getTextId(), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The response can arrive after the fragment has left its activity; without this
                // check getString and getActivity below would have no host to use.
                if (!isAdded()) {
                    return;
                }
                // The first callback argument is taken to be the result entity; it is kept so the
                // share button can use it later.
                mEnglishReadRctResultPagerInfoEntity = (EnglishReadRctResultPagerInfoEntity) objData[0];
                // 单词个数
                mTvWordCount.setText(mEnglishReadRctResultPagerInfoEntity.getWordsNum() + "");
                // 时间的格式化为 如 30分20秒
                String formateTime = EnglishMorReadUtils.getFormatTime(Long.parseLong(mEnglishReadRctResultPagerInfoEntity.getSpeakTime()), getString(R.string.fromatmin), getString(R.string.fromatSecond));
                mTvSpeckTime.setText(formateTime); // 格式化timeString
                // 使用提示的个数
                mTvTipsCount.setText(mEnglishReadRctResultPagerInfoEntity.getHints());
                //最终评分
                mTvFinalScore.setText(mEnglishReadRctResultPagerInfoEntity.getScore());
                //分的单位
                mTvStrFen.setText("分");
                //课文的标题
                mTvKwTitle.setText(mTextKwTitle);
                //背景图片
                ImageLoader.with(getActivity()).load(mEnglishReadRctResultPagerInfoEntity.getImg()).
                        placeHolder(R.drawable.bg_english_morningread_dynamic_default).error(R.drawable.bg_english_morningread_dynamic_default).into(mIvBg);
                EngMorReadConstant.logger.i("背诵结果页接口获取成功 " + mEnglishReadRctResultPagerInfoEntity.toString());
            }
        });

    }

    // 自定义标题栏 点击左上角 关闭当前页面
    private void onClickBackBt() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 停止或播放结束时调用 把播放按钮和进度归位
     */
    private void resetPlayView() {
        // Status 0 is the idle state and 1 the playing state; the player must already exist, which
        // holds because this is reached only from the player callbacks and from stopPlay after its
        // null check.
        mIvPlay.setCurStatus(0);
        // Seeking to 0 means every later play press starts the recording from the beginning
        // instead of resuming.
        mSimpleExoPlayer.seekTo(0);
        mSimpleExoPlayer.setPlayWhenReady(false);
    }

    /**
     * 播放按钮
     */
    private void startPlay() {
        if (mSimpleExoPlayer == null) {
            // Built only when no player exists; later presses reuse it until onStop releases it.
            // Completion and errors both return the button and position to the start.
            mSimpleExoPlayer = EnglishPlayerManager.getmInstance().startWithSpeed(mActivity, mLoaclAudioUrl, 0, new EnglishPlayerManager.OnPlayCallback() {

                @Override
                public void onCompletion(boolean isComplete) {
                    EngMorReadConstant.logger.i("播放完成");
                    resetPlayView();
                }

                @Override
                public void onPlayError(PlaybackException e) {
                    EngMorReadConstant.logger.i("播放出错" + e.getMessage());
                    resetPlayView();
                }

                @Override
                public void onBuffering(boolean isBuffer) {

                }

                @Override
                public void onIdle(boolean isComplete) {

                }

                @Override
                public void onReady(boolean isReady) {

                }
            });

        }
        // Runs for both a new and a reused player; with a reused one it restarts from position 0
        // set by the last reset.
        mSimpleExoPlayer.setPlayWhenReady(true);
        // 设置状态为1，即切换为播放模式
        mIvPlay.setCurStatus(1);
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        if (mSimpleExoPlayer != null) {
            // Does nothing when no player has been created, so pressing "read again" before any
            // playback is harmless.
            mSimpleExoPlayer.setPlayWhenReady(false);
            resetPlayView();
        }
    }

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();

        View mView = inflater.inflate(R.layout.fragment_english_morning_read_rct_result_page, container, false);
        initView(mView);
        return mView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isAdded()) {
            initData();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here frees the player whenever the fragment stops, for example when another
        // activity covers it; the next play press builds a new one.
        relasePlayer();
    }

    /**
     * 释放播放器
     */
    private void relasePlayer() {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.stop();
            mSimpleExoPlayer.release();
            mSimpleExoPlayer = null;
            // The button is reset too, otherwise it would still show playing with no player behind
            // it and the next press would take the stop branch.
            mIvPlay.setCurStatus(0);
        }
    }

    /**
     * 获取返回键的监听
     *
     */
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, otherwise the key
        // listener set below never sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener( new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the back key is handled; other keys return false and pass on.
                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    // The press finishes the activity on ACTION_DOWN and consumes it; the matching
                    // ACTION_UP returns false.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        EngMorReadConstant.logger.i(System.currentTimeMillis() + "");
                        //处理返回键按下的逻辑
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
