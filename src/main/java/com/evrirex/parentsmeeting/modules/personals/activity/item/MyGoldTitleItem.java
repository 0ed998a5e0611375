/*
 * Header row for the gold list that shows the total gold string given at construction. Every bind
 * writes that same string whatever entity or position it receives, so showing a new total requires
 * a new item instance.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class MyGoldTitleItem implements AdapterItemInterface<MyGoldEntity> {

    private Context mContext;
    private TextView tvMyGoldNum;
    private MyGoldEntity myGoldEntity;
    private String myGoldTotalNum;

    public MyGoldTitleItem(Context context, String gold) {
        this.mContext = context;
        this.myGoldTotalNum = gold;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_mygold_title;
    }

    @Override
    public void initViews(View view) {
        tvMyGoldNum = view.findViewById(R.id.tv_item_mygold_head_num);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(MyGoldEntity entity, int position, Object object) {
        this.myGoldEntity = entity;
        // The entity's own fields are not used for the text; only the string from the constructor
        // is shown.
        tvMyGoldNum.setText(myGoldTotalNum);
    }
}
