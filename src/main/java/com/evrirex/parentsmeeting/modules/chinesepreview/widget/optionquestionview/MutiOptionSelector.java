/*
 * Multi-choice selection rule: an option can be chosen while fewer than the maximum are chosen,
 * and cleared while more than the minimum are chosen. For example, with a maximum of 3 and 3
 * already chosen, selecting another one is refused.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionOption;

import java.util.List;
import java.util.ListIterator;

public class MutiOptionSelector<T extends QuestionOption> extends OptionSelector<T> {

    public MutiOptionSelector(List<T> data, int maxSelectableNum, int minSelectableNum) {
        super(data, maxSelectableNum, minSelectableNum);
    }

    @Override
    protected boolean selectable() {
        return hasSelectedNum() < maxSelectableNum;
    }

    @Override
    protected boolean unselectable() {
        return hasSelectedNum() > minSelectableNum;
    }

    /**
     * Recounts the chosen flags across the whole shared list on every call, so it also sees flags
     * changed elsewhere. An empty list gives 0.
     */
    public int hasSelectedNum() {
        int num = 0;
        for (ListIterator<T> iterator = data.listIterator(); iterator.hasNext(); ) {
            T selectableOption = iterator.next();
            if (selectableOption.isChosen()) {
                num++;
            }
        }
        return num;
    }
}
