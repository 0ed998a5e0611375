package com.evrirex.parentsmeeting.modules.groupclass.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.utils.SubGroupLottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubMemberEntity;

/**
 * The grouping animation of a group class. It knows the group, and puts the child's own avatar
 * (a circle) into the avatar slot of the animation (image_21, from img_21.png).
 */
public class SubGroupLottieView extends LottieAnimationView {
    private static final String MY_HEAD_IMAGE_ID = "image_21";
    private SubGroupEntity mSubGroupEntity;

    public SubGroupLottieView(Context context) {
        super(context);
    }

    public SubGroupLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubGroupLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmSubGroupEntity(SubGroupEntity subGroupEntity) {
        this.mSubGroupEntity = subGroupEntity;
    }

    /**
     * Loads the child's avatar and puts it into the animation, at the size of the slot. Nothing
     * happens without a group, without the child in it, or without an avatar address.
     */
    public void updateMyHeadUrl() {
        SubMemberEntity my = findMy();
        if (my == null || TextUtils.isEmpty(my.getIconUrl())) {
            return;
        }
        ImageLoader.with(getContext()).load(my.getIconUrl()).asCircle().asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (drawable == null) {
                    return;
                }
                Bitmap bitmap = SubGroupLottieEffectInfo.DrawableToBitmap(drawable);
                LottieComposition composition = getComposition();
                if (composition != null && composition.getImages() != null) {
                    LottieImageAsset asset = composition.getImages().get(MY_HEAD_IMAGE_ID);
                    if (asset != null && asset.getWidth() > 0 && asset.getHeight() > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, asset.getWidth(), asset.getHeight(), true);
                    }
                }
                updateBitmap(MY_HEAD_IMAGE_ID, bitmap);
            }

            @Override
            public void onFail() {
            }
        });
    }

    private SubMemberEntity findMy() {
        if (mSubGroupEntity == null || mSubGroupEntity.getGroupList() == null) {
            return null;
        }
        SubMemberEntity my = null;
        for (SubMemberEntity member : mSubGroupEntity.getGroupList()) {
            // the last entry marked as mine wins, as in SubGroupLottieEffectInfo
            if (member != null && member.isMy()) {
                my = member;
            }
        }
        return my;
    }
}
