/*
 * Binds face prop tiles in the record screen's prop list and keeps a single selection across them.
 * Each tile loads its preview, gives it a rounded white backdrop on success, shows a check icon
 * from the item's selected flag, and shows a state icon from its lock and download status. Clicks
 * on locked props only show a toast. Clicks on unlocked props go to OnFacePropClickedCallback; for
 * props already on the device, this class moves the selection itself, clearing the previous item
 * through the shared adapter before marking the new one.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationFaceProp;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.adapter.OrationRVAdapter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.OnFacePropClickedCallback;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ItemRecordFacePaster implements RItemViewInterface<OrationFaceProp> {

    /**
     * While this is null, a click does nothing after the lock check, so the selection does not
     * change until a callback is set.
     */
    private OnFacePropClickedCallback clickedCallback;
    /**
     * Shared with the list. Its data list is searched for selectedData, and it redraws both the
     * old and the new selected rows.
     */
    private OrationRVAdapter<OrationFaceProp> adapter;
    /**
     * Last item this class marked selected. It starts null, so a prop that was already marked
     * selected in the data is not cleared by the first new selection.
     */
    private OrationFaceProp selectedData;

    public ItemRecordFacePaster(OrationRVAdapter<OrationFaceProp> adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.orator_layout_record_prop;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public boolean isShowView(OrationFaceProp item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final OrationFaceProp data, final int position) {
        final ImageView selectedIcon = (ImageView) holder.getView(R.id.orator_layout_record_face_paster_selected);
        final ImageView previewView = (ImageView) holder.getView(R.id.orator_layout_record_face_paster_preview);
        final ImageView stateView = (ImageView) holder.getView(R.id.orator_layout_record_face_paster_state);
        // CENTER_INSIDE keeps the whole prop image visible inside the tile.
        previewView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.with(previewView.getContext())
                .load(data.getPropUrl())
                .placeHolder(R.drawable.xxyjj_daoju_weijiazai)
                .into(previewView, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable resource) {
                        previewView.setBackgroundResource(R.drawable.orator_shape_round_8_ffffffff);
                    }

                    @Override
                    public void onFail() {
                        previewView.setBackgroundResource(R.color.transparent);
                    }
                });

        // Only the item's own flag is read here. The click handler below keeps that flag in step
        // with selectedData.
        if (data.isSelected()) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            selectedIcon.setVisibility(View.GONE);
        }

        // download status: 1 local, 2 downloading, 3 not downloaded
        if (data.getLockStatus() == 0) {
            // For an unlocked prop, the state icon follows the download status: a local prop shows
            // none, a downloading prop shows the progress icon, and a prop not yet downloaded
            // shows the download icon.
            switch (data.getDownloadStatus()) {
                case 1:
                    stateView.setVisibility(View.GONE);
                    break;
                case 2:
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setImageResource(R.drawable.xxyjj_icon_xiazaizhong);
                    break;
                case 3:
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setImageResource(R.drawable.xxyjj_icon_xiazai);
                    break;
            }
        } else if (data.getLockStatus() == 1) {
            // A locked prop shows the lock icon whatever its download status.
            stateView.setVisibility(View.VISIBLE);
            stateView.setImageResource(R.drawable.xxyjj_icon_suo);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getLockStatus() == 1) {
                    // An unlock count of 0 shows a prompt to go and claim a reward. Otherwise the
                    // toast says how many recordings unlock the prop; for example, 3 gives
                    // "录制3讲后可解锁".
                    if (data.getUnlockNum() == 0) {
                        XesToastUtils.showToast("快去开启宝箱领取去你的奖励吧");
                    } else {
                        XesToastUtils.showToast("录制" + data.getUnlockNum() + "讲后可解锁");
                    }
                    return;
                }
                if (clickedCallback != null) {
                    switch (data.getDownloadStatus()) {
                        // Props that are downloading or not downloaded go to the callback without
                        // any change to the selected flags here.
                        case 2:
                        case 3:
                            clickedCallback.onRemotePropSelected(position, data);
                            break;
                        case 1:
                            // Tapping the prop that is already selected keeps it selected and only
                            // notifies the callback.
                            if (data.isSelected()) {
                                clickedCallback.onLocalPropReselected(position, data);
                            } else {
                                if (selectedData != null) {
                                    // indexOf uses the list's equality. If the old item is no
                                    // longer in the adapter's data, its flag is left as it is and
                                    // only the new row is redrawn.
                                    int indexOf = adapter.getDatas().indexOf(selectedData);
                                    if (indexOf >= 0) {
                                        selectedData.setSelected(false);
                                        adapter.notifyItemChanged(indexOf);
                                    }
                                }
                                // The new item is marked and redrawn before the callback runs, so
                                // the callback sees the updated selection. For example, moving
                                // from index 2 to index 5 clears and redraws row 2, then marks and
                                // redraws row 5.
                                data.setSelected(true);
                                selectedData = data;
                                adapter.notifyItemChanged(position);
                                clickedCallback.onLocalPropSelected(position, data);
                            }
                            break;
                    }
                }
            }
        });
    }

    public void setClickedCallback(OnFacePropClickedCallback clickedCallback) {
        this.clickedCallback = clickedCallback;
    }
}
