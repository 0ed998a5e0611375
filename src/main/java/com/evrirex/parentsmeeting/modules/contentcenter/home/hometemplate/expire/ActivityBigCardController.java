/*
 * Binds a full-width image card for a NormalItemList. onCreateView inflates the card and records
 * the image's layout height. onBindData sets the card's vertical margins, sizes the image to the
 * item's aspect ratio, loads its first image and attaches a click handler. A click with a jump
 * message opens its scheme and reports through HomeListBuryHelper.clickCard, and each attach to
 * the window reports through HomeListBuryHelper.showCard. FACTORY creates instances from a context
 * and ignores the lifecycle owner.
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
public class ActivityBigCardController extends TemplateController<NormalItemList> {


    public static Factory FACTORY = new Factory<ActivityBigCardController>() {

        @Override
        public ActivityBigCardController get(Context context, LifecycleOwner lifecycle) {
            return new ActivityBigCardController(context);
        }
    };

    /**
     * Target image width is the screen width less 24dp, computed once when the controller is
     * created; for example, 1080px at density 3 gives 1080 - 72 = 1008px.
     */
    private int contentWidth = XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(24);

    ConstraintLayout clContent;
    ImageView ivImg;
    private int defaultImgHeight;

    public ActivityBigCardController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.template_home_horizontal_ad_card, parent, false);
        ivImg = view.findViewById(R.id.iv_img);
        // The height from the layout XML is kept so an item without images can restore it after an
        // earlier bind resized the image.
        defaultImgHeight = ivImg.getLayoutParams().height;
        clContent = view.findViewById(R.id.cl_content);

        return view;
    }

    @Override
    public void onBindData(View view, final NormalItemList listBean, int position) {
        // Without an item or content message nothing is bound, and the click listener is cleared.
        if (listBean.getItemMsg() == null || listBean.getItemMsg().getContentMsg() == null) {
            clContent.setOnClickListener(null);
            return;
        }

        // Both branches assign the margins because a recycled card would otherwise keep the
        // margins of its last item. Tablets get 12dp and phones 8dp. The cast requires clContent's
        // parent to be a RecyclerView.
        if (listBean.getItemMsg().isShowTopAndBottomMargin()){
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

        NormalEntity.ContentMsg contentMsg = listBean.getItemMsg().getContentMsg();
        if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            // Height and width arrive as strings and must parse as integers, or
            // NumberFormatException is thrown. The new height scales contentWidth by height over
            // width: with 300 and 750 and a 1008px width, 0.4 x 1008 = 403.2, cast down to 403px.
            int dh = Integer.parseInt(listBean.getItemMsg().getHeight());
            int dw = Integer.parseInt(listBean.getItemMsg().getWidth());
            ivImg.getLayoutParams().height = (int) (1.0F * dh / dw * contentWidth);
            // Using half the image height as the corner radius fully rounds the short ends: 403px
            // gives 201px, which is converted to dp (67 at density 3) before being passed to
            // rectRoundCorner.
            int corner = ivImg.getLayoutParams().height / 2;
            SingleConfig.ConfigBuilder builder = ImageLoader.with(mContext)
                    .load(contentMsg.getImageList()[0])
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .placeHolder(R.drawable.shape_corners_4dp_33878e9a)
                    .error(R.drawable.shape_corners_4dp_33878e9a)
                    .rectRoundCorner(XesDensityUtils.px2dp(corner));
            builder.into(ivImg);
        } else {
            ivImg.getLayoutParams().height = defaultImgHeight;
            // Clearing the drawable keeps a recycled card from showing the previous item's
            // picture.
            ivImg.setImageDrawable(null);
        }


        final JumpMsgBean jumpMsg = listBean.getJumpMsg();
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    HomeListBuryHelper.clickCard(listBean);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList itemList, int position, int pageStatus) {
        super.onViewAttachedToWindow(itemList, position, pageStatus);
        HomeListBuryHelper.showCard(itemList);
    }
}
