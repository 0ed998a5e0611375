/*
 * A Toast that inflates a custom layout and puts the given gold count text into it at
 * construction. show() then installs that view just before the toast is displayed.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.parentsmeeting.modules.chinesepreview.R;

public class GoldCoinToast extends Toast {
    private View view;

    public GoldCoinToast(Context context, String goldCount) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.layout_gold_coin_toast, null, false);
        TextView tvGoldNum = view.findViewById(R.id.tv_gold_num);
        tvGoldNum.setText(goldCount);
    }

    @Override
    public void show() {
        // Attaching here makes the custom view the toast's content each time before display.
        setView(view);
        super.show();
    }
}
