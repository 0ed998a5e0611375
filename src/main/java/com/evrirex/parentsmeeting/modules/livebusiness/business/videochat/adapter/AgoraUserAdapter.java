/*
 * Feeds a RecyclerView with one row per StuStatusShowEntity and leaves all row drawing to
 * AgoraUserHolder. The row layout is picked by isPrimary. A notify call carrying the UPDATAVOLUME
 * or UPDATALINE payload refreshes only the holder's volume or divider line instead of rebinding
 * the whole row.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.StuStatusShowEntity;

import java.util.List;

public class AgoraUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so changes made by the owner show up after a notify call; binding and
     * getItemCount read it directly.
     */
    List<StuStatusShowEntity> data;
    Context context;
    boolean isPrimary;
    /**
     * These tags are compared with String.valueOf of the first payload in the three-argument
     * onBindViewHolder.
     */
    public static final String updataLine = "UPDATALINE";
    public static final String updataVolume = "UPDATAVOLUME";

    public AgoraUserAdapter(Context context, List<StuStatusShowEntity> data, boolean isPrimary) {
        this.data = data;
        this.context = context;
        this.isPrimary = isPrimary;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // isPrimary is set at construction, so every row of one adapter gets the same layout and
        // viewType is ignored.
        if (isPrimary) {
            view = mInflater.inflate(R.layout.live_business_agora_chat_item_primary, parent, false);
        } else {
            view = mInflater.inflate(R.layout.live_business_agora_chat_item, parent, false);
        }
        return new AgoraUserHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AgoraUserHolder) holder).bindData(data.get(position), context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise only the first payload is checked,
        // and an unknown tag leaves the row as it is.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (updataVolume.equals(String.valueOf(payloads.get(0)))) {
                ((AgoraUserHolder) holder).updataVolume();
            } else if (updataLine.equals(String.valueOf(payloads.get(0)))) {
                // A null entry is skipped here, while a full bind of a null entry hides the row.
                StuStatusShowEntity entity = data.get(position);
                if (entity != null) {
                    ((AgoraUserHolder) holder).updataLine(entity.isShowLine());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
