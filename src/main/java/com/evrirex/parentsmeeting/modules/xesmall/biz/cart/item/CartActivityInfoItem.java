/*
 * Renders one cart activity-info row: the list adapter calls getLayoutResId, then initViews to
 * look up the title and content views, then updateViews for each entity bound to the row. The
 * title is shown directly, and the content strings are joined one per line.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartActivityInfoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.List;

public class CartActivityInfoItem implements AdapterItemInterface<CartActivityInfoEntity> {

    private Context mContext;

    public CartActivityInfoItem(Context context){
        mContext = context;
    }

    private TextView tvTitle;
    private TextView tvContent;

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
    public void updateViews(CartActivityInfoEntity model, int position, Object tag) {

        if ( model == null ){
            return;
        }

        String title = model.getTitle();
        // A null or empty title becomes "", so a recycled row never keeps the previous row's
        // title.
        tvTitle.setText(TextUtils.isEmpty(title)?"":title);

        // Null or empty entries are skipped, and a newline is added only once the text is
        // non-empty, so there are no blank lines at the edges; for example ["a", "", "b"] becomes
        // "a\nb". A null or empty list leaves the content view cleared.
        StringBuilder sbContent = new StringBuilder();
        List<String> list = model.getContent();
        if ( list != null && list.size() > 0 ){
            for(String tempItem : list){
                if ( TextUtils.isEmpty(tempItem)){
                    continue;
                }
                if ( !TextUtils.isEmpty(sbContent) ){
                    sbContent.append("\n");
                }
                sbContent.append(tempItem);
            }
        }
        tvContent.setText(sbContent);

    }

    @Override
    public void bindListener() {

    }
}
