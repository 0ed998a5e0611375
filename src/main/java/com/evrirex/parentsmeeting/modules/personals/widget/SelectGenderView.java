/*
 * Horizontal row of check boxes that acts as a single-choice selector. setOptions builds one box
 * per label, and a click keeps at most one box checked and never unchecks the tapped one. After
 * each change, updateCheckBoxStyles repaints every box from the four style fields. Each style
 * setter repaints too, so the setters work before or after setOptions.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 性别选择器
 */
public class SelectGenderView extends LinearLayout {

    /**
     * Drawable resource ids and colours applied by updateCheckBoxStyles. All are 0 until their
     * setters run, and setBackgroundResource(0) removes the background.
     */
    private int selectedBackground;
    private int unselectedBackground;
    private int selectedTextColor;
    private int unselectedTextColor;
    private List<CheckBox> checkBoxes = new ArrayList<>();

    public SelectGenderView(Context context) {
        super(context);
        init(context);
    }

    public SelectGenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectGenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces any earlier options and selection. Each box is 58x32dp with 6dp start and end
     * margins, and its check mark is removed so only background and text show state. An empty list
     * leaves the row empty.
     */
    public void setOptions(List<String> options) {
        removeAllViews();
        checkBoxes.clear();
        for (String option : options) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(option);
            checkBox.setTextSize(14);
            LayoutParams layoutParams = new LayoutParams(XesDensityUtils.dp2px(58),XesDensityUtils.dp2px(32));
            layoutParams.setMarginStart(XesDensityUtils.dp2px(6));
            layoutParams.setMarginEnd(XesDensityUtils.dp2px(6));
            layoutParams.gravity = Gravity.CENTER;
            checkBox.setLayoutParams(layoutParams);
            checkBox.setButtonDrawable(null);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The box has already toggled when onClick runs. If it is now checked, every
                    // other box is cleared; if the tap unchecked it, it is checked again, so a tap
                    // cannot leave nothing selected.
                    if (checkBox.isChecked()) {
                        for (CheckBox cb : checkBoxes) {
                            if (cb != checkBox) {
                                cb.setChecked(false);
                            }
                        }
                    }else {
                        checkBox.setChecked(true);
                    }
                    updateCheckBoxStyles();
                }
            });
            addView(checkBox);
            checkBoxes.add(checkBox);
        }
        updateCheckBoxStyles();
    }

    private void updateCheckBoxStyles() {
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                checkBox.setBackgroundResource(selectedBackground);
                checkBox.setTextColor(selectedTextColor);
            } else {
                checkBox.setBackgroundResource(unselectedBackground);
                checkBox.setTextColor(unselectedTextColor);
            }
        }
    }

    /**
     * Returns the first checked label, or an empty string when none is checked, as happens after
     * setOptions or clearSelection.
     */
    public String getSelectedOption() {
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                return checkBox.getText().toString();
            }
        }
        return "";
    }

    /**
     * Unlike a tap, this can leave no box checked.
     */
    public void clearSelection() {
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
        updateCheckBoxStyles();
    }

    /**
     * A position outside 0 to size-1 makes List.get throw, after the selection has already been
     * cleared.
     */
    public void setSelection(int position) {
        clearSelection();
        CheckBox checkBox = checkBoxes.get(position);
        checkBox.setChecked(true);
        updateCheckBoxStyles();
    }

    public void setSelectedBackground(int selectedBackground) {
        this.selectedBackground = selectedBackground;
        updateCheckBoxStyles();
    }

    public void setUnselectedBackground(int unselectedBackground) {
        this.unselectedBackground = unselectedBackground;
        updateCheckBoxStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateCheckBoxStyles();
    }

    public void setUnselectedTextColor(int unselectedTextColor) {
        this.unselectedTextColor = unselectedTextColor;
        updateCheckBoxStyles();
    }

}
