package com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.view.CustomBitmapFactory;

import java.util.ArrayList;

/**
 * The pictures of the comment-interaction rank list: an answer (one letter or digit) on a round
 * badge, and its count as "+" followed by one picture per digit.
 */
public final class ChatInteractUtils {
    private static final int BADGE_COLOR = 0xFFFF7A1F;

    private ChatInteractUtils() {
    }

    /** The answer's badge: the character in white on an orange circle, 24 dp. */
    public static Drawable getCommentShowType(Context context, String type) {
        int size = SizeUtils.Dp2Px(context, 24);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(BADGE_COLOR);
        badge.setSize(size, size);
        Bitmap text = CustomBitmapFactory.createMsgBitmap(size, size, type, SizeUtils.Dp2Px(context, 16), Color.WHITE);
        if (text == null) {
            return badge;
        }
        return new LayerDrawable(new Drawable[]{badge, new BitmapDrawable(context.getResources(), text)});
    }

    /** "+" then each digit of the count, e.g. "23" gives "+", "2", "3"; other characters are left out. */
    public static ArrayList<String> getCommentShowTime(Context context, String time) {
        ArrayList<String> list = new ArrayList<>();
        list.add("+");
        if (time != null) {
            for (char c : time.toCharArray()) {
                if (Character.isDigit(c)) {
                    list.add(String.valueOf(c));
                }
            }
        }
        return list;
    }

    /** One character of the count ("+" or a digit) in the badge colour, 16 dp high. */
    public static Drawable getCommentShowTimeType(Context context, String s) {
        int height = SizeUtils.Dp2Px(context, 16);
        int width = "+".equals(s) ? SizeUtils.Dp2Px(context, 10) : SizeUtils.Dp2Px(context, 12);
        Bitmap bitmap = CustomBitmapFactory.createMsgBitmap(width, height, s, height, BADGE_COLOR);
        return bitmap == null ? new GradientDrawable() : new BitmapDrawable(context.getResources(), bitmap);
    }
}
