/*
 * Adapter for the horizontal row of rank-list cards. Each bound card gets a width from the device
 * type and the card count, and a background, icon and title shadow chosen by position modulo 3. It
 * also gets a vertical inner list of at most three entries and a click that jumps to the card's
 * target. The controller supplies the cards through setData, which redraws every row, and
 * getItemCount drives both the row size and the width rules. Show and click tracking events go
 * through SectionBuryHelper for each card.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.homeranklist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：排行榜wrapAdapter
 */
public class HomeRankListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private final Context context;
    private int templateId;
    private List<HomeRankListEntity.ItemListBean> itemList;
    private HomeRankListEntity homeRankListEntity;
    private int itemWidth;
    private int parentPosition;

    /**
     * The controller creates this adapter only once, so templateId is the id of the first entity
     * it bound.
     */
    public HomeRankListAdapter(Context context, int templateId) {
        this.context = context;
        this.templateId = templateId;
    }

    /**
     * The list is kept by reference and every row is redrawn; a null list leaves the adapter
     * empty.
     */
    public void setData(List<HomeRankListEntity.ItemListBean> itemList) {
        this.itemList = itemList;
        this.notifyDataSetChanged();
    }

    public void setHomeRankListEntity(HomeRankListEntity homeRankListEntity) {
        this.homeRankListEntity = homeRankListEntity;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutResId = R.layout.content_template_home_rank_list_adapter;

        return new ItemViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A null entry binds nothing, so a recycled view keeps what it showed for its last card.
        HomeRankListEntity.ItemListBean itemListBean = itemList.get(position);
        if (itemListBean != null) {
            HomeRankListEntity.ItemMsgBean itemMsg = itemListBean.getItemMsg();

            ViewGroup.LayoutParams layoutParams = holder.clParent.getLayoutParams();
                // Widths follow the current card count. On a pad one card fills the screen minus
                // 80dp, two or three share the width, and four or more are sized so three and a
                // half fit.
                if (XesDeviceInfoUtils.isPad(context)) {
                    if (getItemCount() == 1) {
                        layoutParams.width = XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(context, 80);
                    } else if (getItemCount() == 2 || getItemCount() == 3) {
                        // The margin grows with the count: for 2 cards it is 48 + 3 × 16 = 96dp,
                        // so each card is (screen − 96dp) / 2; for 3 cards it is 112dp, and the
                        // rest is split three ways.
                        int width = (XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(context, 48 + ((getItemCount() + 1) * 16))) / getItemCount();
                        layoutParams.width = width;
                    } else {
                        // Seven 16dp gaps, 112dp in all, are taken off before dividing by 3.5,
                        // which leaves half a card visible at the edge.
                        layoutParams.width = (int) ((XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(context, 16 * 7)) / 3.5);
                    }
                } else {
                    if (getItemCount() > 1) {
                        // On a phone with several cards each takes 75% of (screen − 24dp), so part
                        // of the next card shows; a single card takes the screen minus 48dp.
                        layoutParams.width = (int) ((XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(context, 24)) * 0.75f);
                    } else{
                        layoutParams.width = XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(context, 48);
                    }
                }

            // The width is set on every bind because the holder may be recycled from a row with a
            // different card count.
            holder.clParent.setLayoutParams(layoutParams);
            // Styles cycle every three cards: positions 0, 1 and 2 get the first, second and third
            // set, and position 4 gets the second set again because 4 % 3 = 1.
            switch (position % 3) {
                case 0:
                    holder.clParent.setBackgroundResource(R.drawable.shape_corners_16dp_ff634e_gradient);
                    holder.ivTitleIcon.setBackgroundResource(R.drawable.bg_content_home_rank_red_icon);
                    holder.tvRankTitle.setShadowLayer(3.0f, 0, 3.0f, Color.parseColor("#FF4126"));
                    break;

                case 1:
                    holder.clParent.setBackgroundResource(R.drawable.shape_corners_16dp_85adff_gradient);
                    holder.ivTitleIcon.setBackgroundResource(R.drawable.bg_content_home_rank_blue_icon);
                    holder.tvRankTitle.setShadowLayer(3.0f, 0, 3.0f, Color.parseColor("#3C7CFF"));
                    break;

                case 2:
                default:
                    holder.clParent.setBackgroundResource(R.drawable.shape_corners_16dp_ffa93d_gradient);
                    holder.ivTitleIcon.setBackgroundResource(R.drawable.bg_content_home_rank_yellow_icon);
                    holder.tvRankTitle.setShadowLayer(3.0f, 0, 3.0f, Color.parseColor("#FF6B00"));
                    break;
            }
                //浏览
                SectionBuryHelper.show(itemListBean);


                setTextMsg(itemMsg.getTitle(), holder.tvRankTitle);
                // A 1.1 stroke with FILL_AND_STROKE draws the title thicker, as bold, without a
                // bold typeface.
                holder.tvRankTitle.getPaint().setStrokeWidth(1.1f);
                holder.tvRankTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

                // Only the first three entries are shown, each bind builds a new inner adapter. A
                // null or empty list clears the inner list's adapter.
                if (itemMsg.getList() != null && itemMsg.getList().size() > 0) {
                    List<HomeRankListEntity.ItemDataListBean> allList = new ArrayList<>();
                    for (int i = 0; i < itemMsg.getList().size(); i++){
                        if (i < 3){
                            allList.add(itemMsg.getList().get(i));
                        }
                    }
                    // Each bind builds a new adapter and layout manager for the inner list, with
                    // HomeRankListItem drawing each entry.
                    RCommonAdapter adapter = new RCommonAdapter<HomeRankListEntity.ItemDataListBean>(context, allList);
                    adapter.addItemViewDelegate(new HomeRankListItem(context));
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                            context, RecyclerView.VERTICAL, false);
                    holder.rvRankList.setLayoutManager(linearLayoutManager);
                    holder.rvRankList.setAdapter(adapter);
                } else {
                    // Clearing the adapter keeps a recycled holder from showing the entries of a
                    // previous card.
                    holder.rvRankList.setAdapter(null);
                }

            holder.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    // The view's context is cast to Activity at tap time, so the row must be
                    // hosted in an Activity; the jump runs before the click event is sent.
                    TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), itemListBean.getJumpMsg());
                    //点击

                    SectionBuryHelper.click(itemListBean);
                }
            });
        }
    }


    /**
     * A null view is ignored, and empty text hides the view instead of leaving it blank.
     */
    private void setTextMsg(String str, TextView textView) {
        if (textView == null) {
            return;
        }

        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData receives a list.
        return itemList == null ? 0 : itemList.size();
    }


}
