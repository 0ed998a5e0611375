/*
 * Shows an invite banner to a logged-in user, with a background image, a second image, a title
 * drawn as an image or as text, a subtitle and a button. Tapping the banner opens the invite's
 * jump address and may log a click event. initViews looks up the views and hides the banner.
 * onBindData shows the banner only when the data, the invite and the login state allow it, then
 * sets margins, loads images through ImageLoader and installs the click listener. A static helper
 * crops near-white borders from a bitmap by scanning its pixels inward from each edge.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.InviteEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.LoginUnDoubleClickListener;

import java.util.Map;

public class MineOperationViewHolder extends AbsMineViewHolder<MineV2ItemEntity> {
    public View llOldLeadNew;
    private ImageView ivBgImg;
    private ImageView ivGifImg;
    private ImageView ivTitle;
    public TextView tvTitle;
    public TextView tvSubTitle;
    public TextView tvButton;
    View rootView;

    public MineOperationViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View view) {
        rootView = view;
        llOldLeadNew = view.findViewById(R.id.ll_mine2_invite);
        ivBgImg = view.findViewById(R.id.iv_mine2_invite_1_bg);
        ivGifImg = view.findViewById(R.id.iv_mine2_invite_1_img);
        tvTitle = view.findViewById(R.id.tv_mine2_invite_1_title);
        ivTitle = view.findViewById(R.id.iv_title);
        tvTitle.getPaint().setFakeBoldText(true);
        tvSubTitle = view.findViewById(R.id.tv_mine2_invite_1_subtitle);
        tvButton = view.findViewById(R.id.tv_mine2_invite_1_button);
        // Starts hidden; only onBindData makes it visible.
        llOldLeadNew.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(int pos, MineV2ItemEntity data) {
        // With no data, no invite wrapper or no logged-in user, the banner is hidden and nothing
        // else about the holder is changed.
        if (data == null || data.getInvite() == null || !AppBll.getInstance().isAlreadyLogin()) {
            llOldLeadNew.setVisibility(View.GONE);
            return;
        }
        InviteEntity invite = data.getInvite().getInvite();
        // An invite with an empty title, empty button text and empty jump address is also hidden;
        // any one of the three being present is enough to show the banner.
        if (invite == null ||
                (TextUtils.isEmpty(invite.getTitle()) && TextUtils.isEmpty(invite.getButtonText()) && TextUtils.isEmpty(invite.getJumpUrl()))) {
            llOldLeadNew.setVisibility(View.GONE);
            return;
        }

        // Pads get a 16dp top margin and 24dp side margins, phones 12dp for both, and the bottom
        // margin is 0.
        if (rootView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            int tMargin;
            if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                tMargin = XesDensityUtils.dp2px(16);
            } else {
                tMargin = XesDensityUtils.dp2px(12);
            }
            int lrMargin = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? 24 : 12);
            layoutParams.setMargins(lrMargin, tMargin, lrMargin, 0);
            rootView.setLayoutParams(layoutParams);
        }

        llOldLeadNew.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(invite.getBgUrl())) {
            // A bitmap result is cropped by 10 pixels on every edge, so a 300x100 image becomes
            // 280x80 taken from (10,10). This needs the bitmap to be wider and taller than 20
            // pixels, since createBitmap rejects a zero or negative size. Any other drawable type
            // is loaded again straight into the view.
            ImageLoader.with(mContext).load(invite.getBgUrl()).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    if (drawable instanceof BitmapDrawable) {
                        final Bitmap initBitmap = ((BitmapDrawable) drawable).getBitmap();
                        Bitmap finalBitmap = Bitmap.createBitmap(initBitmap, 10, 10, initBitmap.getWidth() - 20, initBitmap.getHeight() - 20);
                        ivBgImg.setImageBitmap(finalBitmap);
                    } else {
                        ImageLoader.with(mContext).load(invite.getBgUrl()).into(ivBgImg);
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }
        if (!TextUtils.isEmpty(invite.getImgUrl())) {
            ImageLoader.with(mContext).load(invite.getImgUrl()).into(ivGifImg);
        }
        // A title image takes priority over the title text, and only one of the two is shown.
        if (!TextUtils.isEmpty(invite.getImg())) {
            ImageLoader.with(mContext).load(invite.getImg()).into(ivTitle);
            tvTitle.setVisibility(View.GONE);
            ivTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(invite.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
            ivTitle.setVisibility(View.GONE);
        }
        tvSubTitle.setText(invite.getSubTitle());
        tvButton.setText(invite.getButtonText());
        // Read at bind time and captured by the click listener below.
        InviteEntity.LogMsg logMsg = invite.getLog_msg();
        llOldLeadNew.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                // The cast requires the holder's context to be an Activity.
                StartPath.start((Activity) mContext, invite.getJumpUrl());
                if(logMsg != null){
                    Object clickBusinessInfo = logMsg.getClickBusinessInfo();
                    // A click event is logged only when the business info is a Map; otherwise the
                    // navigation still happens but nothing is logged.
                    if(clickBusinessInfo instanceof Map){
                        Map map = ((Map) clickBusinessInfo);
                        XrsBury.clickBury4id(logMsg.getClickId(),
                                map);
                    }
                }
            }
        });
    }

    /**
     * 去除图片白边
     */
    public static Bitmap trimWhiteBorder(Bitmap bmp) {
        // A null or recycled bitmap gives null rather than the input.
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }
        int top, bottom, left, right;
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // Reads every pixel once as a packed ARGB int, row after row, so pixel (x, y) is at y *
        // width + x.
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        // A channel below 245 counts as content, so a pixel whose red, green and blue are all 245
        // or more counts as border.
        int topMax = 245;
        int bottomMax = 245;
        int leftMax = 245;
        int rightMax = 245;
        // The top scan also requires alpha of at least 50, so nearly transparent pixels count as
        // border. If no row qualifies, top ends at height.
        for (top = 0; top < height; top++) {
            boolean update = false;
            for (int i = 0; i < width; i++) {
                if ((pixels[top * width + i] >> 24 & 0xFF) >= 50 && ((pixels[top * width + i] >> 16 & 0xFF) < topMax || (pixels[top * width + i] >> 8 & 0xFF) < topMax || (pixels[top * width + i] & 0xFF) < topMax)) {
                    update = true;
                    break; //到达内容边缘
                }
            }
            if (update) {
                break;
            }
        }
        // The bottom scan ignores alpha and stops once it reaches top. When top is height the loop
        // never runs and bottom stays height - 1.
        for (bottom = height - 1; bottom >= top; bottom--) {
            boolean update = false;
            for (int i = 0; i < width; i++) {
                if ((pixels[bottom * width + i] >> 16 & 0xFF) < bottomMax || (pixels[bottom * width + i] >> 8 & 0xFF) < bottomMax || (pixels[bottom * width + i] & 0xFF) < bottomMax) {
                    update = true;
                    break; //到达内容边缘
                }
            }
            if (update) {
                break;
            }
        }
        // The left and right scans look only at rows top through bottom, and also ignore alpha.
        for (left = 0; left < width; left++) {
            boolean update = false;
            for (int i = top; i <= bottom; i++) {
                if ((pixels[i * width + left] >> 16 & 0xFF) < leftMax || (pixels[i * width + left] >> 8 & 0xFF) < leftMax || (pixels[i * width + left] & 0xFF) < leftMax) {
                    update = true;
                    break; //到达内容边缘
                }
            }
            if (update) {
                break;
            }
        }
        for (right = width - 1; right >= left; right--) {
            boolean update = false;
            for (int i = top; i <= bottom; i++) {
                if ((pixels[i * width + right] >> 16 & 0xFF) < rightMax || (pixels[i * width + right] >> 8 & 0xFF) < rightMax || (pixels[i * width + right] & 0xFF) < rightMax) {
                    update = true;
                    break; //到达内容边缘
                }
            }
            if (update) {
                break;
            }
        }
        // Nothing is cropped when the content is a single row or column, or when no content was
        // found. For example, an all-white image leaves top at height and returns the input.
        if (left >= right || top >= bottom) {
            return bmp; //不裁剪
        }
        // Both bounds are inclusive: left 5 and right 94 give a width of 90.
        int cutWidth = right - left + 1;
        int cutHeight = bottom - top + 1;
        // If createBitmap throws IllegalArgumentException, the uncropped input is returned.
        try {
            bmp = Bitmap.createBitmap(bmp, left, top, cutWidth, cutHeight); //再裁剪（裁剪到图片内容边缘）
        } catch (IllegalArgumentException e) {
        }
        return bmp;
    }

}
