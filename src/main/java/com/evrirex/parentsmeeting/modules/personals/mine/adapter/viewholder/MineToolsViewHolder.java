/*
 * Binds the entrance row of the mine page, a fixed 4-column grid of tool entries filled through a
 * MineToolsAdapter, with no title. initViews builds the grid once per holder. onBindData hides the
 * row for a null item or a missing or empty entrance list; otherwise it shows the row and passes
 * the list to the adapter.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.MineToolsAdapter;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineToolEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;

import java.util.List;

public class MineToolsViewHolder extends AbsMineViewHolder<MineV2ItemEntity> {
    private View llNodeParent;
    private TextView nodeTitle;
    private RecyclerView rvNodeContent;
    private MineToolsAdapter mineToolsAdapter;

    public MineToolsViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View view) {
        llNodeParent = view.findViewById(R.id.ll_mine2_node_parent);
        nodeTitle = view.findViewById(R.id.tv_mine2_node_title);
        // The title view is hidden once here, and this holder never shows it again.
        nodeTitle.setVisibility(View.GONE);
        rvNodeContent = view.findViewById(R.id.rv_mine2_node_content);
        rvNodeContent.setHasFixedSize(true);
        rvNodeContent.setNestedScrollingEnabled(false);
        // Four columns on every device, unlike the service grid, which switches on device type.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        rvNodeContent.setLayoutManager(layoutManager);

        mineToolsAdapter = new MineToolsAdapter(mContext);
        rvNodeContent.setAdapter(mineToolsAdapter);
    }

    @Override
    public void onBindData(int position, MineV2ItemEntity mineV2ItemEntity) {
        // A null item hides the row before any of its data is read.
        if (mineV2ItemEntity == null) {
            llNodeParent.setVisibility(View.GONE);
            return;
        }
        List<MineToolEntity> entrance = mineV2ItemEntity.getEntrance();
        // When the row is hidden, the adapter keeps any list it was given earlier; only the
        // parent's visibility changes.
        if (entrance == null || entrance.size() == 0) {
            llNodeParent.setVisibility(View.GONE);
        } else {
            llNodeParent.setVisibility(View.VISIBLE);
            mineToolsAdapter.setMineNodesEntities(mineV2ItemEntity.getEntrance());
        }
    }
}
