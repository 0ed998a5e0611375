/*
 * A list adapter with two kinds of rows, picked by CourseAndItem.type: a "downloading" row and
 * rows for finished courses. getView sends each position to getDownView or getFinishView. Both
 * reuse recycled views through a holder kept in the view tag. The downloading row shows only the
 * first queued segment, attaches the one shared DownLoadView from getDownLoad and starts it, and
 * turns downstate/pauseType into status text. Finished rows show badges, counts, size, teacher,
 * course type and an edit-mode checkbox. The isEdit and isAnimator flags and changeListener are
 * read during binding. Every downloading holder that is inflated is kept in downloadHolders so
 * that destroy() can cancel their downloads.
 */
package com.evrirex.parentsmeeting.modules.downLoad.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.videoplayer.entity.CorrectTeacherGroup;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.entity.DownloadHolder;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.modules.downLoad.widget.courseviewpager.DownLoadView;
import com.evrirex.ui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载视频
 */
public class DownCourseAdapter extends BaseAdapter {

    /**
     * Must cover every type value: ListView expects getItemViewType to return values from 0 to
     * TYPE_COUNT-1, here TYPE_DOWN 0 and TYPE_FINISH 1.
     */
    static final int TYPE_COUNT = 2;
    static final String down = "download";
    /**
     * 下载中
     */
    static final int TYPE_DOWN = 0;
    /**
     * 已下载
     */
    static final int TYPE_FINISH = 1;
    /**
     * isEdit shows the finished-row checkboxes and widens the left padding. While isAnimator is
     * true, binding only forces the checkbox visible and leaves the padding alone.
     */
    boolean isEdit = false;
    boolean isAnimator = false;
    /**
     * The constructor stores the caller's list reference, so changes the caller makes to it appear
     * after the next redraw.
     */
    ArrayList<DownLoadCourseFragment.CourseAndItem> chapterAndItems;
    LayoutInflater inflater;
    Resources resources;
    Context context;
    /**
     * Screen density, used to turn the 54dp and 18dp left paddings into pixels.
     */
    float density;
    DBManager mDBManager;
    /**
     * Each DownloadHolder is added once, when its view is inflated. destroy() walks this list to
     * cancel the attached downloads.
     */
    ArrayList<DownloadHolder> downloadHolders = new ArrayList<>();
    /**
     * One DownLoadView shared by all downloading rows. getDownLoad reuses it or replaces it.
     */
    private DownLoadView downLoad;
    /**
     * Called from the finished-row checkbox with the row position and the new checked state.
     */
    DownItemAdapter.OnItemCheckedChangeListener changeListener;
    private static final String tagTwo = "#:#";
    private String TAG = "DownAdapter";

