/*
 * Binds the entries of one nested source list, each a SourceListX with its own resource_list. The
 * first resource's is_lock picks a try or locked badge, or none. An entry is highlighted, and
 * shows a looping PAG animation, when any of its resources has the unionid passed to the
 * constructor. A top spacer appears only on the first entry of a list whose parent row sits at the
 * top of the outer list. The animation file is loaded once, on first use, and shared by all rows
 * of this adapter.
 */
package com.garrora.publish.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.framework.utils.ObjectUtils;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class VideoPlayListInfoAdapter extends BaseRecycleViewAdapter {

    private static final String TAG = "StudyContentParentsAdapter";
    private Activity activity;
    private String unionId;
    private PAGFile pagFile;
    private boolean isTopParent;
    public VideoPlayListInfoAdapter(String unionId,Activity activity,boolean isTopParent) {
        this.unionId = unionId;
        this.activity = activity;
        this.isTopParent = isTopParent;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.video_playing_list_item_info;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        StudyContentResourceListBean.SourceListX itemBean = (StudyContentResourceListBean.SourceListX) getItem(position);
        View background = viewHolder.findViewById(R.id.background);
        Space topSpace = (Space) viewHolder.findViewById(R.id.topSpace);
        ImageView status_img = (ImageView) viewHolder.findViewById(R.id.status_img);
        if (isTopParent && position == 0){
            topSpace.setVisibility(View.VISIBLE);
        }else {
            topSpace.setVisibility(View.GONE);
        }

        PAGView pagView = viewHolder.findViewById(R.id.playing_icon);
        // Defaults to "0" when the bean or its resource_list is empty, so such entries show no
        // badge.
        String is_lock = "0";
        if (ObjectUtils.isNotEmpty(itemBean) && ObjectUtils.isNotEmpty(itemBean.resource_list)){
            // Only the first resource's lock flag decides the badge, even when the entry has
            // several resources.
            is_lock = itemBean.resource_list.get(0).is_lock;
        }
        // "1" shows the try icon and "2" the locked icon. Any other value hides the badge, so a
        // recycled row never keeps an old one.
        if ("1".equals(is_lock)){
            status_img.setVisibility(View.VISIBLE);
            status_img.setImageResource(R.drawable.videotry);
        }else if ("2".equals(is_lock)){
            status_img.setVisibility(View.VISIBLE);
            status_img.setImageResource(R.drawable.videolocking);
        }else {
            status_img.setVisibility(View.GONE);
        }
        boolean isContain = false;
        // A null resource_list leaves isContain false. The loop keeps scanning after a match,
        // which does not change the result.
        for (int i = 0; itemBean.resource_list != null && i < itemBean.resource_list.size(); i++) {
            if (itemBean.resource_list.get(i).unionid.equals(unionId)){
                isContain =true;
            }
        }
        if (isContain){
            // Both branches set a background and the animation's visibility, so a recycled row
            // never keeps a previous row's highlight.
            background.setBackground(activity.getResources().getDrawable(R.drawable.course_shape_5988d6_4));
            pagView.setVisibility(View.VISIBLE);
            startPagAnimation(pagView);
        }else {
            background.setBackground(activity.getResources().getDrawable(R.drawable.course_shape_1affffff_4));
            pagView.setVisibility(View.GONE);
        }

        TextView title = (TextView) viewHolder.findViewById(R.id.title_key);
        title.setText(itemBean.title);
    }
    private void startPagAnimation(PAGView pagView) {
        // Loaded lazily from assets, once per adapter instance. VideoPlayListAdapter builds a new
        // instance on each bind, so each instance loads the file again.
        if (pagFile == null) {
            pagFile = PAGFile.Load(activity.getAssets(), "file_pag/bowen.pag");
        }
        // If loading produced no file, the view stays visible but nothing is played.
        if (pagView != null && pagFile!= null){
            pagView.setComposition(pagFile);
            // In libpag a repeat count of 0 loops the animation without end while the row shows
            // the playing item.
            pagView.setRepeatCount(0);
            pagView.play();
        }
    }

}
