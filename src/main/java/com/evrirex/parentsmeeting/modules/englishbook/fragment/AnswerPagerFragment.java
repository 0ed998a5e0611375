/*
 * Shows one reading-comprehension quiz page of an English book: the question title, an optional
 * note, a list of answer options, and an optional prompt-audio player with a seek bar. initBundle,
 * called from initView, takes the book from the hosting activity's intent, parses its quiz JSON
 * into quizList and reads pageIndex. initData, run from lazyLoad, fills the views for quizList at
 * pageIndex. A tap on an option grades it, reveals the correct options, posts the answer to the
 * server, saves the quiz list to the local database and posts an EventBus "render" event. Audio
 * uses the shared AudioPlayerManager, and its callbacks drive the play icon, the time labels and
 * the seek bar.
 */
package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.EnglishReadBookActivity;
import com.evrirex.parentsmeeting.modules.englishbook.adapter.OptionAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractIRecyclerAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.base.BaseEnglishbookFragment;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.BookQuizEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookUtil;
import com.evrirex.parentsmeeting.modules.englishbook.widget.RecyclerViewDivider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AnswerPagerFragment extends BaseEnglishbookFragment implements View.OnClickListener, AbstractIRecyclerAdapter.OnItemCLickListener {

    /** 书籍实体*/
    private EnglishBookListEntity bookEntity;
    /**
     * Bundle key under which onSaveInstanceState stores bookEntity and initData reads it back.
     */
    private final String BOOKENTITY = "bookentity";
    /**
     * Result of the last option tapped on this page: 1 when it was correct, 2 when it was wrong, 0
     * until an option is tapped. Exposed through getSelectState.
     */
    private int selectState;
    /**
     * Length of the prompt audio in whole seconds. It is also the seek bar maximum, so seek bar
     * progress is measured in seconds.
     */
    private int mMaxDuration;
    /**
     * Player state captured when a seek-bar drag starts, so that playback can be resumed when the
     * drag ends.
     */
    private int lastPlayingStatus;
    /**
     * Local file path of this page's prompt audio. playOrStop compares it with the player's data
     * source.
     */
    private String titleVoice;
    private TextView tvMark, tvTitle, tvQuestion, tvCurrentTime, tvTotalTime;
    private RecyclerView rv;
    private ImageView ivPlay;
    private RelativeLayout rlPlay;
    private SeekBar seekBar;
    private OptionAdapter mAdapter;
    private Bundle argumentBundle;
    /**
     * While true, the next onPlaying callback pauses playback at once and then clears this flag.
     * initTitleAudio only starts audio while it is true.
     */
    private boolean firstPlay = true;
    /**
     * Index of this quiz in bookEntity.quizList. The same index is used for the audio path, the
     * option adapter and the submitted quizId.
     */
    private int pageIndex;//当前序号
    private EnglishReadBookActivity bookActivity;
    /**
     * Vertical slack in pixels above and below the seek bar inside which touches on the play area
     * are still passed on to the seek bar.
     */
    private static final int SEEK_SCOPE = 200;

    @Override
    protected int getContentView() {
        return R.layout.fragment_answer_pager_englishbook;
    }

    @Override
    protected void initView(View view) {
        // Must run before initData, because initData dereferences bookEntity and needs pageIndex.
        initBundle();
        tvMark = (TextView) view.findViewById(R.id.tv_answer_page_mark_englishbook);
        tvTitle = (TextView) view.findViewById(R.id.tv_title_quiz_englishbook);
        rv = (RecyclerView) view.findViewById(R.id.rv_selection_answer_englishbook);
        ivPlay = (ImageView) view.findViewById(R.id.iv_play_answer_englishbook);
        tvQuestion = (TextView) view.findViewById(R.id.tv_question_answer_englishbook);
        rlPlay = (RelativeLayout) view.findViewById(R.id.rl_play_answer_englishbook);

        tvCurrentTime = view.findViewById(R.id.tv_current_time_answer_englishbook);
        tvTotalTime = view.findViewById(R.id.tv_total_time_answer_englishbook);
        seekBar = view.findViewById(R.id.seekbar_answer_englishbook);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A saved entity replaces the one from the intent only when it is non-null, so answers
        // chosen before recreation stay marked.
        if (savedInstanceState != null) {
            EnglishBookListEntity bookEntity = (EnglishBookListEntity) savedInstanceState.getSerializable(BOOKENTITY);
            this.bookEntity = bookEntity == null ? this.bookEntity : bookEntity;
        }

        // The audio area is shown only when this path is non-empty and the file exists on disk.
        String audio = EnglishBookApiAlls.getQuizAudioPath(bookEntity.getLocalBookUrl(), pageIndex, -1);
        titleVoice = audio;
        if (!TextUtils.isEmpty(audio) && new File(audio).exists()) {
            rlPlay.setVisibility(View.VISIBLE);
        } else {
            rlPlay.setVisibility(View.GONE);
        }

        tvTitle.setText(bookEntity.quizList.get(pageIndex).import_title);
        // The note label is hidden when the quiz has no detail text. Otherwise the detail is
        // formatted into a string resource.
        if (TextUtils.isEmpty(bookEntity.quizList.get(pageIndex).detail)) {
            tvMark.setVisibility(View.GONE);
        } else {
            tvMark.setVisibility(View.VISIBLE);
            tvMark.setText(mActivity.getResources().getString(R.string.text_answer_page_mark, bookEntity.quizList.get(pageIndex).detail));
        }

        // The adapter gets the book path, the page index and this fragment as its click listener,
        // which routes option taps to onItemClick.
        mAdapter = new OptionAdapter(bookEntity.getLocalBookUrl(), pageIndex, this);
        rv.setAdapter(mAdapter);

        RecyclerViewDivider divider = new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL,
                XesDensityUtils.dp2px(13),
                0);
        rv.addItemDecoration(divider);
        // Options are loaded only when the quiz has tdata. Clearing first keeps a repeated
        // initData from duplicating rows.
        if (bookEntity.quizList.get(pageIndex).tdata != null) {
            mAdapter.clear();
            mAdapter.add(bookEntity.quizList.get(pageIndex).tdata);
            mAdapter.notifyDataSetChanged();
        }
        // Re-arms the pause on first play each time the page data is bound.
        firstPlay = true;
    }

    @Override
    protected void initListener() {
        ivPlay.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek bar units are seconds and the player works in milliseconds: dragging to 12
                // seeks to 12000.
                if (fromUser) {
                    AudioPlayerManager.get(mActivity).seekTo(progress * 1000);
                    // Outside states 4 and 5, the position is also stored as a start position, so
                    // it applies when playback later starts.
                    if (AudioPlayerManager.get(mActivity).getState() != 4
                            && AudioPlayerManager.get(mActivity).getState() != 5) {
                        AudioPlayerManager.get(mActivity).setStartPosition(progress * 1000);
                    }
                }
                // The time label is updated only once a duration is known.
                if (mMaxDuration != 0) {
                    tvCurrentTime.setText(EnglishBookUtil.formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback is paused only when the state at drag start is 4. onStopTrackingTouch
                // checks this saved value.
                lastPlayingStatus = AudioPlayerManager.get(mActivity).getState();
                if (lastPlayingStatus == 4) {
                    AudioPlayerManager.get(mActivity).pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Playback restarts after the drag only when the player is now in state 5 and was
                // in state 4 before the drag.
                if (AudioPlayerManager.get(mActivity).getState() == 5) {
                    if (lastPlayingStatus == 4) {
                        AudioPlayerManager.get(mActivity).start(null, 500, null);
                    }
                }
            }
        });

        rlPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                seekBar.getHitRect(rect);
                // Example: if the seek bar hit rect spans y 40 to 80, touches with y from -160 to
                // 280 pass this check. Returning false leaves the touch to other handlers.
                if (event.getY() < (rect.top - SEEK_SCOPE) || event.getY() > (rect.bottom + SEEK_SCOPE)) {
                    return false;
                }

                // Horizontally, only touches within the seek bar's own left and right edges are
                // forwarded.
                if (event.getX() < rect.left || event.getX() > rect.right) {
                    return false;
                }

                // Builds a copy of the event with x made relative to the seek bar and y fixed at
                // its vertical centre. A loose vertical touch then drags the thumb as if it were
                // on the bar.
                MotionEvent seekBarEvent = MotionEvent.obtain(
                        event.getDownTime(),
                        event.getEventTime(),
                        event.getAction(),
                        event.getX() - rect.left,
                        rect.top + rect.height() / 2.0F,
                        event.getMetaState());
                return seekBar.onTouchEvent(seekBarEvent);
            }
        });
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Data binding is deferred to the lazy-load hook rather than run in initView.
        initData(savedInstanceState);
    }

    @Override
    public void onItemClick(int postion, View view) {
        // One answer per quiz: if any option already has a non-zero selectState, the tap is
        // ignored.
        for (BookQuizEntity.TdataBean tdataBean : bookEntity.quizList.get(pageIndex).tdata) {
            if (tdataBean.selectState != 0) {
                return;//已经选过答案后不能再点击
            }
        }

        // The tapped option becomes 1 when it is correct, which also triggers the activity's
        // success animation, or 2 when it is wrong.
        if (bookEntity.quizList.get(pageIndex).tdata.get(postion).selectState == 0) {
            if (bookEntity.quizList.get(pageIndex).tdata.get(postion).is_answer) {//选对
                bookEntity.quizList.get(pageIndex).tdata.get(postion).selectState = 1;
                bookActivity.showAnim(0, false);
                selectState = 1;
            } else {//选错
                bookEntity.quizList.get(pageIndex).tdata.get(postion).selectState = 2;
                selectState = 2;
            }
        }
        // Every correct option is then marked 1. Example: options A, B, C with B correct. Tapping
        // C leaves C as 2 and B as 1, so both the wrong choice and the right one are shown.
        for (int i = 0; i < bookEntity.quizList.get(pageIndex).tdata.size(); i++) {
            if (bookEntity.quizList.get(pageIndex).tdata.get(i).is_answer) {
                bookEntity.quizList.get(pageIndex).tdata.get(i).selectState = 1;
            }
        }


        // The tapped option's position is sent as the answer.
        postSubmitAnswer(postion);

        // Rebinds the adapter with the updated tdata so the new select states are drawn.
        mAdapter.clear();
        mAdapter.add(bookEntity.quizList.get(pageIndex).tdata);
        mAdapter.notifyDataSetChanged();
        //这里修改bookEntity的选项，存数据库
        EnglishBookDao.getInstance().saveQuiz(bookEntity, bookEntity.quizList);//把本题正确选项存储

        // Tells subscribers that a quiz result changed, with this fragment's name as the source.
        EventBus.getDefault().post(new SubscribeEventBean("AnswerPagerFragment", "render", null));
    }

    /**
     * Only the page index and the type go into the arguments. The book itself is read from the
     * activity intent in initBundle.
     */
    public static AnswerPagerFragment newInstance(int type, EnglishBookListEntity bookEntity, int selectOrdertion) {
        Bundle args = new Bundle();
        AnswerPagerFragment fragment = new AnswerPagerFragment();
        args.putInt("evaluteType", type);
        args.putInt("pageIndex", selectOrdertion);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments, nothing is set, including bookActivity, bookEntity and pageIndex.
     */
    private void initBundle() {
        argumentBundle = getArguments();
        if (argumentBundle == null) {
            return;
        }
        bookActivity = (EnglishReadBookActivity) getActivity();
        // Runs only when no entity is held yet. It then reads the intent extra, the page index,
        // and parses the quiz JSON string into quizList.
        if (bookEntity == null) {
            bookEntity = (EnglishBookListEntity) bookActivity.getIntent().getSerializableExtra("bookEntity");
            pageIndex = argumentBundle.getInt("pageIndex");//页码序号
            bookEntity.quizList = JSON.parseArray(bookEntity.quiz, BookQuizEntity.class);
        }
    }

    private void postSubmitAnswer(int myAnswer) {
        // Course fields are added only when the arguments carry isFromStudy set to true. Otherwise
        // the key is absent and the flag reads false.
        boolean isFromStudy = argumentBundle.getBoolean("isFromStudy");

        Map<String, Object> map = new HashMap<>();
        map.put("bookId", bookEntity.getBookId());
        // pageIndex is sent as the quiz id, and the adapter item count as the number of options.
        map.put("quizId", String.valueOf(pageIndex));
        map.put("quizCount", String.valueOf(mAdapter.getItemCount()));
        map.put("answer", String.valueOf(myAnswer));
        if (isFromStudy) {
            map.put("stuCourseId", argumentBundle.getString("stuCourseId"));
            map.put("courseId", argumentBundle.getString("courseId"));
            map.put("planId", argumentBundle.getString("chapterId"));
        }

        EnglishBookApiAlls
                .getInstance(mActivity)
                .postSubmitAnswer(map, isFromStudy, new HttpCallBack() {
                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        XesToastUtils.showToast(msg);
                    }

                    // A successful submit changes nothing on screen. Errors and failures only show
                    // their message as a toast.
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_play_answer_englishbook) {
            playOrStop();
            EnglishBookBuryUtil.click_08_33_002(getContext());
        }
    }

    public void playOrStop() {
        // When state is 4 and the player already holds this page's audio, the tap releases the
        // player and clears its source. Any other case, including another page's audio in the
        // player, starts this page's audio.
        if (AudioPlayerManager.get(ContextManager.getApplication()).getState() == 4 && AudioPlayerManager.get(ContextManager.getApplication()).getDataSource().equals(titleVoice)) {//当前在播放
            AudioPlayerManager.get(ContextManager.getApplication()).release();
            AudioPlayerManager.get(ContextManager.getApplication()).resetDataResource();
        } else {//当前没有播放，则播放
            play();
        }
    }

    public void play() {
        // Starts titleVoice with 100 passed as the second argument. The callbacks below keep the
        // play icon, the labels and the seek bar in step with the player.
        AudioPlayerManager.get(ContextManager.getApplication()).start(titleVoice, 100, new PlayerCallback() {
            @Override
            public void onPlaying(Object o, AudioPlayerManager audioPlayerManager) {
                super.onPlaying(o, audioPlayerManager);
                if (ivPlay != null) {
                    ivPlay.setSelected(true);
                }
                // The first onPlaying after initData pauses immediately. The callbacks until then
                // still set the duration and the seek bar maximum, so the page shows the track
                // length without it running on.
                if (firstPlay) {
                    AudioPlayerManager.get(ContextManager.getApplication()).pause();
                    firstPlay = false;
                }
            }

            @Override
            public void onGetMaxDuration(int maxDuration) {
                super.onGetMaxDuration(maxDuration);

                // Milliseconds are truncated to whole seconds: 95300 ms gives a maximum of 95.
                mMaxDuration = maxDuration / 1000;
                tvTotalTime.setText(EnglishBookUtil.formatTime(mMaxDuration));
                seekBar.setMax(mMaxDuration);
            }

            @Override
            public void onProgress(int currentTime, Object o, AudioPlayerManager audioPlayerManager) {
                super.onProgress(currentTime, o, audioPlayerManager);
                // Progress arrives in milliseconds and is shown and set in seconds, matching the
                // seek bar maximum.
                tvCurrentTime.setText(EnglishBookUtil.formatTime(currentTime / 1000));
                seekBar.setProgress(currentTime / 1000);
            }

            @Override
            public void onCompletion(Object o, AudioPlayerManager audioPlayerManager) {
                if (ivPlay != null) {
                    ivPlay.setSelected(false);
                }
                // On completion the thumb goes back to the start while the maximum is kept.
                seekBar.setProgress(0);
            }

            @Override
            public void onPause(Object o, AudioPlayerManager audioPlayerManager) {
                super.onPause(o, audioPlayerManager);
                if (ivPlay != null) {
                    ivPlay.setSelected(false);
                }
            }

            @Override
            public void onStop(Object o, AudioPlayerManager audioPlayerManager) {
                super.onStop(o, audioPlayerManager);
                if (ivPlay != null) {
                    ivPlay.setSelected(false);
                }
                tvCurrentTime.setText(EnglishBookUtil.formatTime(0));
                // Setting the maximum to 0 empties the bar until onGetMaxDuration runs again.
                seekBar.setMax(0);
            }

            @Override
            public void onError(String e, Object o, AudioPlayerManager audioPlayerManager) {
                super.onError(e, o, audioPlayerManager);
                if (ivPlay != null) {
                    ivPlay.setSelected(false);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only these view references are dropped. The player callbacks null-check ivPlay, but not
        // the other views they touch.
        tvMark = null;
        tvTitle = null;
        rv = null;
        ivPlay = null;
        tvQuestion = null;
    }

    /**
     * 在回收时保存bookEntity数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the entity, including any answers marked on it. initData reads it back under
        // BOOKENTITY.
        if (bookEntity != null) {
            outState.putSerializable(BOOKENTITY, bookEntity);
        }
        XrsCrashReport.d("englishbooktoolarge", "AnswerPagerFragment onsaveinstance");
        super.onSaveInstanceState(outState);
    }

    /**
     * 0 until an option is tapped on this page.
     */
    public int getSelectState() {
        return selectState;
    }

    /**
     * Starts the prompt audio only before its first playback, so calling this again on the same
     * page does not restart the audio.
     */
    public void initTitleAudio() {
        if (firstPlay) {
            play();
        }
    }

}
