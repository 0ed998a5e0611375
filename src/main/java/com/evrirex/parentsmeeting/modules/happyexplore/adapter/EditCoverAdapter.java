/*
 * Shows a list of bitmaps in a RecyclerView, each one in a square cell whose side is set in the
 * constructor. The list is supplied later through setData. Until then, the item count is zero.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.databinding.HappyItemEditCoverBinding;

import java.util.List;

public class EditCoverAdapter extends RecyclerView.Adapter<EditCoverAdapter.EditCoverHolder> {
    private final Context context;
    /**
     * Side length in pixels, used for both width and height. It is cast to int on each bind, so
     * 120.9 becomes 120.
     */
    private double imageSize;
    private List<Bitmap> imgs;

    static class EditCoverHolder extends RecyclerView.ViewHolder {
        public final HappyItemEditCoverBinding binding;

        public EditCoverHolder(HappyItemEditCoverBinding binding, View itemView) {
            super(itemView);
            this.binding = binding;
        }
    }

    public EditCoverAdapter(Context context, double imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    public void setData(List<Bitmap> imgs) {
        // Only replaces the reference and does not call a notify method, so whoever calls it
        // decides when the list redraws.
        this.imgs = imgs;
    }

    @NonNull
    @Override
    public EditCoverAdapter.EditCoverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder keeps the data binding so that onBindViewHolder can reach the img view
        // directly.
        HappyItemEditCoverBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.happy_item_edit_cover, parent, false);
        return new EditCoverHolder(binding, binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull EditCoverAdapter.EditCoverHolder holder, int position) {
        // Changes the existing layout params in place, giving each image the same truncated width
        // and height.
        ViewGroup.LayoutParams imgLp = holder.binding.img.getLayoutParams();
        imgLp.width = (int) imageSize;
        imgLp.height = (int) imageSize;
        holder.binding.img.setImageBitmap(imgs.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, is shown as zero items.
        return imgs == null ? 0 : imgs.size();
    }
}
