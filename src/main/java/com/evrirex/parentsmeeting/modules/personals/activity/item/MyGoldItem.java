/*
 * Shows one gold transaction row with its title, time and a signed amount. initViews snapshots the
 * value view's original text colors. Each bind restores that snapshot before the switch, because
 * the default case overrides the color with a dark grey that a recycled row would otherwise keep.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class MyGoldItem implements AdapterItemInterface<MyGoldEntity> {

    private Context mContext;
    private TextView tvMyGoldTitle;
    private TextView tvMyGoldDate;
    private TextView tvMyGoldValue;
    private MyGoldEntity myGoldEntity;
    private ColorStateList mValueColors;

    public MyGoldItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_mygold;
    }

    @Override
    public void initViews(View view) {
        tvMyGoldTitle = view.findViewById(R.id.tv_item_mygold_title);
        tvMyGoldDate = view.findViewById(R.id.tv_item_mygold_date);
        tvMyGoldValue = view.findViewById(R.id.tv_item_gold_value);
        // This captures the color state list defined by the layout, including any state-dependent
        // colors, before any bind changes it.
        mValueColors = tvMyGoldValue.getTextColors();
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(MyGoldEntity entity, int position, Object object) {
        this.myGoldEntity = entity;
        tvMyGoldTitle.setText(myGoldEntity.getMyGoldTitle());
        tvMyGoldDate.setText(myGoldEntity.getMyGoldTime());

        tvMyGoldValue.setTextColor(mValueColors);
        // Type 1 prefixes "+" and type 2 prefixes "-", e.g. value 20 with type 2 shows "-20". Any
        // other type shows "0" in dark grey whatever the value is.
        switch (myGoldEntity.getMyGoldType()) {
            case 1:
                tvMyGoldValue.setText("+" + myGoldEntity.getMyGoldValue());
                break;
            case 2:
                tvMyGoldValue.setText("-" + myGoldEntity.getMyGoldValue());
                break;
            default:
                tvMyGoldValue.setText("0");
                tvMyGoldValue.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                break;
        }
    }
}
