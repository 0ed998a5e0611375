/*
 * Draws a fill-in-the-blank underline inside an MTextView and lets the user type an answer for it.
 * The text view calls drawLine with the line's endpoints. The span draws the line, then either the
 * answer stored for its position in the entity's fill-blank map, in a colour chosen by showColor,
 * or a paintbrush icon when no answer is stored. A tap routed to onClick opens a bottom popup with
 * an input field. Confirming stores the trimmed text under the position key, invalidates the text
 * view so drawLine runs again, and notifies the QuestionPager.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span;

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

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.QuestionPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 下划线
 */

public class ClickableLineSpan extends ClickableSpan {
    /**
     * Text view that is invalidated after every change so drawLine repaints the blank; it is also
     * the anchor for the input popup, so it must be non-null before any setter or click.
     */
    private MTextView mMTextView;
    /**
     * Both are set on each drawLine: the width is the drawn line's length and the height is a
     * fixed 25dp.
     */
    public int lineWidth;
    public int lineHeight;
    public int x;
    public int y;

    /**
     * Display mode for the answer text; each value selects a different colour resource in
     * drawLine.
     */
    public enum SHOW_COLOR {
        NOMAL, RIGHT, WRONG
    }

    private SHOW_COLOR showColor = SHOW_COLOR.NOMAL;
    private Context mContext;
    private Canvas mCanvas;
    private float startLineX, startLineY;
    /**
     * Index of this blank; String.valueOf(position) is the key into fillAnswerMap, so blank 3
     * reads and writes key "3".
     */
    private final int position;
    //用于绘圖填空内容
    private String textToDraw;
    /**
     * When false, onClick does nothing and the blank can only be displayed.
     */
    private boolean isEditable;
    private float startText;
    private float endText;
    String TAG = "ClickableLineSpan";
    /**
     * 填空用户填写的答案（按位置保存）
     */
    private Map<String, String> fillAnswerMap;
    private QuestionPager.OnQuestionPageEvent questionPageEvent;
    private QuestionPager questionPager;
    /**
     * Width limit in pixels (100dp) past which drawLine cuts the displayed answer.
     */
    private final int TEXT_MAX_LENGTH;
    private QuestionEntity mEntity;

    public ClickableLineSpan(Context context, MTextView mMTextView, String textToDraw, SHOW_COLOR showColor, int position, boolean isEditable, QuestionPager.OnQuestionPageEvent questionPageEvent, QuestionEntity mEntity, QuestionPager questionPager) {
        mContext = context;
        this.mMTextView = mMTextView;
        this.position = position;
        this.questionPageEvent = questionPageEvent;
        this.questionPager = questionPager;
        this.mEntity = mEntity;
        TEXT_MAX_LENGTH = XesDensityUtils.dp2px(100);
        if (!TextUtils.isEmpty(textToDraw)) {
            this.textToDraw = textToDraw;
        }
        this.showColor = showColor;
        this.isEditable = isEditable;
        // Uses the map held by the entity; if the entity has none, an empty HashMap is created and
        // handed to it.
        fillAnswerMap = mEntity.getUserFillBlankAnswer();
        if (fillAnswerMap == null) {
            fillAnswerMap = new HashMap<>();
            mEntity.setUserFillBlankAnswer(fillAnswerMap);
        }
    }


