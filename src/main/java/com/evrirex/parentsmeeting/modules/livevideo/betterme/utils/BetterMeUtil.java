package com.evrirex.parentsmeeting.modules.livevideo.betterme.utils;

import android.view.View;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.livevideo.R;

/**
 * Shows a student's "better me" segment next to the head.
 */
public class BetterMeUtil {
    private static final int[] STAR_RES = {R.drawable.exam_roleplay_alertview_pic_xingxing1,
            R.drawable.exam_roleplay_alertview_pic_xingxing2, R.drawable.exam_roleplay_alertview_pic_xingxing3,
            R.drawable.exam_roleplay_alertview_pic_xingxing4, R.drawable.exam_roleplay_alertview_pic_xingxing5};

    /**
     * Shows the stars (1 to 5) the student holds in the segment; a student with no segment
     * (segmentType below 1) shows nothing.
     */
    public static void addSegment(ImageView imageView, int segmentType, int star) {
        if (imageView == null) {
            return;
        }
        if (segmentType < 1) {
            imageView.setVisibility(View.INVISIBLE);
            return;
        }
        int index = Math.max(1, Math.min(STAR_RES.length, star)) - 1;
        imageView.setImageResource(STAR_RES[index]);
        imageView.setContentDescription(segmentType + "-" + star);
        imageView.setVisibility(View.VISIBLE);
    }
}
