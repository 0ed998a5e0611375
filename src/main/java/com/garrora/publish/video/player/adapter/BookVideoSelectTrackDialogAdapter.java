/*
 * Renders audio track rows for a selection dialog and highlights the row whose bean index equals
 * the index given to setPlayingIndex. On a row view's first bind, it stores the view's original
 * text colors and background in view tags. A row that later loses the highlight can then be
 * restored to its layout styling instead of keeping the selected look.
 */
package com.garrora.publish.video.player.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;

public class BookVideoSelectTrackDialogAdapter extends VideoBaseRecycleViewAdapter {
    private static final String TAG = "VideoTrackSelectDialogAdapter";
    private int index;
    private Context context;

    @Override
    public int getItemLayout(int i) {
        return R.layout.video_vp_common_select_track_dialog_item;
    }

    public BookVideoSelectTrackDialogAdapter(Context context) {
        this.context =  context;
    }

    public void setPlayingIndex(int index) {
        this.index = index;
    }

    @Override
    public void onBindData(int i, ItemViewHolder holder) {
        BookAudioTrackFidBean bean = (BookAudioTrackFidBean)getItem(i);
        TextView trackName = holder.findViewById(R.id.track_name);
        trackName.setText(bean.getListShowName());
        ConstraintLayout trackBg = holder.findViewById(R.id.track_bg);
        ImageView trackAvatarBg = holder.findViewById(R.id.track_avatar_bg);
        // The tags are keyed by each view's own id resource, as setTag(int, Object) requires.
        // Wrapping the background in an array lets a null background be cached and later restored.
        if(trackName.getTag(R.id.track_name) == null){
            trackName.setTag(R.id.track_name, trackName.getTextColors());
            trackBg.setTag(R.id.track_bg, new Drawable[]{trackBg.getBackground()});
        }
        // The comparison uses the bean's own getIndex, not the adapter position i, so
        // setPlayingIndex must receive that bean index. A change shows only after the rows are
        // rebound.
        if(bean.getIndex() == index){
            trackBg.setBackgroundResource(R.drawable.video_selected_track_item_bg_img);
            ImageLoadingUtil.loadImg(holder.getContext(), R.drawable.video_track_select_bg, trackAvatarBg);
            trackName.setTextColor(context.getResources().getColor(R.color.video_color_5988D6));
        }else {
            // Reads back the cached originals. This relies on the tags set above, which every view
            // gets on its first bind.
            trackBg.setBackground(((Drawable[]) trackBg.getTag(R.id.track_bg))[0]);
            trackName.setTextColor((ColorStateList) trackName.getTag(R.id.track_name));
            ImageLoadingUtil.loadImg(holder.getContext(), R.drawable.video_track_unselect_bg, trackAvatarBg);
        }
        ImageView trackAvatar = holder.findViewById(R.id.track_avatar);
        // Only a name exactly equal to "中文" loads the zh avatar, and any other non-empty name
        // loads the en one. An empty name leaves the avatar image as it was.
        if(ObjectUtils.isNotEmpty(bean.getListShowName())){
            if("中文".equals(bean.getListShowName()))
                ImageLoadingUtil.loadImg(holder.getContext(), R.drawable.video_track_select_item_zh, trackAvatar);
            else
                ImageLoadingUtil.loadImg(holder.getContext(), R.drawable.video_track_select_item_en, trackAvatar);
        }

    }
}
