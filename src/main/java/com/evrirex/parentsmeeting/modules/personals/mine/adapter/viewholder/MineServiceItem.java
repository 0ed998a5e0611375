/*
 * Binds the service section of the mine page, a titled grid of service cards filled through a
 * MineServiceAdapter. initViews builds the grid once per holder: 4 columns with 16 dp gaps on
 * pads, or 2 columns with 9 dp gaps on phones. onBindData then sets the outer and inner margins
 * and decides whether the section shows at all. The section is hidden for a null item, a
 * logged-out user, no cards, or fewer than 4 cards on a pad, and on phones the card list is cut to
 * an even count.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.AppBll;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.MineServiceAdapter;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineServiceCardEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineServiceEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.widget.ServiceCustomGridDivider;

import java.util.ArrayList;

public class MineServiceItem extends AbsMineViewHolder<MineV2ItemEntity> {
    View rootView;
    private View llNodeParent;
    private TextView nodeTitle;
    private RecyclerView rvNodeContent;
    private MineServiceAdapter mineToolsAdapter;

    public MineServiceItem(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View view) {
        rootView = view;
        llNodeParent = view.findViewById(R.id.ll_mine2_node_parent);
        nodeTitle = view.findViewById(R.id.tv_mine2_node_title);
        rvNodeContent = view.findViewById(R.id.rv_mine2_node_content);
        // The nested grid does not scroll by itself and is laid out in full inside the outer list.
        rvNodeContent.setHasFixedSize(true);
        rvNodeContent.setNestedScrollingEnabled(false);

        GridLayoutManager layoutManager = null;
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            layoutManager = new GridLayoutManager(mContext, 4);
        } else {
            layoutManager = new GridLayoutManager(mContext, 2);
        }
        rvNodeContent.setLayoutManager(layoutManager);

        // The divider's column count matches the span count of the layout manager set just above.
        ServiceCustomGridDivider dividerItemDecoration = null;
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            dividerItemDecoration = new ServiceCustomGridDivider(4, XesDensityUtils.dp2px(16), false);
        } else {
            dividerItemDecoration = new ServiceCustomGridDivider(2, XesDensityUtils.dp2px(9), false);
        }
        rvNodeContent.addItemDecoration(dividerItemDecoration);

        mineToolsAdapter = new MineServiceAdapter(mContext);
        rvNodeContent.setAdapter(mineToolsAdapter);
    }

    @Override
    public void onBindData(int position, MineV2ItemEntity mineV2ItemEntity) {
        // Margins go on the item's RecyclerView layout params: 24 dp top and sides on pads, or 16
        // dp top and 12 dp sides on phones, with no bottom margin. The cast requires this item to
        // be a direct child of a RecyclerView.
        if (rootView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            int paddingTop;
            if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                paddingTop = XesDensityUtils.dp2px(24);
            } else {
                paddingTop = XesDensityUtils.dp2px(16);
            }
            int paddingLeftAndRight;
            if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                paddingLeftAndRight = XesDensityUtils.dp2px(24);
            } else {
                paddingLeftAndRight = XesDensityUtils.dp2px(12);
            }

            layoutParams.setMargins(paddingLeftAndRight, paddingTop, paddingLeftAndRight, 0);
            rootView.setLayoutParams(layoutParams);
        }

        if (rvNodeContent != null) {
            int paddingTop;
            if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                paddingTop = XesDensityUtils.dp2px(16);
            } else {
                paddingTop = XesDensityUtils.dp2px(12);
            }

            // The cast to LinearLayout params requires the grid's parent in the layout to be a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvNodeContent.getLayoutParams();
            layoutParams.topMargin = paddingTop;
            rvNodeContent.setLayoutParams(layoutParams);
        }

        if (mineV2ItemEntity == null) {
            llNodeParent.setVisibility(View.GONE);
            return;
        }
        // Logged-out users never see the section, whatever the data holds.
        if (!AppBll.getInstance().isAlreadyLogin()) {
            llNodeParent.setVisibility(View.GONE);
            return;
        }

        // Only the inner service entity is null-checked, so getService() must not return null
        // here.
        MineServiceEntity mineServiceEntity = mineV2ItemEntity.getService().getService();
        if (mineServiceEntity == null || mineServiceEntity.getCards() == null || mineServiceEntity.getCards().isEmpty()) {
            llNodeParent.setVisibility(View.GONE);

        } else {
            // The section is made visible before the pad check below, which may hide it again.
            llNodeParent.setVisibility(View.VISIBLE);

            nodeTitle.setText(mineServiceEntity.getTitle());

            ArrayList<MineServiceCardEntity> cards = mineServiceEntity.getCards();

            if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                // On pads, 1 to 3 cards hide the whole section, while 4 or more are passed through
                // untrimmed.
                if (cards.size() < 4) {
                    llNodeParent.setVisibility(View.GONE);
                } else {
                    mineToolsAdapter.setMineNodesEntities(mineServiceEntity.getCards());
                }
            } else {

                if (cards.size() <= 2) {
                    mineToolsAdapter.setMineNodesEntities(mineServiceEntity.getCards());
                } else {
                    // Keep an even number of cards for the two-column grid
                    int mod = cards.size() / 2;
                    int realSize = mod * 2;

                    mineToolsAdapter.setMineNodesEntities(cards.subList(0, realSize));
                }
            }
        }
    }
}
