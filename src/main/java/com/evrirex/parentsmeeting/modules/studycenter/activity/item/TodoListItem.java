/*
 * Binds one Undone entry into a list row: a title with an optional subject icon, the first plan's
 * name and time range, a row of teacher avatars, and a four-column grid of chapter status cells.
 * initViews must run before updateViews, because it looks up the views and creates the grid's
 * adapter that updateViews fills. updateViews reads only element 0 of the plan list for the name,
 * time, teachers and chapters. Each chapter cell sets its colors and enabled state from its type
 * and status. A tap on a cell goes to the registered listener with that chapter and the Undone
 * most recently bound to this item.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.Panal;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TechInfo;
import com.evrirex.parentsmeeting.modules.studycenter.entity.Undone;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UndoneEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance holds the views found in initViews and the last bound Undone; the nested holders
 * read that state through the outer instance.
 */
public class TodoListItem implements AdapterItemInterface<Undone> {
    private TextView title;
    private TextView nameView;
    private TextView dateView;
    private ImageView frozenView;
    private LinearLayout teacherImgsGroup;
    private RecyclerView chaptersStatusEnglishGroup;
    private LinearLayout ll_title;
    private TextView time;
    /**
     * Reassigned on every bind to the first plan's teacher list, which may be null, so the initial
     * empty list is replaced after the first bind.
     */
    private List<TechInfo> teacherInfos = new ArrayList<>();
    private ChapterDetailAdapter mChapterDetailAdapter;
    private OnStatusItemClickListener onStatusItemClickListener;
    private final Context mContext;
    private UndoneEntity mentity;
    /**
     * Set only when updateViews gets a non-null entry; the chapter click handler reads it at click
     * time, so a click reports whatever entry is bound when the tap happens.
     */
    private Undone mundoneTaskEntity;
    /**
     * One builder is reused for every bind; updateViews clears it first so a previous title does
     * not carry into the next one.
     */
    private SpannableStringBuilder spannableStringBuilder;

    public TodoListItem(Context context, UndoneEntity mentity) {
        mContext = context;
        this.mentity = mentity;
        // Used for the teacher avatar views; the chapter adapter creates its own inflater from the
        // same context.
        mInflater = LayoutInflater.from(mContext);
        spannableStringBuilder = new SpannableStringBuilder();
    }

    /**
     * Gets the tapped chapter together with the Undone that owns it, so the receiver knows which
     * course the cell belongs to.
     */
    public interface OnStatusItemClickListener {
        void onStatusItemClick(ChapterStatusDetailEntity entity, Undone mundoneTaskEntity);
    }

    public void setOnStatusItemClickListener(OnStatusItemClickListener listener) {
        this.onStatusItemClickListener = listener;
    }

    private LayoutInflater mInflater;

    @Override
    public int getLayoutResId() {
        return R.layout.item_nd_study_course;
    }

    @Override
    public void initViews(View rootView) {
        ll_title = (LinearLayout) rootView.findViewById(R.id.ll_title);
        title = (TextView) rootView.findViewById(R.id.title);
        time = (TextView) rootView.findViewById(R.id.time);
        nameView = (TextView) rootView.findViewById(R.id.live_course_item_name);
        dateView = (TextView) rootView.findViewById(R.id.live_course_item_date);
        frozenView = (ImageView) rootView.findViewById(R.id.iv_course_live_chapter_frozen);
        teacherImgsGroup = (LinearLayout) rootView.findViewById(R.id.live_course_item_teacher_imgs);
        chaptersStatusEnglishGroup = (RecyclerView) rootView.findViewById(R.id.rv_live_course_chapters_status_english);
        // The span count 4 must match the modulo 4 in SpaceItemDecoration; changing one without
        // the other puts the first-column rule on the wrong cells.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        chaptersStatusEnglishGroup.setLayoutManager(manager);
        // Nested scrolling is off so the grid does not scroll on its own inside the outer list and
        // instead lays out at full height.
        chaptersStatusEnglishGroup.setNestedScrollingEnabled(false);
        // Every cell gets a 5dp bottom gap through the decoration below.
        chaptersStatusEnglishGroup.addItemDecoration(new SpaceItemDecoration(XesDensityUtils.dp2px(5f)));
        chaptersStatusEnglishGroup.setHasFixedSize(true);
        mChapterDetailAdapter = new ChapterDetailAdapter(mContext);
        chaptersStatusEnglishGroup.setAdapter(mChapterDetailAdapter);
    }

