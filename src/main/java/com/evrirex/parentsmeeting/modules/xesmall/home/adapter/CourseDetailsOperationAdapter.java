/*
 * Shows operation-platform image slots under a course detail page as a list, one row per
 * OperationMatrixEntity. Each row uses only the first payload entry: its image is sized to the
 * screen width minus 32dp, keeping its aspect ratio, and a tap opens the entry's scheme and
 * reports a click event. Exposure events are reported once per currentToken, tracked in
 * buriedItems for the life of the adapter. Both click and exposure reports read
 * mCourseDetailEntity, so setmCourseDetailEntity should run before rows are shown or tapped;
 * exposure reporting silently does nothing while it is null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.ImageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.ui.adapter.XesBuryBaseAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName CourseDetailsOperationAdapter
 * @describe Item详情下方运营平台投放
 */
public class CourseDetailsOperationAdapter extends XesBuryBaseAdapter<OperationMatrixEntity> {

    /**
     * Used to inflate rows, to load images and, in the click handler, cast to Activity, so it must
     * be an Activity for taps to work.
     */
    private Context mContext;
    /**
     * 课程详情数据类
     */
    private CourseDetailEntity mCourseDetailEntity;
    /**
     * 曝光埋点集合
     */
    private Set<String> buriedItems;

    /**
     * The list is kept by reference, and the exposure set starts empty, so a newly created adapter
     * reports every slot again.
     */
    public CourseDetailsOperationAdapter(Context context, List<OperationMatrixEntity> list) {
        super(context, list);
        this.mContext = context;
        this.list = list;
        buriedItems = new HashSet<>();
    }

    /**
     * Supplies the grade, subject and course ids for click and exposure reports; the object is not
     * copied here.
     */
    public void setmCourseDetailEntity(CourseDetailEntity mCourseDetailEntity){
        this.mCourseDetailEntity = mCourseDetailEntity;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of reaching the base count.
        if (list == null) {
            return 0;
        }
        return super.getCount();
    }

