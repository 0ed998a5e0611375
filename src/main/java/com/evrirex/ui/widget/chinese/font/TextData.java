/*
 * Holds an ordered list of text labels in which line-break labels separate rows, and finds the
 * longest row.
 */
package com.evrirex.ui.widget.chinese.font;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.List;

public class TextData {

    private List<TextLabel> labelList;

    public TextData(List<TextLabel> labelList) {
        this.labelList = labelList;
    }

    /**
     * 数据长度
     */
    public int length() {
        return labelList.size();
    }

    public TextLabel getLable(int index) {
        return labelList.get(index);
    }

    /**
     * 移除指定位置的label数据，越界时忽略
     */
    public void remove(int pos){
        if (pos < labelList.size()){
          labelList.remove(pos);
        }
    }


    /**
     * 每行最多的字数
     */
    public int maxLengthOfLine() {
        // Labels [a, b, newline, c] give rows of 2 and 1, so 2 is returned; [a, b, c] gives 3.
        int len = length();
        int maxLenOfLine = 0;
        int start = 0;
        while (start < len) {
            // Consecutive line breaks are stepped over one at a time and add no row.
            if (getLable(start).nextLine()) { start++; continue; }
            int end = start + 1;

            while (true) {
                if (end >= len) break;
                TextLabel lb = getLable(end);
                if (lb.nextLine()) break;
                end++;
            }

            // At the end of the list, end is clamped to the last label, so the final row counts
            // its own last label.
            if (end >= len) {
                end = len - 1;
            }
            // When end is a line break, that label is excluded from the count.
            if (end > start) {
                if (getLable(end).nextLine()) {
                    maxLenOfLine = Math.max(maxLenOfLine, end - start);
                } else {
                    maxLenOfLine = Math.max(maxLenOfLine, end - start + 1);
                }
            } else {
                if (!getLable(start).nextLine()) {
                    maxLenOfLine = Math.max(maxLenOfLine, 1);
                }
            }
            start = end + 1;
            Log.i("print", "start" + start);
        }
        return maxLenOfLine;
    }


    /**
     * Gives every label the same drawable and returns this for chaining.
     */
    public TextData addImageToAll(Drawable img) {
        int len = length();
        for (int k = 0; k < len; k++) {
            getLable(k).setImage(img);
        }
        return this;
    }
}
