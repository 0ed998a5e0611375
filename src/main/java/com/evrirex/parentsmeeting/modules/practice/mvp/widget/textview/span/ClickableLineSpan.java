/*
 * Draws a fill-in-the-blank underline inside an MTextView and lets the user type an answer into
 * it. When the view paints, it calls drawLine, which draws the line and then one of two things. If
 * the question entity has no answer under this span's position key, it draws a brush icon.
 * Otherwise it draws the stored answer, tinted by showColor and cut off with "..." past about
 * 100dp. A tap routed to onClick opens a bottom popup with an EditText, and confirming passes the
 * trimmed text to fillAnswer. fillAnswer writes it into the answer map shared with the
 * QuestionEntity, redraws the view and notifies the QuestionPager.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.QuestionPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;

import java.util.HashMap;
import java.util.Map;

public class ClickableLineSpan extends ClickableSpan {

    String TAG = "ClickableLineSpan";

    public enum SHOW_COLOR {
        NOMAL, RIGHT, WRONG
    }

    /**
     * Chooses the answer text color in drawLine: dark for NOMAL, green for RIGHT, red for WRONG.
     */
    private SHOW_COLOR showColor = SHOW_COLOR.NOMAL;
    private MTextView mMTextView;
    private String textToDraw;
    private Canvas mCanvas;
    private float startText;
    private float endText;
    private float startLineX;
    private float startLineY;
    private boolean isEditable;
    /**
     * Key of this blank in the answer map, used as String.valueOf(position).
     */
    private final int position;
    /**
     * Maximum answer width in pixels (100dp converted once in the constructor); longer answers are
     * truncated in drawLine.
     */
    private final int TEXT_MAX_LENGTH;
    private Context mContext;
    /**
     * Same map instance the QuestionEntity holds, so a put here is visible through the entity
     * without copying.
     */
    private Map<String, String> fillAnswerMap;

    /**
     * Set by drawLine from the line's horizontal extent; lineHeight is a fixed 25dp, whatever the
     * text size.
     */
    public int lineWidth;
    public int lineHeight;
    public int x;
    public int y;
    private QuestionPager.OnQuestionPageEvent questionPageEvent;
    private QuestionEntity mEntity;

    private QuestionPager questionPager;

    public ClickableLineSpan(Context context, MTextView mMTextView, String text, SHOW_COLOR color, int position,
                             boolean isEditable, QuestionPager.OnQuestionPageEvent questionPageEvent, QuestionEntity questionEntity, QuestionPager pager) {
        super();
        this.mContext = context;
        this.mMTextView = mMTextView;
        this.position = position;
        this.questionPageEvent = questionPageEvent;
        this.questionPager = pager;
        this.mEntity = questionEntity;
        this.TEXT_MAX_LENGTH = SizeUtils.Dp2Px(context, 100f);
        if (!TextUtils.isEmpty(text)) {
            this.textToDraw = text;
        }
        this.showColor = color;
        this.isEditable = isEditable;
        this.fillAnswerMap = questionEntity.getUserFillBlankAnswer();
        // An entity without an answer map gets an empty one stored back into it, so the entity and
        // this span share one map from the start.
        if (fillAnswerMap == null) {
            fillAnswerMap = new HashMap<>();
            questionEntity.setUserFillBlankAnswer(fillAnswerMap);
        }
    }

    /**
     * 画线
     **/
    public void drawLine(Canvas canvas, float startX, float startY, float endX, float endY, Paint paint) {
        mCanvas = canvas;
        // The answer text starts 5dp right of the line's start, with its baseline 5dp above the
        // line.
        startLineX = SizeUtils.Dp2Px(mContext, 5f) + startX;
        startLineY = startY - SizeUtils.Dp2Px(mContext, 5f);
        mCanvas.drawLine(startX, startY, endX, endY, paint);
        lineWidth = (int) (endX - startX);
        lineHeight = SizeUtils.Dp2Px(mContext, 25f);
        // A missing or empty answer draws the brush icon with its left edge at the line's midpoint
        // and its top 20dp above the line; the bitmap is decoded again on every draw.
        if (fillAnswerMap == null || TextUtils.isEmpty(fillAnswerMap.get(String.valueOf(position)))) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_homework_papertest_fill_paintbrush);
            mCanvas.drawBitmap(bitmap, (startX + endX) / 2, endY - SizeUtils.Dp2Px(mContext, 20f), paint);
        } else {
            if (mCanvas == null) {
                return;
            }
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(SizeUtils.Dp2Px(mContext, 16f));
            switch (showColor) {
                case NOMAL:
                    textPaint.setColor(mContext.getResources().getColor(R.color.COLOR_151515));
                    break;
                case RIGHT:
                    textPaint.setColor(mContext.getResources().getColor(R.color.COLOR_6CBF4C));
                    break;
                case WRONG:
                    textPaint.setColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                    break;
            }
            // This string is non-empty here, because the branch above takes the empty case, so
            // substring(0, 1) cannot fail.
            String string = fillAnswerMap.get(String.valueOf(position));
            // 超出最大宽度时截断并追加省略号
            String temp = string.substring(0, 1);
            // Characters are added one at a time, and the character that crosses the limit is kept
            // before "..." is appended. Example: if "abcd" first measures over 100dp, "abcdef" is
            // drawn as "abcd...".
            for (int index = 1; index < string.length(); index++) {
                temp = temp + string.charAt(index);
                if (textPaint.measureText(temp) > TEXT_MAX_LENGTH) {
                    temp += "...";
                    break;
                }
            }
            mCanvas.drawText(temp, startLineX, startLineY, textPaint);
        }
    }

    /**
     * 填空题填完空之后调用，更新显示文本
     **/
    public void drawText(String text) {
        // Only stores the text and schedules a redraw; drawLine reads the answer from
        // fillAnswerMap, not from textToDraw.
        textToDraw = text;
        mMTextView.invalidate();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        if (mContext == null) mContext = widget.getContext();
        if (isEditable) {//填空题topic 开启
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.homework_papertest_fill_popupwindow_edit, null);
            EditText etInput = inflate.findViewById(R.id.et_homework_papertest_fill_popupwindow_edit);
            Button btnConfirm = inflate.findViewById(R.id.btn_homeworkpapertest_fill_popupwindow_edit);
            // Pre-fills the editor with the answer already stored for this position, so reopening
            // a blank shows what was typed before.
            textToDraw = mEntity.getUserFillBlankAnswer().get(String.valueOf(position));
            if (!TextUtils.isEmpty(textToDraw)) {
                etInput.setText(textToDraw);
            }
            // Full-width popup, 40dp tall, anchored to the bottom of the text view's window. It is
            // focusable so the EditText can take keyboard input.
            final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.Dp2Px(mContext, 40f));
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new PaintDrawable());
            // ADJUST_RESIZE lets the window resize for the keyboard, so the popup moves up above
            // it instead of being covered.
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAtLocation(mMTextView, Gravity.BOTTOM, 0, 0);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String inputString = etInput.getText().toString().trim();
                    // The answer is stored before the popup closes; an empty trimmed input is
                    // stored as "", and drawLine then shows the brush icon again.
                    fillAnswer(inputString);
                    popupWindow.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //弹出键盘
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The analytics call runs for every click, including blanks that are not editable.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    private void fillAnswer(String answerText) {
        // drawText only schedules the redraw, so the map update below still happens before the
        // next draw reads the map.
        drawText(answerText);
        if (fillAnswerMap != null) {
            fillAnswerMap.put(String.valueOf(position), answerText);
            mEntity.setUserFillBlankAnswer(fillAnswerMap);
        }
        // Tells the pager an answer changed, after the entity already holds it.
        if (questionPager != null) questionPager.onQuestionAnswer();
    }

    public void setmTextView(MTextView mMTextView) {
        this.mMTextView = mMTextView;
    }

    public void setStartText(float startText) {
        this.startText = startText;
    }

    public void setEndText(float endText) {
        this.endText = endText;
    }

    /**
     * Changing the color invalidates the view, so the next drawLine uses it.
     */
    public void setShowColor(SHOW_COLOR showColor) {
        this.showColor = showColor;
        mMTextView.invalidate();
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
        mMTextView.invalidate();
    }

    public void setShowText(String answerText) {
        this.textToDraw = answerText;
        mMTextView.invalidate();
    }

    public void setIsShowText(boolean isShownText) {
        mMTextView.invalidate();
    }
}
