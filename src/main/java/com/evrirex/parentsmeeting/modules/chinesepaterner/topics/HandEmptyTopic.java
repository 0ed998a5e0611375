/*
 * Runs a fill-in-the-blank question whose blanks, in a text with title, author and body, are
 * answered by handwriting single characters. onCreate parses the stem into three TextData parts,
 * collects their blank labels in reading order with one expected character each, and skips to the
 * next topic if the counts differ. Each finished handwriting is sent to a recognition request for
 * the selected blank; the result fills that blank and selection moves to the first empty one. When
 * none is empty the answers are graded, feedback audio plays, and an analysis view is shown until
 * the user confirms. optionIndex is the shared selected-blank state.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.topics;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.Bury;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.chinesepaterner.R;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.OcrRequestBuilder;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.OcrRequestListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.OcrRequestResult;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.ParternerParser;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.ErrorRetryEntity;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.ErrorRetryListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.SoundPlayListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicDataInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicTypeInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.TopicPageView;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.ViewLayoutFlag;
import com.evrirex.ui.widget.chinese.ChineseFontView;
import com.evrirex.ui.widget.chinese.HandWriteView;
import com.evrirex.ui.widget.chinese.font.PathData;
import com.evrirex.ui.widget.chinese.font.TextData;
import com.evrirex.ui.widget.chinese.font.TextLabel;
import com.evrirex.ui.widget.chinese.font.TextOptionLabel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 手写体填空题
 */
public class HandEmptyTopic extends TopicPageView implements ChineseFontView.LabelClickListener {
    /** 手写区域 **/
    private HandWriteView handWriteView;
    /** 标题字体 **/
    private ChineseFontView captionFontView;
    /** 作者字体 **/
    private ChineseFontView authorFontView;
    /** 内容字体 **/
    private ChineseFontView contentFontView;
    /** 标题内容 **/
    private TextData captionData;
    /** 作者内容 **/
    private TextData authorData;
    /** 正文内容 **/
    private TextData contentData;
    /** 接口失败重试 **/
    private ErrorRetryEntity retryEntity;
    /** 正确答案列表 **/
    private List<String> correctAnswer;
    /** 点选的Label **/
    private List<TextOptionLabel> optionList;
    /** Label序号 **/
    private int optionIndex;

    /**
     * 显示题目
     * @param topicList 题目列表
     * @param unit 单元序号
     * @param slip 阶段号
     * @param topicId 题号
     * @param inflate 惰性加载
     */
    public HandEmptyTopic(List<TopicTypeInfo> topicList, int unit, int slip, String topicId, boolean inflate) {
        super(topicList, unit, slip, topicId, inflate);
    }

    /**
     * 视图创建完成后调用
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // Parsing must run before the check below, since it creates optionList and correctAnswer.
        steamTransform();
        // Every blank needs exactly one expected character, because recognition and grading look
        // up correctAnswer by the blank's index; a question with no blanks is skipped as well.
        if (optionList.isEmpty() || optionList.size() != correctAnswer.size()) {
            XESToastUtils.showToast(getContext(), "题目信息配置有误");
            getTopicControler().showNextTopic();
        }
        else {
            // Both layouts must be added before showTopicInfo, which finds its views in them by
            // id.
            addComponent(R.layout.topic_handempty_writer, ViewLayoutFlag.FLAG_BOARD_RIGHT);
            addComponent(R.layout.topic_handempty_content, ViewLayoutFlag.FLAG_BOARD_LEFT);
            showTopicInfo();
        }
    }

    /**
     * 点击可点击的文字的事件.
     */
    @Override
    public void onClickLabel(TextLabel textLabel) {
        // Labels other than blanks are ignored.
        if (textLabel instanceof TextOptionLabel) {
            int count = optionList.size();
            int maxIndex = -1;
            // Finds the last index of the unbroken run of filled blanks from the start.
            for (int index = 0; index < count; index++) {
                String string = optionList.get(index).getString();
                if (TextUtils.isEmpty(string)) {
                    break;
                }
                maxIndex = index;
            }
            // Clicks are allowed up to the first empty blank, capped at the last blank. E.g. with
            // strings "a","b","","" maxIndex is 1, so blanks 0 to 2 are clickable; with all four
            // filled, 4 is capped to 3.
            int index = maxIndex + 1;
            index = Math.min(index, count - 1);
            // Identity comparison finds the clicked label object itself in optionList.
            int clickIndex = -1;
            for (int i = 0; i < count; i++) {
                if (optionList.get(i) == textLabel) {
                    clickIndex = i;
                    break;
                }
            }
            // Switching blanks discards any strokes drawn for the previous one; clicking the
            // already selected blank changes nothing.
            if (clickIndex <= index && clickIndex != optionIndex) {
                handWriteView.clearPaths();
                setOptionIndex(clickIndex);
            }
        }
    }

