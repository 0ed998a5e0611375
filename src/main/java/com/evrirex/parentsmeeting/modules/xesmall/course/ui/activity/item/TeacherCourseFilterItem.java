/*
 * Binds one teacher card in a course list: avatar, name, optional rank tag, tags, first evaluation
 * and video button, plus a nested vertical list of that teacher's courses. convert looks up the
 * row's views on every bind and installs a CourseListAdapter on the first bind. It then fills the
 * header from TeacherInfoDTO and finally hands the courses to setCourseInfo. setCourseInfo builds
 * a collapsed and an expanded list inside the adapter, and a tap on the footer row swaps between
 * them. Show and click events go to the optional OnBufyEventListener, each only when the matching
 * show or click id is non-empty.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.utils.RouteUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.TeacherCourseEntity;
import com.evrirex.ui.widget.ranktag.RankTagView;
import com.evrirex.ui.widget.tagview.MaxLineFlex;
import com.evrirex.ui.widget.tagview.TeacherTagTextView;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseFilterItem implements RItemViewInterface<CourseListItemEntity> {
    /**
     * Overwritten whenever a row gets its first layout manager, so it refers only to the most
     * recently created one.
     */
    private LinearLayoutManager linearLayoutManager;
    private final OnBufyEventListener buryListener;
    /**
     * Item types of the nested course list; getFootBean tags footer rows with TYPE_FOOTER, and the
     * adapter constructor maps each type to its own layout.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_COURSE = 2;

    /**
     * showType of a footer row: tapping a LOOK_MORE footer swaps in allList, and tapping a LOOK_UP
     * footer swaps back to somList.
     */
    public static final int LOOK_MORE = 1;
    public static final int LOOK_UP = 2;

    /**
     * Pixel caps for the teacher name's width, one for when the rank tag is shown and one for when
     * it is not.
     */
    private final int leftWidthWithTag;
    private final int leftWidth;


    public TeacherCourseFilterItem(Context context, OnBufyEventListener buryListener) {
        this.context = context;
        this.buryListener = buryListener;
        // Subtracts fixed dp margins totalling 176dp from the suggested screen width; leftWidth
        // below leaves out the last 4dp, so it is wider by dp2px(4).
        leftWidthWithTag = XesScreenUtils.getSuggestWidth(context)
                - XesDensityUtils.dp2px(8)
                - XesDensityUtils.dp2px(24)
                - XesDensityUtils.dp2px(24)
                - XesDensityUtils.dp2px(104)
                - XesDensityUtils.dp2px(12)
                - XesDensityUtils.dp2px(4);
        leftWidth = XesScreenUtils.getSuggestWidth(context)
                - XesDensityUtils.dp2px(8)
                - XesDensityUtils.dp2px(24)
                - XesDensityUtils.dp2px(24)
                - XesDensityUtils.dp2px(104)
                - XesDensityUtils.dp2px(12);
    }
    /**
     * Used for image loading, tag views and navigation; the click handlers cast it to Activity, so
     * it must be one or the cast throws.
     */
    Context context;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_teacher_course_combine;
    }

    @Override
    public boolean isShowView(CourseListItemEntity item, int position) {
        // Accepts only non-null entities whose style type equals the string "5".
        return item != null && TextUtils.equals(item.getStyleType(), "5");
    }


    /**
     * Both arrays are indexed by position % 3, so each needs at least three entries and
     * neighbouring cards cycle through them.
     */
    private final int[] AVATAR_BG = new int[]{R.drawable.shape_corners_8dp_f1e7e7, R.drawable.shape_corners8_d9e1ea, R.drawable.shape_corners_8dp_e9dfd8};
    private final int[] VIDEO_BG = new int[]{R.drawable.shape_corners_bottom_8dp_f5f2dede, R.drawable.shape_corners_bottom_8_f5d2dce9, R.drawable.shape_corners_bottom_8dp_f5e1d2ca};

    @Override
    public void convert(ViewHolder holder, final CourseListItemEntity entity, final int position) {
        // Without a teacher course entity the row returns early and keeps whatever its recycled
        // views showed before.
        if (entity == null || entity.getTeacherCourseEntity() == null) {
            return;
        }
        RecyclerView recyclerCourse = holder.getConvertView().findViewById(R.id.recycler_course);
        TextView tv_teacher_name = holder.getConvertView().findViewById(R.id.tv_teacher_name);
        Group group = holder.getConvertView().findViewById(R.id.video_group);
        final MaxLineFlex teacher_tags = holder.getConvertView().findViewById(R.id.teacher_tags);
        ImageView ivHeader = holder.getConvertView().findViewById(R.id.iv_header);
        ImageView ivBgVideoBtn = holder.getConvertView().findViewById(R.id.bg_video_btn);
        final LinearLayoutCompat llcEvaluation = holder.getConvertView().findViewById(R.id.ll_teacher_evaluation_container);
        final TextView tvEvaluation = holder.getConvertView().findViewById(R.id.tv_teacher_evaluation);
        RankTagView rankTag = holder.getConvertView().findViewById(R.id.rank_tag);
        final TeacherCourseEntity teacherCourseEntity = entity.getTeacherCourseEntity();
        final TeacherCourseEntity.TeacherInfoDTO teacherInfo = teacherCourseEntity.getTeacherInfo();
        // A missing layout manager marks a row bound for the first time; only then are the
        // manager, the two-line tag limit and the course adapter set up, and later binds reuse
        // them.
        RecyclerView.LayoutManager layoutManager = recyclerCourse.getLayoutManager();
        if (layoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerCourse.setLayoutManager(linearLayoutManager);
            teacher_tags.setMaxLine(2);
            // setCourseInfo later casts this RecyclerView's adapter back to CourseListAdapter and
            // refills it, so the two must stay paired.
            final CourseListAdapter mAdapter = new CourseListAdapter();
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    // Footer and course rows share this type, so dto is either a course or a
                    // footer bean built by getFootBean.
                    TeacherCourseEntity.CourseInfosDTO dto = (TeacherCourseEntity.CourseInfosDTO) adapter.getItem(position);
                    if (id == R.id.cl_more_view) {

                        // Rapid repeated taps on the footer are dropped, so one burst of taps
                        // toggles the list only once.
                        if (InterceptFastClickSingleton.getInstance().isFastClick(500)) {
                            return;
                        }

                        // The expanded list ends with a LOOK_UP footer and the collapsed one with
                        // a LOOK_MORE footer, so each tap flips what the next tap will do.
                        if (dto.showType == LOOK_MORE) {
                            mAdapter.setNewData(mAdapter.allList);
                        } else {
                            mAdapter.setNewData(mAdapter.somList);
                        }

                        if (null != buryListener) {
                            if (mAdapter.teacherCourseEntity.getCourseMore() != null && !TextUtils.isEmpty(mAdapter.teacherCourseEntity.getCourseMore().getClickId())) {
                                buryListener.onClickMoreBury(mAdapter.teacherCourseEntity.getCourseMore().getClickId());
                            }
                        }
                    } else if (id == R.id.cl_course_item) {
                        // A tap on a course row opens the course's jump url, then reports the
                        // click only if the course has a click id.
                        RouteUtil.jumpScheme((Activity) TeacherCourseFilterItem.this.context, dto.getJumpUrl());
                        if (null != buryListener) {
                            if (!TextUtils.isEmpty(dto.getClickId())) {
                                buryListener.onClickCourseBury(dto.getClickId(), dto.getPublicDTO());
                            }
                        }
                    }
                }
            });
            recyclerCourse.setAdapter(mAdapter);
        }

        // The background resources are chosen by position before the image load; with no teacher
        // info an empty url is passed.
        setAvatar(ivHeader, teacherInfo == null ? "" : teacherInfo.getImg(), position, ivBgVideoBtn);

        ImageLoader.with(context).load(teacherInfo == null ? "" : teacherInfo.getImg())
                .scaleType(ImageView.ScaleType.FIT_CENTER)
                .into(ivHeader);

        tv_teacher_name.setText(teacherInfo != null ? teacherInfo.getTitle() : "");

        // With null teacher info, the rank tag, tags, evaluation and video group are hidden and
        // the click listeners are cleared.
        if (teacherInfo != null) {
            if (teacherInfo.getVideo() != null && !TextUtils.isEmpty(teacherInfo.getVideo().getUrl())) {
                group.setVisibility(View.VISIBLE);
            } else {
                group.setVisibility(View.GONE);
            }
            final TeacherCourseEntity.TeacherInfoDTO.RankDTO rank = teacherInfo.getRank();
            // Measured up front so that both branches below cap the name at its natural text width
            // instead of stretching the TextView.
            final float measureNameTextWidth = tv_teacher_name.getPaint().measureText(teacherInfo.getTitle());

            if (rank != null && !TextUtils.isEmpty(rank.getText())) {
                rankTag.setText(rank.getText());
                rankTag.setRank(rank.getRankNum());
                rankTag.setVisibility(View.VISIBLE);
                // Tapping the tag opens the rank's jump url and reports the tap only when the rank
                // has a click id.
                rankTag.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        RouteUtil.jumpScheme((Activity) TeacherCourseFilterItem.this.context, rank.getJumpUrl());
                        if (null != buryListener) {
                            if (!TextUtils.isEmpty(rank.getClickId())) {
                                buryListener.onRankClickBury(rank);
                            }
                        }
                    }
                });
                // The tag's width is known only once it has drawn, so the name width is set here.
                // For example, leftWidthWithTag 500px and a 120px tag leave 380px, and a name
                // measuring 300px gets 300px.
                rankTag.setOnDrawCopletedListener(new RankTagView.OnDrawCopletedListener() {
                    @Override
                    public void onDrawCompleted(int width) {
                        int nameWidth = leftWidthWithTag - width;
                        tv_teacher_name.setWidth((int) Math.min(measureNameTextWidth, nameWidth));
                    }
                });
            } else {
                // Without a tag, the name is capped at the wider leftWidth straight away.
                tv_teacher_name.setWidth((int) Math.min(measureNameTextWidth, leftWidth));
                rankTag.setVisibility(View.GONE);
            }

            List<TeacherCourseEntity.TeacherInfoDTO.TagsDTO> tags = teacherInfo.getTags();
            final List<TeacherCourseEntity.TeacherInfoDTO.EvaluationsDTO> evaluations = teacherInfo.getEvaluations();
            // With tags, the flex view is emptied and rebuilt on every bind so a recycled row does
            // not keep the previous teacher's tags; null tag entries are skipped.
            if (tags != null && tags.size() > 0) {

                teacher_tags.setVisibility(View.VISIBLE);
                teacher_tags.removeAllViews();

                XesDensityUtils.dp2px(19);
                for (int i = 0; i < tags.size(); i++) {
                    TeacherCourseEntity.TeacherInfoDTO.TagsDTO dto = tags.get(i);
                    if (dto != null) {
                        TeacherTagTextView teacherTagTextView = new TeacherTagTextView(context);
                        teacherTagTextView.setData(dto.getText(), dto.getTextColor(), dto.getBgColor());
                        teacher_tags.addView(teacherTagTextView);
                        teacherTagTextView.getmHeight();
                    }
                }
                // In this branch the evaluation is posted to the tag view's queue, so it runs
                // after this bind; without tags it is set at once. Either way only the first
                // evaluation is shown, and only if its text is non-empty.
                teacher_tags.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("teacher_tags", "============" + teacher_tags.getMeasuredHeight());
                        if (XesEmptyUtils.isNotEmpty(evaluations) && !TextUtils.isEmpty(evaluations.get(0).getText())) {
                            tvEvaluation.setText(evaluations.get(0).getText());
                            llcEvaluation.setVisibility(View.VISIBLE);
                        } else {
                            llcEvaluation.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                teacher_tags.setVisibility(View.GONE);
                if (XesEmptyUtils.isNotEmpty(evaluations) && !TextUtils.isEmpty(evaluations.get(0).getText())) {
                    tvEvaluation.setText(evaluations.get(0).getText());
                    llcEvaluation.setVisibility(View.VISIBLE);
                } else {
                    llcEvaluation.setVisibility(View.GONE);
                }
            }

            // A tap on the whole card reads the teacher info again at click time and opens its
            // jump url.
            holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (teacherCourseEntity.getTeacherInfo() != null) {
                        RouteUtil.jumpScheme((Activity) context, teacherCourseEntity.getTeacherInfo().getJumpUrl());
                    }
                }
            });

            // The player opens only for a non-empty video url, the same check that decides the
            // video group's visibility above. The tap is reported only if the video has a click
            // id.
            ivBgVideoBtn.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (teacherCourseEntity.getTeacherInfo() != null) {
                        if (teacherCourseEntity.getTeacherInfo().getVideo() != null && !TextUtils.isEmpty(teacherCourseEntity.getTeacherInfo().getVideo().getUrl())) {
                            TeacherCourseEntity.TeacherInfoDTO.VideoDTO video = teacherCourseEntity.getTeacherInfo().getVideo();
                            AppAloneVideoActivity.openPlayerFromCourseDetail(context, video.getUrl(), true, "", "", "");
                            if (null != buryListener) {
                                if (!TextUtils.isEmpty(video.getClickId())) {
                                    buryListener.onClickVideoBury(video);
                                }
                            }
                        }
                    }
                }
            });


            // The card show event fires on every bind when the show id is non-empty, and the
            // nested adapter fires it again each time it binds the footer row.
            if (null != buryListener) {
                if (teacherCourseEntity != null && !TextUtils.isEmpty(teacherCourseEntity.getShowId())) {
                    buryListener.onShowItemBury(teacherCourseEntity);
                }
            }
        } else {
            // The listeners are cleared so a recycled row cannot navigate with a previous
            // teacher's data.
            group.setVisibility(View.GONE);
            rankTag.setVisibility(View.GONE);
            teacher_tags.setVisibility(View.GONE);
            llcEvaluation.setVisibility(View.GONE);
            holder.getConvertView().setOnClickListener(null);
            ivBgVideoBtn.setOnClickListener(null);
        }

        // Runs for every entity that passed the first check, even one without teacher info, so the
        // course list is always refreshed.
        setCourseInfo(teacherCourseEntity, recyclerCourse);


    }

    /**
     * Example: position 4 gives index 1, so both views use the second entry of their array.
     */
    private void setAvatar(ImageView avatar, String url, int position, ImageView bg_video_btn) {
        int avatarBgRes = AVATAR_BG[position % 3];
        int videoBgRes = VIDEO_BG[position % 3];

        avatar.setBackgroundResource(avatarBgRes);
        bg_video_btn.setBackgroundResource(videoBgRes);

        ImageLoader.with(context).load(url)
                .scaleType(ImageView.ScaleType.FIT_CENTER)
                .into(avatar);

    }

    /**
     * Rebuilds both lists on every bind, which also resets an expanded card to collapsed. For
     * example, showMore 1, showMoreCount 2 and five courses give somList two courses plus a
     * LOOK_MORE footer, and allList all five plus a LOOK_UP footer.
     */
    private void setCourseInfo(TeacherCourseEntity entity, RecyclerView recycler_course) {
        // Relies on convert having already installed a CourseListAdapter on this RecyclerView.
        CourseListAdapter adapter = (CourseListAdapter) recycler_course.getAdapter();
        adapter.teacherCourseEntity = entity;

        adapter.allList.clear();
        adapter.somList.clear();

        List<TeacherCourseEntity.CourseInfosDTO> courseInfos = entity.getCourseInfos();
        // A null or empty course list leaves both lists empty, so the nested list shows no rows.
        if (courseInfos != null && courseInfos.size() > 0) {
            TeacherCourseEntity.CourseMore courseMore = entity.getCourseMore();
            int showMoreCount = 0;
            int showMore = 0;
            if (courseMore != null) {
                showMore = courseMore.getShowMore();
                showMoreCount = courseMore.getShowMoreCount();
            }
            // somList is the collapsed list, allList the expanded one; each ends with a toggle footer
            if (showMore == 1) {
                // When showMoreCount reaches the course count, or showMore is not 1, somList takes
                // every course, allList stays empty and no footer is added.
                if (showMoreCount < courseInfos.size()) {
                    for (int i = 0; i < showMoreCount; i++) {
                        adapter.somList.add(courseInfos.get(i));
                    }
                    adapter.somList.add(getFootBean(LOOK_MORE));

                    adapter.allList.addAll(courseInfos);
                    adapter.allList.add(getFootBean(LOOK_UP));
                } else {
                    adapter.somList.addAll(courseInfos);
                }
            } else {
                adapter.somList.addAll(courseInfos);
            }
        }
        adapter.setNewData(adapter.somList);

    }

    /**
     * Footer beans carry only the item type and the show type; their other fields stay at their
     * defaults.
     */
    private TeacherCourseEntity.CourseInfosDTO getFootBean(int showType) {
        TeacherCourseEntity.CourseInfosDTO courseInfosDTO = new TeacherCourseEntity.CourseInfosDTO();
        courseInfosDTO.type = TYPE_FOOTER;
        courseInfosDTO.showType = showType;
        return courseInfosDTO;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    /**
     * Shows prefix + price with the prefix at 70% size. For example, prefix "¥" and price "99"
     * make a three-character string whose span covers index 0 to 1.
     */
    public static void setPrice(TextView textView, String prefix, String price) {
        // With an empty prefix the price is set as is and the view's visibility is left unchanged.
        if (TextUtils.isEmpty(prefix)) {
            textView.setText(price);
            return;
        }
        textView.setText("");
        // With a prefix but no price, the view is cleared and hidden.
        if (TextUtils.isEmpty(price)) {
            textView.setVisibility(View.GONE);
            return;
        }
        int prefixLength = TextUtils.isEmpty(prefix) ? 0 : prefix.length();
        textView.setVisibility(View.VISIBLE);
        SpannableString mSpanStr = new SpannableString(prefix + price);
        mSpanStr.setSpan(new RelativeSizeSpan(0.7F), 0, prefixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(mSpanStr);
    }


    /**
     * Nested list of one teacher's courses plus an optional toggle footer. setCourseInfo fills
     * allList and somList, and the footer click handler in the outer convert swaps between them.
     */
    public class CourseListAdapter extends BaseMultiItemQuickAdapter<TeacherCourseEntity.CourseInfosDTO, BaseViewHolder> {
        /**
         * Entity of the card currently bound; supplies the footer's show event and the more-click
         * id.
         */
        public TeacherCourseEntity teacherCourseEntity;
        public List<TeacherCourseEntity.CourseInfosDTO> allList = new ArrayList<>();
        public List<TeacherCourseEntity.CourseInfosDTO> somList = new ArrayList<>();

        public CourseListAdapter() {
            super(new ArrayList<TeacherCourseEntity.CourseInfosDTO>());
            addItemType(TYPE_FOOTER, R.layout.layout_xesmall_course_footer);
            addItemType(TYPE_COURSE, R.layout.layout_xesmall_course_item);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final TeacherCourseEntity.CourseInfosDTO item) {
            // Each row goes by its item type to the footer or course layout registered in the
            // constructor.
            switch (helper.getItemViewType()) {
                case TYPE_FOOTER:
                    // The label text and the arrow rotation (0 or 180 degrees) both follow
                    // showType, so the arrow flips between the expand footer and the collapse
                    // footer.
                    helper.setText(R.id.tv_see_more, item.showType == LOOK_MORE ? "查看更多" : "收起");
                    AppCompatImageView iv_arrow = helper.getView(R.id.iv_arrow);
                    iv_arrow.setRotation(item.showType == LOOK_MORE ? 0 : 180);

                    // The tap itself is handled by the item-child listener set in the outer
                    // convert.
                    helper.addOnClickListener(R.id.cl_more_view);
                    if (null != buryListener) {
                        if (teacherCourseEntity != null && !TextUtils.isEmpty(teacherCourseEntity.getShowId())) {
                            buryListener.onShowItemBury(teacherCourseEntity);
                        }
                    }
                    break;

                case TYPE_COURSE:
                    if (item == null) {
                        return;
                    }
                    helper.setText(R.id.tv_course_time, item.getName());
                    // A remark replaces the sub name; tv_desc becomes INVISIBLE rather than GONE,
                    // so it keeps its space in the row.
                    if (!TextUtils.isEmpty(item.getRemark())) {
                        helper.setText(R.id.tv_state, item.getRemark());
                        helper.getView(R.id.tv_desc).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                    } else {
                        helper.setText(R.id.tv_desc, item.getSubName());
                        helper.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_state).setVisibility(View.GONE);
                    }
                    helper.addOnClickListener(R.id.cl_course_item);

                    // Without a price object the price view is left as it was.
                    if (item.getPrice() != null) {
                        setPrice(helper.getView(R.id.tv_price), item.getPrice().getPrefix(), item.getPrice().getResale());
                    }

                    // The course show event fires on each bind of the row when the course has a
                    // show id.
                    if (null != buryListener) {
                        if (!TextUtils.isEmpty(item.getShowId())) {
                            buryListener.onShowCourseBury(item.getShowId(), item.getPublicDTO());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Callbacks for show and click events; every call site invokes one only when the relevant show
     * id or click id is non-empty.
     */
    public interface OnBufyEventListener {
        void onShowCourseBury(String showId, TeacherCourseEntity.CourseInfosDTO.PublicDTO publicDTO);

        void onShowItemBury(TeacherCourseEntity teacherCourseEntity);

        void onClickMoreBury(String clickId);

        void onClickCourseBury(String clickId, TeacherCourseEntity.CourseInfosDTO.PublicDTO publicDTO);

        void onClickVideoBury(TeacherCourseEntity.TeacherInfoDTO.VideoDTO videoDTO);

        void onRankClickBury(TeacherCourseEntity.TeacherInfoDTO.RankDTO rank);
    }
}
