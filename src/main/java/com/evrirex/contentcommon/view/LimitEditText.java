/*
 * An edit text that can start with a fixed vote label. When voteType is 1 or 2, hasVote raises the
 * length limit by three and the text begins with a two-character image span plus a space.
 * onTextChanged rebuilds that prefix when the text becomes empty, the input-connection wrapper
 * refuses delete keys aimed at it, and onSelectionChanged pushes the caret or selection start past
 * it. hasVote is called from each of these paths, so the length filter follows voteType without an
 * explicit refresh.
 */
package com.evrirex.contentcommon.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.evrirex.contentcommon.Utils.BrowserTextUtil;
import com.evrirex.lib.log.Loger;

public class LimitEditText extends AppCompatEditText {
    private static final String TAG = "LimitEditText";
    private int maxLength;
    /**
     * Length allowed for the user's own text, 140 by default; in vote mode the filter allows three
     * more for the label.
     */
    private int maxInputLength = 140;
    private static final int MAX_SIZE = 140;
    private int voteType;

    private static final int VOTE_SIZE = 3;

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxInpuLenght(int length) {
        this.maxInputLength = length;
    }

    /**
     * Also keeps the length filter in step: it is replaced only when the limit changes. For
     * example, with voteType 2 and the default input limit the filter becomes 143, and after
     * voteType goes back to 0 it returns to 140.
     */
    private boolean hasVote() {
        if (voteType == 1 || voteType == 2) {
            if (maxLength != maxInputLength + VOTE_SIZE) {
                maxLength = maxInputLength + VOTE_SIZE;
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            return true;
        } else {
            if (maxLength != maxInputLength) {
                maxLength = maxInputLength;
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            return false;
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        // Wraps the keyboard connection so delete key events can be checked against the vote label
        // before they reach the editor.
        return new MyInputConnection(ic, false);
    }

    class MyInputConnection extends InputConnectionWrapper implements InputConnection {

        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            Loger.d(TAG, "sendKeyEvent--" + event.getKeyCode());
            if (hasVote() && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                int selectionStart = getSelectionStart();
                int selectionEnd = getSelectionEnd();
                int voteLength = 3;
                // A collapsed caret at index 3 or less would delete into the label, so the event
                // is consumed by returning true. A selection range is still passed through.
                if (selectionStart == selectionEnd && selectionStart <= voteLength) {
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Loger.d(TAG, "onTextChanged--text=" + text + " start=" + start + " lengthBefore=" + lengthBefore + " lengthAfter=" + lengthAfter);
        if (hasVote()) {
            Editable ediableStr = getText();
            // keep the space after the vote label
            if (ediableStr.length() == 2) {
                ediableStr.append(" ");
            }
            if (ediableStr.length() == 0) {
                int color = Color.parseColor(voteType==1?"#E02727":"#3E8DFF");
                int bgColor = Color.parseColor(voteType==1?"#FBE9E9":"#EBF3FF");
                Drawable voteDrawable = BrowserTextUtil.createVoteDrawable(voteType == 1 ? "红方" : "蓝方", color, bgColor);
                // The two placeholder characters "xl" are covered by an image span showing the
                // colored label, so together with the space the prefix is three characters,
                // matching VOTE_SIZE.
                CustomImageSpan imageSpan = new CustomImageSpan(voteDrawable, 2);
                SpannableString imageSpannable = new SpannableString("xl");
                imageSpannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(imageSpannable).append(" ");
                // setText re-enters onTextChanged with length 3, so neither branch runs again and
                // there is no loop.
                setText(stringBuilder);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Loger.d(TAG, "onSelectionChanged--" + selStart + "=" + selEnd);
        if (hasVote()) {
            int voteLength = VOTE_SIZE;
            // A range that starts inside the label is narrowed to start at 3 and keep its end;
            // selStart is updated so super also receives the narrowed start.
            if (selStart < selEnd) {
                if (selStart < voteLength) {
                    selStart = voteLength;
                    setSelection(selStart, selEnd);
                }
            } else {
                if (selStart <= voteLength) {
                    // A collapsed caret inside the label or just after it moves to index 3, or to
                    // the text end if the text is shorter, so it never sits within the label.
                    setSelection(Math.min(getText().length(), voteLength));
                }
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
