/*
 * Shows a list of audio tracks in a dialog as soon as it is constructed, with the current track
 * marked as playing. Tapping a track passes it and its index to
 * AudioTrackListInterface.selectTrack. Both that tap and the close icon go through destroyDialog,
 * which dismisses the dialog and calls close(). Touches outside the dialog do not cancel it.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.adapter.BookVideoSelectTrackDialogAdapter;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.views.base.BaseDialog;
import com.garrora.publish.video.player.views.listener.AudioTrackListInterface;

import java.util.List;

public class SelectAudioTrackListDialog {
    private BaseDialog dialog;

    private List<BookAudioTrackFidBean> audioTracks;

    private final Context context;

    /**
     * List position passed to the adapter as the playing item.
     */
    private int selectedIndex;

    private AudioTrackListInterface mAudioTrackListInterface;

    public SelectAudioTrackListDialog(List<BookAudioTrackFidBean> audioTracks, int selectedIndex, Context context, AudioTrackListInterface audioTrackListInterface) {
        this.audioTracks = audioTracks;
        this.context = context;
        this.mAudioTrackListInterface =audioTrackListInterface;
        this.selectedIndex = selectedIndex;
        init();
    }

    /**
     * Called from the constructor. Calling it again builds and shows another dialog and replaces
     * the dialog field.
     */
    public void init(){
        dialog = new BaseDialog(context, R.style.video_baseRemindDialog);
        View view = View.inflate(context, R.layout.video_vp_common_select_audio_track_dialog, null);
        dialog.setContentView(view);
        // Set after setContentView, so the window wraps the inflated layout.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView recyclerView = view.findViewById(R.id.dialog_rcy);
        BookVideoSelectTrackDialogAdapter adapter = new BookVideoSelectTrackDialogAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setList(audioTracks);
        adapter.setPlayingIndex(selectedIndex);
        ImageView closeIcon = view.findViewById(R.id.closeIcon);
        dialog.setCanceledOnTouchOutside(false);
        closeIcon.setOnClickListener(v -> {
            destroyDialog();
        });
        adapter.setOnItemClickListener((view1, index) -> {
            if (mAudioTrackListInterface != null ){
                // The index from the adapter is used to look up the bean in the same list the
                // adapter was given.
                mAudioTrackListInterface.selectTrack(audioTracks.get(index),index);
            }
            // selectTrack runs before dismissal, so the interface receives selectTrack and then
            // close.
            destroyDialog();
        });
    }

    /**
     * close() is called even if the dialog is null, so every shown path out of the dialog notifies
     * the interface.
     */
    public void destroyDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
        if (mAudioTrackListInterface != null){
            mAudioTrackListInterface.close();
        }
    }
}
