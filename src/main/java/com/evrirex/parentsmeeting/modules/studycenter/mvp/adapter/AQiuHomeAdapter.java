/*
 * Renders a grid of game beans in which position 0 is always a header model card and every other
 * position takes its view type from the bean's type. Type 1 is a practice game and type 2 is the
 * study report card. Both types inflate the same card holder, and binding sets their name, cover,
 * status label and lock state. Taps are reported as the bound position through
 * AQGameCardClickListener. A report tap is reported only after the bean's status is "1"; before
 * that, a toast is shown instead.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.AQPracticeBean;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.List;

public class AQiuHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AQPracticeBean.GameBean> gameList;
    private final AQGameCardClickListener mListener;
    /**
     * Fallback covers cycle by position: with three icons, position 4 gives 4 % 3 = 1, which is
     * icon_aq_subject2.
     */
    private final int[] subjectIcons;
    private final int iconLength;

    /**
     * The list is kept as passed and must be non-null, because getItemCount calls size() on it.
     */
    public AQiuHomeAdapter(List<AQPracticeBean.GameBean> gameList, AQGameCardClickListener listener) {
        this.gameList = gameList;
        this.mListener = listener;
        subjectIcons = new int[]{R.drawable.icon_aq_subject1, R.drawable.icon_aq_subject2, R.drawable.icon_aq_subject3};
        iconLength = subjectIcons.length;
    }

    /**
     * Swaps the backing list and redraws every row.
     */
    public void setGameList(List<AQPracticeBean.GameBean> list){
        this.gameList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 (the header) gets the model layout; any other type, including unknown ones,
        // gets the card layout.
        if (viewType == 0) {
            return new AQiuModelVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aq_model_layout, parent, false));
        } else {
            return new AQiuGameVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aq_practice_card_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The header position also reads a bean, so the list needs an entry at index 0 that stands
        // for the header.
        final AQPracticeBean.GameBean game = gameList.get(position);
        // The header holder and null beans bind nothing, so such a holder keeps whatever it showed
        // before.
        if (holder instanceof AQiuGameVH && game != null) {
            AQiuGameVH gameVH = (AQiuGameVH) holder;
            gameVH.tvGameName.setText(game.getName());
            ImageLoader.with(ContextUtil.getContext())
                    .load(game.getImage())
                    .placeHolder(subjectIcons[position % iconLength])
                    .error(subjectIcons[position % iconLength])
                    .into(gameVH.ivGameCover);
            String status = game.getStatus();
            int type = game.getType();
            // Types other than 1 and 2 fall through with only the name and cover set.
            switch (type) {
                case 1:
                    // 实操练习
                    if ("1".equals(status)) {
                        gameVH.tvGameStatus.setText("已完成");
                        gameVH.tvGameStatus.setVisibility(View.VISIBLE);
                    } else {
                        gameVH.tvGameStatus.setVisibility(View.GONE);
                    }
                    gameVH.ivReportLock.setVisibility(View.GONE);
                    // The listener is replaced on each bind and captures the position it was bound
                    // at.
                    gameVH.ivCard.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View view) {
                            if (mListener != null) {
                                mListener.onItemClick(position);
                            }
                        }
                    });
                    break;
                case 2:
                    // 学习报告
                    if ("1".equals(status)) {
                        gameVH.tvGameName.setForeground(null);
                        gameVH.ivGameCover.setForeground(null);
                        gameVH.ivReportLock.setVisibility(View.GONE);
                    } else {
                        gameVH.tvGameName.setForeground(UIUtil.getDrawable(R.drawable.shape_foreground_white_alpha10));
                        gameVH.ivGameCover.setForeground(UIUtil.getDrawable(R.drawable.shape_foreground_white_alpha10));
                        gameVH.ivReportLock.setVisibility(View.VISIBLE);
                    }
                    // This replaces the cover loaded above with the fixed report icon.
                    ImageLoader.with(ContextUtil.getContext())
                            .load(R.drawable.icon_aq_report)
                            .into(gameVH.ivGameCover);
                    gameVH.tvGameStatus.setVisibility(View.GONE);
                    gameVH.ivCard.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View view) {
                            // The status is read again at tap time from the same bean object.
                            if ("1".equals(game.getStatus())) {
                                if (mListener != null) {
                                    mListener.onItemClick(position);
                                }
                            } else {
                                // The bean's notice is shown when present; otherwise a default
                                // unlock hint is shown.
                                XesToastUtils.showToastAtCenter(TextUtils.isEmpty(game.getNotice()) ? "需完成所有游戏才可以解锁报告哦" : game.getNotice());
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is forced to the header type no matter what its bean holds.
        if (position == 0) {
            return 0;
        } else {
            return gameList.get(position).getType();
        }
    }

    public interface AQGameCardClickListener {
        void onItemClick(int position);
    }

    /**
     * 模型
     */
    public static class AQiuModelVH extends RecyclerView.ViewHolder {

        public AQiuModelVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 游戏或学习报告
     */
    public static class AQiuGameVH extends RecyclerView.ViewHolder {

        public TextView tvGameName;
        public TextView tvGameStatus;
        public ImageView ivGameCover;
        public ImageView ivReportLock;
        public ImageView ivCard;

        /**
         * Caches the card's subviews once per holder; ivCard is the tap target.
         */
        public AQiuGameVH(@NonNull final View itemView) {
            super(itemView);
            tvGameName = itemView.findViewById(R.id.tv_aq_game_name);
            tvGameStatus = itemView.findViewById(R.id.tv_aq_game_status);
            ivGameCover = itemView.findViewById(R.id.iv_aq_game_cover);
            ivReportLock = itemView.findViewById(R.id.iv_aq_report_lock);
            ivCard = itemView.findViewById(R.id.iv_aq_card_bg);
        }
    }
}
