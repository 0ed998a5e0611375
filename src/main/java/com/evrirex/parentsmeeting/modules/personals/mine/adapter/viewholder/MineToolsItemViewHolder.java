/*
 * Binds one tool entry. The inherited setMineNode fills the icon, badge, name and sub-name from a
 * MineToolEntity, and a click listener hands the same entity to the inherited clickMineTools.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.redpoint.widget.DigitPointGroup;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineToolEntity;

public class MineToolsItemViewHolder extends AbsMineViewHolder<MineToolEntity> {
    ImageView nodeIcon;
    TextView nodeName;
    TextView nodeSubName;
    /**
     * The badge view, passed to setMineNode together with the icon and text views.
     */
    DigitPointGroup functionDigitPointView;

    private View rlParentView;

    public MineToolsItemViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View view) {
        rlParentView = view.findViewById(R.id.rl_mine_node_parent);
        nodeIcon = view.findViewById(R.id.iv_mine_node_icon);
        nodeName = view.findViewById(R.id.tv_mine_node_name);
        nodeSubName = view.findViewById(R.id.tv_mine_node_subname);
        functionDigitPointView = view.findViewById(R.id.functionDigitPointView);
    }

    @Override
    public void onBindData(int position, MineToolEntity mineToolEntity) {
        // This runs on every bind, because the recycled views otherwise keep the previous tool's
        // content.
        setMineNode(mineToolEntity, nodeIcon, functionDigitPointView, nodeName, nodeSubName);

        // A new listener replaces the old one on each bind, so a click always acts on the entity
        // bound last.
        itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                AppBll.getInstance().isAlreadyLogin();
                clickMineTools(mineToolEntity);
            }
        });


    }
}
