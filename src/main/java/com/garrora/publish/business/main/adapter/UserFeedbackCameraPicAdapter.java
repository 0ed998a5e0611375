/*
 * Shows picked feedback images as Uri items in a grid of thumbnails. A null item draws an
 * add-picture tile with no delete icon, and a Uri with an empty path draws a sample picture.
 * Tapping the delete icon removes that item, tells the ItemChange owner and rebinds the list, but
 * only while couldDelete is true.
 */
package com.garrora.publish.business.main.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class UserFeedbackCameraPicAdapter extends BaseRecycleViewAdapter {
    private static final String TAG = "UserFeedbackCameraPicAdapter";
    private ItemChange itemChange;
    /**
     * When false, the delete icon still shows for real items but taps on it do nothing.
     */
    private boolean couldDelete = true;

    public void setCouldDelete(boolean couldDelete) {
        this.couldDelete = couldDelete;
    }

    public interface ItemChange {
        void itemDelete();
    }

    public UserFeedbackCameraPicAdapter(ItemChange itemChange) {
        this.itemChange = itemChange;
    }

    @Override
    public void onBindData(int position, ItemViewHolder helper) {
        Uri uri = (Uri) getItem(position);
        RoundedImageView imageView = helper.findViewById(R.id.image);
        ImageView cancel = helper.findViewById(R.id.cancel);
        if (uri != null) {
            // A non-null Uri with an empty path shows the bundled sample image instead of loading
            // from the Uri.
            if (TextUtils.isEmpty(uri.getPath())) {
                ImageLoadingUtil.loadImg(imageView.getContext(), R.drawable.study_sample_pic_2, imageView);
            } else {
                ImageLoadingUtil.loadImg(imageView.getContext(), uri, imageView);
            }
            cancel.setVisibility(View.VISIBLE);
        } else {
            ImageLoadingUtil.loadImg(imageView.getContext(), R.drawable.user_feedback_camera_add, imageView);
            cancel.setVisibility(View.GONE);
        }
        // The lambda captures this position's Uri, so the tap removes that item even after the
        // list has shifted.
        cancel.setOnClickListener(v -> {
            if (couldDelete) {
                remove(uri);
                itemChange.itemDelete();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.camera_dialog_pic_item;
    }


}
