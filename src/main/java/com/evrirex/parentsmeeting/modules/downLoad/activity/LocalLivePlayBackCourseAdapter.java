/*
 * Binds a list of locally downloaded live-playback lessons to rows, one row per chapter entity,
 * with the chapter's first section supplying the title, playback time, watched label and most of
 * the size. getView reuses rows through a holder, fills the texts, sizes the selection checkbox
 * for edit mode unless an outside animation is running, syncs the checkbox from the sections'
 * delete flags and attaches a click listener. In normal mode a click bumps a stored watch counter
 * and posts a play event on EventBus. In edit mode a click toggles the checkbox, writes the new
 * delete flag into every section and posts a delete event. The size shown is the on-disk total of
 * a message file, a resource folder and the video folders.
 */
package com.evrirex.parentsmeeting.modules.downLoad.activity;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.business.LocalCourseBll;
import com.evrirex.parentsmeeting.modules.downLoad.config.DownloadConfig;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoChapterEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LocalLivePlayBackCourseAdapter extends BaseAdapter {
    /**
     * Backing data read by getCount, getItem and getView; replaced wholesale by setList and never
     * copied here.
     */
    List<LocalVideoChapterEntity> mLstLocalVideoChapter;
    /**
     * Read at bind time and again at click time: it switches both checkbox layout and what a row
     * click does, so rows already on screen keep their old layout until they are rebound.
     */
    public boolean isEdit = false;
    Context context;
    /**
     * Pixels per dp, used to turn the 30 dp edit-mode indent into pixels.
     */
    float density;
    /** 为true时不在getView中设置checkbox的padding和可见性 */
    boolean isAnimator = false;
    /** 播放类型 */
    int mLivePlayType;
    
    /**
     * Used only by saveLocalCourseCount to keep the watch counter and its flag.
     */
    private LocalCourseBll mLocalCourseBll;
    
    LocalLivePlayBackCourseAdapter(Context context,
                                   List<LocalVideoChapterEntity> lstLocalVideoChapter, int livePlayType) {
        density = context.getResources().getDisplayMetrics().density;
        this.context = context;
        mLstLocalVideoChapter = lstLocalVideoChapter;
        mLivePlayType = livePlayType;
        mLocalCourseBll = new LocalCourseBll(context);
    }
    
    
    /**
     * Swaps the list reference and asks the list view to rebind every visible row.
     */
    public void setList(List<LocalVideoChapterEntity> lstLocalVideoChapter) {
        mLstLocalVideoChapter = lstLocalVideoChapter;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return mLstLocalVideoChapter.size();
    }
    
    @Override
    public LocalVideoChapterEntity getItem(int position) {
        return mLstLocalVideoChapter.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LocalChapterViewHolder chapterViewHolder;
        View localChapterView = null;
        LocalVideoChapterEntity localVideoChapterEntity = mLstLocalVideoChapter.get(position);
        // Each chapter must hold at least one section, since get(0) below runs on every bind and
        // throws on an empty list.
        List<LocalVideoSectionEntity> lstVideoSection = mLstLocalVideoChapter.get(position).getLstVideoSection();
        if (convertView == null) {
            chapterViewHolder = new LocalChapterViewHolder();
            localChapterView = View.inflate(context, R.layout.item_local_live_chapter, null);
            
            //初始化view
            chapterViewHolder.tvChapterTitle = (TextView) localChapterView.findViewById(
                    R.id.tv_item_local_live_chapter_name);
            chapterViewHolder.cbChapterSelect = (CheckBox) localChapterView.findViewById(
                    R.id.cb_item_local_live_chapter_select);
            chapterViewHolder.llChapter = (LinearLayout) localChapterView.findViewById(
                    R.id.ll_item_local_live_chapter_content);
            chapterViewHolder.mShowLivePlayTime = (TextView) localChapterView.findViewById(
                    R.id.tv_item_local_live_chapter_playtime);
            chapterViewHolder.tvChapterPlayed = (TextView) localChapterView.findViewById(
                    R.id.tv_item_local_live_chapter_played);
            chapterViewHolder.tvChapterSize = (TextView) localChapterView.findViewById(
                    R.id.tv_item_local_live_chapter_totalsize);
            // Captured once per holder straight after inflating, before any bind changes it, so a
            // later bind can restore the layout's own margin after an earlier one set it to 0.
            chapterViewHolder.sizeLeftMargin = ((LinearLayout.LayoutParams) chapterViewHolder.tvChapterSize.getLayoutParams()).leftMargin;
            //存储view
            localChapterView.setTag(chapterViewHolder);
        }
        else {
            chapterViewHolder = (LocalChapterViewHolder) convertView.getTag();
            localChapterView = convertView;
        }
        
        //为view赋值
        LocalVideoSectionEntity localVideoSectionEntity;
        int planPattern = localVideoChapterEntity.getPlanPattern();
        // The first section drives the title suffix, time, watched label and, outside pattern 40,
        // the size.
        localVideoSectionEntity = lstVideoSection.get(0);
        String resourceName;
        if (planPattern == 40) {//使用章节名
            resourceName = localVideoChapterEntity.getvChapterName();
        }
        else {
            resourceName = localVideoSectionEntity.getvSectionName();
        }
        //默认课件讲名称，辅导不需要加辅导
        if (DownloadConfig.VIDEO_SECTION_HAVE_TUTOR.equals(localVideoSectionEntity.getHaveTutor()) && !TextUtils
                .isEmpty(resourceName) && resourceName.startsWith("辅导：")) {
            // replace removes every occurrence of the prefix, not just the leading one; it only
            // runs when the section's tutor flag matches VIDEO_SECTION_HAVE_TUTOR.
            resourceName = resourceName.replace("辅导：", "");
        }
        if (!TextUtils.isEmpty(resourceName)) {
            // lookingAt anchors the match at the start only, so a name already numbered like 第3讲
            // xx is shown as is, while a plain name gets the section's show name wrapped in 第…讲 in
            // front of it.
            Pattern pattern = Pattern.compile("^第\\d+讲");
            Matcher matcher = pattern.matcher(resourceName);
            if (matcher.lookingAt()) {
                chapterViewHolder.tvChapterTitle.setText(resourceName);
            } else {
                chapterViewHolder.tvChapterTitle.setText("第" + localVideoSectionEntity.getShowName() + "讲 " + resourceName);
            }
        } else {
            // An empty name still gets the numbered prefix, leaving just 第N讲 and a trailing space.
            chapterViewHolder.tvChapterTitle.setText("第" + localVideoSectionEntity.getShowName() + "讲 " + resourceName);
        }

        //设置播放的时间
        if (planPattern == 40) {
            // Pattern 40 shows no time, so the size label's left margin is set to 0 to sit flush.
            chapterViewHolder.mShowLivePlayTime.setText("");
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) chapterViewHolder.tvChapterSize.getLayoutParams();
            ll.leftMargin = 0;
            chapterViewHolder.tvChapterSize.setLayoutParams(ll);
        } else {
            String newTime = localVideoSectionEntity.getvLiveVideoTime();
            //显示播放回放视频时间
            if (newTime != null && newTime.length() >= 10) {
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) chapterViewHolder.tvChapterSize.getLayoutParams();
                // Restores the margin captured at inflate time, because a recycled row may have
                // had it set to 0 by an earlier bind.
                ll.leftMargin = chapterViewHolder.sizeLeftMargin;
                chapterViewHolder.tvChapterSize.setLayoutParams(ll);
                if (newTime.endsWith("解锁")) {
                    chapterViewHolder.mShowLivePlayTime.setText(newTime);
                } else {
                    // Any time longer than 22 characters is cut to its first 23; a 30-character
                    // string becomes 23, a 23-character string is unchanged.
                    if (newTime.length() > 22) {
                        newTime = newTime.substring(0, 23);
                    }
                    chapterViewHolder.mShowLivePlayTime.setText(newTime);//设置直播回放视频时间
                    
                }
                
            }
            else {
                if (newTime != null) {
                    // Only a non-null but too-short time is reported as a caught exception, with
                    // the string as the message; a null time is cleared silently.
                    XrsCrashReport.postCatchedException(new Exception(newTime));
                }
                //直播时间不存在时清空时间并去掉课件大小的左边距
                chapterViewHolder.mShowLivePlayTime.setText("");
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) chapterViewHolder.tvChapterSize.getLayoutParams();
                ll.leftMargin = 0;
                chapterViewHolder.tvChapterSize.setLayoutParams(ll);
            }
        }

        //设置播放状态
        if (planPattern == 40) {
            // The unplayed case shows the label; the played case clears it.
            if (TextUtils.isEmpty(localVideoChapterEntity.getvIsPlayed())) {
                // For pattern 40 the chapter's flag is checked with isEmpty, so both null and an
                // empty string count as unwatched.
                chapterViewHolder.tvChapterPlayed.setText("未观看");
            } else {
                chapterViewHolder.tvChapterPlayed.setText("");
            }
        } else {
            // Outside pattern 40 only null counts as unwatched; an empty string on the section
            // clears the label.
            if (localVideoSectionEntity.getvIsPlayed() == null) {
                chapterViewHolder.tvChapterPlayed.setText("未观看");
            } else {
                chapterViewHolder.tvChapterPlayed.setText("");
            }
        }
        //设置课件大小
        chapterViewHolder.tvChapterSize.setText(getResourceSize(localVideoChapterEntity, localVideoSectionEntity));
        
        //设置checkbox的padding
        if (!isAnimator) {
            int checkBoxPadding;
            if (isEdit) {
                // The same left padding goes on both the row content and the checkbox; at density
                // 2 this is 60 pixels.
                checkBoxPadding = (int) (density * 30);
                chapterViewHolder.cbChapterSelect.setAlpha(1);
                chapterViewHolder.cbChapterSelect.setVisibility(View.VISIBLE);
            }
            else {
                checkBoxPadding = (int) (density * 0);
                // INVISIBLE rather than GONE keeps the checkbox's layout space while hidden.
                chapterViewHolder.cbChapterSelect.setVisibility(View.INVISIBLE);
            }
            chapterViewHolder.llChapter.setPadding(checkBoxPadding, 0, 0, 0);
            chapterViewHolder.cbChapterSelect.setPadding(checkBoxPadding, 0, 0, 0);
        }
        
        //设置选中底层CheckBox是否被选
        setChapterSelect(chapterViewHolder.cbChapterSelect, localVideoChapterEntity);
        //查看和删除视频listener
        setLlChapterListener(chapterViewHolder.cbChapterSelect, chapterViewHolder.tvChapterPlayed,
                localVideoChapterEntity, position, chapterViewHolder.llChapter, localVideoSectionEntity);
        
        return localChapterView;
    }
    
    /**
     * 设置选中底层CheckBox是否被选
     *
     * @param cbChapterSelect
     * @param localVideoChapterEntity
     */
    private void setChapterSelect(CheckBox cbChapterSelect, LocalVideoChapterEntity localVideoChapterEntity) {
        // The box ends checked only when every section has delete flag 1; the loop stops at the
        // first one that does not, and an empty section list leaves it checked.
        if (cbChapterSelect == null) {
            return;
        }
        List<LocalVideoSectionEntity> lstVideoSection = localVideoChapterEntity.getLstVideoSection();
        for (LocalVideoSectionEntity localVideoSectionEntity : lstVideoSection) {
            if (localVideoSectionEntity.getIsVDelete() != 1) {
                cbChapterSelect.setChecked(false);
                return;
            }
        }
        cbChapterSelect.setChecked(true);
    }
    
    /**
     * 查看和删除视频listener
     *
     * @param llChapter
     */
    private void setLlChapterListener(final CheckBox cbChapterSelect, final TextView tvChapterPlayed, final LocalVideoChapterEntity localVideoChapterEntity, final int position, LinearLayout llChapter, final LocalVideoSectionEntity localSection) {
        // The listener is replaced on every bind so a recycled row acts on the chapter, section
        // and position it currently shows.
        llChapter.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // This click event is recorded on every click, in both modes, before the mode is
                // checked.
                XrsBury.clickBury(context.getString(R.string.study_click_03_06_002), "", "", "", "", "");
                if (!isEdit) {//查看回放
                    UmsAgentManager.umsAgentCustomerBusiness(context, context.getResources().getString(R.string.download_11025012));
                    saveLocalCourseCount();
                    // Clears the unwatched label on the row at once without touching the entity's
                    // played flag, so a later rebind shows whatever the entity holds.
                    tvChapterPlayed.setText("");
                    // Play is requested with the chapter's first section together with the chapter
                    // itself.
                    EventBus.getDefault().post(new LocalCourseEvent.OnLiveBackVideoPlay(localSection, localVideoChapterEntity));
                }
                else {//删除视频
                    editLivePlayBackVideo(cbChapterSelect, localVideoChapterEntity, position);
                }
            }
        });
    }
    
    /**
     * 保存本地视频观看数量
     */
    private void saveLocalCourseCount() {
        // The counter goes up only while the flag is true, and the flag is then cleared, so repeat
        // plays add nothing until something sets it again.
        if (mLocalCourseBll.getLoginLocalCourse()) {
            int mLocalCourseCount = mLocalCourseBll.getLoginLocalCourseCount();
            mLocalCourseBll.saveLoginLocalCourseCount(mLocalCourseCount + 1);
            mLocalCourseBll.saveLoginLocalCourse(false);
        }
    }
    
    /**
     * 删除直播回放
     *
     * @param cbChapterSelect       选中框
     * @param localVideoChapterEntity
     */
    private void editLivePlayBackVideo(CheckBox cbChapterSelect, LocalVideoChapterEntity localVideoChapterEntity, int position) {
        if (cbChapterSelect == null) {
            return;
        }
        // The analytics id is chosen from the state before the toggle below.
        if (cbChapterSelect.isChecked()) {
            UmsAgentManager.umsAgentCustomerBusiness(context, context.getResources().getString(R.string.download_11025007));
        } else {
            UmsAgentManager.umsAgentCustomerBusiness(context, context.getResources().getString(R.string.download_11025006));
        }
        // The state is toggled first and read back after, so an unchecked box becomes checked and
        // yields edit pattern 1.
        cbChapterSelect.setChecked(!cbChapterSelect.isChecked());
        List<LocalVideoSectionEntity> lstVideoSection = localVideoChapterEntity.getLstVideoSection();
        Map<String, LocalVideoSectionEntity> deleteLocalCourse;
        // With a null section list the checkbox still flips, but no flags are written and no event
        // is posted.
        if (lstVideoSection != null) {
            int editPattern = cbChapterSelect.isChecked() ? 1 : 0;//选中状态1，非选中状态0
            deleteLocalCourse = new HashMap<String, LocalVideoSectionEntity>();
            for (LocalVideoSectionEntity localVideoSectionEntity : lstVideoSection) {
                localVideoSectionEntity.setIsVDelete(editPattern);
                // Keyed by local section id, so two sections with the same id leave only the later
                // one in the map.
                deleteLocalCourse.put(localVideoSectionEntity.getvLocalSectionId(), localVideoSectionEntity);
            }
            EventBus.getDefault().post(new LocalCourseEvent.OnDeleteLocalCourseEvent(deleteLocalCourse, editPattern));
        }
    }
    
    /**
     * 课件大小
     */
    private String getResourceSize(LocalVideoChapterEntity localVideoChapterEntity, LocalVideoSectionEntity videoSectionEntity) {
        // Sizes are summed in bytes from the message file, the course resource folder and the
        // video folders; a path that is empty or not on disk adds nothing.
        String msgSize = CourseResourceUtil.getHisBinaryMsgFileByPlanId(videoSectionEntity.getvSectionID());
        long MsgSize = 0;
        if (!TextUtils.isEmpty(msgSize)) {
            File msgFile = new File(msgSize);
            if (msgFile.exists() && msgFile.isFile()) {
                MsgSize += msgFile.length();
            }
        }
        String binPath = CourseResourceUtil.getCourseResDirByPlanId(videoSectionEntity.getvSectionID());
        if (!TextUtils.isEmpty(binPath)) {
            File binFile = new File(binPath);
            if (binFile.exists() && binFile.isDirectory()) {
                // Only direct children are summed; nested folders are not walked.
                File[] childFile = binFile.listFiles();
                for (File file : childFile) {
                    MsgSize += file.length();
                }
                
            }
        }
    
        // Pattern 40 sums the download folder of every section in the chapter, otherwise only the
        // first section's folder counts.
        if (localVideoChapterEntity.getPlanPattern() == 40) {//使用章节下所有视频的大小
            List<LocalVideoSectionEntity> lstVideoSection = localVideoChapterEntity.getLstVideoSection();
            if (lstVideoSection != null) {
                for (LocalVideoSectionEntity localVideoSectionEntity : lstVideoSection) {
                    // The stored download path must be non-null, since contains is called on it
                    // directly.
                    String videoPath = localVideoSectionEntity.getvDownLoadPath();
                    // Every "/evrirex" segment is removed from the stored path before it is looked
                    // up on disk.
                    if(videoPath.contains("/evrirex")) {
                        videoPath = videoPath.replace("/evrirex", "");
                    }
                    File file = new File(videoPath);
                    if (file.exists() && file.isDirectory()) {
                        File[] files = file.listFiles();
                        for (File videoFile : files) {
                            MsgSize += videoFile.length();
                        }
                    }
                }
            }
            
        }
        else {//使用当前讲视频的大小
            // Same path cleanup and folder sum as the pattern 40 branch, but for the first section
            // alone.
            String videoPath = videoSectionEntity.getvDownLoadPath();
            if(videoPath.contains("/evrirex")) {
                videoPath = videoPath.replace("/evrirex", "");
            }
            File file = new File(videoPath);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                for (File videoFile : files) {
                    MsgSize += videoFile.length();
                }
            }
            
        }
        // Turns the byte total into a short size string for the context's locale.
        return Formatter.formatFileSize(context, MsgSize);
    }
    
    
    /**
     * Caches a row's views so a reused row skips the findViewById lookups; one instance is stored
     * as each inflated row's tag.
     */
    public class LocalChapterViewHolder {
        public TextView tvChapterTitle, tvChapterPlayed, tvChapterSize, mShowLivePlayTime;
        public CheckBox cbChapterSelect;
        /**
         * The size label's left margin from the layout as inflated, kept for restoring after it
         * has been set to 0.
         */
        public int sizeLeftMargin;
        public LinearLayout llChapter;
    }
    
}
