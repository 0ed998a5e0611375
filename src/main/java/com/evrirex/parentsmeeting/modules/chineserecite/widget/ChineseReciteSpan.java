/*
 * On a click, finds the span's on-screen text area and passes its note to a listener, together
 * with two points: the middle of the top edge of its first line and the middle of the bottom edge
 * of its last line. A span on one line uses one rectangle. A span across lines measures the first
 * line up to its last character and the last line up to the span end.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.widget;

import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ChineseReciteSpan extends ClickableSpan {
    private OnSpanClickListener mListener;
    private String strNote;
    /**
     * Left empty so the span keeps the text's normal paint instead of ClickableSpan's default
     * underline and link colour.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
    }
    public void setListener(OnSpanClickListener listener){
        mListener = listener;
    }

    /**
     * Assumes the clicked view is a TextView whose text is a SpannableString holding this span;
     * the casts fail otherwise.
     */
    @Override
    public void onClick(View widget) {
        TextView textView = (TextView) widget;
        Rect mRect = new Rect();

        SpannableString spanString = (SpannableString) textView.getText();
        Layout mLayout = textView.getLayout();
        int start = spanString.getSpanStart(this);
        int end = spanString.getSpanEnd(this);

        double startOffset = (double)mLayout.getPrimaryHorizontal(start);
        double endOffset = (double)mLayout.getPrimaryHorizontal(end);

        int startLine = mLayout.getLineForOffset(start);
        int endLine = mLayout.getLineForOffset(end);
        int startX;
        int endX;
        int startY;
        int endY;

        boolean containBrOrLine = endLine != startLine;

        if(!containBrOrLine) {
            mLayout.getLineBounds(startLine, mRect);

            int[] location = new int[]{0, 0};
            textView.getLocationOnScreen(location);
            // Line bounds are in layout coordinates. Adding the view's screen y, minus its scroll
            // and plus its top compound padding, turns them into screen coordinates.
            double textviewTopY = location[1] - textView.getScrollY() + textView.getCompoundPaddingTop();
            mRect.top = (int)(mRect.top + textviewTopY);
            mRect.bottom = (int)(mRect.bottom + textviewTopY);

            mRect.left = (int)(location[0] + startOffset + textView.getCompoundPaddingLeft() - textView.getScrollX() + mRect.left);
            mRect.right = (int) (mRect.left + (endOffset - startOffset));
            // On a single line both points share the midpoint x; y runs from the line's top to its
            // bottom.
            startX = endX = (mRect.left + mRect.right) / 2;
            startY = mRect.top;
            endY = mRect.bottom;
        } else {
            //第一行的起止位置
            mLayout.getLineBounds(startLine, mRect);

            int[] location = new int[]{0, 0};
            textView.getLocationOnScreen(location);
            double textviewTopY = location[1] - textView.getScrollY() + textView.getCompoundPaddingTop();
            mRect.top = (int)(mRect.top + textviewTopY);
            mRect.bottom = (int)(mRect.bottom + textviewTopY);

            mRect.left = (int)(location[0] + startOffset + textView.getCompoundPaddingLeft() - textView.getScrollX() + mRect.left);
            //1.假设，第一行结束每个char的字长与start开始的一致
            //2.从当前start到最后1个字符的offset
            int endOfStartLine = mLayout.getLineEnd(startLine);
            // The first line's right edge is the x of its last character plus that character's
            // measured width, moved into screen x the same way as the left edge.
            double endOfStartLineOffset = (double)mLayout.getPrimaryHorizontal(endOfStartLine-1);
            mRect.right = (int) (endOfStartLineOffset) +
                    (int) textView.getPaint().measureText(
                            "" +
                            (textView.getText().charAt(endOfStartLine-1)))
                            + location[0] + textView.getCompoundPaddingLeft() - textView.getScrollX();
            startX = (mRect.left + mRect.right) / 2;
            startY = mRect.top;
            //最后一行
            mLayout.getLineBounds(endLine, mRect);
            mRect.top = (int)(mRect.top + textviewTopY);
            mRect.bottom = (int)(mRect.bottom + textviewTopY);

            mRect.left += (location[0] + textView.getCompoundPaddingLeft() - textView.getScrollX());
            mRect.right = (int)(location[0] + endOffset + textView.getCompoundPaddingLeft() - textView.getScrollX());
            endX =  (mRect.left + mRect.right) / 2;
            endY = mRect.bottom;
        }
        if (null != mListener){
            mListener.onSpanClick(strNote,startX,startY,endX,endY);
        }
    }

    public String getStrNote() {
        return strNote;
    }

    public void setStrNote(String strNote) {
        this.strNote = strNote;
    }

    public interface OnSpanClickListener{

        void onSpanClick(String note, int startX,int startY ,int endX, int endY);

    }
}
