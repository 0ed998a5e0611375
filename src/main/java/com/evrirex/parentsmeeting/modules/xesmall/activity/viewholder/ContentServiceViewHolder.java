/*
 * Fills the root LinearLayout with one button per non-null service item, each showing the item's
 * image and title. The row is built only while the root has no children, so later binds keep the
 * first content. Clicking a button opens the item's target and sends a click event with its title.
 * One show event per fill carries all titles joined by commas.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessContentItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.BaseContentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentServiceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：课程服务ViewHolder
 */
public class ContentServiceViewHolder extends BaseViewHolder<ContentServiceEntity> {

    public ContentServiceViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_order_pay_success_content_service,
                parent, false));
    }

    /**
     * No views are looked up here; setItem works on the root view itself.
     */
    @Override
    protected void initView(View itemView) {
    }

    @Override
    public void setItem(ContentServiceEntity entity, OrderSuccessBuryEntity buryEntity,
                        BaseContentEntity lastTopData) {
        setMarginTop(lastTopData, entity);
        // The layout root must be a LinearLayout for this cast.
        LinearLayout itemView = (LinearLayout) this.itemView;
        // 防止重复添加
        if (itemView.getChildCount() >= 1) {
            return;
        }
        if (entity.getItem() == null || XesEmptyUtils.isEmpty(entity.getItem().getList())){
            return;
        }
        itemView.removeAllViews();
        // Titles follow list order with null items left out; items titled A, null, B report "A,B".
        List<String> titleList = new ArrayList<>();
        for (OrderSuccessContentItemEntity itemEntity : entity.getItem().getList()) {
            if (itemEntity != null) {
                addButton(itemView, itemEntity,buryEntity);
                titleList.add(itemEntity.getTitle());
            }
        }
        if (buryEntity != null) {
            // Sent after the loop so it covers every added title.
            buryShow(R.string.show_02_45_012, buryEntity.getCourseIds(), TextUtils.join(",", titleList));
        }
    }

    private void addButton(LinearLayout ll, final OrderSuccessContentItemEntity e, final OrderSuccessBuryEntity buryEntity) {
        // Inflated with the row as parent so it gets LinearLayout params, but attached only by the
        // addView below.
        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_xesmall_order_pay_success_question_button,
                ll, false);
        ImageView icon = view.findViewById(R.id.iv_question_icon);
        TextView title = view.findViewById(R.id.tv_question_title);
        ImageLoader.with(icon.getContext())
                .load(e.getImg())
                .into(icon);
        title.setText(e.getTitle());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump(view.getContext(), e);
                if (buryEntity != null) {
                    buryClick(R.string.click_02_45_012, buryEntity.getCourseIds(), e.getTitle());
                }
            }
        });
        ll.addView(view);
    }

}
