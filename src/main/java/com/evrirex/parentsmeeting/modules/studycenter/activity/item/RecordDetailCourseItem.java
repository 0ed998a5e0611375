/*
 * Fills one chapter row of a recorded video course: the chapter name, shown in red when it is the
 * chapter now playing, a validity date line, the teacher avatar, a status block and a horizontal
 * list of study-status chips. The course entity given at construction supplies course-wide values
 * shared by every row, while updateViews supplies the chapter. Course type 2 takes its date and
 * clickability from the chapter's own valid date and study status, and opens the video with the
 * chapter's sub card id. Other types use the course's last end time and student course id. The
 * chip list's adapter is built on the first non-empty bind and reused afterwards.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CourseVideoActivity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;

public class RecordDetailCourseItem implements AdapterItemInterface<VideoChapterEntity> {
    private final Context mContext;
    /**
     * Course type 2 switches the row to the per-chapter exchanged flow; any other value uses the
     * published flow.
     */
    private final int mCourseType;
    /**
     * Colors are looked up once here and reused on every bind.
     */
    private final int color_333333;
    private final int color_f0773c;
    private final int color_f1323;

    private TextView nameView, dateView, statusView, statusNameView;
    private ImageView teacherImg;
    private View statusLayout;
    private LayoutInflater mInflater;
    private RecyclerView rvStudyStatus;
    /**
     * Built lazily in updateViews the first time a chapter has study statuses; after that it is
     * only fed new data.
     */
    private RCommonAdapter mAdapter;
    private OnStatusItemClickListener onStatusItemClickListener;
    private VideoCourseEntity mVideoCourseEntity;
    /**
     * Chapter from the latest updateViews call. The chip click handler reads it because that
     * handler is created only once.
     */
    private VideoChapterEntity mEntity;

    public RecordDetailCourseItem(Context context, VideoCourseEntity videoCourseEntity, int courseType) {
        mContext = context;
        mCourseType = courseType;
        mVideoCourseEntity = videoCourseEntity;
        mInflater = LayoutInflater.from(context);
        color_333333 = UIUtil.getColor(R.color.COLOR_333333);
        color_f0773c = UIUtil.getColor(R.color.COLOR_F0773C);
        color_f1323 = UIUtil.getColor(R.color.COLOR_F13232);
    }

    public void setOnStatusItemClickListener(OnStatusItemClickListener onStatusItemClickListener) {
        this.onStatusItemClickListener = onStatusItemClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_sc_record_course;
    }

    @Override
    public void initViews(View rootView) {
        nameView = rootView.findViewById(R.id.tv_reocrd_course_item_name);
        dateView = rootView.findViewById(R.id.tv_reocrd_course_item_date);
        teacherImg = rootView.findViewById(R.id.teacher_img);
        statusLayout = rootView.findViewById(R.id.rl_status_layout);
        statusView = rootView.findViewById(R.id.tv_record_status);
        statusNameView = rootView.findViewById(R.id.tv_record_status_name);
        rvStudyStatus = rootView.findViewById(R.id.rv_record_study_status);
    }

    @Override
    public void updateViews(final VideoChapterEntity entity, int position, Object objTag) {
        if (entity == null) {
            return;
        }
        mEntity = entity;
        nameView.setText(entity.getvChapterName());
        String vChapterID = entity.getvChapterID();
        // An empty chapter id is never highlighted, even if the current player id is empty too. A
        // chapter id of "12" matching a current id of "12" turns the name red.
        if (!TextUtils.isEmpty(vChapterID) && vChapterID.equals(mVideoCourseEntity.getCurrentPlayerChapterID())) {
            nameView.setTextColor(color_f1323);
        } else {
            nameView.setTextColor(color_333333);
        }
        String lastendTime = mVideoCourseEntity.getCurrentLastendTime();
        // For type 2 the chapter's valid date replaces the course date even when it is empty, and
        // an empty date then hides the date line.
        if (mCourseType == 2) {
            lastendTime = entity.getValidDate();
        }
        if (!TextUtils.isEmpty(lastendTime)) {
            dateView.setVisibility(View.VISIBLE);
            dateView.setText("课程有效期至:" + lastendTime);
        } else {
            dateView.setVisibility(View.GONE);
        }

        loadImage(teacherImg, entity.getTeacherImg(), R.drawable.bg_main_default_head_image);
        ArrayList<String> sectionIds = entity.getSectionIds();
        // No section ids gives the disabled unpublished state. The layout is disabled, so a
        // listener left on this view by an earlier bind does not fire on tap.
        if (sectionIds != null && !sectionIds.isEmpty()) {
            if (mCourseType == 2) {
                // Study status 1 marks the chapter as exchanged and clickable; every other value
                // leaves it disabled.
                if (entity.getChapterStudyStatus() == 1) {
                    changeBtnStatus(true, color_333333, color_f0773c);
                    statusView.setText("已兑换");
                    statusLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mContext is cast to Activity on tap, so the item has to be built
                            // with an Activity context.
                            CourseVideoActivity.intentToRecord((Activity) mContext, mVideoCourseEntity.getvCourseName(), entity.getSubCardId(), mVideoCourseEntity.getvCourseID(), entity.getvChapterID(), mVideoCourseEntity.getSourceType());
                        }
                    });
                } else {
                    statusView.setText("未兑换");
                    // The two color arguments are ignored when isClick is false.
                    changeBtnStatus(false, 0, 0);

                }
            } else {
                statusView.setText("已发布");
                changeBtnStatus(true, color_333333, color_f0773c);
                statusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CourseVideoActivity.intentToRecord((Activity) mContext, mVideoCourseEntity.getvCourseName(), mVideoCourseEntity.getvStuCourseID(), mVideoCourseEntity.getvCourseID(), entity.getvChapterID(), mVideoCourseEntity.getSourceType());
                    }
                });
            }
        } else {
            changeBtnStatus(false, 0, 0);
            statusView.setText("未发布");
        }

        // A null or empty study-status list hides the inner list and leaves its adapter and data as they were.
        if (XesEmptyUtils.isNotEmpty(entity.getStudyStatusList())) {
            rvStudyStatus.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                // The adapter starts with this first chapter's list; later binds go through
                // updateData instead.
                mAdapter = new RCommonAdapter(mContext, entity.getStudyStatusList());
                mAdapter.addItemViewDelegate(new StudyStatusItem());
                rvStudyStatus.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvStudyStatus.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Uses mEntity rather than the captured entity. This listener is built on
                        // the first bind, so entity would stay that first chapter while position
                        // indexes the current list.
                        VideoChapterEntity.StudyStatus studyStatus = mEntity.getStudyStatusList().get(position);
                        // Only status type 106 reacts to a tap. It starts the recite module and
                        // records a business event with the chapter and course ids.
                        if (studyStatus.getType() == 106) {
                            startChineseRecite((Activity) mContext);
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103054), mEntity.getvChapterID(), mEntity.getvCourseID());
                        }
                    }
                });
            } else {
                mAdapter.updateData(entity.getStudyStatusList());
            }
        } else {
            rvStudyStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the module up by name and, when none is registered, builds a default descriptor
     * locally before starting it.
     */
    private void startChineseRecite(Activity activity) {
        Module module = AppBll.getInstance().getModuleByModuleName("chineserecite");
        if (module == null) {
            module = new Module();
            module.moduleName = "chineserecite";
            module.version = "1.0.1";
            module.moduleId = "100003";
            module.title = "我爱记诗词";
            module.moduleType = 0;
        }
        ModuleHandler.start(activity, new ModuleData(module));
    }

    /**
     * The disabled state paints both status texts in the not-clickable color and disables the
     * layout. The enabled state applies the given colors and re-enables the layout.
     */
    private void changeBtnStatus(boolean isClick, int nameColor, int statusColor) {
        if (!isClick) {
            statusNameView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
            statusView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
            statusLayout.setEnabled(false);
        } else {
            statusNameView.setTextColor(nameColor);
            statusView.setTextColor(statusColor);
            statusLayout.setEnabled(true);
        }
    }

    /**
     * An empty or null URL sets the default image directly. Otherwise the loader uses the same
     * default as both placeholder and error image, with the application context.
     */
    protected void loadImage(final ImageView mSimpleDraweeView, final String imgURL, int defaultRsid) {
        if (TextUtils.isEmpty(imgURL)) {
            mSimpleDraweeView.setImageResource(defaultRsid);
            return;
        }
        ImageLoader.with(BaseApplication.getContext()).load(imgURL).error(defaultRsid).placeHolder(defaultRsid).into(mSimpleDraweeView);
    }

    @Override
    public void bindListener() {

    }

    /**
     * Chip delegate that shows each status's name. isShowView returns true, so it handles every
     * item in the chip list.
     */
    private class StudyStatusItem implements RItemViewInterface<VideoChapterEntity.StudyStatus> {

        private TextView tvName;
        private TextView tvStatus;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_sc_record_course_study_status;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            tvName = (TextView) holder.getView(R.id.tv_record_study_status_name);
        }

        @Override
        public void convert(ViewHolder holder, VideoChapterEntity.StudyStatus entity, int position) {
            tvName.setText(entity.getName());
        }

        @Override
        public boolean isShowView(VideoChapterEntity.StudyStatus item, int position) {
            return true;
        }
    }

    /**
     * Callback type stored by setOnStatusItemClickListener, taking a chapter status detail and the
     * chapter it belongs to.
     */
    public interface OnStatusItemClickListener {
        void onStatusItemClick(ChapterStatusDetailEntity chineseRecite, VideoChapterEntity entity);
    }
}
