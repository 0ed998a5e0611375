/*
 * Binds a card made of an image, a tagged title and a description, with a click that jumps through
 * the item's jump message. Both click and show events can fan out to several tracking ids taken
 * from comma-separated strings. onBindData resets the card when data is missing, and
 * onViewAttachedToWindow records the show events.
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
 * 卡片广告位1
 * </p>
 *
 */
@Deprecated
public class ActivityCardController extends BaseCardController<NormalItemList> {

    /**
     * The factory uses only the context; the lifecycle owner is ignored.
     */
    public static TemplateController.Factory<ActivityCardController> FACTORY = new TemplateController.Factory<ActivityCardController>() {
        @Override
        public ActivityCardController get(Context context, LifecycleOwner lifecycleOwner) {
            return new ActivityCardController(context);
        }
    };
    private TextView tvDesc;

    public ActivityCardController(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_ad_card;
    }

    @Override
    public void onViewCreated(View rootView) {
        // Only the description view is looked up here. The title, image and content container come
        // from the base class.
        tvDesc = rootView.findViewById(R.id.tv_desc);
    }

    /**
     * Returns before binding if either the item message or its content message is missing. In that
     * case the texts, the image and the click listener are cleared.
     */
    @Override
    public void onBindData(View convertView, final NormalItemList itemList, int position) {
        super.onBindData(convertView, itemList, position);
        NormalEntity title = itemList.getItemMsg();
        if (title == null || itemList.getItemMsg().getContentMsg() == null) {
            tvTitle.setText(null);
            tvDesc.setText(null);
            ivImg.setImageDrawable(null);
            clContent.setOnClickListener(null);
            return;
        }
        // The background is set only after the null checks pass, so a cleared card keeps the
        // background from its previous binding.
        super.initBackground(NormalItemListUtils.isInColumns(itemList), title.getLocation(), 1);
        NormalEntity.ContentMsg contentMsg = itemList.getItemMsg().getContentMsg();
        // Only the first image is loaded. A null or empty list clears the image, so a reused view
        // does not show an old picture.
        if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            String imageUrl = contentMsg.getImageList()[0];
            loadContentImg(ivImg, imageUrl);
        } else {
            ivImg.setImageDrawable(null);
        }

        // Tag text is 16 on tablets and 11 on other devices, in red with a red-bordered
        // background.
        tvTitle.setTagTextSize(XesDeviceInfoUtils.isTablet(mContext) ? 16 : 11);
        tvTitle.setTagTextColor("#F93834");
        tvTitle.setTagsBackgroundStyle(R.drawable.shape_corners_1dp_c2dp_stock_e02727);
        // The subject goes through subText with 8 before it becomes the title's tag.
        tvTitle.setSingleTagAndContent(XesStringUtils.subText(contentMsg.getSubject(), 8), itemList.getItemMsg().getContentMsg().getTitle());

        tvDesc.setText(contentMsg.getSecTitle());
        final JumpMsgBean jumpMsg = itemList.getJumpMsg();
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    //执行点击埋点
                    {
                        // The click id is split on commas and each non-empty piece is sent on its
                        // own. For example, "a,,b" records clicks for "a" and "b" and skips the
                        // empty middle entry.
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
    public void onViewAttachedToWindow(NormalItemList itemList, int position, int state) {
        super.onViewAttachedToWindow(itemList, position, state);
        // Show ids are split the same way as click ids, and nothing is recorded when state is 3.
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
