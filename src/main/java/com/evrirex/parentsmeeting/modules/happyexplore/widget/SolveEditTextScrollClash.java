/*
 * Tells whether an EditText's text can scroll vertically by comparing its scroll offset with how
 * much taller its laid-out text is than its visible area. The static method works only on its
 * argument. Call it after layout, because getLayout() returns null before then.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget;

import android.widget.EditText;

public class SolveEditTextScrollClash {

    private EditText editText;

    public SolveEditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    /**
     * 当EditText竖直方向是否可以滚动
     * @param editText 须要判断的EditText
     * @return true：可以滚动   false：不能滚动
     */
    public static boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if(scrollDifference == 0) {
            return false;
        }

        // For text 300 px tall in a 200 px area, the difference is 100. scrollY 0 gives 0 < 99, so
        // true. Any scrollY above 0 is also true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

}
