/*
 * Builds a fixed list of eight bubble bitmaps from drawable resources, decoding each through
 * decodeBitmap with a reduced-memory configuration. The list order follows the add calls, so
 * callers that index into it depend on that order.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.io.InputStream;
import java.util.ArrayList;

public class LiveDataHelper {

    public static ArrayList<Bitmap> getBubbleList(Context context) {

        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(decodeBitmap(context, R.drawable.icon_contentcenter_bubble_666));
        bitmaps.add(decodeBitmap(context, R.drawable.icon_contentcenter_bubble_bbt));
        bitmaps.add(decodeBitmap(context, R.drawable.icon_contentcenter_bubble_heart));
        bitmaps.add(decodeBitmap(context, R.drawable.icon_contentcenter_bubble_heart_1));
        bitmaps.add(decodeBitmap(context, R.drawable.icon_contentcenter_bubble_wx));
        bitmaps.add(decodeBitmap(context, R.drawable.icon_contentcenter_bubble_xg));
        bitmaps.add(decodeBitmap(context, R.drawable.icon_contentcenter_bubble_xuegao));
        bitmaps.add(decodeBitmap(context, R.drawable.icon_contentcenter_bubble_kl));

        return bitmaps;
    }

    /**
     * Opens the resource as a raw stream and decodes it as RGB_565, which uses two bytes per pixel
     * with no alpha, half the size of ARGB_8888. The stream is closed in finally even when
     * decoding throws. If BitmapFactory cannot decode the data it returns null, and that null is
     * added to the list unchanged.
     */
    private static Bitmap decodeBitmap(Context mContext, int id) {

        Bitmap returnBitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = mContext.getResources().openRawResource(id);
        try {
            returnBitmap = BitmapFactory.decodeStream(is, null, opt);
        } finally {
            CloseUtils.closeIO(is);
        }

        return returnBitmap;
    }
}
