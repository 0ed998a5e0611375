/*
 * Binds each group of correction records to a row that shows the group's time label and a nested
 * list of record images. Each bind builds a fresh CameraCorrectRecordListItemAdapter, hands it the
 * current edit flag and the group's items, and listens for image taps. In edit mode a tap flips
 * the tapped item's isSelect flag in the shared bean and calls back the owner. Otherwise it sends
 * a tracking event and opens the evaluation result screen with the item's correct_id.
 */
package com.garrora.publish.course.activity.camera.record.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.activity.camera.record.bean.CorrectRecordListBean;
import com.garrora.publish.course.activity.camera.track.CameraTrackUtil;
import com.garrora.publish.framework.logger.BookLogger;

public class CameraCorrectRecordListAdapter extends BaseRecycleViewAdapter {
    private Context context;
    /**
     * Each nested adapter copies this flag when its row is bound, so the checkbox visibility of
     * rows already on screen changes only after they are rebound. The tap handler reads this field
     * at the moment of the tap.
     */
    private boolean couldEdit;
    OnItemClickListener onItemClickListener;

    public void isCouldEdit(boolean couldEdit) {
        this.couldEdit = couldEdit;
    }

    public CameraCorrectRecordListAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_camera_correct_record_list_item;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        // The cast requires every list entry to be a CorrectRecordListBean; any other type throws
        // ClassCastException.
        final CorrectRecordListBean bean = (CorrectRecordListBean) getItem(position);
        TextView cameraText = (TextView) holder.findViewById(R.id.camera_text);
        cameraText.setText(bean.time);
        RecyclerView imgRcy = (RecyclerView) holder.findViewById(R.id.imgRcy);


        // A new nested adapter is created on every bind, so no inner adapter state survives
        // recycling. Selection is kept on the ItemBean objects instead.
        CameraCorrectRecordListItemAdapter adapter = new CameraCorrectRecordListItemAdapter(context);
        imgRcy.setAdapter(adapter);
        adapter.isCouldEdit(couldEdit);
        adapter.setList(bean.list);
        adapter.setOnItemClickListener((view, index) -> {
            if (couldEdit) {
                // Edit mode: toggle the selection of the tapped image
                boolean isSelect = bean.list.get(index).isSelect;
                // The shared ItemBean is changed in place, so the selection survives rebinds and
                // is visible to whoever owns the outer list.
                bean.list.get(index).isSelect = !isSelect ;
                adapter.notifyItemChanged(index);
                // The callback carries no arguments; the owner has to scan the beans to find what
                // is selected.
                onItemClickListener.onItemClick();
            } else {
                CameraTrackUtil.clickRecord();
                ARouter.getInstance().build("/course/BookEvaluationResultActivity")
                        .withString("evaluation_result_file_id_key", "" + bean.list.get(index).correct_id).navigation();
                BookLogger.d("" + bean.list.get(index).correct_id);
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClick();
    }

}
