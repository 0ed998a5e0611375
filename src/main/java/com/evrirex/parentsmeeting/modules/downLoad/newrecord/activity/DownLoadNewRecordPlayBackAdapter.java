/*
 * Adapts a list of video chapters into download-picker rows, one row per chapter, with every row
 * drawn from the first section of its chapter. getView reuses row views through a holder kept in
 * the view tag, setViewState fills the row from the entities, and setItemClickListener attaches
 * the tap behaviour. Selection state lives in a Boolean list shared with the caller and indexed by
 * row position. The public isEdit flag and the isAnimator flag decide whether rows show checkboxes
 * or an entry arrow. Taps either toggle a selection or start a download, and each tap is reported
 * through EventBus.
 */
package com.evrirex.parentsmeeting.modules.downLoad.newrecord.activity;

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

public class DownLoadNewRecordPlayBackAdapter extends BaseAdapter
{

    /**
     * Backing data for the rows; every chapter is expected to hold at least one section, because
     * rows read index 0.
     */
    List<VideoChapterEntity> mlstVideoChapter;
    Context context;
    /**
     * Held by reference, so toggles made here are visible to whoever passed the list in, and vice
     * versa.
     */
    List<Boolean> mlstcbIsChecked;
    /**
     * Scratch fields that setViewState overwrites for each row it draws; they hold only the last
     * row drawn.
     */
    VideoChapterEntity videoChapterEntity;
    VideoSectionEntity sectionEntity;
    /**
     * inflater
     */
    LayoutInflater inflater;

    public boolean isEdit = false;
    /**
     * When true, setViewState leaves checkbox padding and visibility alone so that an animation
     * running elsewhere keeps control of them.
     */
    boolean isAnimator = false;
    /**
     * Cached display density, used to turn dp values into pixels, e.g. 30dp at density 2.0 becomes
     * 60px.
     */
    float density;




    DownLoadNewRecordPlayBackAdapter(Context context,List<VideoChapterEntity> mlstVideoChapter, List<Boolean> mlstcbIsChecked) {
        density = context.getResources().getDisplayMetrics().density;
        this.inflater = LayoutInflater.from(context);
        this.mlstcbIsChecked = mlstcbIsChecked;
        this.context = context;
        this.mlstVideoChapter = mlstVideoChapter;
    }

    /**
     * Swaps only the chapter list; the checked list stays as it was, which is why setViewState
     * bounds-checks it.
     */
    public void setList(List<VideoChapterEntity> mlstVideoChapter){
        this.mlstVideoChapter = mlstVideoChapter;
        this.notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each row stands for one chapter but shows its first section.
        final VideoSectionEntity item = mlstVideoChapter.get(position).getLstVideoSection().get(0);
        final  DownLoadLivePlayBackHolder holder;
        View itemView = null;
        // A new row is inflated and its views are looked up once; recycled rows get their holder
        // back from the tag, which skips the findViewById calls.
        if (convertView == null){
            holder = new DownLoadLivePlayBackHolder();
            itemView=inflater.inflate(R.layout.item_download_livepalyback, parent,false);
            holder.cbLiveSelect = (CheckBox) itemView.findViewById(R.id.cb_item_download_liveplayback_section_select);
            holder.tvLiveTitle = (TextView)itemView.findViewById(R.id.tv_item_download_liveplayback_section_title);
            holder.tvLiveTime = (TextView)itemView.findViewById(R.id.tv_item_download_liveplayback_section_date);
            holder.tvLiveSize = (TextView)itemView.findViewById(R.id.tv_item_download_liveplayback_section_size);
            holder.tvIsDownLoad = (TextView)itemView.findViewById(R.id.tv_item_download_liveplayback_section_state);
            holder.ivIsDownLoad = (ImageView) itemView.findViewById(R.id.iv_item_download_liveplayback_section_state);
            holder.rlSection = (RelativeLayout) itemView.findViewById(R.id.rl_item_download_liveplayback_section_left);
            holder.tvSectionId = (TextView) itemView.findViewById(R.id.tv_item_download_liveplayback_section_id);
            holder.tvChapterId = (TextView) itemView.findViewById(R.id.tv_item_download_liveplayback_chapter_id);
            itemView.setTag(holder);
        }else {
            itemView = convertView;
            holder = (DownLoadLivePlayBackHolder) itemView.getTag();
        }

        // State is applied on every call, both new and recycled, so a recycled row never keeps
        // values from its previous position.
        setViewState(position, holder);
        //赋予点击事件
        setItemClickListener( position,holder,itemView);

        return itemView;
    }




