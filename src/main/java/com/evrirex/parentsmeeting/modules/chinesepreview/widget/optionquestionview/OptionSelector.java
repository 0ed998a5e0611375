/*
 * Base for option selection rules: it holds the option list and the min/max limits, and flips an
 * option's chosen flag through selectedChange. Subclasses decide whether a select or a clear is
 * currently allowed.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionOption;

import java.util.List;

public abstract class OptionSelector<T extends QuestionOption> {

    protected List<T> data;
    protected int maxSelectableNum = 0;
    protected int minSelectableNum = 0;

    public OptionSelector(List<T> data, int maxSelectableNum, int minSelectableNum) {
        this.data = data;
        this.maxSelectableNum = maxSelectableNum;
        this.minSelectableNum = minSelectableNum;
    }

    /**
     * Returns true only when the flag actually changed. False means the limit check or the
     * membership test refused the change, and the option is left untouched.
     */
    public boolean selectedChange(T option) {
        if (!option.isChosen()) {
            return selected(option);
        } else {
            return unselected(option);
        }
    }

    protected boolean selected(T option) {
        // contains goes by equals, so an option outside this list is refused even when the limits
        // allow it.
        if (selectable() && data.contains(option)) {
            option.setChosen(true);
            return true;
        } else {
            return false;
        }
    }

    protected boolean unselected(T option) {
        if (unselectable() && data.contains(option)) {
            option.setChosen(false);
            return true;
        } else {
            return false;
        }
    }

    protected abstract boolean selectable();

    protected abstract boolean unselectable();
}
