/*
 * Drives a single-choice fill-in-the-blank question: the stem text is parsed into labels whose
 * option slots start empty, and the choices appear as a horizontal row of tiles below it. A tap
 * shrinks the tapped tile away, and a fly animation carries its text to the first empty slot.
 * onFlyFinish then writes the text into that slot, removes the choice, grades the answer and moves
 * on. Topics in one group share topicArray, choices already answered by earlier topics are
 * dropped, and after the last topic an analysis board shows every answer, the correct text and the
 * explanation. The option adapter is built only after the first layout pass, because tile width
 * comes from the measured container.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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
 * 描述: 选择一项填空题型
 */

public class SingleOptionTopic extends TopicPageView implements ItemViewListener, FlyAnimateView.OnFlyListener, ViewTreeObserver.OnGlobalLayoutListener {

    //选项
    private RecyclerView optionsView;
    /**
     * Created once in onGlobalLayout after the container is measured; it stays null until then,
     * and that null is how onGlobalLayout knows it has not run yet.
     */
    private OptionMenuAdapter menuAdapter;
    /**
     * Number of choices parsed for this topic, taken before choices used by earlier topics are
     * removed, so the tile width in onGlobalLayout is based on the full set.
     */
    private int optionCount;

    //动画View
    private FlyAnimateView animateView;
    //文本View
    private ChineseFontView chineseView;

    //文本数据
    private TextData contentData;
    //选项数据
    private List<String> optionsList;

    //正在动画
    private boolean isAnimate;
    //答案文本位置
    private int labelIndex;
    //点击选项位置
    private int clickIndex;

    public SingleOptionTopic(List<TopicTypeInfo> typeArray, int optNum, int tipPenalty, String topicId, boolean isWrong) {
        super(typeArray, optNum, tipPenalty, topicId, isWrong);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        clearComponent();
        // Components are added in this order: the text board, the option row at the bottom, then a
        // fullscreen fly layer; the fields are looked up inside them.
        View popupView = addComponent(R.layout.topic_singleoption_content, ViewLayoutFlag.FLAG_BOARD_LARGE);
        chineseView = (ChineseFontView) popupView.findViewById(R.id.cv_chvs_optionContent);

        optionsView = (RecyclerView) addComponent(R.layout.topic_singleoption_options, ViewLayoutFlag.FLAG_BOTTOM).findViewById(R.id.rv_chvs_recyclerView);
        animateView = (FlyAnimateView) addComponent(R.layout.topic_flyanimte_display, ViewLayoutFlag.FLAG_FULLSCREEN);

        // steamTransform must run first, because showTopicInfo reads contentData and the option
        // list that it builds.
        steamTransform();
        showTopicInfo();
    }

