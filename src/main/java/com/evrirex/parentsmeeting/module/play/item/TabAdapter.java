/*
 * Shows ControlBottomTab entries as text rows with an optional left icon. Instances come from the
 * static getInstance factory because the constructor is private. Binding sets the tab's name and
 * either draws its left drawable or clears the drawables. A tap passes the view, the position and
 * that row's tab object to the TabClickListener. setList swaps in a new list and redraws every
 * row.
 */
package com.evrirex.parentsmeeting.module.play.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.entity.ControlBottomTab;
import com.evrirex.parentsmeeting.module.player.R;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder>{
    private Context context;
    private List<ControlBottomTab> list;
    private TabClickListener tabClickListener;
    private static Logger logger = LoggerFactory.getLogger("TabAdapter");
    public static TabAdapter getInstance(List<ControlBottomTab> list,Context context,TabClickListener l){
        return new TabAdapter(list,context,l);
    }

    private TabAdapter(List<ControlBottomTab> list,Context context,TabClickListener l){
        this.list = list;
        this.context = context;
        this.tabClickListener = l;
    }



    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(context).inflate(R.layout.ct_pop_mediacontroller_bottom_tab_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, final int position) {
        // The list is not null-checked here. With a null list getItemCount returns 0, so no row is
        // bound. An out-of-range position is only logged.
        if (position >= 0 && position < list.size()) {
            // The tab is captured at bind time, so a click reports the object the row is currently
            // showing.
            final ControlBottomTab bottomTab = list.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(tabClickListener != null){
                        tabClickListener.click(v, position, bottomTab);
                    }
                }
            });
            holder.tvTabItem.setText(list.get(position).getName());
            // A left-drawable value of 0 means no icon. Any other value is used as a drawable
            // resource and placed left of the text with 4 dp padding.
            if (list.get(position).getLeftDrawable() != 0) {
                holder.tvTabItem.setCompoundDrawablePadding(XesDensityUtils.dp2px(4.0F));
                holder.tvTabItem.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(list.get(position).getLeftDrawable()), null, null, null);
            } else {
                // Holders are reused, so the drawables are cleared explicitly. Otherwise a tab
                // without an icon could show one left over from an earlier row.
                holder.tvTabItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }else{
            logger.e("tab recycler pos is over");
        }
    }

    /**
     * Replaces the list reference and invalidates all rows, because there are no per-item change
     * notifications.
     */
    public void setList(List<ControlBottomTab> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // In debug builds the size is logged on every count query, which RecyclerView makes often.
        if(AppConfig.DEBUG){
            if(null != list){
                logger.i("list size is:"+list.size());
            }else{
                logger.i("list is null");
            }
        }
        if(list != null){
            return list.size();
        }
        return 0;
    }

    public class TabHolder extends RecyclerView.ViewHolder{
        private TextView tvTabItem;

        public TabHolder(View itemView){
            super(itemView);
            tvTabItem = itemView.findViewById(R.id.tv_ct_mediacontroller_bottom_tab_list_item);
        }
    }

    public interface TabClickListener{
        void click(View itemView,int pos,ControlBottomTab controlBottomTab);
    }
}
