/*
 * Draws light-gray fade edges over a horizontal RecyclerView after the normal drawing. A right
 * fade appears when the last attached child extends past the list's width. A left fade appears
 * when the first child starts left of the list's own window position. Each fade is half as wide as
 * the first child, and the same Paint is reused for both. Nothing extra is drawn on API level 17
 * or below, or when there are no children.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class EdgeRecyclerView extends RecyclerView {
    Logger logger = LoggerFactory.getLogger("EdgeRecyclerView");
    Shader mShader;
    Paint rightShaderPaint = new Paint();
    private String TAG = "EdgeRecyclerView";

    public EdgeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the gradients that follow are painted on top of them.
        super.draw(canvas);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) { //版本控制
            return;
        }
        final View firstChild = getChildAt(0);
        final View lastChild = getChildAt(getChildCount() - 1);
        // getChildAt returns null when there are no children. Returning here also avoids using
        // lastChild, which would be null too.
        if (firstChild == null) {
            return;
        }
        int view_width = getChildAt(0).getWidth() / 2; //第一个view宽度的一半
        int view_left = firstChild.getLeft(); //第一个view的左坐标
        int view_right = lastChild.getRight(); //最后一个view的右坐标
        int[] location1 = new int[2];
        firstChild.getLocationInWindow(location1);//第一个view的坐标
        int[] location2 = new int[2];
        lastChild.getLocationInWindow(location2);//最后一个view的坐标
        int[] location3 = new int[2];
        getLocationInWindow(location3);
        logger.i("draw:getWidth=" + getWidth() + ",left=" + getLeft() + "," + view_left + ",right=" + getRight() + "," + view_right);
        //根据条件设置渐变
        if (view_right > getWidth()) {
            // Horizontal gradient from transparent to opaque 0xFFF3F3F3 over the rightmost
            // view_width pixels. CLAMP keeps the end colors outside that band.
            mShader = new LinearGradient(getWidth() - view_width, getHeight() / 2, getWidth(), getHeight() / 2, 0x00000000, 0xFFF3F3F3, Shader.TileMode.CLAMP);
            rightShaderPaint.setShader(mShader);
            canvas.drawRect(getWidth() - view_width, 0, getWidth(), getHeight(), rightShaderPaint);
        }
        // Uses window coordinates. A first child at window x 10 inside a list at window x 24 has
        // scrolled partly off the left, so the left fade is drawn.
        if (location1[0] < location3[0]) {
            // Mirror of the right fade: opaque at x 0, fading to transparent at view_width.
            mShader = new LinearGradient(0, getHeight() / 2, view_width, getHeight() / 2, 0xFFF3F3F3, 0x00000000, Shader.TileMode.CLAMP);
            rightShaderPaint.setShader(mShader);
            canvas.drawRect(0, 0, view_width, getHeight(), rightShaderPaint);
        }
    }
}
