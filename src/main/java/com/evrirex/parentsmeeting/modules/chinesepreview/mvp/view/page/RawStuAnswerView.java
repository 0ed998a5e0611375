/*
 * A full-screen overlay that lists a student's answers and plays a result animation and sound.
 * setAnswerData loads the entries into a RecyclerView adapter and grades them with getAccuracy.
 * That returns -1 for no usable data, 1 for at least 80 percent correct and 0 otherwise, and the
 * value picks the PAG composition, its looping behaviour and the sound clip. In the -1 case the
 * overlay closes itself through the close listener when the single animation ends. In the other
 * cases the list and button appear after a delay and the user closes the overlay with the button.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.RawStuAnswerEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StuAnswerDataEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.adapter.RawStuAnswerAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.ViewScaleUtil;

import java.util.ArrayList;
import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class RawStuAnswerView extends FrameLayout {


    private RawStuAnswerAdapter rawStuAnswerAdapter;
    /**
     * Close listener, used by the button and by the end of the -1 animation.
     * setOnCloseViewListener must be called before either can fire, because the callbacks call it
     * without a null check.
     */
    private OnClickListener mListener;
    private View bgImage1;
    private View bgImage2;
    private View mainView;
    private View dataListView;
    private Button fineButton;

    public RawStuAnswerView(final Context context) {
        super(context);
        initView();
    }

    public RawStuAnswerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RawStuAnswerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the parent attaches the layout directly to the FrameLayout, so
        // mainView is the overlay itself.
        mainView = inflate(getContext(), R.layout.view_raw_stu_answer_layout, this);
        ImageView backgroundImage = (ImageView) mainView.findViewById(R.id.backgroundImage);
        // 拦截背景点击
        backgroundImage.setOnClickListener(view -> {

        });
        // Partial transparency on the background image, which also takes clicks so taps do not
        // reach views behind the overlay.
        backgroundImage.setAlpha(0.6f);
        RecyclerView answerRv = (RecyclerView) mainView.findViewById(R.id.answerRv);
        answerRv.setLayoutManager(new LinearLayoutManager(getContext()));
        rawStuAnswerAdapter = new RawStuAnswerAdapter(getContext());
        answerRv.setAdapter(rawStuAnswerAdapter);
        bgImage1 = mainView.findViewById(R.id.bgImage1);
        bgImage2 = mainView.findViewById(R.id.bgImage2);
        dataListView = mainView.findViewById(R.id.dataList);
        fineButton = (Button) mainView.findViewById(R.id.fineButton);
        // The button only forwards the click to the close listener.
        fineButton.setOnClickListener(v2 -> mListener.onClick(v2));
        ViewScaleUtil.adaptHeight(getContext(), this);
    }

    public void setOnCloseViewListener(final View.OnClickListener listener) {
        mListener = listener;
    }

    public void setAnswerData(final RawStuAnswerEntity topicSubmitData) {
        // A null entity leaves the overlay unchanged, with no animation and no sound.
        if (topicSubmitData != null) {
            List<StuAnswerDataEntity> data = topicSubmitData.getData();
            rawStuAnswerAdapter.setData(data);
            XesPAGView pagView = mainView.findViewById(R.id.backgroundPag);
            int isRight = getAccuracy(data);
            Uri uri = null;
            // No gradable answers: the orange animation plays once and its end closes the overlay,
            // so the list and button are never made visible.
            if (isRight == -1) {
                PAGFile pagFile = XesPAGFile.Load(getContext().getAssets(), "raw_stu_answer/interact_great_orange_pag.pag");
                pagView.setComposition(pagFile);
                pagView.addListener(new PAGView.PAGViewListener() {
                    @Override
                    public void onAnimationStart(PAGView pagView) {

                    }

                    @Override
                    public void onAnimationEnd(PAGView pagView) {
                        // Passes the PAG view as the clicked view, so the close listener must not
                        // depend on which view it receives.
                        mListener.onClick(pagView);
                    }

                    @Override
                    public void onAnimationCancel(PAGView pagView) {

                    }

                    @Override
                    public void onAnimationRepeat(PAGView pagView) {

                    }

                    @Override
                    public void onAnimationUpdate(PAGView pagView) {

                    }
                });
                pagView.setRepeatCount(1);
                uri = Uri.parse("android.resource://" + ContextManager.getApplication().getPackageName() + "/" + R.raw.answer_great);
            } else {
                PAGFile pagFile = null;
                // Both graded outcomes loop one background; only the animation and sound clip
                // differ between correct and wrong.
                if (isRight == 1) {
                    uri = Uri.parse("android.resource://" + ContextManager.getApplication().getPackageName() + "/" + R.raw.answer_great);
                    pagFile = XesPAGFile.Load(getContext().getAssets(), "raw_stu_answer/great_background_pag.pag");
                } else {
                    pagFile = XesPAGFile.Load(getContext().getAssets(), "raw_stu_answer/come_on_background_pag.pag");
                    uri = Uri.parse("android.resource://" + ContextManager.getApplication().getPackageName() + "/" + R.raw.answer_comm_on);
                }
                pagView.setComposition(pagFile);
                pagView.setRepeatCount(-1);
                pagView.addListener(new PAGView.PAGViewListener() {
                    @Override
                    public void onAnimationStart(PAGView pagView) {

                    }

                    @Override
                    public void onAnimationEnd(PAGView pagView) {

                    }

                    @Override
                    public void onAnimationCancel(PAGView pagView) {

                    }

                    @Override
                    public void onAnimationRepeat(PAGView pagView) {
                        // Each repeat jumps to 66 percent progress, so after the first pass only
                        // the last third of the animation loops.
                        pagView.setProgress(0.66f);
                    }

                    @Override
                    public void onAnimationUpdate(PAGView pagView) {

                    }
                });
                // After 1200 ms the backgrounds, answer list and close button appear over the
                // running animation.
                postDelayed(() -> {
                    bgImage1.setVisibility(VISIBLE);
                    bgImage2.setVisibility(VISIBLE);
                    dataListView.setVisibility(VISIBLE);
                    fineButton.setVisibility(VISIBLE);
                }, 1200);
            }
            // Playback and the result sound start at once in every branch; only the list reveal is
            // delayed.
            pagView.play();
            //播放结果音效
            AudioPlayerManager.get(ContextManager.getApplication()).start(uri);
        }
    }

    /**
     * 0 答错 1 答对 -1 都没有
     */
    private int getAccuracy(final List<StuAnswerDataEntity> stuAnswerDataEntities) {
        if (stuAnswerDataEntities != null) {
            // isAllBlank stays 1 unless some entry has a non-empty first right-answer text.
            int isAllBlank = 1;
            int isAccuracy = 0;
            List<String> isRight = new ArrayList<>();
            // An entry counts as correct only when the first element of its isRight list equals
            // "1"; null entries and empty lists count as not correct.
            for (int i = 0; i < stuAnswerDataEntities.size(); i++) {
                StuAnswerDataEntity entity = stuAnswerDataEntities.get(i);
                List<String> right = entity != null ? entity.getIsRight() : null;
                if (right != null && !right.isEmpty()) {
                    if (TextUtils.equals(right.get(0), "1")) {
                        isRight.add(right.get(0));
                    }
                }
            }
            // Only the first right-answer content of each entry is checked for text.
            for (int i = 0; i < stuAnswerDataEntities.size(); i++) {
                StuAnswerDataEntity stuAnswerDataEntity = stuAnswerDataEntities.get(i);
                if (stuAnswerDataEntity != null) {
                    List<StuAnswerDataEntity.RightAnswerContentDTO> rightAnswerContent = stuAnswerDataEntity.getRightAnswerContent();
                    if (rightAnswerContent != null && !rightAnswerContent.isEmpty()) {
                        if (!TextUtils.isEmpty(rightAnswerContent.get(0).getText())) {
                            isAllBlank = 0;
                        }
                    }
                }
            }
            // An empty list or all-blank right answers give -1 before any ratio is computed, which
            // also avoids dividing by zero.
            if (stuAnswerDataEntities.isEmpty() || isAllBlank != 0) {
                return -1;
            } else {
                // Null entries stay in the denominator. With 5 entries, 4 correct gives 0.8 and
                // returns 1, while 3 correct gives 0.6 and returns 0.
                double i = (double) isRight.size() / stuAnswerDataEntities.size();
                if (i >= 0.8) {
                    isAccuracy = 1;
                }
            }
            return isAccuracy;
        } else {
            return -1;
        }
    }
}
