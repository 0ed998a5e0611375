/*
 * Shows a horizontal row of honour entries, each with an icon and a "name+num" caption. Every bind
 * loads the icon through ImageLoader and plays a 500 ms grow-and-fade-in animation on the item.
 * Holders look up their views once and scale their height through ViewScaleUtil when they are
 * created.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.excitation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.ViewScaleUtil;
import com.evrirex.parentsmeeting.modules.readpartner.R;
import com.evrirex.parentsmeeting.modules.readpartner.data.HonourData;

import java.util.List;

public class ExcitationAdapter extends RecyclerView.Adapter<ExcitationAdapter.ExcitationHolder> {
    private final Context context;
    private final List<HonourData> data;

    public ExcitationAdapter(Context context, List<HonourData> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ExcitationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_excitation, parent, false);
        return new ExcitationHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ExcitationHolder holder, int position) {
        // The caption joins name, a literal plus sign and num, so an entry with name "Star" and
        // num 3 reads "Star+3".
        holder.tvExcitationTitle.setText(data.get(position).name + "+" + data.get(position).num);
        ImageLoader.with(holder.ivExcitationIcon.getContext()).load(data.get(position).icon).into(holder.ivExcitationIcon);
        int showTime = 500;
        // The view is reset to fully transparent and zero scale before animating. A rebound,
        // recycled row therefore replays the entrance instead of staying at its old state.
        holder.itemView.setAlpha(0f);
        holder.itemView.setScaleX(0f);
        holder.itemView.setScaleY(0f);
        holder.itemView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(showTime).start();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before any honour data
        // exists.
        return data == null ? 0 : data.size();
    }

    public static class ExcitationHolder extends RecyclerView.ViewHolder {
        ShapeableImageView ivExcitationIcon;
        TextView tvExcitationTitle;

        public ExcitationHolder(@NonNull View itemView) {
            super(itemView);
            ivExcitationIcon = itemView.findViewById(R.id.iv_excitation_icon);
            tvExcitationTitle = itemView.findViewById(R.id.tv_excitation_title);
            // Height scaling runs once per holder, at creation, not on each bind.
            ViewScaleUtil.adaptHeight(itemView.getContext(), itemView);
        }
    }
}
