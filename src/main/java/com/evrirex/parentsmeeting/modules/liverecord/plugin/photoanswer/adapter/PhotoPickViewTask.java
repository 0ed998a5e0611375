/*
 * Binds the item layout for entries whose type is PhotoEntity.TYPE_2. convert scales the square
 * item and its inner icon by adaptedScale, and a tap anywhere on the item is forwarded to
 * OnPhotoDelete.onPhoto. The scale and the listener come in through setters and should be set
 * before binding. While the scale is still at its default of 0, every computed size is 0.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class PhotoPickViewTask implements RItemViewInterface<PhotoEntity> {
    private OnPhotoDelete photoDelete;
    private float adaptedScale;

    public void setAdaptedScale(float adaptedScale) {
        this.adaptedScale = adaptedScale;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.live_record_photo_answer_photo_pick_item;
    }

    public void setPhotoDelete(OnPhotoDelete photoDelete) {
        this.photoDelete = photoDelete;
    }

    @Override
    public boolean isShowView(PhotoEntity item, int position) {
        return item.getType() == PhotoEntity.TYPE_2;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, final PhotoEntity photoEntity, int position) {
        ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
        // With adaptedScale 0.5 and dp2px(170) returning 340, the item becomes 170 px square, and
        // the cast truncates any fraction. Layout params are only reassigned when a size differs,
        // so rebinding a recycled view that is already sized does not request a new layout.
        int holderWidth = (int) (adaptedScale * XesDensityUtils.dp2px(170));
        int holderHeight = (int) (adaptedScale * XesDensityUtils.dp2px(170));
        if (holderWidth != layoutParams.width || holderHeight != layoutParams.height) {
            layoutParams.width = holderWidth;
            layoutParams.height = holderHeight;
            holder.getConvertView().setLayoutParams(layoutParams);
        }
        View pickPhotoView = holder.getConvertView().findViewById(R.id.iv_live_record_photo_answer_photo);
        // The cast needs the icon's parent to give it margin-capable params. Width, height and top
        // margin all use the same scaled 48 dp value.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) pickPhotoView.getLayoutParams();
        int photoWidth = (int) (adaptedScale * XesDensityUtils.dp2px(48));
        int photoHeight = (int) (adaptedScale * XesDensityUtils.dp2px(48));
        int marginTop = (int) (adaptedScale * XesDensityUtils.dp2px(48));
        if (photoWidth != marginLayoutParams.width || photoHeight != marginLayoutParams.height || marginTop != marginLayoutParams.topMargin) {
            marginLayoutParams.width = photoWidth;
            marginLayoutParams.height = photoHeight;
            marginLayoutParams.topMargin = marginTop;
            pickPhotoView.setLayoutParams(marginLayoutParams);
        }
        // A new listener replaces the old one on every bind. photoDelete is read at click time, so
        // a listener set after binding still takes effect.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoDelete != null) {
                    photoDelete.onPhoto();
                }
            }
        });
    }
}
