/*
 * Binds a full-width image card for a NormalItemList. onBindData picks the first image URL if
 * there is one. When the item message exists, it also sets the card's vertical margins, sizes the
 * image to the item's aspect ratio and starts loading it with a scale type chosen by device type.
 * It always installs a click handler. A click with a jump message opens the scheme, sends a click
 * report through XrsBury when a click id exists, and reports through HomeListBuryHelper.clickCard.
 * Each attach to the window sends the matching show reports. FACTORY creates instances from a
 * context and ignores the lifecycle owner.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.expire;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

@Deprecated
public class HorizontalAdCardController extends TemplateController<NormalItemList> {


    public static Factory FACTORY = new Factory<HorizontalAdCardController>() {

        @Override
        public HorizontalAdCardController get(Context context, LifecycleOwner lifecycle) {
            return new HorizontalAdCardController(context);
        }
    };

    /**
     * Target image width is the screen width less 24dp, fixed when the controller is constructed.
     */
    private int contentWidth = XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(24);

    ConstraintLayout clContent;
    ImageView ivImg;

    public HorizontalAdCardController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.template_home_horizontal_ad_card, parent, false);
        ivImg = view.findViewById(R.id.iv_img);
        clContent = view.findViewById(R.id.cl_content);
        return view;
    }

    @Override
    public void onBindData(View view, final NormalItemList itemList, int position) {
        // imgUrl stays null when the content message or its image list is missing or empty, and
        // that null is still passed to the loader below.
        String imgUrl = null;
        NormalEntity.ContentMsg contentMsg = itemList.getItemMsg() != null ? itemList.getItemMsg().getContentMsg() : null;
        if (contentMsg != null && contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            imgUrl = contentMsg.getImageList()[0];
        }
        // Without an item message, the margins, image height and image are left as they were after
        // the card's previous bind; only the click handler is replaced.
        if (itemList.getItemMsg() != null) {
            // Margins are set in both branches because views are recycled: 12dp on tablets, 8dp on
            // phones, otherwise 0. The cast requires clContent's parent to be a RecyclerView.
            if (itemList.getItemMsg().isShowTopAndBottomMargin()){
                boolean pad = XesDeviceInfoUtils.isTablet(view.getContext());
                int marginPx = pad ? XesDensityUtils.dp2px(12) : XesDensityUtils.dp2px(8);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContent.getLayoutParams();
                layoutParams.topMargin = marginPx;
                layoutParams.bottomMargin = marginPx;
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContent.getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            }
            // Width and height must be integer strings, or NumberFormatException is thrown. For
            // example, 200 over 750 times a 1008px width is 268.8, truncated to 268px.
            int dh = Integer.parseInt(itemList.getItemMsg().getHeight());
            int dw = Integer.parseInt(itemList.getItemMsg().getWidth());
            ivImg.getLayoutParams().height = (int) (1.0F * dh / dw * contentWidth);
            SingleConfig.ConfigBuilder builder = ImageLoader.with(mContext)
                    .load(imgUrl)
                    .placeHolder(R.drawable.shape_corners_8dp_33878e9a)
                    .error(R.drawable.shape_corners_8dp_33878e9a);
            // Tablets stretch the image with FIT_XY to fill the computed box, while phones crop it
            // with CENTER_CROP to keep the picture's proportions.
            if (XesDeviceInfoUtils.isTablet(view.getContext())) {
                builder.scaleType(ImageView.ScaleType.FIT_XY);
            } else {
                builder.scaleType(ImageView.ScaleType.CENTER_CROP);
            }

            builder.into(ivImg);
        }

        final JumpMsgBean jumpMsg = itemList.getJumpMsg();
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    // The click report needs both a log message and a click id. When the id is
                    // present, getClickBusinessInfo must not be null, because its toString is
                    // called directly.
                    if (itemList.getItemMsg() != null && itemList.getItemMsg().getLogMsg() != null) {
                        String clickId = itemList.getItemMsg().getLogMsg().getClickId();
                        if (clickId != null) {
                            XrsBury.clickBury4id(clickId, itemList.getItemMsg().getLogMsg().getClickBusinessInfo().toString());
                        }
                    }
                    if (itemList.getJumpMsg() != null) {
                        String jumpUrl = itemList.getJumpMsg().getJumpUrl();
                    }
                    HomeListBuryHelper.clickCard(itemList);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList itemList, int position, int pageStatus) {
        super.onViewAttachedToWindow(itemList, position, pageStatus);
        String imgUrl = null;
        NormalEntity.ContentMsg contentMsg = itemList.getItemMsg() != null ? itemList.getItemMsg().getContentMsg() : null;
        if (contentMsg != null && contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            imgUrl = contentMsg.getImageList()[0];
        }
        // A show id triggers XrsBury.showBury4id, which requires non-null show business info,
        // while HomeListBuryHelper.showCard runs on every attach whether or not a log message
        // exists.
        if (itemList.getItemMsg() != null && itemList.getItemMsg().getLogMsg() != null) {
            String showId = itemList.getItemMsg().getLogMsg().getShowId();
            if (showId != null) {
                XrsBury.showBury4id(showId, itemList.getItemMsg().getLogMsg().getShowBusinessInfo().toString());
            }
        }
        if (itemList.getJumpMsg() != null) {
            String jumpUrl = itemList.getJumpMsg().getJumpUrl();
        }
        HomeListBuryHelper.showCard(itemList);
    }
}