    /**
     * 分析文本内容，识别内容和正确答案等信息.
     */
    protected void steamTransform() {
        // Only stem parts of type "text" are joined, with case and surrounding spaces in the type
        // ignored; other types are dropped.
        StringBuilder string = new StringBuilder();
        for (TopicDataInfo.Value item : mTopicData.stems) {
            String type = item.type;
            String content = item.content;
            if ("text".equals(type.toLowerCase().trim())) {
                string.append(content);
            }
        }
        String contentstem = string.toString();
        // The title is the text between the first 《 and the first 》, which must come after it;
        // otherwise captionData stays null.
        int startCaption = contentstem.indexOf("《");
        int stopCaption = contentstem.indexOf("》");
        if (startCaption >= 0 && stopCaption > startCaption) {
            String caption = contentstem.substring(startCaption + 1, stopCaption);
            captionData = ParternerParser.string2TextData(caption);
        }
        // The author is taken the same way from 【 and 】.
        int startAuthor = contentstem.indexOf("【");
        int stopAuthor = contentstem.indexOf("】");
        if (startAuthor >= 0 && stopAuthor > startAuthor) {
            String author = contentstem.substring(startAuthor + 1, stopAuthor);
            authorData = ParternerParser.string2TextData(author);
        }
        // The body starts after the furthest marker found. E.g. for "《AB》【C】DEF" the indexes are
        // 0, 3, 4 and 6, so next is 7 and the body is "DEF"; with no markers every term is 0 and
        // the whole text is the body.
        int next = Math.max(Math.max(Math.max(0, startCaption + 1), stopCaption + 1),
                Math.max(startAuthor + 1, stopAuthor + 1));
        contentstem = contentstem.substring(next);
        contentData = ParternerParser.string2TextData(contentstem);
        optionList = new ArrayList<>();
        // Blanks are gathered title first, then author, then body, each in label order;
        // correctAnswer and optionIndex refer to this order.
        int count = captionData != null ? captionData.length() : 0;
        for (int i = 0; i < count; i++) {
            TextLabel label = captionData.getLable(i);
            if (label instanceof TextOptionLabel) {
                TextOptionLabel option = (TextOptionLabel)label;
                optionList.add(option);
            }
        }
        count = authorData != null ? authorData.length() : 0;
        for (int i = 0; i < count; i++) {
            TextLabel label = authorData.getLable(i);
            if (label instanceof TextOptionLabel) {
                TextOptionLabel option = (TextOptionLabel)label;
                optionList.add(option);
            }
        }
        count = contentData != null ? contentData.length() : 0;
        for (int i = 0; i < count; i++) {
            TextLabel label = contentData.getLable(i);
            if (label instanceof TextOptionLabel) {
                TextOptionLabel option = (TextOptionLabel)label;
                optionList.add(option);
            }
        }
        // Every blank starts with the unselected background; setOptionIndex swaps in the selected
        // one.
        Drawable bgDrawable = getDrawable(R.drawable.chvs_font_image_white_small);
        count = optionList.size();
        for (int i = 0; i < count; i++) {
            optionList.get(i).setImage(bgDrawable);
        }
        correctAnswer = new ArrayList<>();
        // Each text answer contributes only its first character, so the expected answer is one
        // character per blank.
        for (TopicDataInfo.Value item : mTopicData.answers) {
            if ("text".equals(item.type)) {
                String answer = item.content.substring(0, 1);
                correctAnswer.add(answer);
            }
        }
    }

