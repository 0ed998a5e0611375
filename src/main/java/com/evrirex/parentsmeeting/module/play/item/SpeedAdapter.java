/*
 * Shows a list of playback speed labels as RecyclerView rows and marks the row at curIndex with a
 * highlight color, giving all other rows a second color. Tapping a row makes it the current index.
 * If a listener is set, the tap stores a fresh random UUID under the "play_setspeed_uid" key in
 * ThreadMap and then calls the listener with the position. It then rebinds the previous and the
 * new row so the highlight moves. The constructor's index sets which row starts highlighted.
 */
package com.evrirex.parentsmeeting.module.play.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.framework.utils.ThreadMap;
import com.evrirex.parentsmeeting.module.player.R;

import java.util.List;
import java.util.UUID;

/**
 * 倍速
 */
public class SpeedAdapter extends RecyclerView.Adapter<SpeedAdapter.SpeedHolder>{
    private Context context;
    private List<String> showList;
    /**
     * Position of the highlighted row. The constructor always replaces the initial 3 with its
     * argument.
     */
    private int curIndex = 3; //记录当前选中条目
    SpeedClickListener speedClickListener;

    public SpeedAdapter(Context mContext, List<String> list, SpeedClickListener l, int curIndex){
        this.context = mContext;
        this.showList = list;
        this.curIndex = curIndex;
        this.speedClickListener = l;
    }


    @Override
    public SpeedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpeedHolder(LayoutInflater.from(context).inflate(R.layout.ct_new_pop_mediacontroller_speed_list_item,parent,false));

    }

    @Override
    public void onBindViewHolder(final SpeedHolder holder, final int position) {
        if (showList != null && (position >= 0 && position < showList.size())) {
            holder.tvSpeedView.setText(showList.get(position));
            // The listener captures the position from the time the row was bound, and that is the
            // index it reports and stores as current.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int lastIndex = curIndex;
                    curIndex = position;
                    if(speedClickListener != null){
                        // A new UUID is written to ThreadMap before the callback runs, once for
                        // each tap, including a tap on the row that is already selected.
                        String uuid = String.valueOf(UUID.randomUUID());
                        ThreadMap.getInstance().addKey("play_setspeed_uid",uuid);
                        speedClickListener.click(v,position);
                    }

                    // Tapping the selected row still reaches the listener but skips the refresh.
                    // Moving from row 3 to row 5 rebinds only rows 3 and 5.
                    if(lastIndex != curIndex){
                        notifyItemChanged(lastIndex);
                        notifyItemChanged(curIndex);
                    }
                }
            });

            if(curIndex == position){
                holder.tvSpeedView.setTextColor(context.getResources().getColor(R.color.COLOR_FFFF5E50));
            } else {
                holder.tvSpeedView.setTextColor(context.getResources().getColor(R.color.COLOR_FFFFFF));
            }
        }
    }



    @Override
    public int getItemCount() {
        if(showList != null){
            return showList.size();
        }
        return 0;
    }


    public class SpeedHolder extends RecyclerView.ViewHolder{
        TextView tvSpeedView;

        public SpeedHolder(View itemView){
            super(itemView);
            tvSpeedView = itemView.findViewById(R.id.tv_ct_mediacontroller_speed_list_item);
        }
    }



    public interface SpeedClickListener{
        void click(View itemView, int pos);
    }
}
