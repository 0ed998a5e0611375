/*
 * Renders a half-width advertisement card with the same layout and left/right margin rule as the
 * activity card. Its image and title are read from the item itself rather than from its
 * contentMsg. On clicks and exposures it reports to HomeListBuryHelper as slot 3 with a side
 * label. It also reports to XrsBury with the ids and business info in the item's log data, when
 * those are present.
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
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

public class AdvertisementCardController extends TemplateController<NormalItemList> {

    public static TemplateController.Factory FACTORY = new Factory<AdvertisementCardController>() {
        @Override
        public AdvertisementCardController get(Context context) {
            return new AdvertisementCardController(context);
        }
    };
    ConstraintLayout clContent;

    ImageView ivImg;

    TextView tvTitle;

    public AdvertisementCardController(Context context) {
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
        NormalEntity itemMsg = listBean.getItemMsg();
        // Returns without touching the views. Nothing is cleared here, unlike the activity cards.
        if (itemMsg == null) {
            return;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContent.getLayoutParams();
        // Location 1 places the card on the left with 12dp outside and 3dp inside; any other value
        // mirrors this to the right.
        if (itemMsg.getLocation() == 1) {
            layoutParams.leftMargin = DensityUtil.dp2px(12);
            layoutParams.rightMargin = DensityUtil.dp2px(3);
        } else {
            layoutParams.leftMargin = DensityUtil.dp2px(3);
            layoutParams.rightMargin = DensityUtil.dp2px(12);
        }

        // Loads the item's image without checking it first. The loader is handed whatever getImage
        // returns and shows the error drawable if that fails.
        ImageLoader.with(mContext)
                .load(itemMsg.getImage())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(4)
                .placeHolder(R.drawable.shape_corners_4dp_33878e9a)
                .error(R.drawable.shape_corners_4dp_33878e9a)
                .into(ivImg);

        tvTitle.setText(listBean.getItemMsg().getTitle());
        final JumpMsgBean jumpMsg = listBean.getJumpMsg();
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != jumpMsg) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);

                    // The XrsBury click is sent only when log data and a click id both exist. The
                    // business info is passed as its toString form.
                    if (listBean.getItemMsg().getLogMsg() != null) {
                        String clickId = listBean.getItemMsg().getLogMsg().getClickId();
                        if (clickId != null) {
                            XrsBury.clickBury4id(clickId, listBean.getItemMsg().getLogMsg().getClickBusinessInfo().toString());
                        }
                    }

                    String jumpUrl = "";
                    if (listBean.getJumpMsg() != null) {
                        jumpUrl = listBean.getJumpMsg().getJumpUrl();
                    }
                    // Passes the item's own image field where the activity cards pass the first
                    // contentMsg image.
                    HomeListBuryHelper.click0808001(3, listBean.getItemMsg().getLocation() == 1 ? "left" : "right", listBean, listBean.getItemMsg().getItemId(), jumpUrl, listBean.getItemMsg().getImage());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList bean, int position) {
        super.onViewAttachedToWindow(bean, position);
        if (bean.getItemMsg() == null) {
            return;
        }

        // The XrsBury exposure is sent only when log data and a show id both exist. The
        // HomeListBuryHelper exposure below is sent regardless.
        if (bean.getItemMsg().getLogMsg() != null) {
            String showId = bean.getItemMsg().getLogMsg().getShowId();
            if (showId != null) {
                XrsBury.showBury4id(showId, bean.getItemMsg().getLogMsg().getShowBusinessInfo().toString());
            }
        }
        String jumpUrl = "";
        if (bean.getJumpMsg() != null) {
            jumpUrl = bean.getJumpMsg().getJumpUrl();
        }
        // The side label follows the margin rule: location 1 gives "left", anything else gives
        // "right".
        HomeListBuryHelper.show0808001(3, bean.getItemMsg().getLocation() == 1 ? "left" : "right", bean, bean.getItemMsg().getItemId(), jumpUrl, bean.getItemMsg().getImage());
    }
}
