/*
 * Shows a single footer row whose text reflects the paging state held in footerState.
 * setFooterState swaps the state and rebinds the row. onBindViewHolder then shows either the "no
 * more" view or a loading or pull-up prompt.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Declare : 分页 Adapter
 */
public class KnowledgeVideoFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A new footer starts in the pull-up-to-load state.
     */
    private FooterState footerState = FooterState.HAVE_MORE;

    /**
     * A distinct view type, different from the 0 and 1 used by the other adapters in this package.
     */
    private static final int ITEM_FOOTER = 0x2711;

    public void setFooterState(FooterState footerState) {
        this.footerState = footerState;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studycenter_knowledge_video_footer, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final View noMoreView = holder.itemView.findViewById(R.id.no_more_view);
        final TextView loadText = holder.itemView.findViewById(R.id.load_text);

        // Each case sets both views' visibility, so a rebound footer never keeps the previous
        // state's view; HAVE_MORE and any unknown value share the default branch.
        switch (footerState) {

            case LOADING_MORE:
                noMoreView.setVisibility(View.GONE);
                loadText.setVisibility(View.VISIBLE);
                loadText.setText("加载更多数据中...");
                break;
            case LOAD_ALL:
                noMoreView.setVisibility(View.VISIBLE);
                loadText.setVisibility(View.GONE);
                break;
            case HAVE_MORE:
            default:
                noMoreView.setVisibility(View.GONE);
                loadText.setVisibility(View.VISIBLE);
                loadText.setText("上拉加载更多");
        }

    }

    @Override
    public int getItemCount() {
        // The footer row is always present, even before any data has loaded.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_FOOTER;
    }

    public enum FooterState {
        //拥有更多
        HAVE_MORE,
        //加载更多中
        LOADING_MORE,
        //全部加载完成
        LOAD_ALL
    }
}
