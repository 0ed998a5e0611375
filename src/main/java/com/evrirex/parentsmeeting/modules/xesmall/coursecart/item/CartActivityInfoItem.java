/*
 * Fills one cart activity-info row. initViews looks up a title and a content TextView in the
 * inflated layout, and updateViews writes an entity's title and its content lines into them; no
 * listeners are bound.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartActivityInfoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.List;

/**
 * 购物车活动信息
 */
public class CartActivityInfoItem implements AdapterItemInterface<CartActivityInfoEntity> {

    private TextView tvTitle, tvContent;
    private Context mContext;

    public CartActivityInfoItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cart_activity_info_view;
    }

    @Override
    public void initViews(View rootView) {
        tvTitle = rootView.findViewById(R.id.tv_cart_activityinfo_title);
        tvContent = rootView.findViewById(R.id.tv_cart_activityinfo_content);
    }

    @Override
    public void updateViews(CartActivityInfoEntity entity, int position, Object object) {
        // A null entity returns at once, so both views keep whatever text they held before.
        if (entity == null) {
            return;
        }
        String title = entity.getTitle();
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        // The non-empty content entries are joined with a newline placed only between them. For
        // ["a", "", "b"] the loop skips the empty entry and yields "a\nb"; a null or empty list
        // yields empty text.
        StringBuilder content = new StringBuilder();
        List<String> list = entity.getContent();
        if (null != list && list.size() > 0) {
            for (String info : list) {
                if (TextUtils.isEmpty(info)) {
                    continue;
                }
                if (!TextUtils.isEmpty(content)) {
                    content.append("\n");
                }
                content.append(info);
            }
        }
        tvContent.setText(content);
    }

    @Override
    public void bindListener() {
    }
}