    /**
     * Caches a row's child views so that recycled rows skip the lookups.
     */
    public class DownLoadLivePlayBackHolder{
        CheckBox cbLiveSelect;
        TextView tvLiveTitle;
        TextView tvLiveTime;
        TextView tvLiveSize;
        TextView tvIsDownLoad;
        TextView tvSectionId;
        TextView tvChapterId;
        ImageView ivIsDownLoad;
        RelativeLayout rlSection;
    }

    private void setViewState( int position,  DownLoadLivePlayBackHolder holder){
        sectionEntity=mlstVideoChapter.get(position).getLstVideoSection().get(0);
        videoChapterEntity=mlstVideoChapter.get(position);
        // The checkbox does not take taps itself; the row click listener flips it in code, so
        // there is a single path that changes the selection.
        holder.cbLiveSelect.setClickable(false);
        holder.tvSectionId.setText(sectionEntity.getvSectionID());
        holder.tvChapterId.setText(sectionEntity.getvChapterID());
        //设置选择状态
        if (position < mlstcbIsChecked.size()){
            holder.cbLiveSelect.setChecked(mlstcbIsChecked.get(position));
        }else {
            holder.cbLiveSelect.setChecked(false);
        }


        //设置课程名称
        if (!TextUtils.isEmpty(videoChapterEntity.getvChapterName())){
            // A chapter name that already starts with the lecture prefix followed by digits is
            // shown as is. Otherwise a prefix is built from the section's show name, so a name
            // "Functions" with show name "3" gets that prefix with 3 put in front of it.
            String regex = "^第\\d+讲";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(videoChapterEntity.getvChapterName());
            if(matcher.lookingAt()){
                holder.tvLiveTitle.setText(videoChapterEntity.getvChapterName());
            }else {
                holder.tvLiveTitle.setText("第"+sectionEntity.getShowName()+"讲 "+videoChapterEntity.getvChapterName());
            }
        }else {
            holder.tvLiveTitle.setText("第"+sectionEntity.getShowName()+"讲 "+videoChapterEntity.getvChapterName());
        }

        //设置课程时间
        if (sectionEntity.getvLiveVideoTime() != null && !sectionEntity.getvLiveVideoTime().isEmpty() ){
            // Texts ending in the unlock marker are kept in full. Other texts of 23 or more
            // characters are cut to their first 23, so a 30-character timestamp loses its last 7.
            if (sectionEntity.getvLiveVideoTime().endsWith("解锁")){
                holder.tvLiveTime.setText(sectionEntity.getvLiveVideoTime());
            } else if (sectionEntity.getvLiveVideoTime().length() > 22){
                holder.tvLiveTime.setText(sectionEntity.getvLiveVideoTime().substring(0,23));
            }else {
                holder.tvLiveTime.setText(sectionEntity.getvLiveVideoTime());
            }
        }else {
            holder.tvLiveTime.setText("");
        }
        //设置文件大小
        if (sectionEntity.getvSectionSize() != null && sectionEntity.getvSectionSize().matches("[0-9]{1,}")){
            holder.tvLiveSize.setText(Formatter.formatFileSize(context,Long.valueOf(sectionEntity.getvSectionSize())));
        }else {
            holder.tvLiveSize.setText("");
        }

        //设置标题颜色并课程是否解锁
        if (sectionEntity.getvIsLiveVideoPlay() == 0 || sectionEntity.getIsVDownLoad() == 4){
            holder.tvLiveTitle.setTextColor(context.getResources().getColor(R.color.COLOR_999999));
            holder.ivIsDownLoad.setVisibility(View.INVISIBLE);
            holder.tvIsDownLoad.setVisibility(View.VISIBLE);
            if (sectionEntity.getIsVDownLoad() == 4){
                holder.tvIsDownLoad.setText("已下载");
            }else {
                holder.tvIsDownLoad.setText("未解锁");
            }
            holder.cbLiveSelect.setVisibility(View.INVISIBLE);
            holder.rlSection.setPadding(0,0,0,0);
        }else {
            holder.tvLiveTitle.setTextColor(context.getResources().getColor(R.color.COLOR_333333));
            //下载中的课程不可选择
            if (sectionEntity.getIsVDownLoad() == 1){
                holder.ivIsDownLoad.setVisibility(View.GONE);
                holder.tvIsDownLoad.setVisibility(View.VISIBLE);
                holder.tvLiveTitle.setTextColor(context.getResources().getColor(R.color.COLOR_999999));
                holder.tvIsDownLoad.setText("下载中");
                holder.cbLiveSelect.setVisibility(View.INVISIBLE);
                holder.rlSection.setPadding(0,0,0,0);

            }else {
                //设置下载可进入状态

                if (!isEdit){

                    //非编辑状态显示进入箭头
                    holder.ivIsDownLoad.setVisibility(View.VISIBLE);
                    holder.tvIsDownLoad.setVisibility(View.GONE);
                    //未执行动画时直接设置位置
                    if (!isAnimator){
                        int margin = (int) (0 * density);
                        holder.cbLiveSelect.setPadding(margin,0,0,0);
                        holder.rlSection.setPadding(0,0,0,0);
                        holder.cbLiveSelect.setVisibility(View.INVISIBLE);
                    }
                }else{
                    //设置下载可操作状态
                    holder.ivIsDownLoad.setVisibility(View.GONE);
                    holder.tvIsDownLoad.setVisibility(View.GONE);
                    //未执行动画时直接设置位置
                    if (!isAnimator){
                        int margin = (int) (30 * density);
                        holder.cbLiveSelect.setAlpha(1f);
                        holder.cbLiveSelect.setVisibility(View.VISIBLE);
                        holder.cbLiveSelect.setPadding(margin,0,0,0);
                        holder.rlSection.setPadding(margin,0,0,0);
                    }
                }
            }
        }
    }

