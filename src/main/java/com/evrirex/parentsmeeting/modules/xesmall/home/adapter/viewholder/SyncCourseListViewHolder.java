/*
 * Binds an OperationMatrixEntity to a vertical list of course rows. onBindData clears the
 * container and calls addSyncCourseView once per payload entry, flagging the final index. Each row
 * is inflated from a child layout and filled with the title, the supplement, up to three teacher
 * slots and a price, using helpers from the base class, and is then appended. The teacher slots
 * are the first master, the first assistant, and the stock's counselor when it is enabled. A click
 * on a row opens its href through SchemeUtils and sends a click event carrying the master and
 * counselor ids captured while binding, so the context must be an Activity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.CoursePriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.HomeUmsDataUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.ui.widget.CircleImageView;

import java.util.List;

/**
 * 同步课程列表，每门课程一个子视图
 */
public class SyncCourseListViewHolder extends HomeBaseViewHolder<OperationMatrixEntity> {

    /**
     * Rebuilt on every bind, this container holds one inflated child per non-null payload entry.
     */
    private LinearLayout llSyncCourseList;

    public SyncCourseListViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {
        llSyncCourseList = (LinearLayout) itemView.findViewById(R.id.ll_sync_course_list);

    }

    @Override
    public void onBindData(final int position, final OperationMatrixEntity entity) {
        // Cleared before the null check, so a recycled holder never keeps rows from its previous
        // entity, even when the new entity is null.
        llSyncCourseList.removeAllViews();
        if (entity == null) {
            return;
        }
        List<OperationPayloadEntity> metaList = entity.getPayload();
        if (metaList != null && metaList.size() > 0) {
            for (int i = 0; i < metaList.size(); i++) {
                OperationPayloadEntity meta = metaList.get(i);
                // The last-index flag lets only the final row hide its divider. A null entry is
                // skipped inside addSyncCourseView, so with payload [A, null], A gets isLast false
                // and keeps its divider.
                addSyncCourseView(position, meta, (i == metaList.size() - 1), entity);
            }
        }
    }

    private void addSyncCourseView(final int position, final OperationPayloadEntity metaEntity, boolean isLast, final OperationMatrixEntity operationMatrixEntity) {
        if (metaEntity == null) {
            return;
        }
        // Inflated with attachToRoot false so the container's layout params apply, and added
        // explicitly only after every view is bound.
        View itemRootView = LayoutInflater.from(mContext).inflate(R.layout.item_mall_sync_course_child, llSyncCourseList, false);
        TextView tvTitle = (TextView) itemRootView.findViewById(R.id.tv_mall_sync_course_title);
        TextView tvSub = (TextView) itemRootView.findViewById(R.id.tv_mall_sync_course_sub);
        View llTeacherOne = itemRootView.findViewById(R.id.ll_mall_sc_teacher_one);
        CircleImageView civTeacherOne = (CircleImageView) itemRootView.findViewById(R.id.civ_mall_sync_course_teacher_img_one);
        TextView tvTeacherOneName = (TextView) itemRootView.findViewById(R.id.tv_mall_sync_course_teacher_name_one);
        View llTeacherTwo = itemRootView.findViewById(R.id.ll_mall_sc_teacher_two);
        CircleImageView civTeacherTwo = (CircleImageView) itemRootView.findViewById(R.id.civ_mall_sync_course_teacher_img_two);
        TextView tvTeacherTwoName = (TextView) itemRootView.findViewById(R.id.tv_mall_sync_course_teacher_name_two);
        View llTeacherForeign = itemRootView.findViewById(R.id.ll_mall_sc_teacher_foreign);
        CircleImageView civTeacherForeign = (CircleImageView) itemRootView.findViewById(R.id.civ_mall_sync_course_teacher_img_foreign);
        TextView tvTeacherForeignName = (TextView) itemRootView.findViewById(R.id.tv_mall_sync_course_teacher_name_foreign);
        TextView tvPrice = (TextView) itemRootView.findViewById(R.id.tv_mall_sync_course_price);
        TextView tvPriceQi = (TextView) itemRootView.findViewById(R.id.tv_mall_course_price_qi);
        TextView tvOriginPrice = (TextView) itemRootView.findViewById(R.id.tv_mall_sync_course_origin_price);
        View bottomLine = itemRootView.findViewById(R.id.v_mall_sync_course_bottom_line);

        if (isLast) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(getSubjectLabel(metaEntity));
        tvSub.setText(metaEntity.getSupplement());

        // Stays empty unless a first master is shown; the value is captured for the click event.
        String masterId = "";
        List<TeacherEntity> masterList = metaEntity.getMaster();
        if (masterList != null && masterList.size() > 0) {
            TeacherEntity masterEntity = masterList.get(0);
            if (masterEntity != null) {
                llTeacherOne.setVisibility(View.VISIBLE);
                // An absent or empty avatar list loads an empty path, and the same default head
                // drawable is set as both the placeholder and the error image.
                ImageLoader.with(mContext)
                        .load(masterEntity.getAvatars() == null || masterEntity.getAvatars().isEmpty() ? "" : masterEntity.getAvatars().get(0))
                        .error(R.drawable.defult_head_img)
                        .placeHolder(R.drawable.defult_head_img)
                        .into(civTeacherOne);
                // Only the first master is displayed, and whether more masters exist is passed on
                // to getTeacherName.
                tvTeacherOneName.setText(getTeacherName(masterEntity, masterList.size() > 1));

                masterId = masterEntity.getId();
            } else {
                llTeacherOne.setVisibility(View.GONE);
            }
        } else {
            llTeacherOne.setVisibility(View.GONE);
        }

        List<TeacherEntity> assistantList = metaEntity.getAssistant();
        if (assistantList != null && assistantList.size() > 0) {
            TeacherEntity assistantEntity = assistantList.get(0);
            if (assistantEntity != null) {
                // The assistant fills the slot whose views are named foreign. Unlike the master
                // and the counselor, no assistant id is kept for the click event.
                llTeacherForeign.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext)
                        .load(assistantEntity.getAvatars() == null || assistantEntity.getAvatars().isEmpty() ? "" : assistantEntity.getAvatars().get(0))
                        .error(R.drawable.defult_head_img)
                        .placeHolder(R.drawable.defult_head_img)
                        .into(civTeacherForeign);
                tvTeacherForeignName.setText(getTeacherName(assistantEntity, assistantList.size() > 1));
            } else {
                llTeacherForeign.setVisibility(View.GONE);
            }
        } else {
            llTeacherForeign.setVisibility(View.GONE);
        }

