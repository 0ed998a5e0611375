/*
 * Draws a fixed drawable resource stretched horizontally like a nine-patch that stretches in one
 * direction. Columns 100 to 200 of the bitmap stretch to take up the extra width, while the first
 * 100 columns and everything right of column 200 keep their bitmap width. All three parts are
 * stretched to the view height.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class StretchableView extends View {

    private Bitmap mBitmap;

    private int mStretchStartX;

    private int mStretchEndX;

    public StretchableView(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_learning_stage_bottom_bg);
        mStretchStartX = 100;
        mStretchEndX = 200;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();


        Rect srcLeft = new Rect(0, 0, mStretchStartX, mBitmap.getHeight());
        Rect dstLeft = new Rect(0, 0, mStretchStartX, getHeight());
        canvas.drawBitmap(mBitmap, srcLeft, dstLeft, null);

        Rect srcCenter = new Rect(mStretchStartX, 0, mStretchEndX, mBitmap.getHeight());
        // centerWidth is the view width minus the columns that do not stretch. A bitmap 300 wide
        // in a view 500 wide gives 500 - (300 - 100) = 300, so the three parts land at 0..100,
        // 100..400 and 400..500.
        int centerWidth = width - (mBitmap.getWidth() - (mStretchEndX - mStretchStartX));
        Rect dstCenter = new Rect(mStretchStartX, 0, mStretchStartX + centerWidth, getHeight());
        canvas.drawBitmap(mBitmap, srcCenter, dstCenter, null);

        // 还原右侧边
        Rect srcRight = new Rect(mStretchEndX, 0, mBitmap.getWidth(), mBitmap.getHeight());
        Rect dstRight = new Rect(mStretchStartX + centerWidth, 0, width, getHeight());
        canvas.drawBitmap(mBitmap, srcRight, dstRight, null);
    }
}
