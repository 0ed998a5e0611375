/*
 * Drives one text view that serves as a step button in a listen-and-answer flow. setType picks a
 * label, a right-side drawable, a text color and the enabled/clickable state from a step code, and
 * setPlayerType does the same for playback using a left-side drawable. The two methods store their
 * codes in separate fields but write the same text, drawables and color, so whichever is called
 * last decides what is shown. The step code starts from a layout attribute, yet nothing is drawn
 * from it until setType is called.
 */
package com.evrirex.parentsmeeting.modules.listenread.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evrirex.parentsmeeting.modules.listenread.R;

public class LisWriListenAudioAndAnswer extends AppCompatTextView {
    /**
     * Step codes passed to setType and kept in type; any value without a branch there, OTHER
     * included, blanks the label and removes the drawables.
     */
    public static final int OTHER = -1;

    public static final int ISPLAYING = 1;
    public static final int RERECORDING = 7;


    /**
     * Playback codes for setPlayerType, which also accepts ISPLAYING; a value matching none of its
     * three branches changes nothing but the stored code.
     */
    public static final int PLAYSECOND = 0;
    public static final int PLAYTHIRD = 2;


    public static final int GOTONEXT = 3;
    public static final int GOTOLISTEN = 1;
    public static final int GOTOANSWER = 2;
    public static final int GOTOSUBMIT = 5;
    public static final int GOTORECORD = 4;

    public static final int GOTORECORDD = 6;

    public static final int GOTORULEPAGE = 0;

    /**
     * Last step code, first read from the layout attribute (0, which is GOTORULEPAGE, when absent)
     * and then replaced on each setType call.
     */
    private int type;
    /**
     * Last playback code; it is 0, equal to PLAYSECOND, until setPlayerType is first called.
     */
    private int playerType;

    public LisWriListenAudioAndAnswer(Context context) {
        this(context, null);
    }

    public LisWriListenAudioAndAnswer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LisWriListenAudioAndAnswer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read through the LisChoListenAudioAndAnswer styleable and only the type
        // value is kept; no label or drawable is applied here, so the view stays plain until
        // setType runs.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.LisChoListenAudioAndAnswer, 0, 0);
        type = typedArray.getInt(R.styleable.LisChoListenAudioAndAnswer_lis_ch_bt_type, 0);
        typedArray.recycle();
    }

    /**
     * Each branch sets the label, then the enabled/clickable state, the right-side drawable and
     * the color. Enabled buttons get dark text and the normal arrow icon, and disabled ones get
     * light text and the other icon. For example, setType(GOTONEXT, false) shows the next-section
     * label, blocks clicks and draws light text.
     */
    public void setType(int type, boolean isEnable) {
        this.type = type;
        if (type == ISPLAYING) {
            setText("去听语音");
            setEnabled(isEnable);
            setClickable(isEnable);
            if (isEnable) {
                setTextColor(Color.parseColor("#666666"));
                setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_inter_icon_normal), null);
            } else {
                setTextColor(Color.parseColor("#dcdcdc"));
                setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_next), null);
            }
        } else if (type == GOTOANSWER) {
            setText("去答题");
            setEnabled(isEnable);
            setClickable(isEnable);
            setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_inter_icon_normal), null);
        } else if (type == GOTONEXT) {
            setText("下一节");
            setEnabled(isEnable);
            setClickable(isEnable);
            if (isEnable) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_inter_icon_normal), null);
                setTextColor(Color.parseColor("#666666"));
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_next), null);
                setTextColor(Color.parseColor("#dcdcdc"));
            }


        } else if (type == GOTORECORD) {
            setText("开始录音");
            setEnabled(isEnable);
            setClickable(isEnable);
            setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_inter_icon_normal), null);
            if (isEnable) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_inter_icon_normal), null);
                setTextColor(Color.parseColor("#666666"));
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_next), null);
                setTextColor(Color.parseColor("#dcdcdc"));
            }
        } else if (type == GOTORECORDD) {
            // Shows the same label as GOTONEXT but only toggles clickability. setEnabled is not
            // called, so the enabled state from an earlier call stays.
            setText("下一节");
            setClickable(isEnable);
            if (isEnable) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_inter_icon_normal), null);
                setTextColor(Color.parseColor("#666666"));
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_next), null);
                setTextColor(Color.parseColor("#dcdcdc"));
            }

        } else if (type == GOTOSUBMIT) {
            setText("提交");
            setEnabled(isEnable);
            setClickable(isEnable);
            if (isEnable) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_inter_icon_normal), null);
                setTextColor(Color.parseColor("#666666"));
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.find_tingkou_next), null);
                setTextColor(Color.parseColor("#dcdcdc"));
            }
        } else {
            // Fallback for codes without a branch, such as OTHER, GOTORULEPAGE (0) and RERECORDING
            // (7): empty text, dark color and all compound drawables cleared.
            setText("");
            setEnabled(isEnable);
            setClickable(isEnable);
            setTextColor(Color.parseColor("#666666"));
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the playback code and redraws the view from it.
     * setCompoundDrawablesWithIntrinsicBounds takes left, top, right and bottom, so the PLAYSECOND
     * and PLAYTHIRD branches also drop any right-side icon that setType set.
     */
    public void setPlayerType(int playerType, boolean isEnable) {
        this.playerType = playerType;
        if (this.playerType == PLAYSECOND) {
            setText(" 听第2遍");
            setEnabled(isEnable);
            setClickable(isEnable);
            if (isEnable) {
                setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.find_tingkou_voice_red), null, null, null);
                setTextColor(Color.parseColor("#666666"));
            } else {
                setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.find_tingkou_voice_gray), null, null, null);
                setTextColor(Color.parseColor("#dcdcdc"));
            }
        } else if (this.playerType == ISPLAYING) {
            // The playing state uses light text whatever isEnable is, and it leaves the current
            // drawables in place.
            setText("播放中...");
            setEnabled(isEnable);
            setClickable(isEnable);
            setTextColor(Color.parseColor("#dcdcdc"));

        } else if (this.playerType == PLAYTHIRD) {
            // No label is set here, so the text from the previous call remains; only the gray icon
            // and the light color change.
            setEnabled(isEnable);
            setClickable(isEnable);
            setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.find_tingkou_voice_gray), null, null, null);
            setTextColor(Color.parseColor("#dcdcdc"));
        }
    }

    public int getPlayerType() {
        return playerType;
    }
}
