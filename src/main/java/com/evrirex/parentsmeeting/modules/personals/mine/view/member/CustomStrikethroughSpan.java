/*
 * Draws text with a strikethrough and shifts its baseline by a quarter of the font's vertical
 * center.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view.member;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.StrikethroughSpan;

public class CustomStrikethroughSpan extends StrikethroughSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
        //设置删除线
        tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        float height = tp.descent() - tp.ascent();
        float center = tp.ascent() + height / 2;
        // With ascent -20 and descent 6, height is 26 and center is -7, so baselineShift changes
        // by (int)(-1.75) = -1.
        tp.baselineShift += (int) (center / 4);
    }
}