    /**
     * 显示题目信息.
     */
    protected void showTopicInfo() {
        captionFontView = (ChineseFontView)findViewById(R.id.cv_chvs_captionFontView);
        authorFontView = (ChineseFontView)findViewById(R.id.cv_chvs_authorFontView);
        contentFontView = (ChineseFontView)findViewById(R.id.cv_chvs_contentFontView);
        handWriteView = (HandWriteView)findViewById(R.id.hv_chvs_handWriteView);
        captionFontView.setTextData(captionData);
        authorFontView.setTextData(authorData);
        contentFontView.setTextData(contentData);
        // All three views report label clicks here, so a blank in any part can be selected.
        captionFontView.setLabelClickListener(this);
        authorFontView.setLabelClickListener(this);
        contentFontView.setLabelClickListener(this);
        // 设置笔记轨迹事件监听
        handWriteView.setOnWriteListener(new HandWriteView.SimpleListener() {
            @Override
            public void onHandWriteFinish() {
                callOcrRequest();
            }
        });
        // Selects the first blank; as optionIndex is still 0, its background is reset and then
        // replaced by the selected image.
        setOptionIndex(0);
        String stemAudio = mTopicData.getStemAudioUrl();
        BootResource resource = getBootResource();
        // Stem audio and its Unity action run only when the question has a stem audio URL, which
        // BootResource resolves to a playable path.
        if (!TextUtils.isEmpty(stemAudio)) {
            stemAudio = resource.getTopicAudio(stemAudio);
            playSoundFile(stemAudio, null);
            getUnityControler().doUnityAction("A_YW_DOG_ZKZB2");
        }
    }

    /**
     * 调用汉字识别接口.
     */
    protected void callOcrRequest() {
        // With no strokes nothing is sent and input stays enabled.
        List<PathData> pathDatas = handWriteView.getPathDatas();
        int count = pathDatas.size();
        if (count < 1) {
            return;
        }
        // Writing and blank selection are locked while the request runs, so the selected blank
        // cannot change before the result arrives.
        handWriteView.setAllowHandWrite(false);
        captionFontView.setEnabled(false);
        authorFontView.setEnabled(false);
        contentFontView.setEnabled(false);
        JSONArray upDownArray = new JSONArray();
        // Strokes become a JSON array of flat coordinate arrays, each float truncated to int. E.g.
        // a stroke through (1.7, 2.2) and (3.0, 4.9) becomes [1,2,3,4].
        for (int i = 0; i < count; i++) {
            PathData pathData = pathDatas.get(i);
            int pathCount = pathData.length();
            JSONArray pathArray = new JSONArray();
            for (int j = 0; j < pathCount; j++) {
                int x = (int)pathData.x(j);
                int y = (int)pathData.y(j);
                pathArray.put(x);
                pathArray.put(y);
            }
            upDownArray.put(pathArray);
        }
        String pointArrayStr = upDownArray.toString();
        // The expected character for the selected blank goes with the strokes; onOcrSuccess treats
        // a result status of 1 as correct.
        String checkFont = correctAnswer.get(optionIndex);
        String userid = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        // The image id joins the student id and the current time in milliseconds with an
        // underscore.
        String imgid = userid + "_" + System.currentTimeMillis();
        int width = handWriteView.getMeasuredWidth();
        int height = handWriteView.getMeasuredHeight();
        new OcrRequestBuilder(checkFont, imgid, 2, width, height, pointArrayStr).execute(new OcrRequestListener() {
            @Override
            public void onRequestFailure() {
                onOcrFailure();
            }

            @Override
            public void onRequestSuccess(OcrRequestResult requestResult) {
                onOcrSuccess(requestResult);
            }
        });
    }

    /**
     * 汉字识别API调用失败.
     */
    protected void onOcrFailure() {
        // Results arriving after the page has finished are dropped.
        if (isFinish()) {
            return;
        }
        // One retry entity is created lazily and reused; its listener is replaced on each failure,
        // and a retry resends the strokes still on the pad.
        if (retryEntity == null) {
            retryEntity = new ErrorRetryEntity(getRetryRoot(), 0);
        }
        retryEntity.setRetryListener(new ErrorRetryListener() {
            @Override
            public void onRetry() {
                callOcrRequest();
            }
        });
        retryEntity.showErrorRetry();
    }

