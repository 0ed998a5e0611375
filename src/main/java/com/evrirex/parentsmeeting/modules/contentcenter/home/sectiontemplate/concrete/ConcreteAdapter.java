/*
 * Fills a two-column grid of card items, each with a rounded image, a description, a price, and a
 * title shown either beside a colored label or alone. The constructor fixes one column width from
 * the screen width, and every bound row is forced to that width. The owner passes items through
 * setData and must then notify the adapter, because setData only swaps the list reference. Tapping
 * a row opens its jump URL when one is present and reports a click with the item's click
 * parameters serialized by GSON.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.concrete;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;

import java.util.List;

public class ConcreteAdapter extends RecyclerView.Adapter<ConcreteAdapter.ConcreteHolder> {
    private final Context context;
    /**
     * Set once in the constructor, so a later change of screen width is not picked up.
     */
    private final int columnWidth;//列的宽度，一般都会固件好
    private List<ConcreteCardEntity.ItemListBean> mData;
    private int screenWidth;

    public ConcreteAdapter(Context context) {
        this.context = context;
        screenWidth = XesScreenUtils.getSuggestWidth(context,true);
        // Takes the screen width, subtracts four times the xes_dp_value_12 size and one
        // xes_dp_value_9 size, then halves the result with integer division. For example, if those
        // sizes resolve to 36 and 27 pixels on a 1080-pixel screen, the width is (1080 - 144 - 27)
        // / 2 = 454.
        columnWidth = (screenWidth - (context.getResources().getDimensionPixelSize(R.dimen.xes_dp_value_12) * 4) - context.getResources().getDimensionPixelSize(R.dimen.xes_dp_value_9))/2;
    }

    @NonNull
    @Override
    public ConcreteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.content_subject_concrete_item,parent,false);
        return new ConcreteHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ConcreteHolder holder, int position) {
        final ConcreteCardEntity.ItemListBean item = mData.get(position);
        // A null item returns before any view is touched, so a recycled holder keeps whatever it
        // showed for its previous position.
        if(item==null) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.parent.getLayoutParams();
        layoutParams.width = columnWidth;
        // itemMsg is dereferenced without a check, so every item must carry one.
        final ConcreteCardEntity.ItemMsgDTO itemMsg = item.getItemMsg();
        ImageLoader.with(context).load(itemMsg.getImage()).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(12, RoundedCornersTransformation.CornerType.ALL).into(holder.mainImg);
        // With a label, the title and label are shown and title2 is removed. Without one, title2
        // shows the text while title and label turn INVISIBLE, so they still take up space in the
        // layout.
        if (!TextUtils.isEmpty(itemMsg.getTitleLabel())){
            holder.title2.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
            holder.label.setVisibility(View.VISIBLE);
            holder.title.setText(itemMsg.getTitle());
            holder.label.setText(itemMsg.getTitleLabel());
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
            // non-empty label color must be a valid color string.
            if(TextUtils.isEmpty(itemMsg.getTitleLabelColor())) {
                holder.label.setBackground(context.getResources().getDrawable(R.drawable.bg_content_shape_ff5a86f9_4));
            }else {
                // mutate() gives this view its own drawable state, so setting the color here does
                // not recolor other views that load the same drawable resource.
                GradientDrawable drawable = (GradientDrawable)context.getResources().getDrawable(R.drawable.bg_content_shape_e0a367_4).mutate();
                drawable.setColor(Color.parseColor(itemMsg.getTitleLabelColor()));
                holder.label.setBackground(drawable);
            }
        }else {
            holder.title2.setVisibility(View.VISIBLE);
            holder.title2.setText(itemMsg.getTitle());
            holder.title.setVisibility(View.INVISIBLE);
            holder.label.setVisibility(View.INVISIBLE);
        }
        holder.desc.setText(itemMsg.getDesc());
        holder.desc.setVisibility(View.VISIBLE);
        String priceStr =  itemMsg.getPrice();
        String pricePrefix = itemMsg.getPricePrefix();
        // PriceUtil formats the price only when a prefix exists and the price is all digits. For
        // example, "199" with a prefix goes there, while "19.9", or any price without a prefix, is
        // shown as raw text at size 15 in fake bold.
        if(!TextUtils.isEmpty(pricePrefix) && isNumeric(priceStr)) {
            PriceUtil.setPrice(holder.price,pricePrefix,priceStr,0);
        }else {
            holder.price.setText(priceStr);
            holder.price.setTextSize(15);
            holder.price.getPaint().setFakeBoldText(true);
        }
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                JumpMsgBean jumpMsg = item.getJumpMsg();
                if (jumpMsg != null && !TextUtils.isEmpty(jumpMsg.getJumpUrl())) {
                    // The adapter's context is cast to Activity, so it must be built with an
                    // Activity context, or a tap on an item with a jump URL throws
                    // ClassCastException.
                    StartPath.start((Activity)context, jumpMsg.getJumpUrl());
                }
                // Only null is checked, so an empty click id is still passed to XrsBury.
                if(item.getClickId()!=null) {
                    XrsBury.clickBury4id(item.getClickId(),GSONUtil.GsonString(item.getClickParameter()));
                }
            }
        });

    }
    /**
     * Walks the string from its last character to its first and returns false at the first
     * non-digit; null or empty input also returns false. A sign or decimal point makes it false,
     * while Character.isDigit also accepts digits from other Unicode scripts.
     */
    public boolean isNumeric(String str) {

        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int length = str.length();
        while (--length  >= 0) {
            if (!Character.isDigit(str.charAt(length))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return mData == null?0:mData.size();
    }


    public void setData(List<ConcreteCardEntity.ItemListBean> itemList) {
        mData = itemList;
    }

    static class ConcreteHolder extends RecyclerView.ViewHolder{
        /**
         * Its layout params are cast to RecyclerView.LayoutParams in onBindViewHolder, so this
         * must be the view laid out directly by the RecyclerView.
         */
        View parent;
        ImageView mainImg;
        TextView label;
        TextView title;
        TextView title2;
        TextView desc;
        TextView price;
        public ConcreteHolder(@NonNull View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            mainImg = (ImageView) itemView.findViewById(R.id.template_content_general_img);
            label = (TextView) itemView.findViewById(R.id.template_content_general_label);
            title = (TextView) itemView.findViewById(R.id.template_content_general_title);
            desc = (TextView) itemView.findViewById(R.id.template_content_general_desc);
            price = (TextView) itemView. findViewById(R.id.template_content_general_price);
            title2 = (TextView) itemView. findViewById(R.id.template_content_general_title2);

        }
    }
}
