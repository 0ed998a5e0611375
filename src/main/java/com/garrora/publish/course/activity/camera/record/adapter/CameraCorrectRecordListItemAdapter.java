/*
 * Binds each correction record of one group to an image cell. The cell loads correct_image with a
 * placeholder drawable and shows a check icon that reflects the item's isSelect flag. The check
 * icon is visible only while the flag set through isCouldEdit is true. The parent list adapter
 * sets that flag before calling setList.
 */
package com.garrora.publish.course.activity.camera.record.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.activity.camera.record.bean.CorrectRecordBean;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class CameraCorrectRecordListItemAdapter extends BaseRecycleViewAdapter {
    private Context context;
    private boolean couldEdit;

    public CameraCorrectRecordListItemAdapter(Context context) {
        this.context = context;
    }

    public void isCouldEdit(boolean couldEdit) {
        this.couldEdit = couldEdit;
    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_camera_correct_record_item;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        // The cast requires the list to hold CorrectRecordBean.ItemBean entries.
        final CorrectRecordBean.ItemBean bean = (CorrectRecordBean.ItemBean) getItem(position);
        ImageView cameraImg = (ImageView) holder.findViewById(R.id.camera_img);
        ImageLoadingUtil.loadImg(context, bean.correct_image, R.drawable.common_5988d6_24, cameraImg);

        ImageView cbImg = (ImageView) holder.findViewById(R.id.cb_camera_answer_img);

        // Hiding uses GONE, so the checkbox takes no layout space outside edit mode.
        if (couldEdit) {
            cbImg.setVisibility(View.VISIBLE);
        } else {
            cbImg.setVisibility(View.GONE);
        }
        // The icon is set whether or not it is visible, so a recycled cell never keeps the
        // previous item's check state.
        cbImg.setImageResource(bean.isSelect ? R.drawable.icon_check : R.drawable.icon_uncheck);
    }
}
