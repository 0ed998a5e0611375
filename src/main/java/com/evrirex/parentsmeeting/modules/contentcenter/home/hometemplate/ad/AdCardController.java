/*
 * Binds an ad card that uses the same layout as the other ad card: an image, a grey-tagged title
 * and a description. The click jumps through the item's jump message and records one click event
 * per non-empty id in a comma-separated list. Show events on attach work the same way. The card
 * also offers an unlike action when the item carries a feedback URL.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.utils.NormalItemListUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.BaseCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

/**
 * <p>
 * 卡片广告位2
 * </p>
 *
 */
@Deprecated
public class AdCardController extends BaseCardController<NormalItemList> {

    /**
     * The factory ignores the lifecycle owner and builds from the context alone.
     */
    public static TemplateController.Factory<AdCardController> FACTORY = new TemplateController.Factory<AdCardController>() {
        @Override
        public AdCardController get(Context context, LifecycleOwner lifecycleOwner) {
            return new AdCardController(context);
        }
    };

    /**
     * Description view, found once in onViewCreated and reused for every binding.
     */
    private TextView descTV = null;

    public AdCardController(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_ad_card;
    }

    @Override
    public void onViewCreated(View rootView) {
        descTV = rootView.findViewById(R.id.tv_desc);
    }

    /**
     * Binding stops when the item message or the content message is missing.
     */
    @Override
    public void onBindData(View convertView, final NormalItemList itemList, int position) {
        super.onBindData(convertView, itemList, position);
        NormalEntity title = itemList.getItemMsg();
        if (title == null) {
            return;
        }
        // The background is set as soon as an item message exists, even if the content message
        // turns out to be missing.
        super.initBackground(NormalItemListUtils.isInColumns(itemList), title.getLocation(), 1);

        NormalEntity.ContentMsg contentMsg = itemList.getItemMsg().getContentMsg();
        if (contentMsg == null) {
            return;
        }
        // The first image in the list is the cover.
        if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            String img = contentMsg.getImageList()[0];
            loadContentImg(ivImg, img);
        }
        // Tag text is 16 on tablets and 11 otherwise. The grey color and border below set this
        // card apart from the red-tagged cards.
        tvTitle.setTagTextSize(XesDeviceInfoUtils.isTablet(mContext) ? 16 : 11);
        // 字体颜色
        tvTitle.setTagTextColor("#999999");
        // 背景颜色
        tvTitle.setTagsBackgroundStyle(R.drawable.shape_corners_1dp_c2dp_stock_999999);
        // The subject goes through subText with 8 before it is used as the tag.
        tvTitle.setSingleTagAndContent(XesStringUtils.subText(contentMsg.getSubject(), 8), itemList.getItemMsg().getContentMsg().getTitle());
        descTV.setText(contentMsg.getSecTitle());
        // The jump message is captured at bind time, so a click with none does nothing, including
        // no click event.
        final JumpMsgBean jumpMsg = itemList.getJumpMsg();
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);

                    //执行点击埋点
                    {
                        // For example, a click id of "x,y" records two click events, one for each
                        // id.
                        String clickId = itemList.getClickId();
                        if (!TextUtils.isEmpty(clickId)) {
                            String[] clickIds = clickId.split(",");
                            for (String id : clickIds) {
                                if (!TextUtils.isEmpty(id)) {
                                    HomeListBuryHelper.clickCard(id, itemList, itemList.getTitleEntity());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean isSupportUnlike(NormalItemList itemList) {
        // Unlike is offered only when the item message has a non-empty feedback URL.
        return !TextUtils.isEmpty(itemList.getItemMsg().getFeedBackUrl());
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList itemList, int position, int state) {
        super.onViewAttachedToWindow(itemList, position, state);
        // Each non-empty comma-separated show id records its own show event, except when state is
        // 3.
        String showId = itemList.getShowId();
        if (!TextUtils.isEmpty(showId)) {
            if (state != 3) {
                String[] split = showId.split(",");
                for (String id : split) {
                    if (!TextUtils.isEmpty(id)) {
                        // 执行展示埋点
                        HomeListBuryHelper.showCard(id, itemList, itemList.getTitleEntity());
                    }
                }
            }
        }
    }
}
