/*
 * Shows a flattened tree of StudyContentItemBean rows, using each bean's level as its view type.
 * Levels 0, 1 and 2 are heading rows with a title and a separator line, and level 1 also has a
 * selectable expand icon. A level-3 row holds a nested RecyclerView that lists its source_list
 * through a new VideoPlayListInfoAdapter. The adapter gives that adapter the current unionId, and
 * a tap in the nested list goes back through PlayingListInterface.changeVideo with the tapped
 * source.
 */
package com.garrora.publish.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.anthology.PlayingListInterface;
import com.garrora.publish.course.bean.StudyContentItemBean;

public class VideoPlayListAdapter extends BaseRecycleViewAdapter {

    private static final String TAG = "StudyContentParentsAdapter";
    private Activity activity;
    private String unionId;
    private PlayingListInterface playingListInterface;

    @Override
    public int getItemViewType(int position) {
        StudyContentItemBean bean = (StudyContentItemBean) getItem(position);
        // Any level other than 1, 2 or 3 gets the parents layout, but onBindData binds only levels
        // 0 to 3, so other values leave the row unbound.
        return bean.level;
    }

    public VideoPlayListAdapter(Activity activity,String unionId,PlayingListInterface playingListInterface) {
        this.activity = activity;
        this.unionId = unionId;
        this.playingListInterface = playingListInterface;
    }

    @Override
    public int getItemLayout(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.video_playing_list_item_child;
            case 2:
                return R.layout.video_playing_list_item_baby;
            case 3:
                return R.layout.video_playing_list_item_rcy;
            default:
                return R.layout.video_playing_list_item_parents;
        }
    }

    /**
     * Returns true only when a next row exists and its level is 3. For levels [0, 3, 0], position
     * 0 gets true and position 2 gets false.
     */
    private boolean getNextItemTypeIsInfo(int position) {
        if (position + 1 < getList().size()) {
            int type = getItemViewType(position + 1);
            if (type == 3) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        StudyContentItemBean itemBean = (StudyContentItemBean) getItem(position);
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 0:
                TextView title = (TextView) viewHolder.findViewById(R.id.title_key);
                title.setText(itemBean.title);
                ImageView closeIcon = (ImageView) viewHolder.findViewById(R.id.close_icon);
                View spaceLine = viewHolder.findViewById(R.id.spaceLine);
                // The separator is hidden on the last row and above a level-3 list, so it never
                // doubles up against the nested list or trails at the end.
                if (position == getList().size() - 1 || getNextItemTypeIsInfo(position)) {
                    spaceLine.setVisibility(View.GONE);
                } else {
                    spaceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                title = (TextView) viewHolder.findViewById(R.id.title_key);
                title.setText(itemBean.title);
                ImageView img = (ImageView) viewHolder.findViewById(R.id.image_exp);
                // Selected state mirrors isSelected on every bind, which resets the icon on
                // recycled rows.
                img.setSelected(itemBean.isSelected);
                spaceLine = viewHolder.findViewById(R.id.spaceLine);
                if (position == getList().size() - 1 || getNextItemTypeIsInfo(position)) {
                    spaceLine.setVisibility(View.GONE);
                } else {
                    spaceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                title = (TextView) viewHolder.findViewById(R.id.title_key);
                title.setText(itemBean.title);
                spaceLine = viewHolder.findViewById(R.id.spaceLine);
                if (position == getList().size() - 1 || getNextItemTypeIsInfo(position)) {
                    spaceLine.setVisibility(View.GONE);
                } else {
                    spaceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                RecyclerView playing_list_rcy = viewHolder.findViewById(R.id.playing_list_rcy);
                // A new nested adapter is built on each bind, so its unionId and top-space flag
                // always match the current list state.
                VideoPlayListInfoAdapter adapter = new VideoPlayListInfoAdapter(unionId,activity,isTopParent(position));
                // position1 indexes the same source_list passed to setList below, so each click
                // maps to the source shown in that nested row.
                adapter.setOnItemClickListener((view1, position1) -> {
                    playingListInterface.changeVideo(itemBean.source_list.get(position1));
                });
                playing_list_rcy.setAdapter(adapter);
                adapter.setList(itemBean.source_list);
                break;
        }
    }

    /**
     * Only the row at index 0 of the whole list counts, so only a level-3 row at the very top asks
     * its nested list for extra top space.
     */
    private boolean isTopParent(int position) {
        return position == 0;
    }
}
