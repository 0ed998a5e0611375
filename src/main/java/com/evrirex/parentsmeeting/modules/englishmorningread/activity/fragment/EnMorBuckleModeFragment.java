/*
 * Shows one chapter's title and text, lets the user pick a share of words to blank out, and hosts
 * the chapter's audio player. onCreateView inflates and binds the views, onStart reads the entity
 * from the arguments and shows the plain text, and onResume then sets up the player and re-applies
 * the current rate. Choosing a rate from the bottom popup goes through onChangeKouziRate, which
 * updates the label and highlight, closes the popup and redraws the text with tappable ReplaceSpan
 * blanks. mRate, mTextArr and mTextChapContent are shared by these steps, so initData must run
 * before any redraw.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.EnMorRctMainActivity;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctHelpEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.manager.EnglishPlayerManager;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.PlayAndProgressView;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.replacespan.ReplaceSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class EnMorBuckleModeFragment extends Fragment {
    private static final float DEFAULT_PITCH = 1.0f;
    private static final float SPEED1X = 1f;
    private static final float RATE100 = 1.0f;
    private static final float RATE80 = 0.8f;
    private static final float RATE60 = 0.6f;
    private static final float RATE40 = 0.4f;
    private static final float RATE20 = 0.2f;
    private ArrayList mNeedRepStrList;
    private Activity mActivity;
    private View mPopView;
    private PopupWindow mPopupWindow;
    /**
     * The starting rate is 0.6, so when audio is present the first resume already blanks words at
     * the 60% setting.
     */
    private float mRate = RATE60;
    private Context mContext;
    private TextView mTvRateItem100, mTvRateItem80, mTvRateItem60, mTvRateItem40, mTvRateItem20;
    private TextView mTvRate;
    private TextView mTvTitle;
    private TextView mTvChapContent;
    private String mTextChapContent;
    /**
     * Tokens from splitting the body on single spaces; they keep punctuation and embedded line
     * breaks, which doTransfText relies on when choosing words.
     */
    private String[] mTextArr;
    private TextView mTvGoToRct;
    private String mTextTitle;
    private PlayAndProgressView mPlayView;
    private String mUrl;
    private String mStuId, mTaskId, mRctId;
    private ExoPlayer mPlayer;
    EnglishReadRctHelpEntity mEnglishReadRctHelpEntity;
    /**
     * Set from outside through setCurMode; the value 1 makes onResume pause the player instead of
     * setting it up.
     */
    private int mCurMode;
    SpannableStringBuilder mSpannableStringBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EngMorReadConstant.logger.i( "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EngMorReadConstant.logger.i( "onCreateView");
        mContext = getContext();
        mActivity = getActivity();
        mNeedRepStrList = new ArrayList();
        View view = inflater.inflate(R.layout.fragment_buckle_mode, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so this resets the text to the
        // unblanked body; onResume then redraws it with blanks when there is an audio URL.
        if (isAdded()) {
            initData();
        }
    }


    private void initView(View view) {
        mTvRate = view.findViewById(R.id.tv_kouzi_rate);
        mTvTitle = view.findViewById(R.id.tv_chapter_title_for_kou_zi);
        mTvChapContent = view.findViewById(R.id.tv_chapter_content_for_kou_zi);
        mPlayView = view.findViewById(R.id.play_and_pro_in_kouzi);
        mTvGoToRct = view.findViewById(R.id.tv_go_to_rct_en_mor);
    }

    private void initData() {
        // The arguments must carry an EnglishReadRctHelpEntity under "rct_help_entity"; the
        // following lines dereference it without a check.
        mEnglishReadRctHelpEntity = (EnglishReadRctHelpEntity) getArguments().getSerializable("rct_help_entity");
        getStuTaskTextId();
        mTextTitle = mEnglishReadRctHelpEntity.getTitle();
        if (!TextUtils.isEmpty(mTextTitle)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTextTitle);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        // Inflates the rate list up front so the item fields are non-null; showSpeedList inflates
        // a fresh copy on every open anyway.
        initPop();
        // 2 获取本章内容
        mTextChapContent = mEnglishReadRctHelpEntity.getBody();
        mTvChapContent.setText(mTextChapContent);
        // Splitting on a single space turns a double space into an empty token, and a word
        // followed by a line break stays joined to the next word as one token.
        mTextArr = mTextChapContent.split(" ");
        EngMorReadConstant.logger.i( "mTextChapContent = " + mTextChapContent);
        EngMorReadConstant.logger.i( "mTextArr = " + Arrays.toString(mTextArr));

        mSpannableStringBuilder = new SpannableStringBuilder(mTextChapContent);
        mTvGoToRct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EngMorReadConstant.umsAgentCusBusiness(R.string.englishmorningread_11446);
                Intent toIntent = new Intent(getContext(), EnMorRctMainActivity.class);
                toIntent.putExtra("rct_help_entity", mEnglishReadRctHelpEntity);
                startActivity(toIntent);
                // The current activity is finished, so going back from the recitation screen does
                // not return here.
                getActivity().finish();
            }
        });
        mTvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeedList();
            }
        });

    }

    private void getStuTaskTextId() {
        mStuId = mEnglishReadRctHelpEntity.getStuId();
        mTaskId = mEnglishReadRctHelpEntity.getTaskId();
        mRctId = mEnglishReadRctHelpEntity.getTextId();
    }

    private void showSpeedList() {
        // Each open inflates a new list and wires its items, so the red highlight always matches
        // the current mRate.
        initPop();
        setSpeedItemClick(mTvRateItem80, RATE80);
        setSpeedItemClick(mTvRateItem60, RATE60);
        setSpeedItemClick(mTvRateItem40, RATE40);
        setSpeedItemClick(mTvRateItem20, RATE20);
        setSpeedItemClick(mTvRateItem100, RATE100);
        // The popup is full screen width and a third of the screen height; for example, a 1920 px
        // tall screen gives 640 px.
        mPopupWindow = new PopupWindow(mPopView, XesScreenUtils.getScreenWidth(),
                XesScreenUtils.getScreenHeight()/3);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // With a transparent background, outside touch and focus enabled, a tap outside or the
        // back key dismisses the popup, and the dismiss listener then undims the window.
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        //设置窗口进出的动画
        mPopupWindow.setAnimationStyle(R.style.speed_window_anim_style);
        mPopupWindow.showAtLocation(mTvRate, Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window while the list is shown; dimissSpeedPop and onDismiss set
        // the alpha back to 1.
        backgroundAlpha(0.5f);
    }

    private void initPop() {
        mPopView = View.inflate(mContext, R.layout.view_kouzi_rate_popwindow, null);
        mTvRateItem80 = mPopView.findViewById(R.id.tv_80);
        mTvRateItem60 = mPopView.findViewById(R.id.tv_60);
        mTvRateItem40 = mPopView.findViewById(R.id.tv_40);
        mTvRateItem20 = mPopView.findViewById(R.id.tv_20);
        mTvRateItem100 = mPopView.findViewById(R.id.tv_100);
        setSelectedRateRed();
    }


    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    private void setSpeedItemClick(TextView mTvRateItem, final float rate) {
        mTvRateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUmsAgentLog(rate);
                // The field builder is cleared here, but the text actually displayed comes from a
                // new builder that doTransfText creates.
                mSpannableStringBuilder.clearSpans();
                onChangeKouziRate(rate, mTextArr);
            }
        });
    }

    private void addUmsAgentLog(float rate) {
        int umsLogId = R.string.englishmorningread_11444;
        // Exact float comparison works because the handlers pass the same constants. SPEED1X and
        // RATE100 are both 1, and any unmatched rate keeps the 60% event id.
        if (SPEED1X == rate) {
            umsLogId = R.string.englishmorningread_11441;
        } else if (RATE20 == rate) {
            umsLogId = R.string.englishmorningread_11442;
        } else if (RATE40 == rate) {
            umsLogId = R.string.englishmorningread_11443;
        } else if (RATE60 == rate) {
            umsLogId = R.string.englishmorningread_11444;
        } else if (RATE80 == rate) {
            umsLogId = R.string.englishmorningread_11445;
        }
        EngMorReadConstant.umsAgentCusBusiness(umsLogId);
    }

    private void onChangeKouziRate(float rate, String[] textArr) {
        // mRate is set before the label and highlight calls because both read it.
        mRate = rate;
        setTvKouziRate();
        setSelectedRateRed();
        dimissSpeedPop();
        doTransfText(rate, textArr);

    }

    private String doTransfText(float rate, String[] textArr) {
        String contentStr = mTextChapContent;
        SpannableStringBuilder sbBuilder = new SpannableStringBuilder(mTextChapContent);
        sbBuilder.clearSpans();

        mRate = rate;
        // At rate 1 the full text is shown and no blanks are made.
        if (rate == 1) {
            mTvChapContent.setText(contentStr);
            return mTextChapContent;
        }
        String[] arrClone = textArr.clone();
        // 1 获取本章单词数 2 按rate计算隐藏单词数
        int wordNum = arrClone.length;
        // 随机获取需要挖空的单词
        for (float i = 0; i < wordNum * rate; i++) {
            Random random = new Random();
            String needRepStr = arrClone[random.nextInt(wordNum)];
            EngMorReadConstant.logger.i("before needRepStr = " + needRepStr + " length = " + needRepStr.length() + " " + needRepStr.contains("\n"));
            boolean needDo = true;
            // Tokens containing a line break and single-letter tokens such as "a" or "I" are never
            // blanked.
            if (needRepStr.contains("\n") || (needRepStr.toCharArray().length == 1 && Character.isLetter(needRepStr.toCharArray()[0]))) {
                EngMorReadConstant.logger.i("needRepStr = " + needRepStr);
                needDo = false;
            }
            if (needDo) {
                // indexOf finds the first occurrence, so a repeated word can only be blanked where
                // it first appears. A substring hit inside a longer word fails the space checks
                // below and is skipped.
                int indexStart = contentStr.indexOf(needRepStr);
                int indexEnd = indexStart + needRepStr.length();
                if (indexStart == -1 || indexStart >= contentStr.length() || indexEnd >= contentStr.length()) {
                    continue;
                }
                // A blank needs a space on both sides, so the first word (index 0), the last word
                // (no character after it) and empty tokens are never blanked.
                if (indexStart - 1 < 0 || contentStr.charAt(indexStart - 1) != ' ') {
                    continue;
                }
                if (contentStr.charAt(indexEnd) != ' ') {
                    continue;
                }

                ReplaceSpan span = new ReplaceSpan();
                span.setWidth(needRepStr);
                // Each tap toggles the span: if its text is shown it is cleared, otherwise it is
                // set back from getWidthStr, and then the TextView is invalidated so it redraws.
                span.setOnActionDown(new ReplaceSpan.OnDown() {
                    @Override
                    public void OnDown(TextView tv, int selStart, ReplaceSpan span) {
                        if (span.getMText() != null) {
                            span.setMText(null);
                        } else {
                            span.setMText(span.getWidthStr());
                        }
                        tv.invalidate();
                    }
                });
                span.setOnActionUp(new ReplaceSpan.OnUp() {
                    @Override
                    public void OnUp(TextView textView, Spannable buffer, int selStart, ReplaceSpan span) {
                    }
                });
                // The span covers only the word's characters, from indexStart up to but not
                // including indexEnd, and leaves the following space outside it.
                sbBuilder.setSpan(span, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        mTvChapContent.setText(sbBuilder);
        // This movement method is what sends touches on the text to the spans' OnDown and OnUp
        // callbacks.
        mTvChapContent.setMovementMethod(ReplaceSpan.Method);
        return sbBuilder.toString();
    }

    private void dimissSpeedPop() {
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
            // Clearing the field stops a later call from dismissing a popup that is already gone.
            // The alpha is still reset when no popup exists, as happens on resume.
            mPopupWindow = null;
        }
        backgroundAlpha(1f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EngMorReadConstant.logger.i( "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EngMorReadConstant.logger.i( "onDetach");
    }

    @Override
    public void onStop() {
        super.onStop();
        EngMorReadConstant.logger.i( "onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        EngMorReadConstant.logger.i( "onPause");
        if (mPlayView != null) {
            mPlayView.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EngMorReadConstant.logger.i( "onResume" + " mCurMode = " + mCurMode);
        // In mode 1 an existing player is only paused and the text is not redrawn.
        if (mCurMode == 1) {
            if (mPlayer != null) {
                mPlayer.setPlayWhenReady(false);
            }
        } else {
            try {
                mUrl = mEnglishReadRctHelpEntity.getAudio();
                if (mPlayer == null) {
                    // The player is created once, at pitch 1.0, speed 1.0 and position 0, and is
                    // reused on later resumes.
                    mPlayer = EnglishPlayerManager.getmInstance().startWithSpeed(getContext(), mUrl, DEFAULT_PITCH, 1.0f, 0L);
                }
                mPlayView.setPlayer(mPlayer, DEFAULT_PITCH, 1.0f, mUrl);
                mPlayView.setIds(mStuId, mTaskId, mRctId);
                // Cached progress and the player state are restored before the view's onResume.
                mPlayView.justRecoverCacheData();
                mPlayView.recoverPlayerStatus(false);
                if (mUrl == null) {
                    EngMorReadConstant.logger.i( "听力url为空");
                    mPlayView.setIds(mStuId, mTaskId, mRctId);
                } else {
                    mPlayView.onResume();
                    // The blanks are redrawn at the current mRate because onStart has just reset
                    // the text to plain.
                    onChangeKouziRate(mRate, mTextArr);
                }
            } catch (Exception e) {
                // Any exception during setup, such as a missing entity, is only logged, and the
                // fragment stays without a player.
                EngMorReadConstant.logger.i( "Exception " + e.getMessage());
            }
        }
    }

    private void reStoreKouziRate() {
        getStuTaskTextId();
        setTvKouziRate();
        setSelectedRateRed();

    }


    private void setTvKouziRate() {
        if (SPEED1X == mRate) {
            mTvRate.setText(getString(R.string.quanwen));
        } else {
            // The rate is truncated to a percent label; 0.6f * 100 is slightly above 60 and is
            // cast to 60.
            int rateUi = (int) (mRate * 100);
            mTvRate.setText(String.valueOf(rateUi) + getString(R.string.percent));
        }
    }

    private void setSelectedRateRed() {
        // Only the item matching mRate is turned red; the others keep the layout color because the
        // list is inflated fresh on each open.
        if (mRate == RATE20) {
            mTvRateItem20.setTextColor(getResources().getColor(R.color.DE453D_enmor));
        } else if (mRate == RATE40) {
            mTvRateItem40.setTextColor(getResources().getColor(R.color.DE453D_enmor));
        } else if (mRate == RATE60) {
            mTvRateItem60.setTextColor(getResources().getColor(R.color.DE453D_enmor));
        } else if (mRate == RATE80) {
            mTvRateItem80.setTextColor(getResources().getColor(R.color.DE453D_enmor));
        } else if (mRate == RATE100) {
            mTvRateItem100.setTextColor(getResources().getColor(R.color.DE453D_enmor));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released through the play view when the fragment is destroyed.
        mPlayView.relasePlayer();
    }

    /**
     * Takes effect at the next onResume, so it must be called before the fragment resumes.
     */
    public void setCurMode(int mCurMode) {
        this.mCurMode = mCurMode;
    }
}
