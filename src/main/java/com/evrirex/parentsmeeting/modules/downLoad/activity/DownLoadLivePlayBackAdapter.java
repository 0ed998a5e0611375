/*
 * A ListView adapter for live-playback chapters in which each row shows the first section of its
 * chapter: title, date, size and a download state. Selection flags live in a list shared with the
 * caller, indexed by row position, which rows read on bind and update on click. Each getView binds
 * the row state first and then installs a click listener that captures that position's section. In
 * edit mode a click toggles selection and posts an OnDownLoadListEvent; otherwise it flips the
 * section's download flag and posts an OnDownLoadLivePlaybackEvent, both through EventBus.
 */
package com.evrirex.parentsmeeting.modules.downLoad.activity;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class DownLoadLivePlayBackAdapter extends BaseAdapter {
    public boolean isEdit = false;
    /**
     * When true, setViewState leaves checkbox visibility and padding alone, so an animation can
     * control them.
     */
    boolean isAnimator = false;
    float density;
    /**
     * The caller's selection flags, one per position. Rows past its size show unchecked, and the
     * edit click writes to it at the row position.
     */
    List<Boolean> mlstcbIsChecked;
    LayoutInflater inflater;
    /**
     * Overwritten on every bind, so it only holds the section of the last row bound.
     */
    VideoSectionEntity sectionEntity;
    Context context;
    List<VideoChapterEntity> mlstVideoChapter;

    DownLoadLivePlayBackAdapter(Context context, List<VideoChapterEntity> videoChapterbList, List<Boolean> cbIsChecked) {
        density = context.getResources().getDisplayMetrics().density;
        inflater = LayoutInflater.from(context);
        mlstcbIsChecked = cbIsChecked;
        this.context = context;
        this.mlstVideoChapter = videoChapterbList;
    }

    /**
     * Replaces the chapter list and redraws. The selection list is not resized here.
     */
    public void setList(List<VideoChapterEntity> videoChapterbList) {
        this.mlstVideoChapter = videoChapterbList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlstVideoChapter.size();
    }

    @Override
    public VideoChapterEntity getItem(int position) {
        return mlstVideoChapter.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        View view = null;
        DownLoadLivePlayBackHolder holder = null;
        VideoSectionEntity videoSectionEntity = mlstVideoChapter.get(position).getLstVideoSection().get(0);
        if (convertView == null) {
            holder = new DownLoadLivePlayBackHolder();
            view = inflater.inflate(R.layout.item_download_livepalyback, parent, false);
            holder.cbLiveSelect = view.findViewById(R.id.cb_item_download_liveplayback_section_select);
            holder.tvLiveTitle = view.findViewById(R.id.tv_item_download_liveplayback_section_title);
            holder.tvLiveTime = view.findViewById(R.id.tv_item_download_liveplayback_section_date);
            holder.tvLiveSize = view.findViewById(R.id.tv_item_download_liveplayback_section_size);
            holder.tvIsDownLoad = view.findViewById(R.id.tv_item_download_liveplayback_section_state);
            holder.ivIsDownLoad = view.findViewById(R.id.iv_item_download_liveplayback_section_state);
            holder.rlSection = view.findViewById(R.id.rl_item_download_liveplayback_section_left);
            holder.tvSectionId = view.findViewById(R.id.tv_item_download_liveplayback_section_id);
            view.setTag(holder);
        } else {
            holder = (DownLoadLivePlayBackHolder) convertView.getTag();
            view = convertView;
        }
        // State is bound before the listener, and both read the first section of the same chapter.
        setViewState(position, holder);
        setItemClickListener(position, holder, view);
        return view;
    }

    private void setViewState(int position, DownLoadLivePlayBackHolder holder) {
        sectionEntity = mlstVideoChapter.get(position).getLstVideoSection().get(0);
        // The checkbox ignores touches, so every tap goes to the row click handler, which keeps
        // mlstcbIsChecked in step with it.
        holder.cbLiveSelect.setClickable(false);
        holder.tvSectionId.setText(sectionEntity.getvSectionID());
        if (position < mlstcbIsChecked.size()) {
            holder.cbLiveSelect.setChecked(mlstcbIsChecked.get(position));
        } else {
            holder.cbLiveSelect.setChecked(false);
        }
        // A title is kept when it already starts with "第N讲". Otherwise it is prefixed with
        // getShowName: show name 5 with "复习" gives "第5讲 复习".
        if (!TextUtils.isEmpty(sectionEntity.getvSectionName())) {
            Pattern pattern = Pattern.compile("^第\\d+讲");
            Matcher matcher = pattern.matcher(sectionEntity.getvSectionName());
            if (matcher.lookingAt()) {
                holder.tvLiveTitle.setText(sectionEntity.getvSectionName());
            } else {
                holder.tvLiveTitle.setText("第" + sectionEntity.getShowName() + "讲 " + sectionEntity.getvSectionName());
            }
        } else {
            holder.tvLiveTitle.setText("第" + sectionEntity.getShowName() + "讲 " + sectionEntity.getvSectionName());
        }
        if (sectionEntity.getvLiveVideoTime() != null && !sectionEntity.getvLiveVideoTime().isEmpty()) {
            // Times longer than 22 characters are cut to their first 23, so a 30-character value
            // shows 23 characters.
            if (sectionEntity.getvLiveVideoTime().length() > 22) {
                holder.tvLiveTime.setText(sectionEntity.getvLiveVideoTime().substring(0, 23));
            } else {
                holder.tvLiveTime.setText(sectionEntity.getvLiveVideoTime());
            }
        } else {
            holder.tvLiveTime.setText("");
        }

        // Only an all-digit size string is formatted. An empty string, "12MB" or null leaves the
        // size text blank.
        if (sectionEntity.getvSectionSize() != null && sectionEntity.getvSectionSize().matches("[0-9]{1,}")) {
            holder.tvLiveSize.setText(Formatter.formatFileSize(context, Long.valueOf(sectionEntity.getvSectionSize())));
        } else {
            holder.tvLiveSize.setText("");
        }
        // A section can be downloaded when it is playable (vIsLiveVideoPlay not 0) and not yet
        // downloaded (isVDownLoad not 4). State 1 means it is downloading, so the checkbox is
        // hidden.
        if (sectionEntity.getvIsLiveVideoPlay() != 0 && sectionEntity.getIsVDownLoad() != 4) { //可以下载的状态
            holder.tvLiveTitle.setTextColor(context.getResources().getColor(R.color.COLOR_333333));
            if (sectionEntity.getIsVDownLoad() == 1) {
                //下载中
                holder.ivIsDownLoad.setVisibility(View.GONE);
                holder.tvIsDownLoad.setVisibility(View.VISIBLE);
                holder.tvLiveTitle.setTextColor(context.getResources().getColor(R.color.COLOR_999999));
                holder.tvIsDownLoad.setText("下载中");
                holder.cbLiveSelect.setVisibility(View.INVISIBLE);
                holder.rlSection.setPadding(0, 0, 0, 0);
            } else {
                // Outside edit mode the state icon is shown. Checkbox padding and visibility are
                // reset only when no animation is running.
                if (!isEdit) { //非编辑状态
                    holder.ivIsDownLoad.setVisibility(View.VISIBLE);
                    holder.tvIsDownLoad.setVisibility(View.GONE);
                    int padding;
                    if (!isAnimator) {
                        padding = (int) (0 * density);
                        holder.cbLiveSelect.setPadding(padding, 0, 0, 0);
                        holder.rlSection.setPadding(0, 0, 0, 0);
                        holder.cbLiveSelect.setVisibility(View.INVISIBLE);
                    }
                } else { //编辑状态
                    holder.ivIsDownLoad.setVisibility(View.GONE);
                    holder.tvIsDownLoad.setVisibility(View.GONE);
                    int padding;
                    if (!isAnimator) {
                        // The edit indent is 30 dp for both the checkbox and the section layout,
                        // for example 90 px at density 3.
                        padding = (int) (30 * density);
                        holder.cbLiveSelect.setAlpha(1);
                        holder.cbLiveSelect.setVisibility(View.VISIBLE);
                        holder.cbLiveSelect.setPadding(padding, 0, 0, 0);
                        holder.rlSection.setPadding(padding, 0, 0, 0);
                    }
                }
            }
        } else {
            //不能下载的状态
            holder.tvLiveTitle.setTextColor(context.getResources().getColor(R.color.COLOR_999999));
            holder.ivIsDownLoad.setVisibility(View.INVISIBLE);
            holder.tvIsDownLoad.setVisibility(View.VISIBLE);
            // In the non-downloadable branch, state 4 reads as already downloaded, and anything
            // else means the section is not published.
            if (sectionEntity.getIsVDownLoad() == 4) {
                holder.tvIsDownLoad.setText("已下载");
            } else {
                holder.tvIsDownLoad.setText("未发布");
            }
            holder.cbLiveSelect.setVisibility(View.INVISIBLE);
            holder.rlSection.setPadding(0, 0, 0, 0);
        }
    }

    private void setItemClickListener(final int position, final DownLoadLivePlayBackHolder holder, View view) {
        // The section is captured when the row is bound, so a click acts on the item the row
        // showed at that moment.
        final VideoSectionEntity finalVideoSectionEntity = mlstVideoChapter.get(position).getLstVideoSection().get(0);
        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isEdit) { //当前为编辑状态
                                            if (holder.cbLiveSelect == null) {
                                                return;
                                            }
                                            if (finalVideoSectionEntity != null) {
                                                // In edit mode only playable sections with
                                                // isVDownLoad 0 can be toggled; any other section is
                                                // forced unchecked. A toggle also needs
                                                // mlstcbIsChecked to hold an entry at this position.
                                                if (finalVideoSectionEntity.getIsVDownLoad() != 0 || finalVideoSectionEntity.getvIsLiveVideoPlay() == 0) {
                                                    holder.cbLiveSelect.setChecked(false);
                                                } else {
                                                    holder.cbLiveSelect.setChecked(!holder.cbLiveSelect.isChecked());
                                                    mlstcbIsChecked.set(position, holder.cbLiveSelect.isChecked());
                                                    if (holder.cbLiveSelect.isChecked()) {
                                                        // Each toggle logs a separate analytics string for
                                                        // select or deselect and posts the list event with
                                                        // flag 1 when selected and 0 when deselected.
                                                        UmsAgentManager.umsAgentCustomerBusiness(context, context.getResources().getString(R.string.download_11022004));
                                                        EventBus.getDefault().post(new LocalCourseEvent.OnDownLoadListEvent(finalVideoSectionEntity, 1, position, v));
                                                    } else {
                                                        UmsAgentManager.umsAgentCustomerBusiness(context, context.getResources().getString(R.string.download_11022005));
                                                        EventBus.getDefault().post(new LocalCourseEvent.OnDownLoadListEvent(finalVideoSectionEntity, 0, position, v));
                                                    }
                                                }
                                            }
                                        } else {
                                            UmsAgentManager.umsAgentCustomerBusiness(context, context.getResources().getString(R.string.download_11022007));
                                            //可以下载
                                            if (finalVideoSectionEntity.getvIsLiveVideoPlay() != 0 && finalVideoSectionEntity.getIsVDownLoad() != 4) {
                                                // The download flag is flipped from 1 to 0, or from
                                                // any other value to 1, then stored on the section
                                                // and posted as a one-item list. Only when the new
                                                // value is 0 are the status text and title colour
                                                // updated and the list redrawn.
                                                int isDown = finalVideoSectionEntity.getIsVDownLoad() == 1 ? 0 : 1;
                                                ArrayList<VideoSectionEntity> lstLivePlaybackEntities = new ArrayList<>();
                                                finalVideoSectionEntity.setIsVDownLoad(isDown);
                                                lstLivePlaybackEntities.add(finalVideoSectionEntity);
                                                EventBus.getDefault().post(new LocalCourseEvent.OnDownLoadLivePlaybackEvent(lstLivePlaybackEntities, isDown, v));
                                                if (isDown == 0) {
                                                    holder.tvIsDownLoad.setText("下载中");
                                                    holder.tvLiveTitle.setTextColor(context.getResources().getColor(R.color.COLOR_999999));
                                                    notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }
                                }
        );
    }

    /**
     * Caches one row's views and is stored as the row view's tag, so recycled rows skip the
     * lookups.
     */
    public class DownLoadLivePlayBackHolder {
        CheckBox cbLiveSelect;//下载课程回放是否被选中
        TextView tvLiveTitle;//下载课程回放标题
        TextView tvLiveTime;//下载课程回放教课时间
        TextView tvLiveSize;//下载课程回放占用空间大小
        TextView tvIsDownLoad;//是否处于下载中、已下载的状态
        /**
         * Icon shown for downloadable sections outside edit mode, and hidden while a section is
         * downloading or in edit mode.
         */
        ImageView ivIsDownLoad;
        RelativeLayout rlSection;//每一讲最外层的布局
        TextView tvSectionId;//每一讲的id
    }
}
