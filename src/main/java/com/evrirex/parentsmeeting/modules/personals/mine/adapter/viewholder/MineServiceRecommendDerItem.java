/*
 * Binds a divider row that always shows the same fixed label and ignores both the position and the
 * entity.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;

public class MineServiceRecommendDerItem extends AbsMineViewHolder<MineV2ItemEntity> {
    public TextView textView;

    public MineServiceRecommendDerItem(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View view) {
        textView = view.findViewById(R.id.mine_service_recommend_der_item_text);
    }

    @Override
    public void onBindData(int position, MineV2ItemEntity mineV2ItemEntity) {
        // The label is written directly in code, not taken from the entity or from string
        // resources.
        textView.setText("----服务推荐----");
    }
}
