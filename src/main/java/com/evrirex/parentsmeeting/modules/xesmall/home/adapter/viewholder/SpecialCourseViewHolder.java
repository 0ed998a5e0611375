/*
 * Binds a home-feed course slot as either one wide card or two side-by-side cards built from the
 * entry's payload list. onBindData chooses the layout: exactly one payload entry with stretch 1
 * gets the wide card. Every other case gets the two-column container, with setLeft filling it from
 * entry 0 and setRight from entry 1. Each card method fills the title, supplement, price and
 * teacher views through shared helpers. It then attaches a click listener that opens the entry's
 * scheme and calls clickLog. clickLog chooses a tracking event from the slot template and from
 * whether subjectId is 0.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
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
 * 运营物料位，两列 或者 一列
 *
 * @title 首页-运营物料位，两列 或者 一列
 */
public class SpecialCourseViewHolder extends HomeBaseViewHolder<OperationMatrixEntity> {

    /*左右运营位*/
    private View llCard2Course;//左右布局容器
    private View rlLeft;//左侧
    private TextView tvLeftTitle;//左侧title，年级科目
    private TextView tvLeftSub;//左侧副标题
    private TextView tvLeftTeacherName;//左侧老师名字
    private CircleImageView tvLeftTeacherImg;//左侧老师头像
    private TextView tvLeftPrice;//左侧 现价
    private TextView tvLeftOriginPrice;//左侧 原价
    private TextView tvLeftPriceQi;//左侧一期已，现价单位元/期
    /**
     * Made INVISIBLE rather than GONE when there is no second entry, so it still takes up its
     * space in the row.
     */
    private View rlRight;//右侧
    private TextView tvRightTitle;
    private TextView tvRightSub;
    private TextView tvRightTeacherName;
    private CircleImageView tvRightTeacherImg;
    private TextView tvRightPrice;
    private TextView tvRightOriginPrice;
    private TextView tvRightPriceQi;

    /*一列大运营位*/
    private View rlLeftOne;//左侧
    private TextView tvLeftTitleOne;//左侧title，年级科目
    private TextView tvLeftSubOne;//左侧副标题
    private TextView tvLeftTeacherNameOne;//左侧老师名字
    private CircleImageView tvLeftTeacherImgOne;//左侧老师头像
    private TextView tvLeftPriceOne;//左侧 现价
    private TextView tvLeftOriginPriceOne;//左侧 原价
    private TextView tvLeftPriceOneQi;//左侧一期已，现价单位元/期

    public SpecialCourseViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {
        // Both the two-column and the one-column view groups live in the same item view. Bind
        // switches between them with visibility instead of inflating different layouts.
        llCard2Course = itemView.findViewById(R.id.ll_mall_card_2_course);
        rlLeft = itemView.findViewById(R.id.rl_mall_course_2_left);
        tvLeftTitle = itemView.findViewById(R.id.tv_mall_course_2_left_title);
        tvLeftSub = itemView.findViewById(R.id.tv_course_2_left_sub);
        tvLeftTeacherName = itemView.findViewById(R.id.tv_mall_course_2_left_teacher_name);
        tvLeftTeacherImg = itemView.findViewById(R.id.tv_mall_course_2_left_teacher_img);
        tvLeftPrice = itemView.findViewById(R.id.tv_mall_course_2_left_price);
        tvLeftOriginPrice = itemView.findViewById(R.id.tv_mall_course_2_left_origin_price);
        tvLeftPriceQi = itemView.findViewById(R.id.tv_mall_course_2_left_price_qi);
        rlRight = itemView.findViewById(R.id.rl_mall_course_2_right);
        tvRightTitle = itemView.findViewById(R.id.tv_mall_course_2_right_title);
        tvRightSub = itemView.findViewById(R.id.tv_course_2_right_sub);
        tvRightTeacherName = itemView.findViewById(R.id.tv_mall_course_2_right_teacher_name);
        tvRightTeacherImg = itemView.findViewById(R.id.tv_mall_course_2_right_teacher_img);
        tvRightPrice = itemView.findViewById(R.id.tv_mall_course_2_right_price);
        tvRightOriginPrice = itemView.findViewById(R.id.tv_mall_course_2_right_origin_price);
        tvRightPriceQi = itemView.findViewById(R.id.tv_mall_course_2_right_price_qi);
        rlLeftOne = itemView.findViewById(R.id.rl_mall_course_3_left);
        tvLeftTitleOne = itemView.findViewById(R.id.tv_mall_course_3_left_title);
        tvLeftSubOne = itemView.findViewById(R.id.tv_course_3_left_sub);
        tvLeftTeacherNameOne = itemView.findViewById(R.id.tv_mall_course_3_left_teacher_name);
        tvLeftTeacherImgOne = itemView.findViewById(R.id.tv_mall_course_3_left_teacher_img);
        tvLeftPriceOne = itemView.findViewById(R.id.tv_mall_course_3_left_price);
        tvLeftOriginPriceOne = itemView.findViewById(R.id.tv_mall_course_3_left_origin_price);
        tvLeftPriceOneQi = itemView.findViewById(R.id.tv_mall_course_3_left_price_qi);
    }


