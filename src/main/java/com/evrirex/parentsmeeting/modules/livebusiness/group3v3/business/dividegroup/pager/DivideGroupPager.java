package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.bll.DivideGroupAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.CeremonyLottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.GroupExtra;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.GroupInfo3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.GroupStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.Groups3v3;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 3v3 grouping ceremony: an animation that shows both teams' avatars and names. When it ends
 * (or cannot play) the listener is told that grouping is over.
 */
public class DivideGroupPager extends LiveBasePager {
    private static final String LOTTIE_RES_ASSETS_ROOTDIR = "livebusiness_3v3_groups/";
    /** Animation slots of the avatars and names: own team first, then the opponent. */
    private static final String[] HEAD_SLOTS = {"img_0.png", "img_1.png", "img_2.png", "img_3.png", "img_4.png", "img_5.png"};
    private static final String[] NAME_SLOTS = {"img_6.png", "img_7.png", "img_8.png", "img_9.png", "img_10.png", "img_11.png"};
    private static final int MEMBERS_PER_GROUP = 3;

    private final LiveGetInfo mGetInfo;
    private LottieAnimationView lavCeremony;
    private DivideGroupListener mDivideGroupListener;

    public DivideGroupPager(Context context, DivideGroupAction divideGroupAction, LiveGetInfo getInfo, LiveViewAction liveViewAction) {
        super(context);
        mGetInfo = getInfo;
        mLogtf = new LogToFile(context, "group3v3");
    }

    @Override
    public View initView() {
        lavCeremony = new LottieAnimationView(mContext);
        lavCeremony.setVisibility(View.GONE);
        return lavCeremony;
    }

    public void setDivideGroupListener(DivideGroupListener listener) {
        mDivideGroupListener = listener;
    }

    /** Plays the ceremony of the given groups; ends at once when the animation is missing. */
    public void startTeamCeremony(Groups3v3 groups) {
        final CeremonyLottieEffectInfo effectInfo = new CeremonyLottieEffectInfo(mContext,
                LOTTIE_RES_ASSETS_ROOTDIR + "ceremony/images", LOTTIE_RES_ASSETS_ROOTDIR + "ceremony/data.json", allSlots());
        fillGroup(effectInfo, groups.getMyGroup(), 0);
        fillGroup(effectInfo, groups.getOpponentGroup(), MEMBERS_PER_GROUP);
        String json = effectInfo.getJsonStrFromAssets(mContext);
        if (TextUtils.isEmpty(json)) {
            mLogtf.d("startTeamCeremony no animation");
            ceremonyEnd();
            return;
        }
        lavCeremony.setAnimationFromJson(json);
        lavCeremony.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return effectInfo.fetchBitmapFromAssets(lavCeremony, asset.getFileName(), asset.getId(),
                        asset.getWidth(), asset.getHeight(), mContext);
            }
        });
        lavCeremony.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ceremonyEnd();
            }
        });
        lavCeremony.setVisibility(View.VISIBLE);
        lavCeremony.playAnimation();
    }

    private static String[] allSlots() {
        List<String> slots = new ArrayList<>(Arrays.asList(HEAD_SLOTS));
        slots.addAll(Arrays.asList(NAME_SLOTS));
        return slots.toArray(new String[0]);
    }

    private void fillGroup(CeremonyLottieEffectInfo effectInfo, GroupInfo3v3 group, int firstSlot) {
        if (group == null || group.getList() == null) {
            return;
        }
        boolean english = mGetInfo != null && mGetInfo.getSubjectIds() != null
                && (Arrays.asList(mGetInfo.getSubjectIds()).contains("3") || Arrays.asList(mGetInfo.getSubjectIds()).contains("24"));
        List<GroupStudent> members = group.getList();
        for (int i = 0; i < members.size() && i < MEMBERS_PER_GROUP; i++) {
            GroupExtra extra = members.get(i).getExtra();
            if (extra == null) {
                continue;
            }
            effectInfo.addHeaderImg(HEAD_SLOTS[firstSlot + i], extra.getIconUrl());
            effectInfo.addName(NAME_SLOTS[firstSlot + i], XesDensityUtils.dp2px(12), Color.WHITE,
                    english ? extra.getEnglishName() : extra.getChineseName());
        }
    }

    private void ceremonyEnd() {
        lavCeremony.removeAllAnimatorListeners();
        lavCeremony.setVisibility(View.GONE);
        if (mDivideGroupListener != null) {
            mDivideGroupListener.divideGroupEnd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lavCeremony.isAnimating()) {
            lavCeremony.pauseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lavCeremony.getVisibility() == View.VISIBLE && !lavCeremony.isAnimating()) {
            lavCeremony.resumeAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lavCeremony.removeAllAnimatorListeners();
        lavCeremony.cancelAnimation();
    }

    public interface DivideGroupListener {
        /** The ceremony is over (played, or could not play). */
        void divideGroupEnd();
    }
}