    /**
     * 汉字识别API调用成功.
     */
    protected void onOcrSuccess(OcrRequestResult requestResult) {
        if (isFinish()) {
            return;
        }
        // The result goes to the blank that was selected when the request was sent, since
        // selection was locked meanwhile.
        TextOptionLabel option = optionList.get(optionIndex);
        option.setString(requestResult.fontText);
        // The correctness flag stays on the label for grading in onTessResult, and the text colour
        // shows it as well, one colour for correct and another for wrong.
        option.setBoolExtra(requestResult.status == 1);
        if (requestResult.status == 1) {
            option.setStringColor(0xFF333333);
        }
        else {
            option.setStringColor(0xFFEA575D);
        }
        // The next blank is the first empty one from the start, which may lie before the current
        // one if earlier blanks were skipped by clicking.
        int nextIndex = -1;
        int count = optionList.size();
        for (int i = 0; i < count; i++) {
            String string = optionList.get(i).getString();
            if (TextUtils.isEmpty(string)) {
                nextIndex = i;
                break;
            }
        }
        // While any blank is empty, input is unlocked and the pad cleared for it.
        if (nextIndex >= 0) {
            handWriteView.setAllowHandWrite(true);
            captionFontView.setEnabled(true);
            authorFontView.setEnabled(true);
            contentFontView.setEnabled(true);
            handWriteView.clearPaths();
            setOptionIndex(nextIndex);
        }
        else {
            // Once all are filled, input stays locked and the views are redrawn to show the last
            // result before grading.
            captionFontView.forceRefresh();
            authorFontView.forceRefresh();
            contentFontView.forceRefresh();
            onTessResult();
        }
    }

    /**
     * 更改当前选中的Label.
     */
    protected void setOptionIndex(int newIndex) {
        Drawable bgDrawable = getDrawable(R.drawable.chvs_font_image_white_small);
        Drawable selDrawable = getDrawable(R.drawable.chvs_font_image_blue_small);
        if (optionIndex >= 0) {
            optionList.get(optionIndex).setImage(bgDrawable);
        }
        optionList.get(newIndex).setImage(selDrawable);
        captionFontView.forceRefresh();
        authorFontView.forceRefresh();
        contentFontView.forceRefresh();
        optionIndex = newIndex;
    }

    /**
     * 全部填完后汇总并提交答题结果.
     */
    protected void onTessResult() {
        // Builds comma-separated strings of the written and expected characters in blank order,
        // e.g. "A,B" against "A,C".
        StringBuilder strAnswer = new StringBuilder();
        StringBuilder crrAnswer = new StringBuilder();
        boolean allRight = true;
        for (TextLabel label : optionList) {
            if (strAnswer.length() > 0) {
                strAnswer.append(",");
            }
            strAnswer.append(label.getString());
            // The question counts as right only when every blank's recognition status was 1.
            if (!label.getBoolExtra()) {
                allRight = false;
            }
        }
        for (String answer : correctAnswer) {
            if (crrAnswer.length() > 0) {
                crrAnswer.append(",");
            }
            crrAnswer.append(answer);
        }
        String strAns = strAnswer.toString();
        String crrAns = crrAnswer.toString();
        mTopicData.setTessAnswer(strAns, crrAns, -1, allRight);
        // Only the last topic saves the user's answers; each branch logs a different click event.
        if (isLastTopic()) {
            Bury.click(getResources().getString(R.string.find_click_04_03_003));
            saveUserAnswer();
        }
        else {
            Bury.click(getResources().getString(R.string.find_click_04_03_002));
        }
        // The feedback sound and Unity action follow the stored result; the analysis appears only
        // after the sound finishes and the components are cleared.
        String soundFile = mTopicData.getTessAnswer().isRight ? "DDL.mp3" : "DCL.mp3";
        soundFile = getBootResource().getUnityAudio(soundFile);
        playSoundFile(soundFile, new SoundPlayListener() {
            @Override
            public void onSoundFinish() {
                clearComponent();
                showAnalytics();
            }
        });
        String action = mTopicData.getTessAnswer().isRight ? "A_YW_DOG_DQ2" : "A_YW_DOG_SWQ2";
        getUnityControler().doUnityAction(action);
    }