    @Override
    public void onBindData(final int position, final OperationMatrixEntity dataEntity) {
        // A null entity returns before any visibility is set, so a reused holder keeps whatever
        // layout it showed last.
        if (dataEntity == null) {
            return;
        }
        final List<OperationPayloadEntity> payload = dataEntity.getPayload();
        // A null payload, or any size other than 1, takes the two-column path. With null or empty
        // input, both cards are marked invisible. With three entries, entry 0 goes left, entry 1
        // goes right, and entry 2 is not shown.
        if (payload == null || payload.size() != 1) {
            rlLeftOne.setVisibility(View.GONE);
            llCard2Course.setVisibility(View.VISIBLE);
            setLeft(payload, dataEntity);
            setRight(payload, dataEntity);
        } else {
            // With exactly one entry and stretch other than 1, the two-column path fills the left
            // card and leaves the right card invisible, since size > 1 fails. If that single entry
            // is null, nothing is changed.
            final OperationPayloadEntity payloadEntity = payload.get(0);
            if (payloadEntity != null) {
                int stretch = payloadEntity.getStretch();
                if (stretch == 1) {
                    rlLeftOne.setVisibility(View.VISIBLE);
                    llCard2Course.setVisibility(View.GONE);
                    setLeftOne(payload, dataEntity);
                } else {
                    rlLeftOne.setVisibility(View.GONE);
                    llCard2Course.setVisibility(View.VISIBLE);
                    setLeft(payload, dataEntity);
                    setRight(payload, dataEntity);
                }
            }
        }
    }

