/*
 * Binds one topic card in the home content feed. The factory builds the controller, onViewCreated
 * caches the two text views from the template_home_content_topic layout, and onBindData fills
 * them, the cover image and the background from a NormalItemList, then wires a click that opens
 * the item's jump target. onViewAttachedToWindow reports a show event on each attach unless
 * lifeCycle is 3. onViewCreated has to run before onBindData, since binding writes straight into
 * the cached text views.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.topic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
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

@Deprecated
public class HomeContentTopicController extends BaseCardController<NormalItemList> {

    /**
     * Both are found in onViewCreated and written on every bind; they stay null until the view has
     * been created.
     */
    private TextView tvTopicName, tvTopJoinPeople;

    /**
     * Used by the template system to build this card; the LifecycleOwner it receives is ignored
     * and only the Context is passed to the constructor.
     */
    public static TemplateController.Factory<HomeContentTopicController> FACTORY =
            new TemplateController.Factory<HomeContentTopicController>() {
                @Override
                public HomeContentTopicController get(Context context,
                                                      LifecycleOwner owner) {
                    return new HomeContentTopicController(context);
                }
            };

    public HomeContentTopicController(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_content_topic;
    }

    @Override
    public void onViewCreated(View rootView) {
        tvTopicName = rootView.findViewById(R.id.tv_topic_name);
        tvTopJoinPeople = rootView.findViewById(R.id.tv_topic_join_people);
    }

    @Override
    public void onBindData(View rootView, final NormalItemList normalItemList, int position) {
        // The superclass binding runs even when the item turns out to carry no content, because
        // the early returns come after it.
        super.onBindData(rootView, normalItemList, position);
        NormalEntity itemMsg = normalItemList.getItemMsg();
        // With no item message or no content message nothing below runs, so the views are left
        // untouched and no click listener is set on this bind.
        if (itemMsg == null) {
            return;
        }
        NormalEntity.ContentMsg contentMsg = itemMsg.getContentMsg();
        if (contentMsg == null) {
            return;
        }
        // The background depends on whether the item sits inside a column and on its location; the
        // last argument is always a fixed 1.
        initBackground(NormalItemListUtils.isInColumns(normalItemList),
                itemMsg.getLocation(), 1);
        // Only the first image becomes the cover; a null or empty list leaves the image view as it
        // was.
        if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            loadContentImg(ivImg, contentMsg.getImageList()[0]);
        }
        tvTopicName.setText(contentMsg.getTitle());
        // A null or empty view count hides the join-people line entirely rather than showing blank
        // text.
        if (TextUtils.isEmpty(contentMsg.getViewCount())) {
            tvTopJoinPeople.setVisibility(View.GONE);
        } else {
            tvTopJoinPeople.setVisibility(View.VISIBLE);
            tvTopJoinPeople.setText(contentMsg.getViewCount());
            // setCompoundDrawables draws with the bounds set here, so the icon is 24dp square on
            // tablets and 16dp otherwise; if the drawable cannot be loaded, null is passed and no
            // icon shows.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.content_bg_mon_topic);
            if (drawable != null) {
                if (XesDeviceInfoUtils.isTablet(mContext)) {
                    drawable.setBounds(0, 0, XesDensityUtils.dp2px(24), XesDensityUtils.dp2px(24));
                } else {
                    drawable.setBounds(0, 0, XesDensityUtils.dp2px(16), XesDensityUtils.dp2px(16));
                }
            }
            tvTopJoinPeople.setCompoundDrawables(drawable, null, null, null);
        }
        // Captured as final so the listener uses this bind's jump target; with no jump message a
        // tap does nothing and no click event is logged.
        final JumpMsgBean jumpMsg = normalItemList.getJumpMsg();
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    // The context is cast to Activity, so the controller must be created with an
                    // Activity context.
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    HomeListBuryHelper.clickCard(normalItemList);
                }
            }
        });

    }

    @Override
    public void onViewAttachedToWindow(NormalItemList data, int position, int lifeCycle) {
        super.onViewAttachedToWindow(data, position, lifeCycle);
        if (data == null) {
            return;
        }
        // A show event is sent on each attach except when lifeCycle equals 3; a null item sends
        // nothing.
        if (lifeCycle != 3) {
            HomeListBuryHelper.showCard(data);
        }
    }

    @Override
    public boolean isSupportUnlike(NormalItemList normalItemList) {
        // Topic cards never offer the unlike action.
        return false;
    }

}
