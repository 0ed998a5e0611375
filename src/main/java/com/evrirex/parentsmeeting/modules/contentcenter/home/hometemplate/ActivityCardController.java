/*
 * Renders a half-width activity card that sits on the left or right of a row, chosen by the item's
 * location. onCreateView caches the container, image and title, and onBindData then fills them
 * from the item's content: the first image with 4-unit rounded corners, and the title. The click
 * handler jumps through TemplateUtil and reports a click to HomeListBuryHelper. Attaching the view
 * to the window reports an exposure with the same slot and side.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

public class ActivityCardController extends TemplateController<NormalItemList> {

    public static TemplateController.Factory FACTORY = new Factory<ActivityCardController>() {
        @Override
        public ActivityCardController get(Context context) {
            return new ActivityCardController(context);
        }
    };
    ConstraintLayout clContent;

    ImageView ivImg;

    TextView tvTitle;

    public ActivityCardController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_home_ad_card, parent, false);
        clContent = view.findViewById(R.id.cl_content);
        ivImg = view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);
        return view;

    }

    @Override
    public void onBindData(View itemView, final NormalItemList listBean, int position) {
        // Clears the title, the image and the listener, so a reused view shows nothing stale and
        // is no longer clickable.
        if (listBean.getItemMsg() == null || listBean.getItemMsg().getContentMsg() == null) {
            tvTitle.setText(null);
            ivImg.setImageDrawable(null);
            clContent.setOnClickListener(null);
            return;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContent.getLayoutParams();
        // Location 1 is the left card: 12dp outer left margin and 3dp inner right margin. Any
        // other value is treated as the right card with the margins mirrored, leaving a 6dp gap
        // between the two cards.
        if (listBean.getItemMsg().getLocation() == 1) {
            layoutParams.leftMargin = DensityUtil.dp2px(12);
            layoutParams.rightMargin = DensityUtil.dp2px(3);
        } else {
            layoutParams.leftMargin = DensityUtil.dp2px(3);
            layoutParams.rightMargin = DensityUtil.dp2px(12);
        }

        final NormalEntity.ContentMsg contentMsg = listBean.getItemMsg().getContentMsg();
        if (null != contentMsg.getImageList() && contentMsg.getImageList().length > 0) {
            ImageLoader.with(mContext)
                    .load(contentMsg.getImageList()[0])
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(4)
                    .placeHolder(R.drawable.shape_corners_4dp_33878e9a)
                    .error(R.drawable.shape_corners_4dp_33878e9a)
                    .into(ivImg);
        } else {
            // Clears the image so a reused view does not keep the previous item's picture.
            ivImg.setImageDrawable(null);
        }
        tvTitle.setText(contentMsg.getTitle());
        final JumpMsgBean jumpMsg = listBean.getJumpMsg();
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without jump data a click neither navigates nor reports to HomeListBuryHelper,
                // but SensorsData still records the click.
                if (null != jumpMsg) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    NormalEntity.ContentMsg contentMsg = listBean.getItemMsg().getContentMsg();
                    String image = "";
                    if (contentMsg != null && contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
                        image = contentMsg.getImageList()[0];
                    }
                    String jumpUrl = "";
                    if (listBean.getJumpMsg() != null) {
                        jumpUrl = listBean.getJumpMsg().getJumpUrl();
                    }
                    // Slot 3, with the side label derived by the same rule as the margins: 1 gives
                    // "left", anything else gives "right".
                    HomeListBuryHelper.click0808001(3, listBean.getItemMsg().getLocation() == 1 ? "left" : "right", listBean, listBean.getItemMsg().getItemId(), jumpUrl, image);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList bean, int position) {
        super.onViewAttachedToWindow(bean, position);
        // Items without item data report no exposure. A missing contentMsg still reports, with an
        // empty image URL.
        if (bean.getItemMsg() == null) {
            return;
        }
        NormalEntity.ContentMsg contentMsg = bean.getItemMsg().getContentMsg();
        String image = "";
        if (contentMsg != null && contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            image = contentMsg.getImageList()[0];
        }
        String jumpUrl = "";
        if (bean.getJumpMsg() != null) {
            jumpUrl = bean.getJumpMsg().getJumpUrl();
        }

        HomeListBuryHelper.show0808001(3, bean.getItemMsg().getLocation() == 1 ? "left" : "right", bean, bean.getItemMsg().getItemId(), jumpUrl, image);

    }
}
