/*
 * Adapts literacy class entries into cards in a header/footer-capable list. Each card shows a
 * title, cover image and watch count, and a click opens the item and sends analytics. Each item is
 * a CtDiscoverGeneral wrapping a CtDiscoverLiteracyClassChild payload and its jump message.
 * mDiscoverShared, set by the caller, decides which tracking event fires on click and on show.
 * Page types 2 and 1 send different event keys and fields; any other type, or a null value, sends
 * none.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverLiteracyClassChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder.CtLiteracyClassViewHolder;

/**
 * 描述：读写课适配器
 */
public class CtLiteracyClassAdapter extends CtHFRecyclerViewAdapter<CtDiscoverGeneral<CtDiscoverLiteracyClassChild>, CtLiteracyClassViewHolder> {
    /**
     * Null until setmDiscoverShared is called; both tracking paths check for that.
     */
    private CtDiscoverShared mDiscoverShared;

    public CtLiteracyClassAdapter(Context context) {
        super(context);
    }

    public void setmDiscoverShared(CtDiscoverShared shared) {
        mDiscoverShared = shared;
    }

    @Override
    public int getDataItemType(int position) {
        // Every data item uses view type 0, so one layout serves all rows.
        return 0;
    }

    @Override
    public CtLiteracyClassViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ct_newdiscover_item_recommend_accomplishment, parent, false);
        return new CtLiteracyClassViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(CtLiteracyClassViewHolder holder, int position) {
        // A null item is skipped entirely, leaving the recycled holder showing its previous
        // content.
        final CtDiscoverGeneral<CtDiscoverLiteracyClassChild> childCtDiscoverGeneral = getItemAt(position);
        if (childCtDiscoverGeneral == null) {
            return;
        }
        final CtDiscoverLiteracyClassChild entity = childCtDiscoverGeneral.getItemMsg();
        // The listener is rebuilt on each bind so it captures the current item, not one left over
        // from a recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation runs before tracking and casts mContext to Activity, so the adapter
                // must be built with an Activity context.
                ItemJumpMgr.startActivity((Activity) mContext, view, childCtDiscoverGeneral.getItemJumpMsg());
                // Page type 2 reports the grade code and id; page type 1 also reports the name
                // before the id.
                if (mDiscoverShared != null && mDiscoverShared.getPageType() == 2) {
                    CtBuryUtil.clickBury(mContext.getString(R.string.find_click_04_008_002), UserBll.getInstance()
                            .getMyUserInfoEntity().getGradeCode(), entity.getId());
                } else if (mDiscoverShared != null && mDiscoverShared.getPageType() == 1) {
                    CtBuryUtil.clickBury(mContext.getString(R.string.find_click_04_01_013), UserBll.getInstance()
                            .getMyUserInfoEntity().getGradeCode(), entity.getName(), entity.getId());
                }
                // Passes the click to the Sensors analytics SDK after the custom events.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The tag-and-title text is set only when both subject and name are present; otherwise the
        // holder keeps its previous text.
        if (!TextUtils.isEmpty(entity.getSubjectName()) && !TextUtils.isEmpty(entity.getName())) {
            holder.mContentTextView.setSingleTagAndContent(entity.getSubjectName(), entity.getName());
        }
        // The image loads only when an avatar object exists. It uses a corner radius of 6 and the
        // same background drawable as both placeholder and error image.
        if (entity.getAvatar() != null) {
            ImageLoader.with(holder.itemView.getContext())
                    .load(entity.getAvatar().getImg())
                    .placeHolder(R.drawable.ct_image_background)
                    .rectRoundCorner(6)
                    .error(R.drawable.ct_image_background)
                    .into(holder.mImageView);
        }
        holder.mCountTextView.setText(entity.getWatchCount());
    }

    @Override
    public void itemBuryShow(int position) {
        // Returns without tracking when the item or the shared page state is missing.
        CtDiscoverGeneral<CtDiscoverLiteracyClassChild> itemAt = getItemAt(position);
        if (itemAt == null || mDiscoverShared == null) return;
        CtDiscoverLiteracyClassChild itemMsg = itemAt.getItemMsg();
        // Same page-type split as the click path, using show-event keys instead of click keys.
        if (mDiscoverShared.getPageType() == 2) {
            CtBuryUtil.showBury(mContext.getString(R.string.find_show_04_05_002),
                    UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), itemMsg.getId());
        } else if (mDiscoverShared.getPageType() == 1) {
            CtBuryUtil.showBury(mContext.getResources().getString(R.string.find_show_04_02_004),
                    UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), itemMsg.getName(), itemMsg.getId());

        }
    }
}