        // Counselor id, sent in the click event under the name finalStockId.
        String counselorId = "";
        ClassInfo classInfo = metaEntity.getStock();
        if (classInfo != null) {
            int showCounselor = classInfo.getShowCounselorTeacher();
            TeacherEntity counselorEntity = classInfo.getCounselor();
            // Shown only when the stock flag is exactly 1 and a counselor exists; any other flag
            // value hides the slot.
            if (showCounselor == 1 && counselorEntity != null) {
                llTeacherTwo.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext)
                        .load(counselorEntity.getAvatars() == null || counselorEntity.getAvatars().isEmpty() ? "" : counselorEntity.getAvatars().get(0))
                        .error(R.drawable.defult_head_img)
                        .placeHolder(R.drawable.defult_head_img)
                        .into(civTeacherTwo);
                String name = counselorEntity.getName();
                // Names longer than five characters keep their first four plus an ellipsis. A
                // six-character name becomes four characters and "…", while a five-character name
                // is shown whole.
                if (!TextUtils.isEmpty(name) && name.length() > 5) {
                    name = name.substring(0, 4) + "…";
                }
                tvTeacherTwoName.setText(name);

                counselorId = counselorEntity.getId();
            } else {
                llTeacherTwo.setVisibility(View.GONE);
            }
        } else {
            llTeacherTwo.setVisibility(View.GONE);
        }

        setPrice(metaEntity, tvPrice, tvOriginPrice, tvPriceQi);

        // Added before the listener is set; the listener itself reads the entity only at click
        // time.
        llSyncCourseList.addView(itemRootView);

        // Copied to final locals so the anonymous listener can capture the ids found during
        // binding.
        final String finalMasterId = masterId;
        final String finalStockId = counselorId;
        itemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                String href = metaEntity.getHref();
                int type = metaEntity.getType();
                // Navigation runs before the analytics block, so an exception while building the
                // event cannot stop the page from opening.
                SchemeUtils.openSchemeForResult((Activity) mContext, view, type, href);
                try {
                    String price = "";
                    String originPrice = "";

                    CoursePriceEntity priceEntity = metaEntity.getPrice();
                    if (priceEntity != null) {
                        // Concatenation turns the resale and origin values into text. Without a
                        // price entity, both are sent as empty strings.
                        price = priceEntity.getResale() + "";
                        originPrice = priceEntity.getOriginPrice() + "";
                    }

                    XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_25_004),
                            gradeId, provinceId, position, HomeUmsDataUtils.getCourseId(metaEntity.getAttr()),
                            operationMatrixEntity.getTemplate(), HomeUmsDataUtils.getRecMode(metaEntity.getAttr()),
                            "", finalMasterId, finalStockId, price, originPrice, HomeUmsDataUtils.getCourseType(metaEntity.getAttr()),
                            HomeUmsDataUtils.getExtTag(metaEntity.getAttr()), metaEntity.getAttr());
                } catch (Exception e) {
                    // Any failure while building or sending the click event is reported and not
                    // rethrown.
                    UmsAgentManager.umsAgentException(mContext, e);
                }
                // Runs last, after navigation and the click event, whether or not logging failed.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


}
