/*
 * Binds the item layout for entries whose type is PhotoEntity.TYPE_1. It sizes the square item the
 * same way as the pick item, loads the entity's image with rounded clipping, and shows a delete
 * button and an audit-failure label according to the entity's fields. Taps on the image and on the
 * delete button are forwarded to OnPhotoDelete with the bound entity, so the receiver knows which
 * photo was hit. adaptedScale must be set before binding, because its default of 0 gives 0-px
 * items.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.exercise.widget.TextureVideoViewOutlineProvider;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class PhotoShowViewTask implements RItemViewInterface<PhotoEntity> {
    private OnPhotoDelete photoDelete;
    /**
     * Computed once when the task is created, in pixels for the current density.
     */
    private int rectRoundRadius = XesDensityUtils.dp2px(16);
    private float adaptedScale;

    public void setAdaptedScale(float adaptedScale) {
        this.adaptedScale = adaptedScale;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.live_record_photo_answer_photo_item;
    }

    public void setPhotoDelete(OnPhotoDelete photoDelete) {
        this.photoDelete = photoDelete;
    }

    @Override
    public boolean isShowView(PhotoEntity item, int position) {
        return item.getType() == PhotoEntity.TYPE_1;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, final PhotoEntity photoEntity, int position) {
        ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
        // Uses the same scaled, truncated 170 dp square as the pick item. Params are only reset
        // when they differ, which avoids needless relayouts.
        int holderWidth = (int) (adaptedScale * XesDensityUtils.dp2px(170));
        int holderHeight = (int) (adaptedScale * XesDensityUtils.dp2px(170));
        if (holderWidth != layoutParams.width || holderHeight != layoutParams.height) {
            layoutParams.width = holderWidth;
            layoutParams.height = holderHeight;
            holder.getConvertView().setLayoutParams(layoutParams);
        }
        ImageView photoView = holder.getConvertView().findViewById(R.id.iv_live_record_photo_answer_photo);
        ImageView photoDeleteView = holder.getConvertView().findViewById(R.id.iv_live_record_photo_answer_photo_delete);
        TextView photoFailView = holder.getConvertView().findViewById(R.id.tv_live_record_photo_answer_audit_fail);
        String path = photoEntity.getPath();
        // getPath is preferred, and getHttpFilePath is used only when getPath returns null.
        if (path == null) {
            path = photoEntity.getHttpFilePath();
        }
        // The outline provider gets the 16 dp radius, and clipToOutline makes the image draw only
        // inside that outline.
        photoView.setOutlineProvider(new TextureVideoViewOutlineProvider(rectRoundRadius));
        photoView.setClipToOutline(true);
        ImageLoader.with(ContextManager.getContext()).load(path).into(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoDelete != null) {
                    photoDelete.onPhotoClick(photoEntity);
                }
            }
        });
        // Visibility is set in both directions on every bind, so a recycled view never keeps the
        // previous item's state. The failure label below works the same way.
        photoDeleteView.setVisibility(photoEntity.isHasDelete() ? View.VISIBLE : View.GONE);
        photoDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoDelete != null) {
                    photoDelete.onDelete(photoEntity);
                }
            }
        });
        if (photoEntity.getAuditStatus() == PhotoEntity.AUDITSTATUS_3) {
            photoFailView.setVisibility(View.VISIBLE);
        } else {
            photoFailView.setVisibility(View.GONE);
        }
    }
}
