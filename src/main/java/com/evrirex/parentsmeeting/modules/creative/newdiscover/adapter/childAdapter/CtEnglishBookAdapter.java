/*
 * Shows English picture-book entries as rows of cover images with titles, kept in a list the
 * adapter owns and refills through setData. Each bound row gets a click listener that first sends
 * a click report chosen by the shared page type, then opens the entry's jump target through
 * ItemJumpMgr. The show path reports the same books by page type. Both paths take the grade code
 * from the current user rather than from the shared context, which only decides whether a report
 * is sent and which one.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.childAdapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverEnglishBookChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CtEnglishBookAdapter extends XesBuryRecyclerViewAdapter<CtEnglishBookAdapter.ViewHolder> {
    /**
     * The adapter owns this list and fills it only by copying in setData, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<CtDiscoverGeneral<CtDiscoverEnglishBookChild>> dataList;
    private Activity activity;
    private CtDiscoverShared discoverShared;

    public void setDiscoverShared(CtDiscoverShared discoverShared) {
        this.discoverShared = discoverShared;
    }

    /**
     * The context must be an Activity, or the cast fails at construction. The Activity is later
     * used both for resources and as the start point of jumps.
     */
    public CtEnglishBookAdapter(Context activity) {
        this.activity = (Activity) activity;
        this.dataList = new ArrayList<>();
    }

    /**
     * Clears and copies rather than keeping the caller's list. A null argument makes addAll throw
     * after the old items have already been cleared.
     */
    public void setData(List<CtDiscoverGeneral<CtDiscoverEnglishBookChild>> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                                     .inflate(R.layout.ct_newdiscover_item_recommend_picture_book, parent, false);
        return new ViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An out-of-range position binds nothing instead of throwing from get.
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return;
        }
        final CtDiscoverGeneral<CtDiscoverEnglishBookChild> ctDiscoverGeneral = dataList.get(position);
        if (ctDiscoverGeneral == null) {
            return;
        }
        final CtDiscoverEnglishBookChild item = ctDiscoverGeneral.getItemMsg();
        if (item == null) {
            return;
        }
        holder.tvTitle.setText(item.getTitle());
        // A new listener is set on each full bind and replaces the one from the row's previous
        // item, so a bound row's click acts on the book it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (discoverShared != null) {
                    // Page type 1 reports title and book id, and page type 3 reports only the book
                    // id. Other types, or a missing shared context, skip reporting but still jump.
                    if (discoverShared.getPageType() == 1) {
                        CtBuryUtil.clickBury(activity.getResources().getString(R.string.find_click_04_01_013),
                                UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), item.getTitle(), item.getBookId());
                    } else if (discoverShared.getPageType() == 3) {
                        CtBuryUtil.clickBury(activity.getResources().getString(R.string.find_click_04_05_003),
                                UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), item.getBookId());
                    }
                }
                ItemJumpMgr.startActivity(activity, view, ctDiscoverGeneral.getItemJumpMsg());
                // Reports the click to the Sensors Data auto-tracking helper after the jump has
                // started.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ImageLoader.with(holder.itemView.getContext())
                   .load(item.getImg())
                   .placeHolder(R.drawable.ct_image_background)
                   .rectRoundCorner(8)
                   .error(R.drawable.ct_image_background)
                   .into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;

        private ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ct_newdiscover_iv_image);
            tvTitle = itemView.findViewById(R.id.ct_newdiscover_tv_title);
        }
    }

    /**
     * Mirrors the click reporting for shown items under different report keys. Page type 1 sends
     * title and book id, page type 3 only the book id, and any other type sends nothing.
     */
    @Override
    public void itemBuryShow(int position) {
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return;
        }
        CtDiscoverGeneral<CtDiscoverEnglishBookChild> ctDiscoverGeneral = dataList.get(position);

        CtDiscoverEnglishBookChild item = ctDiscoverGeneral.getItemMsg();
        if (item == null) {
            return;
        }
        if (discoverShared == null) {
            return;
        }
        if (discoverShared.getPageType() == 1) {
            CtBuryUtil.showBury(activity.getResources().getString(R.string.find_show_04_02_004),
                    UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), item.getTitle(), item.getBookId());
        } else if (discoverShared.getPageType() == 3) {
            CtBuryUtil.showBury(activity.getResources().getString(R.string.find_show_04_03_002),
                    UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), item.getBookId());
        }
    }
}