    @Override
    public void updateViews(Undone mundoneTaskEntity, int position, Object object) {
        // The clear runs before the null check, so a null entry returns with the builder empty but
        // leaves every view showing the previous data.
        spannableStringBuilder.clear();
        if (mundoneTaskEntity == null) {
            return;
        }
        this.mundoneTaskEntity = mundoneTaskEntity;
        // getTitle returns a flag, not text: it shows or hides the whole header block.
        boolean titlemark = mundoneTaskEntity.getTitle();
        if (titlemark) {
            ll_title.setVisibility(View.VISIBLE);
        } else {
            ll_title.setVisibility(View.GONE);
        }
        // parseInt throws NumberFormatException on a non-numeric subject id, and nothing here
        // catches it, unlike the teacher type parse below.
        Drawable subjectValue = BusinessUtils.createSubjectDrawableFromCache(Integer.parseInt(this.mundoneTaskEntity.getOurseInfo().getSubjectId()));
        if (subjectValue != null) {
            VericalImageSpan imageSpan = new VericalImageSpan(subjectValue);
            // The span covers indices 0 to 2, so those two characters are drawn as the subject
            // icon instead of text; the space at index 2 stays as a gap before the course name.
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        spannableStringBuilder.append(mundoneTaskEntity.getOurseInfo().getName());
        title.setText(spannableStringBuilder);

        // get(0) expects at least one plan; an empty plan list throws IndexOutOfBoundsException
        // here.
        nameView.setText(mundoneTaskEntity.getPlanList().get(0).getPlanInfo().getName());

        // Builds "<day> <start> - <end>", for example day "Mon", start "19:00" and end "20:30"
        // give "Mon 19:00 - 20:30".
        dateView.setText(mundoneTaskEntity.getPlanList().get(0).getPlanInfo().getDay() + " " + mundoneTaskEntity.getPlanList().get(0).getPlanInfo().getStartTime() + " - " + mundoneTaskEntity.getPlanList().get(0).getPlanInfo().getEndTime());

        // teacher img list
        this.teacherInfos = mundoneTaskEntity.getPlanList().get(0).getTeacher();
        if (teacherInfos == null || teacherInfos.isEmpty()) {
            teacherImgsGroup.setVisibility(View.GONE);
        } else {
            teacherImgsGroup.setVisibility(View.VISIBLE);
            // Row views are reused between binds, so old avatars are removed first; without this,
            // each bind would add more avatars to the row.
            teacherImgsGroup.removeAllViews();
            // Every avatar gets a fixed 36x38dp box, converted to pixels once before the loop.
            int width = XesDensityUtils.dp2px(36);
            int height = XesDensityUtils.dp2px(38);
            for (int i = 0; i < teacherInfos.size(); i++) {
                TechInfo teacherInfo = teacherInfos.get(i);
                // Inflating with a null parent drops the layout's own root params, which is why
                // explicit LinearLayout params are set below.
                View view = mInflater.inflate(R.layout.sc_course_teach_img, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                // The first avatar sits flush left and every later one gets a 10dp left margin, so
                // three teachers take 3*36 + 2*10 = 128dp of width.
                if (i != 0) {
                    params.leftMargin = XesDensityUtils.dp2px(10);
                }
                view.setLayoutParams(params);
                ImageView teacherImg = (ImageView) view.findViewById(R.id.teacher_img);
                ImageView teacherIdentity = (ImageView) view.findViewById(R.id.teacher_identity);
                int drawable = R.drawable.bg_main_default_head_image;
                // A missing or non-numeric type stays 0 and falls through to the last branch, with
                // the default head image and the ic_sc_teacher_zhu badge.
                int teacherType = 0;
                try {
                    teacherType = Integer.parseInt(teacherInfo.getType());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Types 4 and 7 share the tutor placeholder and differ only in the badge; type 5
                // uses the foreign placeholder.
                if (teacherType == 4) {//辅导老师
                    drawable = R.drawable.bg_tutor_default_head_imge;
                    teacherIdentity.setImageResource(R.drawable.ic_sc_teacher_fu);
                } else if (teacherType == 7) {
                    drawable = R.drawable.bg_tutor_default_head_imge;
                    teacherIdentity.setImageResource(R.drawable.ic_sc_teacher_exclusive);
                } else if (teacherType == 5) {
                    drawable = R.drawable.bg_foreign_default_head_image;
                    teacherIdentity.setImageResource(R.drawable.ic_sc_teacher_wai);
                } else {
                    teacherIdentity.setImageResource(R.drawable.ic_sc_teacher_zhu);
                }
                String imgUrl = teacherInfo.getImgUrl();
                loadImage(teacherImg, imgUrl, drawable);
                teacherImgsGroup.addView(view);
            }
        }

        // Chapters come from the first plan's getCompon list.
        List<ChapterStatusDetailEntity> chapterList = mundoneTaskEntity.getPlanList().get(0).getCompon();
        if (chapterList == null || chapterList.isEmpty()) {
            // When the list is empty the grid is hidden but the adapter keeps the previous data;
            // that data shows again only after a later non-empty bind replaces it.
            chaptersStatusEnglishGroup.setVisibility(View.GONE);
        } else {
            chaptersStatusEnglishGroup.setVisibility(View.VISIBLE);
            // updateData copies the list into the adapter's own list and does not notify, so
            // notifyDataSetChanged must follow it to redraw the grid.
            mChapterDetailAdapter.updateData(chapterList);
            mChapterDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null or empty URL sets the default image directly and skips the loader; otherwise the same
     * default serves as placeholder while loading and as the image on error.
     */
    protected void loadImage(final ImageView imageView, final String imgURL, int defauldImg) {
        if (TextUtils.isEmpty(imgURL)) {
            imageView.setImageResource(defauldImg);
            return;
        }
        ImageLoader.with(BaseApplication.getContext()).load(imgURL)
                .error(defauldImg).placeHolder(defauldImg).into(imageView);
    }

    @Override
    public void bindListener() {
    }

    /**
     * A non-static inner class, so its holders can reach the outer item's listener and bound
     * entry.
     */
    class ChapterDetailAdapter extends RecyclerView.Adapter<ChapterViewHolder> {
        ArrayList<ChapterStatusDetailEntity> mData = new ArrayList<>();
        private LayoutInflater mInflater;

        public ChapterDetailAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.sc_major_course_chapter_detail, parent, false);
            return new ChapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChapterViewHolder holder, int position) {
            ChapterStatusDetailEntity entity = mData.get(position);
            holder.bind(entity);
        }


        /**
         * Replaces the contents instead of appending, so duplicates from an earlier bind do not
         * build up; the caller must notify afterwards.
         */
        public void updateData(List<ChapterStatusDetailEntity> updateData) {
            mData.clear();
            mData.addAll(updateData);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    class ChapterViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;
        private TextView statusView;
        /**
         * The colors are resolved once per holder and reused on every bind.
         */
        private final int color_333333 = UIUtil.getColor(R.color.COLOR_333333);
        private final int color_f0773c = UIUtil.getColor(R.color.COLOR_F0773C);
        private final int color_f1323 = UIUtil.getColor(R.color.COLOR_F13232);
        private  LinearLayout ll_title;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.chapter_detail_img);
            nameView = (TextView) itemView.findViewById(R.id.chapter_detail_name);
            statusView = (TextView) itemView.findViewById(R.id.chapter_detail_status);

        }


        /**
         * Sets the texts, then picks a style helper by type; any unlisted type leaves the colors
         * and enabled state from the holder's previous bind.
         */
        public void bind(final ChapterStatusDetailEntity entity) {
            nameView.setText(entity.getName());
            statusView.setText(entity.getStatusName());
            int type = entity.getType();
            int status = entity.getStatus();
            switch (type) {
                case 1://直播课
                    if (status == 1) {
                        changeBtnStatus(false, type, color_333333, color_f0773c);
                    } else if (status == 2) {
                        changeBtnStatus(true, type, color_333333, color_f0773c);
                    } else {
                        changeBtnStatus(true, type, color_333333, color_333333);
                    }
                    break;
                case 2://回放
                    liveCourseStyle(status, type);
                    break;
                case 3://随堂练
                    homeWorkTestStyle(status, type);
                    break;
                case 42://走班查缺补漏回放
                case 43://走班短文听读回放
                case 44://走班生词听默回访
                case 45://走班配套练习回访
                case 48://走班听读知识
                    reviewCourseStyle(status, type);
                    break;
                case 46://即时视频
                    instantVideo(status, type);
                    break;
                case 47://base班，秒懂字词
                    refreshChineseYoungGuide(status, type);
                    break;
                case 49://刷新Aitalk按钮 新课
                    refreshAitalk(status, type);
                    break;
                case 5:// 报名
                case 51://未报名直播课程未开通试听拦截页
                    reportStyle(entity);
                    break;
                case 100://周末寒假作业
                    homeWorkTestStyle(status, type);
                    break;
                default:
                    break;
            }

            // A new listener is attached on every bind, capturing the final entity, so a recycled
            // holder reports its current chapter; a disabled itemView does not fire the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusItemClickListener != null) {
                        onStatusItemClickListener.onStatusItemClick(entity, mundoneTaskEntity);
                    }
                }
            });

        }

        /**
         * Status 1 disables the cell; statuses 2, 4 and -1 use the orange status color; any other
         * status uses dark text on both lines.
         */
        private void instantVideo(int status, int type) {
            if(status == 1) {
                changeBtnStatus(false, type, 0, 0);
            } else if(status == 2 || status == 4 || status == -1) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else {
                changeBtnStatus(true, type, color_333333, color_333333);
            }
        }

        /**
         * ＡＩｔａｌｋ
         */
        private void refreshAitalk(int status, int type) {
            // Unlike reviewCourseStyle and instantVideo, a status outside 1 to 3 disables the cell
            // here instead of enabling it.
            if (status == 1) {
                //状态1:灰色显示，不可点击
                changeBtnStatus(false, type, color_333333, color_333333);
            } else if (status == 2) {
                //状态2:正常显示,可点击
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if(status == 3) {
                //状态3:正常显示,可点击
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type,  0, 0);
            }
        }

        /**
         * 秒懂字词
         */
        private void refreshChineseYoungGuide(int status, int type) {
            if (status == 1) {
                //状态1:灰色显示，不可点击
                changeBtnStatus(false, type, color_333333, color_333333);
            } else if(status == 2){
                //状态2:正常显示,可点击
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else if (status == 3) {
                //状态3:正常显示,可点击
                changeBtnStatus(true, type, color_333333, color_333333);
            } else {
                changeBtnStatus(false, type,   0, 0);
            }
        }

        /**
         * The type argument is not read. When needEnable is false, both color arguments are
         * ignored and the grey sc_major_not_click_color is used, which is why callers pass 0, 0 on
         * that path.
         */
        private void changeBtnStatus(boolean needEnable, int type, int textColor, int statusColor) {
            if (needEnable) {
                nameView.setTextColor(textColor);
                    statusView.setTextColor(statusColor);
                    itemView.setEnabled(true);
            } else {
                nameView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
                statusView.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
                itemView.setEnabled(false);
            }

        }

        //走班低年级查缺补漏
        private void reviewCourseStyle(int status, int type) {
            // Status 1 disables; 2 shows an orange status; every other value, including unknown
            // ones, is enabled with dark text.
            if(status == 1) {
                changeBtnStatus(false, type, 0, 0);
            } else if(status == 2) {
                changeBtnStatus(true, type, color_333333, color_f0773c);
            } else {
                changeBtnStatus(true, type, color_333333, color_333333);
            }
        }

        //回放
        private void liveCourseStyle(int status, int type) {
            // Status 2 paints both lines red; a status outside 1 to 5 matches no case, so the cell
            // keeps its previous look.
            switch (status) {
                case 1:
                case 3:
                    changeBtnStatus(false, type, 0, 0);
                    break;
                case 2:
                    changeBtnStatus(true, type, color_f1323, color_f1323);
                    break;
                case 4:
                    changeBtnStatus(true, type, color_333333, color_f0773c);
                    break;
                case 5:
                    changeBtnStatus(true, type, color_333333, color_333333);
                    break;
            }
        }

        //随堂练 周末寒假作业
        private void homeWorkTestStyle(int status, int type) {
            // Used for both in-class practice (type 3) and weekend or holiday homework (type 100);
            // a status outside 1 to 6 leaves the previous look.
            switch (status) {
                case 1:
                    changeBtnStatus(false, type, 0, 0);
                    break;
                case 2:
                case 4:
                case 6:
                    changeBtnStatus(true, type, color_333333, color_f0773c);
                    break;
                case 3:
                case 5:
                    changeBtnStatus(true, type, color_333333, color_333333);
                    break;
            }
        }

        /**
         * Reads type and report type from the entity because a status-1 cell's state depends on
         * the report type, not only on the status.
         */
        private void reportStyle(ChapterStatusDetailEntity entity) {
            int status = entity.getStatus();
            switch (status) {
                case 0:
                    changeBtnStatus(false, entity.getType(), 0, 0);
                    break;
                case 1:
                    // Calling equals on the literal means a null report type simply fails the
                    // check, so the cell is disabled instead of throwing.
                    if ("6".equals(entity.getReportType())
                            || "7".equals(entity.getReportType())) {
                        changeBtnStatus(true, entity.getType(), color_333333, color_333333);
                    } else {
                        changeBtnStatus(false, entity.getType(), 0, 0);
                    }
                    break;
                case 2:
                    changeBtnStatus(true, entity.getType(), color_333333, color_333333);
                    break;
            }

        }

    }
    /**
     * Adds a bottom gap under every grid cell and sets no left offset for cells in the first
     * column.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // The same bottom space is applied to every cell, so the last row also gets a gap
            // below it.
            outRect.bottom = space;
            // first column of each row gets no left offset
            if ((parent.getChildLayoutPosition(view)) % 4 == 0) {
                outRect.left = 0;
            }

        }
    }
}
