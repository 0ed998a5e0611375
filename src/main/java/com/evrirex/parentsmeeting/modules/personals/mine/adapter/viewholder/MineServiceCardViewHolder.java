/*
 * Binds a service card: it sets the title and loads the first advert's image into a background
 * whose height is scaled from the image's aspect ratio. Glide delivers the image through a
 * CustomTarget kept in bgTarget, so the previous request can be cleared before this recycled
 * holder is bound again. The same bind fires a show tracking event and installs a click listener
 * that opens the advert's scheme and fires a click event.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineAdvertEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineServiceCardEntity;

public class MineServiceCardViewHolder extends AbsMineViewHolder<MineServiceCardEntity> {
    private TextView title;
    private ImageView ivBg;
    private CustomTarget<Drawable> bgTarget;
    /**
     * Cached scaled height of the background, where 0 means not yet computed. It persists across
     * binds of this holder, so later images reuse it unless they are bound at position 0.
     */
    private int ivBgHeight = 0;
    /**
     * Device type and content paddings are computed once per holder instance, in pixels. Pads get
     * larger top, bottom and side padding than phones.
     */
    boolean isPad = XesDeviceInfoUtils.isPad(ContextManager.getContext());
    int paddingTop = isPad ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12);
    int paddingBottom = isPad ? XesDensityUtils.dp2px(14) : XesDensityUtils.dp2px(8);
    int paddingLeftAndRight = isPad ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(8);

    ImageView nodeIcon;
    TextView nodeName;
    TextView nodeSubName;
    private LinearLayout clContent;

    public MineServiceCardViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View view) {
        title = view.findViewById(R.id.mine_service_item_title);
        ivBg = view.findViewById(R.id.mine_service_item_single_bg);
        clContent = view.findViewById(R.id.cl_content);
    }

    @Override
    public void onBindData(final int position, final MineServiceCardEntity entity) {

        if (clContent != null) {
            clContent.setPadding(paddingLeftAndRight,paddingTop,paddingLeftAndRight,paddingBottom);
        }

        title.setText(entity.getTitle());
        // Cancels the load left from the previous bind, so a late image for the old entity cannot
        // land in this recycled view.
        if (bgTarget != null) {
            Glide.with(ivBg.getContext()).clear(bgTarget);
            bgTarget = null;
        }
        // Only the first advert is used. With no adverts, the image and click listener are cleared.
        if (!entity.getAdverts().isEmpty()) {

            bgTarget = Glide.with(ivBg.getContext()).load(entity.getAdverts().get(0).getContent().getImg_url())
                    .into(new CustomTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                            ivBg.getWidth();

                            ivBg.setImageDrawable(resource);

                            ivBg.getWidth();

                            // Scale the image height to the view width, keeping the aspect ratio
                            if (position == 0 || ivBgHeight == 0) {
                                int width = ivBg.getWidth();
                                int intrinsicWidth = resource.getIntrinsicWidth();
                                int intrinsicHeight = resource.getIntrinsicHeight();
                                // Scale factor in percent. For example, a 1080 px wide view and a
                                // 540x270 image give 108000/540 = 200.0, so the height is
                                // 270*200/100 = 540 px.
                                float imgZoom = (float) (width * 100) / intrinsicWidth;

                                ivBgHeight = (int) (intrinsicHeight * imgZoom / 100);
                            }

                            // The cached height is applied even when it was not recomputed, so an
                            // image at a position other than 0 takes the first computed height
                            // whatever its own ratio.
                            ivBg.getLayoutParams().height = ivBgHeight;

                            ivBg.requestLayout();

                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
            // The show event is reported on every bind that has at least one advert.
            MineAdvertEntity.LogMsgEntity logMsg = entity.getAdverts().get(0).getLog_msg();

            if (logMsg != null) {
                XrsBury.clickBury4id(logMsg.getShowId(), JsonUtil.toJson(logMsg.getShowBusinessInfo()));
            }

            ivBg.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // The scheme is read when the click happens, from the entity this listener
                    // captured at bind time.
                    String scheme = entity.getAdverts().get(0).getContent().getScheme();
                    JumpBll.getInstance(mContext).startMoudle(Uri.parse(scheme));

                    if (logMsg != null) {
                        XrsBury.clickBury4id(logMsg.getClickId(), JsonUtil.toJson(logMsg.getClickBusinessInfo()));
                    }
                }
            });
        } else {
            // Without an advert, the recycled view must not keep the previous card's image or
            // click action.
            ivBg.setImageDrawable(null);
            ivBg.setOnClickListener(null);
        }


    }
}
