/*
 * Binds theme prop tiles in the record screen and keeps a single selection across them. It uses
 * the same tile layout and lock, download and selection rules as the face prop list, but stretches
 * the preview and loads it from the item's image URL. Each tile's check icon comes from the item's
 * selected flag and its state icon from lock and download status. Locked props only toast.
 * Unlocked ones report to OnThemePropClickedCallback, and for local props this class moves the
 * selection through the shared adapter.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationThemeProp;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.adapter.OrationRVAdapter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.OnThemePropClickedCallback;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ItemRecordThemeProp implements RItemViewInterface<OrationThemeProp> {

    /**
     * While this is null, clicks past the lock check are ignored, so the selection only moves once
     * a callback is attached.
     */
    private OnThemePropClickedCallback clickedCallback;
    /**
     * The list this view draws into; indexOf on its data finds the previously selected row so that
     * row can be cleared and redrawn.
     */
    private OrationRVAdapter<OrationThemeProp> adapter;
    /**
     * Tracks the item this class last selected. It is null at first, so an item that arrived
     * already flagged as selected stays flagged after the first tap on another local prop.
     */
    private OrationThemeProp selectedData;


    public ItemRecordThemeProp(OrationRVAdapter<OrationThemeProp> adapter) {
        this.adapter = adapter;
    }

    public void setClickedCallback(OnThemePropClickedCallback clickedCallback) {
        this.clickedCallback = clickedCallback;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.orator_layout_record_prop;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public boolean isShowView(OrationThemeProp item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final OrationThemeProp data, final int position) {
        final ImageView selectedIcon = (ImageView) holder.getView(R.id.orator_layout_record_face_paster_selected);
        final ImageView previewView = (ImageView) holder.getView(R.id.orator_layout_record_face_paster_preview);
        final ImageView stateView = (ImageView) holder.getView(R.id.orator_layout_record_face_paster_state);
        // FIT_XY stretches the theme image to fill the whole tile, ignoring its aspect ratio.
        previewView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.with(previewView.getContext())
                .load(data.getImgUrl())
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

        if (data.isSelected()) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            selectedIcon.setVisibility(View.GONE);
        }

        // download status: 1 local, 2 downloading, 3 not downloaded
        if (data.getLockStatus() == 0) {
            // For an unlocked prop, the icon image is chosen before the view is made visible.
            // Downloading and not-downloaded props get different icons, and a local prop hides the
            // icon.
            switch (data.getDownloadStatus()) {
                case 1:
                    stateView.setVisibility(View.GONE);
                    break;
                case 2:
                    stateView.setImageResource(R.drawable.xxyjj_icon_xiazaizhong);
                    stateView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    stateView.setImageResource(R.drawable.xxyjj_icon_xiazai);
                    stateView.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (data.getLockStatus() == 1) {
            // Lock status 1 overrides the download state with the lock icon.
            stateView.setImageResource(R.drawable.xxyjj_icon_suo);
            stateView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getLockStatus() == 1) {
                    // With 0 recordings left, the toast points to claiming a reward. Otherwise it
                    // names the count; for example, 2 gives "录制2讲后可解锁".
                    if (data.getUnlockNum() == 0) {
                        XesToastUtils.showToast("快去开启宝箱领取去你的奖励吧");
                    } else {
                        XesToastUtils.showToast("录制" + data.getUnlockNum() + "讲后可解锁");
                    }
                    return;
                }

                if (clickedCallback != null) {
                    switch (data.getDownloadStatus()) {
                        // A prop that is not on the device is passed to the callback as remote,
                        // without any change to the selected flags.
                        case 2:
                        case 3:
                            clickedCallback.onRemotePropSelected(position, data);
                            break;
                        case 1:
                            // Re-tapping the selected local prop keeps the selection and raises
                            // the reselected event.
                            if (data.isSelected()) {
                                clickedCallback.onLocalPropReselected(position, data);
                            } else {
                                if (selectedData != null) {
                                    // The previous row is cleared only if it is still in the
                                    // adapter's data; otherwise only the new row is redrawn.
                                    int indexOf = adapter.getDatas().indexOf(selectedData);
                                    if (indexOf >= 0) {
                                        selectedData.setSelected(false);
                                        adapter.notifyItemChanged(indexOf);
                                    }
                                }
                                // Flag, field and redraw are all updated before the callback. For
                                // example, going from row 1 to row 4 clears and redraws 1, then
                                // marks and redraws 4.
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
}
