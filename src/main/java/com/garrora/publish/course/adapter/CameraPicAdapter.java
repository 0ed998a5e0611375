/*
 * Shows picked photos as thumbnails with a delete button. A null entry in the list stands for the
 * pick-more tile, which shows the add icon and text instead. Tapping delete while couldDelete is
 * true removes that entry, tells the owner through ItemChange.itemDelete, then redraws the list.
 */
package com.garrora.publish.course.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.util.List;

public class CameraPicAdapter extends BaseRecycleViewAdapter {

    private static final String TAG = "CameraPicAdapter";

    private ItemChange itemChange;

    /** The items of this adapter are the picked photos' Uris. */
    @Override
    public List<Uri> getList() {
        return super.getList();
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.camera_dialog_pic_item;
    }

    public void setCouldDelete(boolean couldDelete) {
        this.couldDelete = couldDelete;
    }

    /**
     * When false, the delete button still shows on photos, but taps on it do nothing.
     */
    private boolean couldDelete = true;//是否可以删除图片

    public CameraPicAdapter(ItemChange itemChange){
        this.itemChange = itemChange;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        Uri item = (Uri) getItem(position);
        RoundedImageView image = (RoundedImageView) holder.findViewById(R.id.image);
        ImageView cancel = (ImageView) holder.findViewById(R.id.cancel);
        ImageView goon_pick = (ImageView) holder.findViewById(R.id.goon_pick);
        TextView goon_text = (TextView) holder.findViewById(R.id.goon_text);
        if (item != null) {

            // A Uri with an empty path is shown with a bundled sample picture instead of being
            // loaded.
            if (TextUtils.isEmpty(item.getPath())){
                ImageLoadingUtil.loadImg(image.getContext(), R.drawable.study_sample_pic_2, image);
            }else {
                ImageLoadingUtil.loadImg(image.getContext(), item, image);
            }

            cancel.setVisibility(View.VISIBLE);
            goon_pick.setVisibility(View.GONE);
            goon_text.setVisibility(View.GONE);
        } else {
            //新增功能
            ImageLoadingUtil.loadImg(image.getContext(), "", image);
            //不显示删除按钮
            cancel.setVisibility(View.GONE);
            goon_pick.setVisibility(View.VISIBLE);
            goon_text.setVisibility(View.VISIBLE);
        }

        // The listener is set on every row, but the button is hidden on the add tile. remove gets
        // the captured item, so a tap deletes the photo this row was last bound to.
        cancel.setOnClickListener( v -> {
            if (couldDelete){
                remove(item);
                itemChange.itemDelete();
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Lets the owner react after a photo is removed and before the list is redrawn.
     */
    public interface ItemChange{

        void itemDelete();
    }
}