    //赋予点击事件
    private void setItemClickListener(final int position, final DownLoadLivePlayBackHolder holder, View itemView) {
        // Captured once when the listener is bound; the click handler later acts on the whole
        // section list, not just the first entry.
        final List<VideoSectionEntity> lstVideoSection = mlstVideoChapter.get(position).getLstVideoSection();
        final VideoSectionEntity videoSectionEntity = lstVideoSection.get(0);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit){
                    // Only a row in download state 0 with a playable section can toggle. Any other
                    // row is forced back to unchecked, even though its checkbox is hidden.
                    if (holder.cbLiveSelect == null) {
                        return;
                    }
                    if (videoSectionEntity != null){
                        if (videoSectionEntity.getIsVDownLoad() == 0 && videoSectionEntity.getvIsLiveVideoPlay() !=0){
                            holder.cbLiveSelect.setChecked(!holder.cbLiveSelect.isChecked());
                            // Writes to the shared list at this position, so that list must
                            // already have an entry for every row that can be toggled.
                            mlstcbIsChecked.set(position,holder.cbLiveSelect.isChecked());
                            if (holder.cbLiveSelect.isChecked()){
                                UmsAgentManager.umsAgentCustomerBusiness(context,
                                        context.getResources().getString(R.string.download_11022004));
                                // The int argument is 1 for a row that was just selected and 0 for
                                // one that was just deselected; the position and the clicked view
                                // travel with it.
                                EventBus.getDefault().post(new LocalCourseEvent.OnDownLoadListEvent(videoSectionEntity, 1, position, view));
                            }else {
                                UmsAgentManager.umsAgentCustomerBusiness(context,
                                        context.getResources().getString(R.string.download_11022005));
                                EventBus.getDefault().post(new LocalCourseEvent.OnDownLoadListEvent(videoSectionEntity, 0, position, view));
                            }
                        }else {
                            holder.cbLiveSelect.setChecked(false);
                        }
                    }
                }else{
                    // The analytics event is logged on every tap outside edit mode, even when no
                    // download follows.
                    UmsAgentManager.umsAgentCustomerBusiness(context,
                            context.getResources().getString(R.string.download_11022007));

                    // Only playable sections that are neither downloaded (4) nor already
                    // downloading (1) start a download.
                    if (videoSectionEntity.getvIsLiveVideoPlay() != 0 && videoSectionEntity.getIsVDownLoad() != 4){
                        if (videoSectionEntity.getIsVDownLoad() == 1){
                            return;
                        }
                        ArrayList<VideoSectionEntity> videoDownLoadEntities = new ArrayList<>();
                        for (VideoSectionEntity item : lstVideoSection) {
                            // Marks every section of the chapter as downloading on the shared
                            // entities, so the row shows its downloading state the next time it is
                            // drawn and a second tap returns early.
                            item.setIsVDownLoad(1);
                        }
                        // The sections are copied into a new list before posting, so the event's
                        // list is separate from the chapter's own section list.
                        videoDownLoadEntities.addAll(lstVideoSection);
                        EventBus.getDefault().post(new LocalCourseEvent.OnDownLoadLivePlaybackEvent(videoDownLoadEntities,1,view));
                    }
                }
            }
        });
    }
}
