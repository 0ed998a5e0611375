/*
 * Describes a Lottie effect for the sub-group animation and keeps the group data it was built
 * from. The constructor passes the image directory, JSON path and ignore list to the base class,
 * then calls setmSubGroupEntity, which sorts the group list into the local member and the
 * opponent. fetchTargetBitMap reads those two fields but returns null for every file name, so it
 * never supplies a replacement bitmap. The class also has two bitmap helpers: a static one that
 * paints any Drawable, and a private one that paints text through an inflated TextView.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.groupclass.R;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubMemberEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;

public class SubGroupLottieEffectInfo extends LottieEffectInfo {
    SubGroupEntity mSubGroupEntity;
    /**
     * Set only by setmSubGroupEntity; if several entries have isMy true, the last one in the list
     * wins.
     */
    SubMemberEntity myMemberEntity;
    /**
     * Set only by setmSubGroupEntity to the last entry whose isMy is false, so with three members
     * the third non-own entry overwrites the earlier ones.
     */
    SubMemberEntity otherMemberEntity;

    public SubGroupLottieEffectInfo(SubGroupEntity mSubGroupEntity, String imagePath, String jsonAssetPath, String... ignorelist) {
        super(imagePath, jsonAssetPath, ignorelist);
        this.mSubGroupEntity = mSubGroupEntity;
        // Repeats the assignment above, but the setter is still needed because it also fills
        // myMemberEntity and otherMemberEntity.
        setmSubGroupEntity(mSubGroupEntity);
    }


    /**
     * Every branch, including the fall-through, returns null; the member checks only decide which
     * return statement is reached.
     */
    @Override
    public Bitmap fetchTargetBitMap(LottieAnimationView lottieAnimationView, String fileName, String fileId, int width, int height) {
        //头像图片不替换，统一返回null
        if ("img_16.png".equals(fileName) && otherMemberEntity != null) {
            return null;

        } else if ("img_21.png".equals(fileName) && myMemberEntity != null) {
            return null;
        } else if ("img_1.png".equals(fileName) && otherMemberEntity != null) {
            return null;
        }
        return null;
    }

    /**
     * drawable对象
     */
    public static Bitmap DrawableToBitmap(Drawable drawable) {
        // A drawable with no intrinsic size reports -1 here, and Bitmap.createBitmap throws
        // IllegalArgumentException for a width or height of zero or less.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
        // Any opacity other than OPAQUE keeps alpha with 4 bytes per pixel; an opaque drawable
        // uses RGB_565 at 2 bytes, so a 100x100 image takes 20,000 bytes instead of 40,000.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Type 3 uses the title layout and any other type uses the English-name layout; only type 1
     * also changes the text color. Any exception, such as a bad size or a failed inflate, is
     * printed and gives null.
     */
    private Bitmap createBitmapGold(int w, int h, int type, String text) {
        try {
            Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);

            TextView textView;
            if (3 == type) {
                textView = (TextView) View.inflate(ContextManager.getContext(), R.layout.textview_groupclass_group_title, null);
            } else {
                textView = (TextView) View.inflate(ContextManager.getContext(), R.layout.textview_groupclass_group_english_name, null);
            }
            textView.setText(text);
            if (1 == type) {
                textView.setTextColor(ContextManager.getContext().getResources().getColor(R.color.COLOR_1593FF));
            }
            int measureSpec = View.MeasureSpec.EXACTLY;
            // The view is measured and laid out at exactly w by h before drawing; without layout
            // it would have zero size and draw nothing onto the canvas.
            textView.measure(View.MeasureSpec.makeMeasureSpec(w, measureSpec), View.MeasureSpec.makeMeasureSpec(h, measureSpec));
            textView.layout(0, 0, w, h);
            textView.draw(canvas);
            return bm;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //================================================================================
    // get/set方法
    //================================================================================
    public void setmSubGroupEntity(SubGroupEntity mSubGroupEntity) {
        this.mSubGroupEntity = mSubGroupEntity;
        // A null entity or an empty list returns early without clearing either member field, so
        // values from an earlier entity stay in place.
        if (mSubGroupEntity != null && mSubGroupEntity.getGroupList().size() > 0) {
            for (int i = 0; i < mSubGroupEntity.getGroupList().size(); i++) {
                if (mSubGroupEntity.getGroupList().get(i).isMy()) {
                    //我自己的数据
                    myMemberEntity = mSubGroupEntity.getGroupList().get(i);
                } else {
                    //对手的数据
                    otherMemberEntity = mSubGroupEntity.getGroupList().get(i);
                }
            }
        }
    }

}