    @Override
    protected void onFinish() {
        // Drops the layout listener in case onGlobalLayout never ran and so never removed itself.
        if (optionsView != null) {
            optionsView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        super.onFinish();
    }

    @Override
    public void onItemClick(View view) {
        // Taps during a running animation are ignored, so only one choice moves at a time;
        // isAnimate is cleared again in onFlyFinish.
        if (isAnimate) return;

        // Finds the first option label whose text is still empty; if every slot is already filled,
        // the tap does nothing.
        int labelPos = -1;
        int size = contentData.length();
        for (int i = 0; i < size; i++) {
            TextLabel label = contentData.getLable(i);
            if (label instanceof TextOptionLabel) {
                if (TextUtils.isEmpty(label.getString())) {
                    labelPos = i;
                    break;
                }
            }
        }
        if (labelPos < 0) return;

        isAnimate = true;
        labelIndex = labelPos;
        // optionAppear and onFlyFinish read optionsList at this adapter position.
        clickIndex = optionsView.getChildAdapterPosition(view);

        // The tile grows to 110% and then shrinks to nothing over 600 ms; the text starts flying
        // only when both scale animations have ended.
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 0f).setDuration(600);
        ObjectAnimator b = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 0f).setDuration(600);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new SimpAnimListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                optionAppear();
            }
        });
        animatorSet.playTogether(a, b);
        animatorSet.start();
    }

    protected void steamTransform(){
        // Only stem values of type text are kept, with the type compared case-insensitively after
        // trimming; they are concatenated and parsed into labels, and the option labels get the
        // blue empty-slot image.
        StringBuilder contentBuild = new StringBuilder();
        for (TopicDataInfo.Value value : mTopicData.stems) {
            String type = value.type;
            String textValue = value.content;
            if ("text".equals(type.toLowerCase().trim())) {
                contentBuild.append(textValue);
            }
        }
        String content = contentBuild.toString();
        contentData = ParternerParser.string2TextData(content);

        Drawable image = getDrawable(R.drawable.chvs_font_image_blue_large);
        int labelSize = contentData.length();
        for (int i = 0; i < labelSize; i++) {
            TextLabel textLabel = contentData.getLable(i);
            if (textLabel instanceof TextOptionLabel) {
                ((TextOptionLabel) textLabel).setImage(image);
            }
        }

        optionsList = ParternerParser.choicesTransform(mTopicData.options);
        optionCount = optionsList.size();

        // Removes from the choices every answer given by earlier topics in this group, so a choice
        // is used only once across the group; with choices A, B, C and topic 0 answered B, topic 1
        // sees A and C. Iterating backwards keeps indices valid while removing, and all equal
        // entries go.
        for (int i = 0; i < topicIndex; i++) {
            TopicDataInfo topicInfo = topicArray[i];
            TopicDataInfo.TessAnswer tessAnswer = topicInfo.getTessAnswer();
            String userAnswer = tessAnswer.userAnswer;
            for (int k = optionsList.size() - 1; k >= 0; k--) {
                if (optionsList.get(k).equals(userAnswer)) {
                    optionsList.remove(k);
                }
            }
        }
    }

    protected void showTopicInfo() {

        //设置文本内容
        int length = contentData.maxLengthOfLine();
        // Text size follows the longest line from maxLengthOfLine: a longest line of up to 2 uses
        // 90sp, 3 to 5 uses 50sp, and 6 or more uses 16sp.
        float textSize;
        if (length <= 2) {
            textSize = getContext().getResources().getDimension(R.dimen.fontSize_90sp);
        } else if (length < 6) {
            textSize = getContext().getResources().getDimension(R.dimen.fontSize_50sp);
        } else {
            textSize = getContext().getResources().getDimension(R.dimen.fontSize_16sp);
        }

        chineseView.setStringSize(textSize);
        chineseView.setTextData(contentData);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        optionsView.setLayoutManager(layoutManager);

        // The listener goes on the parent of the RecyclerView, whose measured width onGlobalLayout
        // divides among the tiles.
        View container = (View) optionsView.getParent();
        container.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Stem audio and the matching Unity action play only for the first topic of the group, and
        // only if that audio has been downloaded.
        if (topicIndex == 0) {
            String soundAddress = mTopicData.getStemAudioUrl();
            BootResource bootResource = getBootResource();
            if (bootResource.hasDownload(soundAddress)) {
                String soundPath = bootResource.getTopicAudio(soundAddress);
                playSoundFile(soundPath, null);
                getUnityControler().doUnityAction("A_YW_DOG_ZKZB2");
            }
        }

        // With one blank and one choice left the answer is forced, so it is picked automatically.
        if (isAutoClick()) doAutoClick();
    }

    protected void doAutoClick() {
        // The 1 s delay leaves time for onGlobalLayout to attach the adapter; if position 0 has no
        // view yet, nothing happens.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = optionsView.getLayoutManager();
                View view = layoutManager.findViewByPosition(0);
                if (view != null) {
                    onItemClick(view);
                }
            }
        }, 1000);
    }

    protected void optionAppear() {
        TextLabel label = contentData.getLable(labelIndex);
        // x and y are the offset of the slot centre from the centre of chineseView; a view 800 px
        // wide with a slot centred at 500 gives x = 100, placing the fly target 100 px right of
        // the view centre.
        int x = label.getCenterX() - chineseView.getMeasuredWidth() / 2;
        int y = label.getCenterY() - chineseView.getMeasuredHeight() / 2;
        FlyAnimateView.Center center = animateView.getCenterOfView(chineseView).moveBy(x, y);

        // The flying text uses the stem's font size, so it lands at the same size as the slot
        // text.
        float textSize = chineseView.getTextSize();
        String text = optionsList.get(clickIndex);
        FlyAnimateView.AppearTexture appear = animateView.newAppearTexture(text, center, textSize);
        // A 400 ms fly, after which onFlyFinish is called on this page.
        animateView.showTexture(appear, 400, this);
    }

    @Override
    public void onFlyFinish() {
        // The slot switches from the blue empty image to the white filled image with grey text.
        Drawable image = getDrawable(R.drawable.chvs_font_image_white_large);
        TextOptionLabel label = (TextOptionLabel) contentData.getLable(labelIndex);
        String oldText = optionsList.get(clickIndex);
        label.setImage(image);
        label.setStringColor(0xFFB8B8B8);
        label.setString(oldText);
        chineseView.postInvalidate();

        isAnimate = false;
        // The choice is removed from the list and from the adapter at the same index so the row
        // stays in step with optionsList; grading runs after the slot text is set because
        // onTessResult reads it.
        optionsList.remove(clickIndex);
        menuAdapter.notifyItemRemoved(clickIndex);
        onTessResult();

        // Only the last topic of the group saves answers; earlier topics hand over to the next
        // one.
        if (isLastTopic()) {
            Bury.click(getResources().getString(R.string.find_click_04_03_003));
            saveUserAnswer();
        } else {
            Bury.click(getResources().getString(R.string.find_click_04_03_002));
            getTopicControler().showNextTopic();
        }
    }

    protected void onTessResult() {
        // The user answer is the text of the first option label in the stem; the expected answer
        // is the first character of the first text answer value, so answer content "春天" expects
        // "春".
        String tessAnswer = "";
        int labelSize = contentData.length();
        for (int i = 0; i < labelSize; i++) {
            TextLabel label = contentData.getLable(i);
            if (label instanceof TextOptionLabel) {
                tessAnswer = label.getString();
                break;
            }
        }

        String stemAnswer = "";
        for (TopicDataInfo.Value value : mTopicData.answers) {
            String type = value.type;
            String textValue = value.content;
            if ("text".equals(type.toLowerCase().trim())) {
                stemAnswer = textValue.substring(0, 1);
                break;
            }
        }

        boolean isright = tessAnswer.equals(stemAnswer);
        mTopicData.setTessAnswer(tessAnswer, stemAnswer, -1, isright);

        // On the last topic the whole group is judged: any wrong topic selects the wrong-answer
        // animation and sound, and when that sound ends the page is cleared and the analysis board
        // is built.
        if (isLastTopic()) {
            boolean isRight = true;
            for (TopicDataInfo topic : topicArray) {
                if (!topic.getTessAnswer().isRight) {
                    isRight = false;
                    break;
                }
            }
            String animation = isRight ? "A_YW_DOG_DQ2" : "A_YW_DOG_SWQ2";
            getUnityControler().doUnityAction(animation);

            String soundName = isRight ? "DDL.mp3" : "DCL.mp3";
            String soundFile = getBootResource().getUnityAudio(soundName);
            SoundPlayListener listener = new SoundPlayListener() {
                @Override
                public void onSoundFinish() {
                    clearComponent();
                    showAnalytics();
                }
            };
            playSoundFile(soundFile, listener);
        }
    }

    protected void showAnalytics() {
        View container = addComponent(R.layout.topic_singleoption_analytics, ViewLayoutFlag.FLAG_BOARD_LARGE);
        TextView title = (TextView) container.findViewById(R.id.cv_chvs_analyticsTitle);

        ChineseFontView altAnswer = (ChineseFontView) container.findViewById(R.id.cv_chvs_correctAnswer);
        ChineseFontView myAnswer = (ChineseFontView) container.findViewById(R.id.cv_chvs_studentAnswer);
        ChineseFontView tessAnalytics = (ChineseFontView) container.findViewById(R.id.cv_chvs_tessAnalytics);

        Drawable image = getDrawable(R.drawable.chvs_font_image_white_large);
        // One label per topic holds that topic's user answer, in topic order, coloured red when
        // that topic was wrong.
        List<TextLabel> answerList = new ArrayList<>();
        for (TopicDataInfo topic : topicArray) {
            TopicDataInfo.TessAnswer tessAnswer = topic.getTessAnswer();

            TextOptionLabel label = new TextOptionLabel(tessAnswer.userAnswer, image);
            answerList.add(label);

            if (!tessAnswer.isRight) {
                label.setStringColor(0xFFEA575D);
            }
        }
        myAnswer.setTextData(new TextData(answerList).addImageToAll(image));
        // The correct answers of all topics are concatenated from their text values and parsed the
        // same way as the stem.
        altAnswer.setTextData(transformAnswer().addImageToAll(image));

        TextData tessAnaly = analysTransform();
        // If there is no analysis text, its heading is hidden.
        if (tessAnaly.length() == 0) {
            title.setVisibility(View.GONE);
        }
        tessAnalytics.setTextData(tessAnaly);

        //播放音频解析
        BootResource bootResource = getBootResource();
        // Each topic's analysis audio is queued only if it has been downloaded; the Unity action
        // plays only when at least one file is queued.
        List<String> playList = new ArrayList<>();
        for (TopicDataInfo topic : topicArray) {
            String soundAddress = topic.getAnalyticAudioUrl();
            if (bootResource.hasDownload(soundAddress)) {
                String soundPath = bootResource.getTopicAudio(soundAddress);
                playList.add(soundPath);
            }
        }
        if (playList.size() > 0) {
            getUnityControler().doUnityAction("A_YW_DOG_JX");
            playSoundList(playList, null);
        }

        View bottom = addComponent(R.layout.topic_understand_button, ViewLayoutFlag.FLAG_BOTTOM);
        ((Button) bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onUnderstand(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Refreshing is turned off once the analysis board is showing.
        allowRefresh = false;
    }

    protected void onUnderstand(View v) {
        // Taps are ignored while a submission is under way.
        if (isSubmiting()) {
            return;
        }
        Bury.click(getResources().getString(R.string.find_click_04_03_004));
        // After the last topic of the last group the next topic is shown at once, without the
        // closing sound; otherwise the button is disabled before the sound so it can be tapped
        // only once, and showNextTopic waits until the sound ends.
        if (isLastGroup() && isLastTopic()) {
            getTopicControler().showNextTopic();
            v.setEnabled(false);
            return;
        }

        boolean isRight = true;
        for (TopicDataInfo topic : topicArray) {
            if (!topic.getTessAnswer().isRight) {
                isRight = false;
                break;
            }
        }

        v.setEnabled(false);
        getUnityControler().doUnityAction("A_YW_DOG_SSBQ2");
        String soundName = isRight ? "ZCM.mp3" : "XHL.mp3";
        String soundFile = getBootResource().getUnityAudio(soundName);
        SoundPlayListener listener = new SoundPlayListener() {
            @Override
            public void onSoundFinish() {
                getTopicControler().showNextTopic();
            }
        };
        playSoundFile(soundFile, listener);
    }

    protected boolean isAutoClick(){
        // Counts the empty option slots; returns true only for exactly one empty slot and exactly
        // one remaining choice.
        int labelSize = contentData.length();
        int labelNum = 0;
        for (int i = 0; i < labelSize; i++) {
            TextLabel label = contentData.getLable(i);
            if (label instanceof TextOptionLabel) {
                if (TextUtils.isEmpty(label.getString())) {
                    labelNum++;
                }
            }
        }
        if(labelNum == 1 && optionsList.size() == 1){
            return true;
        }
        return false;
    }

    protected TextData analysTransform(){
        // Collects the analysis text of all topics in the group, text values only, concatenated in
        // topic order.
        StringBuilder parseBuilder = new StringBuilder();
        for (TopicDataInfo topic : topicArray) {
            for (TopicDataInfo.Value value : topic.analytics) {
                String type = value.type;
                String textValue = value.content;
                if ("text".equals(type.toLowerCase().trim())) {
                    parseBuilder.append(textValue);
                }
            }
        }
        String tessContent = parseBuilder.toString();

        return ParternerParser.string2TextData(tessContent);
    }

    protected TextData transformAnswer(){
        StringBuilder altBuilder = new StringBuilder();
        for (TopicDataInfo topic : topicArray) {
            for (TopicDataInfo.Value value : topic.answers) {
                String type = value.type;
                String textValue = value.content;
                if ("text".equals(type.toLowerCase().trim())) {
                    altBuilder.append(textValue);
                }
            }
        }
        String tessContent = altBuilder.toString();

        return ParternerParser.string2TextData(tessContent);
    }

    @Override
    public void onGlobalLayout() {
        // Runs once: the null check and the listener removal stop later layout passes from
        // rebuilding the adapter.
        if (menuAdapter == null) {
            View container = (View) optionsView.getParent();
            Resources resources = getContext().getResources();
            int maxSize = resources.getDimensionPixelSize(R.dimen.chvs_option_defaultSize);
            int width = 0;
            // Tile width splits the container among at most 6 choices and is capped at the default
            // size; the font scales by the same ratio. With a 1200 px container and a 240 px
            // default, 4 choices give 300 px, capped to 240 at the full 40sp, while 10 choices
            // give 200 px at about 33sp.
            if (optionCount > 6) {
                width = container.getMeasuredWidth() / 6;
            } else if (optionCount > 0) {
                width = container.getMeasuredWidth() / optionCount;
            } else {
                // With no choices the default size is used, which also avoids dividing by zero.
                width = maxSize;
            }

            int judgeWidth = Math.min(width, maxSize);
            float textSize = resources.getDimension(R.dimen.fontSize_40sp) * ((float) judgeWidth / maxSize);
            menuAdapter = new OptionMenuAdapter(optionsList, this, judgeWidth, textSize);
            optionsView.setAdapter(menuAdapter);
            container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
