/*
 * Runs a word-building question: the stem text is parsed into labels, some of which are blank
 * option slots, and a horizontal list shows the candidate characters. Tapping a candidate shrinks
 * it away, flies its text to the first empty slot, and onFlyFinish fills the slot and removes the
 * candidate from both optionsList and the adapter, so list positions stay aligned. Once every slot
 * is filled, onTessResult compares the filled text with the answers, stores and reports the
 * result, plays feedback and then builds the analysis screen with the correct answer, the child's
 * answer and the analysis text. The isAnimate flag allows only one candidate at a time between a
 * tap and onFlyFinish.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.topics;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.synevex.bury.Bury;
import com.evrirex.parentsmeeting.modules.chinesepaterner.R;
import com.evrirex.parentsmeeting.modules.chinesepaterner.adapter.ItemViewListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.adapter.OptionMenuAdapter;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.ParternerParser;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.SimpAnimListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.SoundPlayListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicDataInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicTypeInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.TopicPageView;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.ViewLayoutFlag;
import com.evrirex.parentsmeeting.modules.chinesepaterner.widget.FlyAnimateView;
import com.evrirex.ui.widget.chinese.ChineseFontView;
import com.evrirex.ui.widget.chinese.font.TextData;
import com.evrirex.ui.widget.chinese.font.TextLabel;
import com.evrirex.ui.widget.chinese.font.TextOptionLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 拼词
 */

public class MultiOptionTopic extends TopicPageView implements ItemViewListener, FlyAnimateView.OnFlyListener, ViewTreeObserver.OnGlobalLayoutListener {

    private ChineseFontView chineseView;

    private RecyclerView optionsView;

    private OptionMenuAdapter menuAdapter;

    /**
     * Shared with OptionMenuAdapter by index; removing an entry here must be paired with
     * notifyItemRemoved at the same position.
     */
    private List<String> optionsList;

    private FlyAnimateView animateView;

    private TextData contentData;

    /**
     * Index in contentData of the slot the current candidate is flying to; valid from onItemClick
     * until onFlyFinish.
     */
    private int labelIndex;

    /**
     * Adapter position of the tapped candidate, used to read its text and then remove it from
     * optionsList.
     */
    private int clickIndex;

    /**
     * True from a tap until onFlyFinish, so taps during an animation are dropped.
     */
    private boolean isAnimate;

    private TextData analysData;

    private TextData correctData;

    public MultiOptionTopic(List<TopicTypeInfo> typeInfos, int groupIndex, int TopicIndex, String title, boolean
            refresh) {
        super(typeInfos, groupIndex, TopicIndex, title, refresh);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Clears the page before adding the stem board, the option strip and a full-screen layer
        // for the flying text.
        clearComponent();
        chineseView = (ChineseFontView) addComponent(R.layout.topic_multioption_content, ViewLayoutFlag
                .FLAG_BOARD_LARGE).findViewById(R.id.cv_chvs_optionContent);
        optionsView = (RecyclerView) addComponent(R.layout.topic_multioption_options, ViewLayoutFlag.FLAG_BOTTOM)
                .findViewById(R.id.rv_chvs_recyclerView);
        animateView = (FlyAnimateView) addComponent(R.layout.topic_flyanimte_display, ViewLayoutFlag.FLAG_FULLSCREEN);
        steamTransform();
        showTopicInfo();
    }

