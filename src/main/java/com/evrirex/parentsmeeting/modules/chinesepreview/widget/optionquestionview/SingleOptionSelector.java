/*
 * Single-choice selection over a list of options. Selecting an option that is in the list clears
 * the chosen flag on every option and then sets it on that one. Unselecting is always refused, so
 * a chosen option stays chosen until another one is selected.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionOption;

import java.util.List;
import java.util.ListIterator;

/**
 * 供给列表UI层使用的选项选择器.
 */
public class SingleOptionSelector<T extends QuestionOption> extends OptionSelector<T> {
    public SingleOptionSelector(List<T> data) {
        // Passes 1 and 1 to the base selector alongside the option list.
        super(data, 1, 1);
    }

    /**
     * 选中选项
     *
     * @param option 正在被选中的选项.
     * @return true. 如果可以选择, 否则false.
     */
    @Override
    protected boolean selected(T option) {
        // contains uses equals, so an option outside the list is refused and the current choice is
        // left untouched.
        if (selectable() && data.contains(option)) {
            // Clearing every option before marking the new one leaves the given option as the only
            // chosen one after this call.
            unSelectAll();
            option.setChosen(true);
            return true;
        }
        return false;
    }

    /**
     * Clears the chosen flag on every option in the list; it does nothing on an empty list.
     */
    public void unSelectAll() {
        ListIterator<T> iterator = data.listIterator();
        while (iterator.hasNext()) {
            iterator.next().setChosen(false);
        }
    }

    /**
     * 是否可以选择.
     *
     * @return true,可以选择,否则false.
     */
    @Override
    protected boolean selectable() {
        return true;
    }

    /**
     * 是否可以取消.
     *
     * @return true, 如果可以取消，否则false.
     */
    @Override
    protected boolean unselectable() {
        return false;
    }

    /**
     * 取消选项
     *
     * @param option 正在被取消的选项.
     * @return true, 如果可以取消，否则false.
     */
    @Override
    protected boolean unselected(T option) {
        return false;
    }
}