    /**
     * Reuses the holder stored in the view's tag when a view is recycled, binds the row, then
     * returns the base adapter's view for the same convertView.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailsOperationViewHolder detailsOperationViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_details_operating_tools, parent, false);
            detailsOperationViewHolder = new DetailsOperationViewHolder(convertView);
            convertView.setTag(detailsOperationViewHolder);
        } else {
            detailsOperationViewHolder = (DetailsOperationViewHolder) convertView.getTag();
        }
        onBindViewHolder(detailsOperationViewHolder, position);
        super.getView(position, convertView, parent);
        return super.getView(position, convertView, parent);
    }

    /**
     * When the avatar is null, the visibility of llTools and the image are left as they were, so a
     * recycled view may keep the previous row's state; the click listener is still replaced.
     */
    public void onBindViewHolder(final DetailsOperationViewHolder holder, int position) {
        final OperationMatrixEntity metaEntity = list.get(position);
        if (metaEntity != null) {
            List<OperationPayloadEntity> payload = metaEntity.getPayload();
            if (payload != null && payload.size() > 0) {
                final OperationPayloadEntity entity = payload.get(0);
                if (entity != null) {
                    ImageEntity avatar = entity.getAvatar();
                    if (avatar != null) {
                        holder.llTools.setVisibility(View.VISIBLE);
                        // Example: a 1080px screen at density 3 gives 1080 - 96 = 984px. A 750x300
                        // image gives dh = 984 / 750 = 1.312 and a height of 393.6, truncated to
                        // 393.
                        float itemWidth = (float) XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(32.0F);
                        float width = avatar.getWidth();
                        float height = avatar.getHeight();
                        // A missing or non-positive width makes dh equal 1, so the height is used
                        // unscaled.
                        if (width <= 0) {
                            width = itemWidth;
                        }
                        // A missing height falls back to 100dp, which is then scaled by dh like a
                        // real height.
                        if (height <= 0) {
                            height = XesDensityUtils.dp2px(100.0F);
                        }
                        float dh = itemWidth / width;
                        float finalItemHeight = height * dh;
                        ViewGroup.LayoutParams lp = holder.ivOperatingTools.getLayoutParams();
                        // A view not yet attached to a parent may have no layout params, so new
                        // ones are made with the computed size.
                        if (lp == null) {
                            lp = new ViewGroup.LayoutParams((int) itemWidth, (int) finalItemHeight);
                        } else {
                            lp.height = (int) finalItemHeight;
                            lp.width = (int) itemWidth;
                        }
                        holder.ivOperatingTools.setLayoutParams(lp);
                        ImageLoader.with(mContext)
                                .error(R.drawable.shape_mall_home_img_bg)//图片下载失败展示的图片
                                .placeHolder(R.drawable.shape_mall_home_img_bg)//图片占位图
                                .load(avatar.getImg())//加载图片地址
                                .into(holder.ivOperatingTools);
                    }
                    // Navigation happens first; the report that follows sits in a try block, so a
                    // failure there (such as no course entity having been set) is only logged
                    // through UmsAgentManager and does not undo the navigation.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int type = entity.getType();
                            String href = entity.getHref();
                            SchemeUtils.openSchemeForResult((Activity) mContext, v, type, href);
                            /**
                             * 结果页-推荐详情-运营位（购课）
                             */
                            try {
                                Map<String, String> map = new HashMap<>();
                                map.put("gradeid",mCourseDetailEntity.getGradeId());
                                map.put("subjectid",mCourseDetailEntity.getSubjectId()+"");
                                map.put("courseid",mCourseDetailEntity.getCourseID()+"");
                                // Sent as an empty string on every click report.
                                map.put("promotionid", "");
                                map.put("url",href);
                                XrsBury.clickBury4id("course_click_02_03_045", map);
                            } catch (Exception e) {
                                UmsAgentManager.umsAgentException(mContext, e);
                            }
                        }
                    };
                    holder.ivOperatingTools.setOnClickListener(onClickListener);
                }
            }
        }
    }

    /**
     * item 曝光，不会重复曝光
     * 结果页-推荐详情-运营位
     * @param position
     */
    @Override
    public void itemBuryShow(int position) {
        // Skips when the course is unset, the position is out of range, the row is null, or this
        // row's currentToken was already reported; rows sharing a token are reported only once.
        if (mCourseDetailEntity == null
                || XesEmptyUtils.isEmpty(list)
                || list.size() <= position
                || list.get(position) == null
                || buriedItems == null
                || buriedItems.contains(list.get(position).getCurrentToken())) {
            return;
        }
        // The token is recorded before the report is sent, so a later call for the same slot
        // returns early.
        buriedItems.add(list.get(position).getCurrentToken());
        // The numeric course type becomes a string and is turned into a display name for the
        // coursetype field.
        String courseAttr = mCourseDetailEntity.getBizCourseType() + "";
        String bizCourseTypeName = CourseTypeConvert.getCourseTypeNameByCourseType(courseAttr);
        Map<String, String> map = new HashMap<>();
        map.put("gradeid",mCourseDetailEntity.getGradeId());
        map.put("subjectid",mCourseDetailEntity.getSubjectId()+"");
        map.put("courseid",mCourseDetailEntity.getCourseID()+"");
        map.put("coursetype",bizCourseTypeName);
        XrsBury.showBury4id("course_show_02_03_035", map);
    }


    /**
     * Holds the row container, whose visibility the bind step sets, and the image view that is
     * sized, loaded and made clickable.
     */
    class DetailsOperationViewHolder {
        public View llTools;
        public ImageView ivOperatingTools;

        public DetailsOperationViewHolder(View view) {
            this.llTools = view.findViewById(R.id.ll_mall_operating_tools);
            this.ivOperatingTools = view.findViewById(R.id.iv_mall_operating_tools);
        }
    }
}