    @Override
    public void onItemClick(View view) {
        // The first empty option label is the target, so slots fill left to right in contentData
        // order. With no empty slot the tap does nothing.
        if (isAnimate) {
            return;
        }
        int textIndex = -1;
        for (int i=0, len=contentData.length(); i<len; i++) {
            TextLabel label = contentData.getLable(i);
            if (label instanceof TextOptionLabel && TextUtils.isEmpty(label.getString())) {
                textIndex = i;
                break;
            }
        }
        if (textIndex < 0) {
            return;
        }
        isAnimate = true;
        labelIndex = textIndex;
        clickIndex = optionsView.getChildAdapterPosition(view);
        // The candidate grows to 1.1 and shrinks to 0 over 600 ms; the flight to the slot starts
        // only when both animations end.
        ObjectAnimator scalex = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 0).setDuration(600);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 0).setDuration(600);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new SimpAnimListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                optionAppear();
            }
        });
        animatorSet.playTogether(scalex, scaley);
        animatorSet.start();
    }

    /**
     * Concatenates the content of every stem whose type is "text" (case and surrounding spaces
     * ignored) and parses the result into labels.
     */
    protected void steamTransform() {
        StringBuilder stringBuilder = new StringBuilder();
        for (TopicDataInfo.Value value: mTopicData.stems) {
            String type = value.type;
            String content = value.content;
            if ("text".equals(type.toLowerCase().trim())) {
                stringBuilder.append(content);
            }
        }
        contentData = ParternerParser.string2TextData(stringBuilder.toString());
    }

    protected void showTopicInfo() {
        //填充题干
        Drawable image = getDrawable(R.drawable.chvs_font_image_blue_large);
        for (int i=0, len=contentData.length(); i<len; i++) {
            TextLabel label = contentData.getLable(i);
            if (label instanceof TextOptionLabel) {
                ((TextOptionLabel) label).setImage(image);
            }
        }
        int lineMaxLen = contentData.maxLengthOfLine();
        // The font size comes from the longest line: 2 characters or fewer use 90sp, 3 to 5 use
        // 50sp, and 6 or more use 18sp.
        float size = lineMaxLen <= 2? getContext().getResources().getDimension(R.dimen.fontSize_90sp):
                (lineMaxLen < 6? getContext().getResources().getDimension(R.dimen.fontSize_50sp):
                        getContext().getResources().getDimension(R.dimen.fontSize_18sp));
        chineseView.setStringSize(size);
        chineseView.setTextData(contentData);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        optionsList = ParternerParser.choicesTransform(mTopicData.options);
        optionsView.setLayoutManager(manager);
        View parent = (View)optionsView.getParent();
        // The adapter needs the parent's measured width, so it is built in the first global layout
        // pass. The listener removes itself once the adapter has been built.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(this);
        String audio = mTopicData.getStemAudioUrl();
        BootResource resource = getBootResource();
        if (resource.hasDownload(audio)) {
            getUnityControler().doUnityAction("A_YW_DOG_ZKZB2");
            playSoundFile(resource.getTopicAudio(audio), null);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Runs only while no adapter exists, so later layout passes do nothing.
        if (null == menuAdapter) {
            View parent = (View)optionsView.getParent();
            //设置宽度和回调
            Resources resources = getContext().getResources();
            int defaultW = resources.getDimensionPixelSize(R.dimen.chvs_option_defaultSize);
            int optionSize = optionsList.size();
            int width = 0;
            // The strip is shared by at most six candidates and each width is capped at the
            // default size. For example, a parent 900 px wide with 9 options gives 900/6 = 150 px,
            // and with a 200 px default the font becomes 40sp × 150/200, three quarters of 40sp.
            // With no options the default width is used.
            if (optionSize > 6) {
                width = parent.getMeasuredWidth()/6;
            } else if (optionSize > 0) {
                width = parent.getMeasuredWidth()/optionSize;
            } else {
                width = defaultW;
            }
            width = Math.min(width, defaultW);
            // The multiplication happens first on a float, so the scale factor is not lost to
            // integer division.
            float size = resources.getDimension(R.dimen.fontSize_40sp) * width/defaultW;
            menuAdapter = new OptionMenuAdapter(optionsList, MultiOptionTopic.this, width, size);
            optionsView.setAdapter(menuAdapter);
            parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    protected void optionAppear() {
        TextLabel label = contentData.getLable(labelIndex);
        // The offset runs from the stem view's centre to the target label's centre. For a 600 px
        // wide view and a label centred at x = 450, offx is 150, and the flight centre is the view
        // centre moved by that offset.
        int offx = label.getCenterX() - chineseView.getMeasuredWidth()/2;
        int offy = label.getCenterY() - chineseView.getMeasuredHeight()/2;
        FlyAnimateView.Center center = animateView.getCenterOfView(chineseView).moveBy(offx, offy);
        float size = chineseView.getTextSize();
        String content = optionsList.get(clickIndex);
        FlyAnimateView.AppearTexture texture = animateView.newAppearTexture(content, center, size);
        // The text appears at the slot over 400 ms and this page receives onFlyFinish when it
        // ends.
        animateView.showTexture(texture, 400, this);
    }

    @Override
    public void onFlyFinish() {
        Drawable image = getDrawable(R.drawable.chvs_font_image_white_large);
        TextOptionLabel label = (TextOptionLabel)contentData.getLable(labelIndex);
        String optionValue = optionsList.get(clickIndex);
        label.setImage(image);
        // The slot gets the white image and a grey text colour, then the chosen character.
        label.setStringColor(0xffb8b8b8);
        label.setString(optionValue);
        // isAnimate is cleared before the remaining-slot check, so the auto click below is not
        // blocked.
        chineseView.postInvalidate();
        isAnimate = false;
        // Removing at clickIndex keeps optionsList in step with the adapter's positions.
        optionsList.remove(clickIndex);
        menuAdapter.notifyItemRemoved(clickIndex);
        int lefts = getLeftOptions();
        int optionSize = optionsList.size();
        // When one slot and one candidate remain, that last candidate is tapped automatically.
        // When no slot remains the answer is graded. In any other state the page waits for the
        // next tap.
        if (lefts == 1 && optionSize == 1) {
            postAutoClick();
        } else if (lefts == 0) {
            onTessResult();
        }
    }

    /**
     * Counts the option labels whose text is still empty.
     */
    protected int getLeftOptions() {
        int options = 0;
        for (int i=0, len=contentData.length(); i<len; i++) {
            TextLabel label = contentData.getLable(i);
            if (label instanceof TextOptionLabel && TextUtils.isEmpty(label.getString())) {
                options += 1;
            }
        }
        return options;
    }

    protected void postAutoClick() {
        // Deferred through postAction, so the list has handled the removal before the view at
        // position 0 is looked up; if no view is there, nothing happens.
        postAction(new Runnable() {
            @Override
            public void run() {
                View child = optionsView.getLayoutManager().findViewByPosition(0);
                if (null != child) {
                    onItemClick(child);
                }
            }
        });
    }

    protected void onTessResult() {
        // Joins the slot texts in label order with commas, for example "A,B".
        StringBuilder answerBuilder = new StringBuilder();
        for (int i=0; i<contentData.length(); i++) {
            TextLabel label = contentData.getLable(i);
            if (label instanceof TextOptionLabel) {
                String lb = label.getString();
                if (answerBuilder.length() > 0) {
                    answerBuilder.append(",");
                }
                answerBuilder.append(lb);
            }
        }

        StringBuilder builder = new StringBuilder();
        // The expected string joins the first character of each text answer with commas, so the
        // two strings must match exactly, commas and order included.
        for (TopicDataInfo.Value value: mTopicData.answers) {
            String type = value.type;
            String content = value.content;
            if ("text".equals(type.toLowerCase().trim())) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(content.substring(0, 1));
            }
        }
        String answer = answerBuilder.toString();
        String right = builder.toString();

        // No score applies to this question, so -1 is passed; correctness is plain string
        // equality.
        mTopicData.setTessAnswer(answer, right, -1, answer.equals(right));

        //提交结果
        if (isLastTopic()) {
            Bury.click(getResources().getString(R.string.find_click_04_03_003));
            saveUserAnswer();
        } else {
            Bury.click(getResources().getString(R.string.find_click_04_03_002));
        }
        getUnityControler().doUnityAction(mTopicData.getTessAnswer().isRight? "A_YW_DOG_DQ2": "A_YW_DOG_SWQ2");
        //展示结果
        String audio = mTopicData.getTessAnswer().isRight? "DDL.mp3": "DCL.mp3";
        // The analysis screen waits until the feedback sound has finished.
        playSoundFile(getBootResource().getUnityAudio(audio), new SoundPlayListener() {
            @Override
            public void onSoundFinish() {
                showAnalytics();
            }
        });
    }

    /**
     * Builds analysData from the text-type analysis values, in the same way steamTransform builds
     * the stem.
     */
    protected void analysTransform() {
        StringBuilder stringBuilder = new StringBuilder();
        for (TopicDataInfo.Value value: mTopicData.analytics) {
            String type = value.type;
            String content = value.content;
            if ("text".equals(type.toLowerCase().trim())) {
                stringBuilder.append(content);
            }
        }
        analysData = ParternerParser.string2TextData(stringBuilder.toString());
    }

    /**
     * Builds correctData from the concatenated text-type answers; unlike onTessResult, it uses
     * each value's full content.
     */
    protected void answerTransform() {
        StringBuilder stringBuilder = new StringBuilder();
        for (TopicDataInfo.Value value: mTopicData.answers) {
            String type = value.type;
            String content = value.content;
            if ("text".equals(type.toLowerCase().trim())) {
                stringBuilder.append(content);
            }
        }
        correctData = ParternerParser.string2TextData(stringBuilder.toString());
    }

    protected void showAnalytics() {
        answerTransform();
        Drawable image = getDrawable(R.drawable.chvs_font_image_white_large);
        // Copies each slot's text into new plain labels, so colouring the child's answer leaves
        // contentData unchanged.
        List<TextLabel> studentList = new ArrayList<>();
        for (int i=0; i<contentData.length(); i++) {
            TextLabel label = contentData.getLable(i);
            if (label instanceof TextOptionLabel) {
                String lb = label.getString();
                studentList.add(new TextLabel(lb));
            }
        }
        TextData studentData = new TextData(studentList);
        studentData.addImageToAll(image);
        int studentlen = studentData.length();
        int correctLen = correctData.length();
        // Compares position by position: a label that differs from the correct label at the same
        // index, or has no counterpart because the child's answer is longer, gets the alternate
        // colour.
        for (int i=0; i<studentlen; i++) {
            TextLabel label = studentData.getLable(i);
            if (i < correctLen) {
                TextLabel tlabel = correctData.getLable(i);
                if (!label.getString().equals(tlabel.getString())) {
                    label.setStringColor(0xffea575d);
                }
            } else {
                label.setStringColor(0xffea575d);
            }
        }
        correctData.addImageToAll(image);
        //解析数据
        analysTransform();
        //填充页面
        clearComponent();
        View contentView = addComponent(R.layout.topic_multioption_analytics, ViewLayoutFlag.FLAG_BOARD_LARGE);
        TextView titleView = contentView.findViewById(R.id.cv_chvs_analyticsTitle);
        ChineseFontView correctView = contentView.findViewById(R.id.cv_chvs_correctAnswer);
        ChineseFontView studentView = contentView.findViewById(R.id.cv_chvs_studentAnswer);
        ChineseFontView analysisView = contentView.findViewById(R.id.cv_chvs_tessAnalytics);
        correctView.setTextData(correctData);
        studentView.setTextData(studentData);
        analysisView.setTextData(analysData);
        // With no analysis text, the analysis title is hidden rather than shown over an empty
        // view.
        if (analysData.length() == 0) {
            titleView.setVisibility(View.GONE);
        }
        String audio = mTopicData.getAnalyticAudioUrl();
        // Analysis audio and its action play only when the question provides an analysis audio
        // URL.
        if (null != audio) {
            playSoundFile(getBootResource().getTopicAudio(audio), null);
            getUnityControler().doUnityAction("A_YW_DOG_JX");
        }
        Button btUnderstand = (Button) addComponent(R.layout.topic_understand_button, ViewLayoutFlag.FLAG_BOTTOM);
        btUnderstand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUnderstand(view);
            }
        });
        // Turns off refresh once the analysis is showing.
        allowRefresh = false;
    }

    protected void onUnderstand(View view) {
        // Taps are ignored while a submission is in progress.
        if (isSubmiting()) {
            return;
        }
        Bury.click(getResources().getString(R.string.find_click_04_03_004));
        // After the final question it moves on at once. Elsewhere it disables the button first, so
        // a second tap during the closing sound can't advance twice.
        if (isLastGroup() && isLastTopic()) {
            getTopicControler().showNextTopic();
            view.setEnabled(false);
        } else {
            view.setEnabled(false);
            getUnityControler().doUnityAction("A_YW_DOG_SSBQ2");
            String unityAudio = mTopicData.getTessAnswer().isRight? "ZCM.mp3": "XHL.mp3";
            playSoundFile(getBootResource().getUnityAudio(unityAudio), new SoundPlayListener() {
                @Override
                public void onSoundFinish() {
                    getTopicControler().showNextTopic();
                }
            });

        }
    }

}
