/*
 * Shows a two-column grid of recommended courses from the detail response and opens each item's
 * jump target when it is tapped. fileData fills the adapter and appends the course ids and their
 * positions, joined by underscores, to static fields on CtCommonConfigEntity. An item click starts
 * the target Activity, notifies an optional RecommendListener and sends a bury event that includes
 * the helper's current plan id. The PlayerControlHelper passed to the constructor must therefore
 * be non-null by the time an item is clicked; setCourseIdAndType supplies the other ids for that
 * event.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.adapter.CtLiteracyRecommendAdapter;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtCommonConfigEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyCourseDetailChildEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyCourseDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyCourseRecommendEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyCourseTitleEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.PlayerControlHelper;

import java.util.List;

/**
 * 课程详情页推荐视图
 * 标题 recyclerView
 */
public class CtLiteracyRecommendView extends RelativeLayout {

    private TextView titleTv;
    private RecyclerView recyclerView;

    private PlayerControlHelper playerHelper;
    private CtLiteracyRecommendAdapter adapter;
    private RecommendListener recommendListener;
    /**
     * The constructor's context, cast to Activity on click, so the view must be built with an
     * Activity context.
     */
    private Context mContext;

    private String courseId;
    private String courseType;

    /**
     * Every constructor needs the helper, so this view is created in code, not from layout XML.
     */
    public CtLiteracyRecommendView(Context context, PlayerControlHelper playerHelper) {
        this(context, null, playerHelper);
    }


    public CtLiteracyRecommendView(Context context, AttributeSet attrs, PlayerControlHelper playerHelper) {
        this(context, attrs, 0, playerHelper);
    }

    public CtLiteracyRecommendView(Context context, AttributeSet attrs, int defStyleAttr, PlayerControlHelper playerHelper) {
        super(context, attrs, defStyleAttr);
        // Attached to this layout, so the returned view is this view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.ct_literacy_view_recommend, this);
        this.mContext = context;
        this.playerHelper = playerHelper;
        initView(inflate);
        initListener();
    }

    private void initView(View view) {
        titleTv = view.findViewById(R.id.recommend_title);
        recyclerView = view.findViewById(R.id.recommendRv);
        // Two cards per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        adapter = new CtLiteracyRecommendAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        // The jump starts before the listener and the bury call; a child with no item message
        // sends "" as its course id.
        adapter.setOnItemClickListener((holder, position) -> {
            CtLiteracyCourseDetailChildEntity childEntity = adapter.getItemAt(position);
            ItemJumpMgr.startActivity((Activity) mContext, holder.itemView, childEntity.getItemJumpMsg());
            if (recommendListener != null) {
                recommendListener.onClick();
            }
            String courseId = "";
            if (childEntity.getItemMsg() != null) {
                courseId = childEntity.getItemMsg().getId();
            }
            // The position is sent as decimal text, for example "0" for the first card.
            buryClickRecommend(courseId, position + "");
        });
    }

    /**
     * 埋点
     */
    private void buryClickRecommend(String recommendCouId, String position) {
        // Event fields in order: course id, course type, current plan id from the helper, tapped
        // course id, tapped position.
        CtBuryUtil.clickBury(
                getContext().getString(R.string.find_click_03_50_013),
                courseId, courseType, playerHelper.getCurPlanId(), recommendCouId, position);
    }

    /**
     * Null data, a missing recommend entity, a missing list or an empty item list leaves the
     * adapter unchanged; the title is set whenever one is present.
     */
    public void fileData(CtLiteracyDetailHeadReturnData data) {
        CtLiteracyCourseRecommendEntity recommendEntity = data == null ? null : data.getCourseRecommend();
        if (recommendEntity == null) {
            return;
        }
        CtLiteracyCourseTitleEntity title = recommendEntity.getTitle();
        if (title != null) {
            titleTv.setText(title.getMainTitle());
        }
        CtLiteracyCourseDetailEntity list = recommendEntity.getList();
        if (list != null) {
            List<CtLiteracyCourseDetailChildEntity> itemList = list.getItemList();
            if (itemList != null && itemList.size() > 0) {
                adapter.setData(itemList);
                int size = itemList.size();
                // The last item gets no trailing underscore: ids a, b, c append "a_b_c" to
                // recommendId and "0_1_2" to recommendIndex.
                for (int i = 0; i < size; i++) {
                    CtLiteracyCourseDetailChildEntity entity = itemList.get(i);
                    String cId = "";
                    if (entity.getItemMsg() != null) {
                        cId = entity.getItemMsg().getId();
                    }
                    // 以 "_" 拼接推荐课程id和序号
                    CtCommonConfigEntity.recommendId += (i == size - 1 ? cId : cId + "_");
                    // The ternary mixes an int and a String, so the last index is appended as its
                    // number text.
                    CtCommonConfigEntity.recommendIndex += (i == size - 1 ? i : i + "_");

                }
            }
        }


    }


    /**
     * @param courseId 课程id
     * @param type     课程类型
     */
    public void setCourseIdAndType(String courseId, String type) {
        // Null or empty inputs become "", so the bury event never receives null for these two
        // values.
        this.courseId = TextUtils.isEmpty(courseId) ? "" : courseId;
        this.courseType = TextUtils.isEmpty(type) ? "" : type;
    }


    /**
     * Called after the tapped item's jump has started.
     */
    public interface RecommendListener {
        void onClick();
    }

    public void setRecommendListener(RecommendListener recommendListener) {
        this.recommendListener = recommendListener;
    }
}
