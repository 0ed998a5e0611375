/*
 * Binds one row of the exclusive-recommendation list for each entry in the list given to setData:
 * a circular cover image, a length-limited title and description, and a button text. Each bind
 * passes the entry to SectionBuryHelper.show. A tap on the row follows the entry's jump message
 * and then passes the entry to SectionBuryHelper.click. setData replaces the list and refreshes
 * every row; the controller calls it on each bind that has items.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.exclusiverecom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.TextMaxLengthUtil;

import java.util.List;

public class ExclusiveRecomAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    
    private final Context context;
    private List<ExclusiveRecomEntity.ItemListBean> itemList;
    private int itemWidth;
    private ExclusiveRecomEntity exclusiveRecomEntity;
    private int templateId;
    private int parentPosition;
    
    public ExclusiveRecomAdapter(Context context, int templateId) {
        this.context = context;
        this.templateId = templateId;
    }
    
    public void setData(List<ExclusiveRecomEntity.ItemListBean> data) {
        itemList = data;
        // A full refresh, since the new list may differ from the old one in any row.
        notifyDataSetChanged();
    }
    
    public void setExclusiveRecomEntity(ExclusiveRecomEntity exclusiveRecomEntity) {
        this.exclusiveRecomEntity = exclusiveRecomEntity;
    }
    
    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
    
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.content_template_exclusive_recom_item, parent, false));
    }
    
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // A null entry leaves the recycled holder showing whatever it was last bound to.
        final ExclusiveRecomEntity.ItemListBean iobj = itemList.get(position);
        if (iobj != null) {
            ExclusiveRecomEntity.ItemMsgBean item = iobj.getItemMsg();
            // Called on every bind, so a row scrolled away and back is passed again.
            SectionBuryHelper.show(iobj);
            ImageLoader.with(context)
                    .load(item.getCover())
                    .asCircle()
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .into(holder.ivExclusiveCourse);
    
            setTextMsg(item.getTitle(), holder.tvTitle, 15);
            // A 1.1 stroke width with FILL_AND_STROKE thickens the title glyphs without switching
            // to a bold typeface.
            holder.tvTitle.getPaint().setStrokeWidth(1.1f);
            holder.tvTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            setTextMsg(item.getDesc(), holder.tvDec, 17);
            // A limit of 0 sets the button text in full, with no length cap.
            setTextMsg(item.getBtnText(), holder.tvBtn, 0);
    
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.tvTitle.getLayoutParams();
            // The title gets a 16dp left margin on a pad and 12dp otherwise. It is set on every
            // bind because holders are reused.
            layoutParams.leftMargin = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? 16 : 12);
            holder.tvTitle.setLayoutParams(layoutParams);
    
            holder.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    // The row view's context must be an Activity for this cast.
                    TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), iobj.getJumpMsg());
                    SectionBuryHelper.click(iobj);
                }
            });
        }
    }
    
    /**
     * Empty or null text hides the view with GONE so it takes no space. Otherwise the view is made
     * visible again, which a recycled holder needs after an empty bind. A positive max goes
     * through TextMaxLengthUtil.setTextForMax, so the title is capped at 15 and the description at
     * 17.
     */
    private void setTextMsg(String text, TextView textView, int max) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (max > 0) {
                TextMaxLengthUtil.setTextForMax(textView, text, max);
            } else {
                textView.setText(text);
            }
        }
    }
    
    @Override
    public int getItemCount() {
        // A list that was never set, or was set to null, counts as zero rows.
        return itemList == null ? 0 : itemList.size();
    }
}
