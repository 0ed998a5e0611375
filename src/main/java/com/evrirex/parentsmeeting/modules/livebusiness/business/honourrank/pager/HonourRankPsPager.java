/*
 * Shows a ranked list of learners with the same loading, error and content flow as
 * HonourRankPager, but with its own layouts, a different label-icon lookup and a different row
 * highlight. initView has to run before showLoading or updateResult, because it assigns the view
 * fields. updateResult puts the result's own entry, flagged isMe, ahead of the rank list, shows
 * the error layout when the result is null, and reuses one RecyclerView adapter across updates.
 * RankItemViewInterface draws each row. The user's row is highlighted through a background
 * drawable on an inner view and a distinct text colour.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.pager;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.AchieveLabelUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.entity.HonourRankResult;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.entity.RankItemEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HonourRankPsPager extends BasePager<HonourRankResult> implements IHonourRankView {

    /**
     * Together with the other view fields, this is assigned only in initView and is null before it
     * runs.
     */
    private RecyclerView recyclerView;
    private View errorLayout;
    private TextView retryView;
    private View loadingLayout;
    private View loadingView;
    /**
     * Held so a listener passed in before initView is still stored.
     */
    private View.OnClickListener onRetryClickListener;

    @Override
    public void setOnRetryClickListener(View.OnClickListener listener) {
        this.onRetryClickListener = listener;
        // Binding happens immediately only when the retry view has already been looked up.
        if (retryView != null) {
            retryView.setOnClickListener(onRetryClickListener);
        }
    }

    public HonourRankPsPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.live_business_ps_rank_layout, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.live_business_honour_rank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        errorLayout = view.findViewById(R.id.live_business_honour_rank_error_layout);
        retryView = (TextView) view.findViewById(R.id.live_business_honour_rank_error_retry_btn);
        loadingLayout = view.findViewById(R.id.live_business_honour_rank_loading_layout);
        // Both the loading container and its image are tracked, and they are always toggled
        // together.
        loadingView = view.findViewById(R.id.live_business_honour_rank_loading_iv);
        // Consume clicks on the root so they don't reach views underneath
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only reports the click to the Sensors Data auto-tracker.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    /**
     * Left empty; all data comes in through updateResult.
     */
    @Override
    public void initData() {
    }

    @Override
    public void showLoading() {
        // The error layout becomes INVISIBLE rather than GONE, and the list is not hidden, so
        // existing rows remain under the loading overlay.
        errorLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateResult(HonourRankResult rankResult) {
        // Loading ends for both outcomes, so it is cleared before the null check.
        loadingLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // Null stands for a failed load and shows the error layout instead of the list.
        if (rankResult == null) {
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            List<RankItemEntity> list = new ArrayList<>();
            // Setting isMe changes the caller's entity object. Inserting it first makes the user's
            // row the top row.
            if (rankResult.getMyInfo() != null) {
                list.add(rankResult.getMyInfo());
                rankResult.getMyInfo().isMe = true;
            }
            // A null or empty rank list adds nothing, so the list may hold only the user's row or
            // be empty.
            if (ListUtil.isNotEmpty(rankResult.getRankList())) {
                list.addAll(rankResult.getRankList());
            }

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // With no adapter yet, the instanceof check fails and a new adapter is created. After
            // that, updateData receives each fresh list.
            if (adapter instanceof RCommonAdapter) {
                ((RCommonAdapter) adapter).updateData(list);
            } else {
                RCommonAdapter<RankItemEntity> rCommonAdapter = new RCommonAdapter<>(mContext, list);
                rCommonAdapter.addItemViewDelegate(new RankItemViewInterface());
                recyclerView.setAdapter(rCommonAdapter);
            }
        }
    }

    /**
     * This is the only delegate, and isShowView accepts every entity, so all rows share the ps
     * rank item layout.
     */
    class RankItemViewInterface implements RItemViewInterface<RankItemEntity> {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_live_business_ps_rank;
        }

        @Override
        public boolean isShowView(RankItemEntity entity, int position) {
            return true;
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }

        @Override
        public void convert(ViewHolder holder, RankItemEntity entity, int position) {
            // Both views and their contents are reset on every bind, because recycled holders
            // carry over the previous row's state.
            int rank = entity.getRank();
            // Medals need a rank of at most 3, a rate other than "0%", and a row that is not the
            // user's own. For example, rank 1 at "0%" falls through and shows the text "1".
            if (rank <= 3 && !"0%".equals(entity.getRate()) && !entity.isMe) {
                holder.getView(R.id.tv_livevideo_rank_item_left).setVisibility(View.INVISIBLE);
                holder.getView(R.id.iv_livevideo_rank_item_left).setVisibility(View.VISIBLE);
                if (rank == 1) {
                    holder.setImageResource(R.id.iv_livevideo_rank_item_left, R.drawable.ic_livevideo_rank_no1);
                } else if (rank == 2) {
                    holder.setImageResource(R.id.iv_livevideo_rank_item_left, R.drawable.ic_livevideo_rank_no2);
                } else {
                    holder.setImageResource(R.id.iv_livevideo_rank_item_left, R.drawable.ic_livevideo_rank_no3);
                }
            } else {
                holder.getView(R.id.tv_livevideo_rank_item_left).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_livevideo_rank_item_left).setVisibility(View.INVISIBLE);
                holder.setText(R.id.tv_livevideo_rank_item_left, String.valueOf(rank));
            }
            holder.setText(R.id.tv_livevideo_rank_item_mid, formatName(entity.getName()));
            holder.setText(R.id.tv_livevideo_rank_item_right, entity.getRate());
            int rightLabel = entity.getRightLabel();
            // The icon view is visible only for label values greater than 1.
            holder.getView(R.id.iv_livevideo_rank_item_mid_left).setVisibility(rightLabel > 1 ? View.VISIBLE : View.INVISIBLE);
            // Unlike the other pager, this uses AchieveLabelUtil's ps lookup, and a drawable is
            // applied only when the id it returns is positive.
            int rightResId = AchieveLabelUtil.getPsRightLabel(rightLabel);
            if (rightResId > 0) {
                holder.setImageResource(R.id.iv_livevideo_rank_item_mid_left, rightResId);
            }
            // The highlight goes on the inner rl_livevideo_rank_highlight_bg view rather than on
            // itemView. The else branch clears that same view, so reused rows lose the highlight.
            if (entity.isMe) {
                holder.setBackgroundRes(R.id.rl_livevideo_rank_highlight_bg, R.drawable.live_business_rank_highlight_bg);
                // Colours are read through Resources.getColor here, while HonourRankPager uses
                // ContextCompat.
                holder.setTextColor(R.id.tv_livevideo_rank_item_mid, mContext.getResources().getColor(
                        R.color.COLOR_FFB92C));
                holder.setTextColor(R.id.tv_livevideo_rank_item_right, mContext.getResources().getColor(
                        R.color.COLOR_FFB92C));
                holder.setTextColor(R.id.tv_livevideo_rank_item_left, mContext.getResources().getColor(
                        R.color.COLOR_FFB92C));

                holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), R.id.tv_livevideo_rank_item_mid,
                        R.id.tv_livevideo_rank_item_right, R.id.tv_livevideo_rank_item_left);
            } else {
                // Text colour and typeface are also reset to normal, so no bold or accent colour
                // carries over from a reused user row.
                holder.getView(R.id.rl_livevideo_rank_highlight_bg).setBackground(null);
                holder.setTextColor(R.id.tv_livevideo_rank_item_mid, mContext.getResources().getColor(
                        R.color.COLOR_5B4837));
                holder.setTextColor(R.id.tv_livevideo_rank_item_right, mContext.getResources().getColor(
                        R.color.COLOR_5B4837));
                holder.setTextColor(R.id.tv_livevideo_rank_item_left, mContext.getResources().getColor(
                        R.color.COLOR_5B4837));

                holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), R.id.tv_livevideo_rank_item_mid,
                        R.id.tv_livevideo_rank_item_right, R.id.tv_livevideo_rank_item_left);
            }
        }
    }

    /**
     * Text longer than 5 characters is cut to 4 characters followed by "…". For example,
     * "Christopher" becomes "Chri…", and "Anna" is returned as it is. Null and empty input return
     * unchanged.
     */
    private static String formatName(String nameStr) {
        if (TextUtils.isEmpty(nameStr)) {
            return nameStr;
        }
        int maxLength = 5;
        int callAddLength = 1;
        if (nameStr.length() > maxLength) {
            return nameStr.substring(0, maxLength - callAddLength) + "…";
        }
        return nameStr;
    }

}