    /**
     * Reads entry 1 only. When entry 1 is null, the visibility of rlRight is left as it was.
     */
    private void setRight(final List<OperationPayloadEntity> entities, final OperationMatrixEntity entity) {
        if (entities != null && entities.size() > 1) {
            final OperationPayloadEntity metaEntity = entities.get(1);
            if (metaEntity != null) {
                rlRight.setVisibility(View.VISIBLE);
                CharSequence subjectLabel = getSubjectLabel(metaEntity);
                tvRightTitle.setText(subjectLabel);
                String supplement = metaEntity.getSupplement();
                supplement = TextUtils.isEmpty(supplement) ? "" : supplement;
                tvRightSub.setText(supplement);
                // Cleared first, so the name stays empty unless setTeacherEntity writes one into
                // this reused view.
                tvRightTeacherName.setText("");
                setPrice(metaEntity, tvRightPrice, tvRightOriginPrice, tvRightPriceQi);
                // Captured as final so the click listener can pass it to clickLog.
                final String masterId = setTeacherEntity(metaEntity, tvRightTeacherName, tvRightTeacherImg);

                //点击事件
                rlRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final View v) {
                        int type = metaEntity.getType();
                        String herf = metaEntity.getHref();
                        // Navigation happens before logging, so a failure inside clickLog cannot
                        // stop the page from opening.
                        SchemeUtils.openSchemeForResult((Activity) mContext, v, type, herf);

                        clickLog(masterId, metaEntity, entity);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            rlRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same steps as setRight, but for entry 0 in the left card. An empty or null list hides the
     * card as INVISIBLE.
     */
    private void setLeft(final List<OperationPayloadEntity> entities, final OperationMatrixEntity entity) {
        if (entities != null && entities.size() > 0) {
            final OperationPayloadEntity metaEntity = entities.get(0);
            if (metaEntity != null) {
                rlLeft.setVisibility(View.VISIBLE);
                CharSequence subjectLabel = getSubjectLabel(metaEntity);
                tvLeftTitle.setText(subjectLabel);
                String supplement = metaEntity.getSupplement();
                supplement = TextUtils.isEmpty(supplement) ? "" : supplement;
                tvLeftSub.setText(supplement);
                tvLeftTeacherName.setText("");
                setPrice(metaEntity, tvLeftPrice, tvLeftOriginPrice, tvLeftPriceQi);
                final String masterId = setTeacherEntity(metaEntity, tvLeftTeacherName, tvLeftTeacherImg);
                //点击事件
                rlLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final View v) {
                        int type = metaEntity.getType();
                        String herf = metaEntity.getHref();
                        SchemeUtils.openSchemeForResult((Activity) mContext, v, type, herf);

                        clickLog(masterId, metaEntity, entity);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            rlLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the wide card from entry 0. Unlike the two-column cards, an empty list hides this card
     * with GONE.
     */
    private void setLeftOne(final List<OperationPayloadEntity> entities, final OperationMatrixEntity dataEntity) {
        if (entities != null && entities.size() > 0) {
            final OperationPayloadEntity metaEntity = entities.get(0);
            if (metaEntity != null) {
                rlLeftOne.setVisibility(View.VISIBLE);
                CharSequence subjectLabel = getSubjectLabel(metaEntity);
                tvLeftTitleOne.setText(subjectLabel);
                String supplement = metaEntity.getSupplement();
                supplement = TextUtils.isEmpty(supplement) ? "" : supplement;
                tvLeftSubOne.setText(supplement);
                tvLeftTeacherNameOne.setText("");
                setPrice(metaEntity, tvLeftPriceOne, tvLeftOriginPriceOne, tvLeftPriceOneQi);
                final String masterId = setTeacherEntity(metaEntity, tvLeftTeacherNameOne, tvLeftTeacherImgOne);
                //点击事件
                rlLeftOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final View v) {
                        int type = metaEntity.getType();
                        String herf = metaEntity.getHref();
                        SchemeUtils.openSchemeForResult((Activity) mContext, v, type, herf);

                        clickLog(masterId, metaEntity, dataEntity);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            rlLeftOne.setVisibility(View.GONE);
        }
    }


    /**
     * Collects the counselor id and the price strings, each defaulting to "" when its source is
     * absent, then reports one click event. For template 7: subjectId 0 sends 02_25_013, otherwise
     * 02_26_004. For template 5: subjectId 0 sends 02_25_005, otherwise 02_26_003. Any other
     * template sends nothing.
     */
    private void clickLog(String masterId, OperationPayloadEntity metaEntity, OperationMatrixEntity dataEntity) {
        try {
            String counselorId = "";
            ClassInfo stock = metaEntity.getStock();
            if (stock != null) {
                TeacherEntity counselor = stock.getCounselor();
                if (counselor != null) {
                    counselorId = counselor.getId();
                }
            }
            String resale = "";
            String originPrice = "";
            CoursePriceEntity price = metaEntity.getPrice();
            if (price != null) {
                // String concatenation turns whatever the price getters return into text, so both
                // values are reported as strings.
                resale = "" + price.getResale();
                originPrice = "" + price.getOriginPrice();
            }
            // Only templates 7 and 5 are tracked here. The subjectId 0 branches report payload
            // index and course details, while the other branches report guide ids and the guide
            // index.
            int template = dataEntity.getTemplate();
            if (template == 7) {
                //有引导按照下方打点
                if (subjectId == 0) {
                    //左侧TAB
                    XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_25_013), gradeId, provinceId, metaEntity.getPayloadIndex(), HomeUmsDataUtils.getCourseId(metaEntity.getAttr()), template, HomeUmsDataUtils.getRecMode(metaEntity.getAttr()), HomeUmsDataUtils.getCourseType(metaEntity.getAttr()), HomeUmsDataUtils.getExtTag(metaEntity.getAttr()), metaEntity.getAttr());
                } else {
                    //有引导
                    XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_26_004), gradeId, provinceId, HomeUmsDataUtils.getGuideEntityIds(guideEntities), subjectId, HomeUmsDataUtils.getGuideEntityIndex(guideEntities, guideEntity), "", HomeUmsDataUtils.getCourseId(metaEntity.getAttr()), resale, originPrice, metaEntity.getAttr());
                }
            } else if (template == 5) {
                //有引导按照下方打点
                if (subjectId == 0) {
                    //左侧TAB
                    XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_25_005), gradeId, provinceId, metaEntity.getPayloadIndex(), HomeUmsDataUtils.getCourseId(metaEntity.getAttr()), template, HomeUmsDataUtils.getRecMode(metaEntity.getAttr()), "", masterId, counselorId, resale, originPrice, HomeUmsDataUtils.getCourseType(metaEntity.getAttr()), HomeUmsDataUtils.getExtTag(metaEntity.getAttr()), metaEntity.getAttr());
                } else {
                    //有引导
                    XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_26_003), gradeId, provinceId, HomeUmsDataUtils.getGuideEntityIds(guideEntities), subjectId, HomeUmsDataUtils.getGuideEntityIndex(guideEntities, guideEntity), "", HomeUmsDataUtils.getCourseId(metaEntity.getAttr()), resale, originPrice, metaEntity.getAttr());
                }
            }

        } catch (Exception e) {
            // Exceptions from building or sending the event are reported here instead of reaching
            // the click handler, which then still calls trackViewOnClick.
            UmsAgentManager.umsAgentException(mContext, e);
        }
    }
}