    /**
     * Called during drawing with the underline's endpoints in canvas coordinates; it keeps the
     * canvas and returns at once if the canvas is null.
     */
    public void drawLine(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint mPaint) {
        mCanvas = canvas;
        if (mCanvas == null) {
            return;
        }
        // The answer's text baseline sits 5dp right of the line start and 5dp above it.
        startLineX = startX + XesDensityUtils.dp2px(5);
        startLineY = startY - XesDensityUtils.dp2px(5);
        //划线
        mCanvas.drawLine(startX, startY, stopX, stopY, mPaint);
        lineWidth = (int) (stopX - startX);
        lineHeight = XesDensityUtils.dp2px(25);
        //填写答案
        if (fillAnswerMap != null && !TextUtils.isEmpty(fillAnswerMap.get(String.valueOf(position)))) {
            if (mCanvas == null) {
                return;
            }
            // 绘制显示文字
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(XesDensityUtils.dp2px(16));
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
            // Characters are appended one at a time, and as soon as the measured width passes
            // TEXT_MAX_LENGTH the crossing character is kept and "..." is added. A one-character
            // answer skips the loop and is never cut, and the non-empty check above makes
            // substring(0, 1) valid.
            String answerString = fillAnswerMap.get(String.valueOf(position));
            String string = answerString.substring(0, 1);
            for (int i = 1; i < answerString.length(); i++) {
                string = string + answerString.charAt(i);
                if (textPaint.measureText(string) > TEXT_MAX_LENGTH) {
                    string = string + "...";
                    break;
                }
            }
            mCanvas.drawText(string, startLineX, startLineY, textPaint);
        } else {
            //未填写答案 显示笔刷图标
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_homework_papertest_fill_paintbrush);
            mCanvas.drawBitmap(bitmap, (startX + stopX) / 2, stopY - XesDensityUtils.dp2px(20), mPaint);
        }
    }


    /**
     * 更新填空文字并重绘
     */
    public void drawText(String str) {
        // Stores the text and requests a redraw; drawLine itself reads the answer map, not this
        // field.
        textToDraw = str;
        mMTextView.invalidate();
    }

    /**
     * @Description: 下划线点击事件
     */
    @Override
    public void onClick(View widget) {
        // Falls back to the clicked view's context when none was given.
        if (mContext == null) {
            mContext = widget.getContext();
        }
        if (isEditable) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.homework_papertest_fill_popupwindow_edit, null);
            final EditText etInput = (EditText) contentView.findViewById(R.id.et_homework_papertest_fill_popupwindow_edit);
            Button btnConfirm = (Button) contentView.findViewById(R.id.btn_homeworkpapertest_fill_popupwindow_edit);
            // Pre-fills the input with the answer already stored for this position.
            textToDraw = mEntity.getUserFillBlankAnswer().get(String.valueOf(position));
            if (!TextUtils.isEmpty(textToDraw)) {
                etInput.setText(textToDraw);
            }

            // Full-width popup 40dp high, shown at the bottom of the text view's window; it is
            // focusable so the EditText can receive key input.
            final PopupWindow popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(40));
            popupWindow.setFocusable(true);
            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
            popupWindow.setBackgroundDrawable(new PaintDrawable());
            //弹出软键盘，不遮挡输入框
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAtLocation(mMTextView, Gravity.BOTTOM, 0, 0);

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trimmed input is saved even when it is empty, which clears the blank.
                    String result = etInput.getText().toString().trim();
                    fillAnswer(result);
                    popupWindow.dismiss();
                }
            });

            // Toggles the soft keyboard so it appears for the new input field without a further
            // tap.
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * drawText only schedules a redraw, so the map entry written just after it is in place when
     * drawLine next runs.
     */
    private void fillAnswer(String result) {
        //刷新文本界面
        drawText(result);
        if (fillAnswerMap != null) {
            fillAnswerMap.put(String.valueOf(position), result);
            mEntity.setUserFillBlankAnswer(fillAnswerMap);
        }

        // The pager is told only after the map holds the new value, so a listener that reads the
        // answers sees it.
        if (questionPager != null) {
            questionPager.onQuestionAnswer();
        }
    }


    public void setmTextView(MTextView mTextView) {
        this.mMTextView = mTextView;
    }

    public void setStartText(float startText) {
        this.startText = startText;
    }

    public void setEndText(float endText) {
        this.endText = endText;
    }

    /**
     * Each of the setters below invalidates the text view, so every call leads to a redraw through
     * drawLine.
     */
    public void setShowColor(SHOW_COLOR showColor) {
        this.showColor = showColor;
        mMTextView.invalidate();
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
        mMTextView.invalidate();
    }

    public void setShowText(String str) {
        this.textToDraw = str;
        mMTextView.invalidate();
    }

    public void setIsShowText(boolean isShow) {
        mMTextView.invalidate();
    }
}