    /**
     * Caches the inflater, resources and density once so that binding does not look them up again.
     */
    public DownCourseAdapter(Context context, ArrayList<DownLoadCourseFragment.CourseAndItem> chapterAndItems) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.chapterAndItems = chapterAndItems;
        mDBManager = DBManager.getInstance();
        resources = context.getResources();
        density = resources.getDisplayMetrics().density;
    }

    @Override
    public int getCount() {
        return chapterAndItems.size();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the item itself. Any value other than 0 or 1 makes getView
        // return convertView unchanged.
        return getItem(position).type;
    }

    @Override
    public DownLoadCourseFragment.CourseAndItem getItem(int position) {
        return chapterAndItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_FINISH:
                convertView = getFinishView(position, convertView, parent);
                break;
            case TYPE_DOWN:
                convertView = getDownView(position, convertView, parent);
                break;
        }
        return convertView;
    }

    /**
     * Binds the downloading row. The title counts all queued segments, but name, size, progress
     * and status come only from the first one, so segmentSets must not be empty here.
     */
    public View getDownView(final int position, View convertView, ViewGroup parent) {
        DownloadHolder holder;
        if (convertView == null) {
            holder = new DownloadHolder();
            convertView = inflater.inflate(R.layout.item_localcourse_downloading, parent, false);
            holder.headlayout = convertView.findViewById(R.id.rl_localcourse_downloading_head);
            holder.urlText = convertView.findViewById(R.id.tv_localcourse_downloading_sectionname);
            holder.speedText = convertView.findViewById(R.id.tv_localcourse_downloading_speed);
            holder.sizeText = convertView.findViewById(R.id.tv_localcourse_downloading_size);
            holder.bar = convertView.findViewById(R.id.probar_localcourse_downloading_progress);
            holder.localstatusText = convertView.findViewById(R.id.tv_localcourse_downloading_status);
            holder.ivDownLoad = convertView.findViewById(R.id.iv_localcourse_downloading);
            holder.titleText = convertView.findViewById(R.id.tv_localcourse_downloading_title);
            convertView.setTag(holder);
            // Registration happens only at inflation. Recycled views keep their holder through the
            // tag and are not added again.
            downloadHolders.add(holder);
        } else {
            holder = (DownloadHolder) convertView.getTag();
        }
        holder.ivDownLoad.setImageResource(R.drawable.studycenter_list_more_icon_normal);
        DownLoadCourseFragment.CourseAndItem item = getItem(position);
        VideoSection videoChapterEntity = item.segmentSets.get(0);
        holder.titleText.setText("正在下载（" + item.segmentSets.size() + "）");
        DownLoadView fileDownload = getDownLoad(videoChapterEntity);
        // Detaches the DownLoadView this holder used before, but only if that view still points
        // back at this holder. A view that has since been bound to another row keeps its holder.
        if (holder.weakdownLoad != null && holder.weakdownLoad.holder == holder) {
            holder.weakdownLoad.setHolder(null);
        }
        holder.weakdownLoad = fileDownload;
        // Links the view and the holder both ways, then starts or resumes the download so that
        // progress reaches this row.
        fileDownload.setHolder(holder);
        fileDownload.download();
        Resources resources = context.getResources();
        int downstate = videoChapterEntity.getDownstate();
        // downstate 1 is paused, and pauseType tells it apart: 1 paused, 2 no network, 3 waiting.
        // State 2 shows the speed string, 4 hides both labels and 5 shows a connection failure.
        // Other states, and pauseType values outside 1-3, leave the labels as the recycled row had
        // them.
        switch (downstate) {
            case 1:
                switch (videoChapterEntity.pauseType) {
                    case 1:
                        holder.localstatusText.setVisibility(View.VISIBLE);
                        holder.speedText.setVisibility(View.GONE);
                        holder.localstatusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                        holder.localstatusText.setText("已暂停");
                        break;
                    case 2:
                        holder.localstatusText.setVisibility(View.VISIBLE);
                        holder.speedText.setVisibility(View.GONE);
                        holder.localstatusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                        holder.localstatusText.setText("网络没连接");
                        break;
                    case 3:
                        holder.speedText.setVisibility(View.GONE);
                        holder.localstatusText.setVisibility(View.VISIBLE);
                        holder.localstatusText.setTextColor(resources.getColor(R.color.COLOR_666666));
                        holder.localstatusText.setText("等待下载");
                        break;
                }
                break;
            case 2:
                holder.speedText.setVisibility(View.VISIBLE);
                holder.localstatusText.setVisibility(View.GONE);
                holder.speedText.setTextColor(resources.getColor(R.color.COLOR_666666));
                holder.speedText.setText(videoChapterEntity.bps);
                break;
            case 4:
                holder.speedText.setVisibility(View.GONE);
                holder.localstatusText.setVisibility(View.GONE);
                break;
            case 5:
                holder.localstatusText.setVisibility(View.VISIBLE);
                holder.speedText.setVisibility(View.GONE);
                holder.localstatusText.setText("连接失败");
                holder.localstatusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                break;
            default:
                break;
        }
        // Only FLV segments with a non-zero order get a lesson prefix. Example: order 3 and name
        // "X" give "第3讲 X". An order of 0 shows the name alone.
        if (videoChapterEntity instanceof SegmentSetFlv) {
            if (videoChapterEntity.getvSectionOrder() != 0) {
                holder.urlText.setText("第" + videoChapterEntity.getvSectionOrder() + "讲 " + videoChapterEntity.getvSectionName());
            } else {
                holder.urlText.setText(videoChapterEntity.getvSectionName());
            }
        } else {
            holder.urlText.setText(videoChapterEntity.getvSectionName());
        }
        holder.sizeText.setText(Formatter.formatFileSize(context, videoChapterEntity.getvSectionSize()));
        boolean isSuccess = videoChapterEntity.isSuccess();
        // A finished segment shows 100 whatever its stored progress is.
        if (isSuccess) {
            holder.bar.setProgress(100);
        } else {
            holder.bar.setProgress(videoChapterEntity.getProgress());
        }
        return convertView;
    }

    /**
     * Keeps one DownLoadView. If the cached view's item equals the new entity, the item is
     * refreshed in place. Otherwise a new view replaces the cached one. The first call creates it.
     */
    private DownLoadView getDownLoad(SegmentSet videoChapterEntity) {
        if (downLoad == null) {
            downLoad = new DownLoadView(videoChapterEntity);
        } else {
            if (downLoad.item.equals(videoChapterEntity)) {
                downLoad.setItem(videoChapterEntity);
            } else {
                downLoad = new DownLoadView(videoChapterEntity);
            }
        }
        return downLoad;
    }

    /**
     * Binds a finished-course row from the holder cached in the tag. Every view field is set again
     * on each bind, except the teacher fields, which are set only when a teacher group exists.
     */
    public View getFinishView(final int position, View convertView, ViewGroup parent) {
        FinishHolder holder;
        if (convertView == null) {
            holder = new FinishHolder();
            convertView = inflater.inflate(R.layout.item_localcourse_downloadfinish, parent, false);
            holder.selectCheck = convertView.findViewById(R.id.cb_localcourse_downloading_delete);
            holder.headlayout = convertView.findViewById(R.id.rl_localcourse_finish_head);
            holder.courseNameTest = convertView.findViewById(R.id.tv_localcourse_finish_course_name);
            holder.totalText = convertView.findViewById(R.id.tv_localcourse_finish_course_count);
            holder.sizeText = convertView.findViewById(R.id.tv_localcourse_finish_down_size);
            holder.target = convertView.findViewById(R.id.iv_localcourse_finish_daimajia_slider);
            holder.description = convertView.findViewById(R.id.tv_localcourse_finish_teachername);
            holder.additionText = convertView.findViewById(R.id.tv_localcourse_finish_additio);
            holder.ImgCourseType = convertView.findViewById(R.id.iv_localcourse_finish_course_type);
            holder.tvType = convertView.findViewById(R.id.tv_localcourse_finish_type);
            holder.rlLocalcourseFinishContent = convertView.findViewById(R.id.rl_localcourse_finish_content);
            convertView.setTag(holder);
        } else {
            holder = (FinishHolder) convertView.getTag();
        }
        final DownLoadCourseFragment.CourseAndItem item = getItem(position);
        // 标题只在第一个已下载项上显示
        if (position != 0 && getItem(position - 1).type == TYPE_FINISH) {
            convertView.findViewById(R.id.tv_localcourse_finish_title).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.tv_localcourse_finish_title).setVisibility(View.VISIBLE);
        }
        // expiredTime is in seconds, so it is compared with currentTimeMillis/1000. A value of 0
        // or less means no expiry, and expired rows are dimmed to half opacity.
        if (item.expiredTime > 0 && item.expiredTime < System.currentTimeMillis() / 1000) {
            holder.rlLocalcourseFinishContent.setAlpha(0.5f);
        } else {
            holder.rlLocalcourseFinishContent.setAlpha(1.0f);
        }

        String term = null;
        String subject = null;
        // Scans every segment. Among FLV segments, the last non-empty term and subject ids win and
        // feed the title badges.
        for (int i = 0; i < item.segmentSets.size(); i++) {
            SegmentSet segmentSet = item.segmentSets.get(i);
            if (segmentSet instanceof SegmentSetFlv) {
                if (!TextUtils.isEmpty(((SegmentSetFlv) segmentSet).getvTermID())) {
                    term = ((SegmentSetFlv) segmentSet).getvTermID();
                }
                if (!TextUtils.isEmpty(((SegmentSetFlv) segmentSet).getvSubjectID())) {
                    subject = ((SegmentSetFlv) segmentSet).getvSubjectID();
                }
            }
        }
        holder.courseNameTest.setText(setTitle(term, subject, item.vCourseName));
        int total = 0;
        // Courses with planPattern 40 count sections through getVideoChapterCount. All others
        // count segments. Example: 5 segments in a non-40 course show "已下载5节".
        if (item.planPattern == 40) {
            total = item.getVideoChapterCount();
            holder.totalText.setText("已下载" + total + "节");
        } else {
            total = item.segmentSets.size();
            holder.totalText.setText("已下载" + total + "节");
        }
        holder.sizeText.setText(Formatter.formatFileSize(context, item.totalsize));
        // Only the first teacher group supplies the avatar and nickname. With none, the recycled
        // row keeps its previous teacher views.
        List<VideoCourseEntity.TeacherGroupEntity> teacherGroupEntities = CorrectTeacherGroup.getlstCorrectTeacherGroup((item.vCourseTeacherData));
        if (teacherGroupEntities != null && teacherGroupEntities.size() > 0) {
            VideoCourseEntity.TeacherGroupEntity entity = teacherGroupEntities.get(0);
            CircleImageView imageView = holder.target;
            ImageLoader.with(context).load(entity.headImgUrl).error(R.drawable.ic_default_head_square).placeHolder(R.drawable.ic_default_head_square).into(imageView);
            holder.description.setText(entity.teacherNickName);
        }
        /**
         * 课程过期时置灰
         */
        int color = resources.getColor(R.color.COLOR_333333);
        // The grey is applied to the teacher name and the course title further below.
        if (item.vIsCourseOutOfDate) {
            color = resources.getColor(R.color.grey);
        }

        /**
         * 课程类型（录播/直播）
         */
        Drawable bg_common_conner_grading_gray;
        String courseTypeStr;
        // vCourseType 0 gets the recorded badge and any other value the live badge. vCourseID must
        // be non-null for the substring checks. additionText is set to GONE in every branch, so
        // its text is not shown.
        if (item.vCourseType == 0) {
            bg_common_conner_grading_gray = context.getResources().getDrawable(R.drawable.bg_mycourse_lubo);
            if (item.vCourseID.contains("ac")) {
                holder.additionText.setVisibility(View.GONE);
                holder.additionText.setText("附赠讲");
            } else if (item.vCourseID.contains("lpb")) {
                holder.additionText.setVisibility(View.GONE);
                holder.additionText.setText("直播辅导");
            } else {
                holder.additionText.setVisibility(View.GONE);
            }
            courseTypeStr = "录播回放";
        } else {
            bg_common_conner_grading_gray = context.getResources().getDrawable(R.drawable.bg_mycourse_zhibo);
            if (item.vCourseID.contains("lpb")) {
                holder.additionText.setVisibility(View.GONE);
                holder.additionText.setText("直播回放");
            } else if (item.vCourseID.contains("ac")) {
                holder.additionText.setVisibility(View.GONE);
                holder.additionText.setText("附赠讲");
            } else {
                holder.additionText.setVisibility(View.GONE);
                holder.additionText.setText("录播视频");
            }
            courseTypeStr = "直播回放";
        }
        holder.ImgCourseType.setBackgroundDrawable(bg_common_conner_grading_gray);
        holder.tvType.setText(courseTypeStr);
        holder.description.setTextColor(color);
        holder.courseNameTest.setTextColor(color);
        // While the edit-mode animation runs, this skips the padding and visibility logic so that
        // the animator controls them.
        if (isAnimator) {
            holder.selectCheck.setVisibility(View.VISIBLE);
        } else {
            int padingleft;
            if (isEdit) {
                // Restores full opacity when entering edit mode. Below Honeycomb, View.setAlpha
                // does not exist, so a zero-duration AlphaAnimation with fillAfter holds the
                // checkbox at alpha 1.
                if (holder.selectCheck.getAlpha() != 1.0f) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        AlphaAnimation alpha = new AlphaAnimation(1.0f, 1f);
                        alpha.setDuration(0);
                        alpha.setFillAfter(true);
                        holder.selectCheck.startAnimation(alpha);
                    } else {
                        holder.selectCheck.setAlpha(1.0f);
                    }
                }
                // Example: at density 2.0 the edit padding is 108px and the normal padding is
                // 36px.
                padingleft = (int) (54 * density);
                holder.selectCheck.setVisibility(View.VISIBLE);
            } else {
                padingleft = (int) (18 * density);
                holder.selectCheck.setVisibility(View.GONE);
            }
            holder.headlayout.setPadding(padingleft, 0, 0, 0);
        }
        // Clears the old listener before setChecked. Otherwise restoring a recycled checkbox would
        // fire a callback that writes into another position's item.
        holder.selectCheck.setOnCheckedChangeListener(null);
        holder.selectCheck.setChecked(item.select == 1);
        holder.selectCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the selection on the item as byte 1 or 0, so the state survives
                // recycling, then reports the adapter position.
                item.select = (byte) (isChecked ? 1 : 0);
                if (changeListener != null) {
                    changeListener.onItemCheckedChanged(position, isChecked);
                }
            }
        });
        return convertView;
    }

    /**
     * Builds the title in this order: one icon per comma-separated term id, then one subject icon,
     * then the course name. Each icon covers the first two characters of a "xq " or "xk "
     * placeholder, so a space follows it. Ids must be numeric, because Integer.valueOf throws on
     * anything else. A null drawable skips that icon.
     */
    private SpannableStringBuilder setTitle(String vTermID, String vSubjectID, String vCourseName) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(vTermID)) {
            String[] split = vTermID.split(",");
            for (int i = 0; i < split.length; i++) {
                Drawable drawable = BusinessUtils.createTermDrawableFromCache(Integer.valueOf(split[i]));
                if (drawable != null) {
                    VericalImageSpan imageSpan = new VericalImageSpan(drawable);
                    SpannableString spannableString = new SpannableString("xq ");
                    spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);
                }
            }
        }
        if (!TextUtils.isEmpty(vSubjectID)) {
            Drawable drawable = BusinessUtils.createSubjectDrawableFromCache(Integer.valueOf(vSubjectID));
            if (drawable != null) {
                VericalImageSpan imageSpan = new VericalImageSpan(drawable);
                SpannableString spannableString = new SpannableString("xk ");
                spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
        }
        if (!TextUtils.isEmpty(vCourseName)) {
            spannableStringBuilder.append(vCourseName);
        }
        return spannableStringBuilder;
    }


    /**
     * View references cached in a finished row's tag so that rebinding does not call findViewById
     * again.
     */
    static class FinishHolder {
        public TextView description;
        public CircleImageView target;
        public TextView totalText;
        public TextView sizeText;
        public TextView courseNameTest;
        public TextView additionText;
        public ViewGroup headlayout;
        TextView tvType;
        public ImageView ImgCourseType;
        public CheckBox selectCheck;
        public RelativeLayout rlLocalcourseFinishContent;
    }

    /**
     * Cancels the DownLoadView of every registered holder and empties the list. Views recycled
     * after this call are not registered again, because holders are added only when they are
     * inflated.
     */
    public void destroy() {
        for (int i = 0; i < downloadHolders.size(); i++) {
            DownloadHolder downloadHolder = downloadHolders.get(i);
            DownLoadView weakdownLoad = downloadHolder.weakdownLoad;
            if (weakdownLoad != null) {
                weakdownLoad.canceldownload();
            }
        }
        downloadHolders.clear();
    }
}