    /**
     * 显示解析答案.
     */
    protected void showAnalytics() {
        // Analysis audio plays only when its URL is non-null.
        String analAudio = mTopicData.getAnalyticAudioUrl();
        if (analAudio != null) {
            playSoundFile(getBootResource().getTopicAudio(analAudio), null);
        }
        Drawable bgDrawable = getDrawable(R.drawable.chvs_font_image_white_large);
        List<TextLabel> answerList = new ArrayList<>();
        // The first row shows each expected character in a large blank.
        for (String answer : correctAnswer) {
            TextOptionLabel label = new TextOptionLabel(answer, bgDrawable);
            answerList.add(label);
        }
        TextData answerData = new TextData(answerList);
        answerList = new ArrayList<>();
        int count = optionList.size();
        // The second row shows what was written, colouring each character that differs from the
        // expected one at the same index; the equal-size check in onCreate keeps these indexes
        // aligned.
        for (int index = 0; index < count; index++) {
            String string = optionList.get(index).getString();
            TextOptionLabel label = new TextOptionLabel(string, bgDrawable);
            answerList.add(label);
            if (!string.equals(correctAnswer.get(index))) {
                label.setStringColor(0xFFEA575D);
            }
        }
        TextData studentData = new TextData(answerList);
        StringBuilder strBuilder = new StringBuilder();
        // Analysis text is joined like the stem, from "text" parts only.
        for (TopicDataInfo.Value value : mTopicData.analytics) {
            String type = value.type;
            String content = value.content;
            if ("text".equals(type.toLowerCase().trim())) {
                strBuilder.append(content);
            }
        }
        TextData analytData = ParternerParser.string2TextData(strBuilder.toString());
        View analView = addComponent(R.layout.topic_handempty_analytics, ViewLayoutFlag.FLAG_BOARD_LARGE);

        TextView titleView = (TextView)analView.findViewById(R.id.cv_chvs_analyticsTitle);
        ChineseFontView correctView = (ChineseFontView)analView.findViewById(R.id.cv_chvs_correctAnswer);
        ChineseFontView studentView = (ChineseFontView)analView.findViewById(R.id.cv_chvs_studentAnswer);
        ChineseFontView analysView = (ChineseFontView)analView.findViewById(R.id.cv_chvs_tessAnalytics);
        correctView.setTextData(answerData);
        studentView.setTextData(studentData);
        analysView.setTextData(analytData);
        // With no analysis text the title is hidden.
        if (analytData.length() == 0) {
            titleView.setVisibility(View.GONE);
        }
        // The confirm button goes into the bottom container; the layout's root must be a Button
        // for this cast.
        Button button = (Button)addComponent(R.layout.topic_understand_button, ViewLayoutFlag.FLAG_BOTTOM);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onUnderstand(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        allowRefresh = false;
    }

    /**
     * 我明白了.
     */
    protected void onUnderstand(View v) {
        // A tap while a submit is in progress is ignored.
        if (isSubmiting()) {
            return;
        }
        Bury.click(getResources().getString(R.string.find_click_04_03_004));
        // On the last topic of the last group the next step starts at once. Otherwise a sound
        // chosen by the result plays first, and the next topic follows when it ends.
        if (isLastGroup() && isLastTopic()) {
            getTopicControler().showNextTopic();
            v.setEnabled(false);
        }
        else {
            // Disabling the button stops further taps from replaying the sound or advancing again.
            v.setEnabled(false);
            getUnityControler().doUnityAction("A_YW_DOG_SSBQ2");
            String soundFile = mTopicData.getTessAnswer().isRight ? "ZCM.mp3" : "XHL.mp3";
            soundFile = getBootResource().getUnityAudio(soundFile);
            playSoundFile(soundFile, new SoundPlayListener() {
                @Override
                public void onSoundFinish() {
                    getTopicControler().showNextTopic();
                }
            });
        }
    }
}
