/*
 * Binds one tool entry with a tips label. setMineNode fills the icon, badge, name and sub-name,
 * tips text is shown only when present, and a click passes the bound entity to clickMineTools.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.redpoint.widget.DigitPointGroup;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineToolEntity;

public class MineToolsItemViewHolderV3 extends AbsMineViewHolder<MineToolEntity> {
    ImageView nodeIcon;
    TextView nodeName;
    TextView nodeSubName;
    DigitPointGroup functionDigitPointView;
    TextView nodeTips;

    private View rlParentView;

    public MineToolsItemViewHolderV3(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View view) {
        rlParentView = view.findViewById(R.id.rl_mine_node_parent);
        nodeIcon = view.findViewById(R.id.iv_mine_node_icon);
        nodeName = view.findViewById(R.id.tv_mine_node_name);
        nodeSubName = view.findViewById(R.id.tv_mine_node_subname);
        nodeTips = view.findViewById(R.id.iv_mine_node_tips);
        functionDigitPointView = view.findViewById(R.id.functionDigitPointView);
    }

    @Override
    public void onBindData(int position, MineToolEntity mineToolEntity) {
        setMineNode(mineToolEntity, nodeIcon, functionDigitPointView, nodeName, nodeSubName);
        // Null or empty tips hide the label with GONE. Because of this branch, a label shown for
        // an earlier entity does not stay visible after the holder is reused.
        if (!TextUtils.isEmpty(mineToolEntity.getTips())) {
            nodeTips.setVisibility(View.VISIBLE);
            nodeTips.setText(mineToolEntity.getTips());
        } else {
            nodeTips.setVisibility(View.GONE);
        }
        // The click goes straight to clickMineTools with the entity captured at this bind, with no
        // login call before it.
        itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                clickMineTools(mineToolEntity);
            }
        });


    }
}
