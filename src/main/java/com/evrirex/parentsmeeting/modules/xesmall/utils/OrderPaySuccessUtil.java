/*
 * Turns the order-success page's content sections into one flat list of typed display entities,
 * and builds a tracking summary of the purchased courses. convertData walks the sections in order.
 * For each section, convertTitle may add a title row and then convertCards adds that section's
 * cards, so a title always comes before its own cards. Every entity carries a view type (0 title,
 * 1 wx, 2 web, 3 creator, 4 service, 5 gift, 6 tips, 7 survey) and the section's template id.
 * getBuryData joins course fields into comma-separated strings.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGiftInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGiveCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessContentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessContentItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.BaseContentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentCreatorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentGiftEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentSurveyEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentTipsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentTitleEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentWebEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentWxEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderPaySuccessUtil {


    /**
     * The object holds no state, so each new instance behaves the same.
     */
    public static OrderPaySuccessUtil newInstance(){
        return new OrderPaySuccessUtil();
    }

    private OrderPaySuccessUtil() {

    }



    public List<BaseContentEntity> convertData(List<OrderSuccessContentEntity> data) {

        // A null input gives null, not an empty list, so callers must handle both results.
        if (data == null) {
            return null;
        }
        List<BaseContentEntity> list = new ArrayList<>();


        for (OrderSuccessContentEntity item : data) {
            // Null sections are skipped; the order of the remaining sections is kept.
            if (item == null) {

                continue;
            }
            // Example: a section titled "Gifts" with template 104, a non-empty list and gift info
            // yields [title(0), service(4), gift(5)]. With template 103 the title is dropped and
            // each list item becomes a wx entity (1).
            convertTitle(list, item);
            convertCards(list, item);

        }

        return list;
    }

    /**
     * Always returns a non-null entity. Its fields stay unset when the list is null or empty.
     */
    public OrderSuccessBuryEntity getBuryData(final List<OrderCourseEntity> list) {
        OrderSuccessBuryEntity data = new OrderSuccessBuryEntity();
        if (!XesEmptyUtils.isEmpty(list)) {
            List<String> ids = new ArrayList<>();
            List<String> grades = new ArrayList<>();
            List<String> participle = new ArrayList<>();
            List<String> courseTypes = new ArrayList<>();
            // The four lists grow in step, so position n in each joined string belongs to the same
            // course. For example, courses with ids 12 and 34 give courseIds "12,34".
            for (OrderCourseEntity item : list) {
                ids.add(item.getId() + "");
                grades.add(item.getGradeIds());
                participle.add(item.getSubjectIds());
                courseTypes.add(item.getCourseType());
            }
            data.setCourseIds(TextUtils.join(",", ids));
            data.setGradeIds(TextUtils.join(",", grades));
            data.setSubjectIds(TextUtils.join(",", participle));
            data.setCourseTypes(TextUtils.join(",", courseTypes));
        }

        return data;

    }

    private void convertTitle(List<BaseContentEntity> res, OrderSuccessContentEntity d) {
        // Templates 106 and 103 never get a title row, and neither does a section with an empty
        // title. For these, only the cards appear.
        if (TextUtils.isEmpty(d.getTitle()) || d.getTemplateId() == 106 || d.getTemplateId() == 103) {
            return;
        }
        ContentTitleEntity title = new ContentTitleEntity();
        title.setViewType(0);
        title.setTitle(d.getTitle());
        title.setTemplateId(d.getTemplateId());
        res.add(title);

    }

    private void convertCards(List<BaseContentEntity> res, OrderSuccessContentEntity d) {

        if (d == null) {
            return;
        }
        // Template 105 turns the whole item list into a single creator entity. Template 104 may
        // add up to three summary entities, each only when its data passes the matching has*
        // check.
        if (d.getTemplateId() == 105) {
            ContentCreatorEntity creator = getCreatorEntity(d.getList(), d);
            res.add(creator);

        } else if (d.getTemplateId() == 104) {
            if (hasService(d)) {
                ContentServiceEntity service = getServiceEntity(d);
                res.add(service);
            }
            if (hasGift(d.getGiftInfo())) {
                ContentGiftEntity gift = getGiftEntity(d);
                res.add(gift);
            }
            if (hasTips(d.getGiveCourseInfo())) {
                ContentTipsEntity tips = getTipsEntity(d);
                res.add(tips);
            }


        } else {
            // Every other template maps each list item to its own entity: 101–103 to wx, 106 to
            // web, 112 to survey. Any other template id adds nothing for its items.
            for (OrderSuccessContentItemEntity item : d.getList()) {
                switch (d.getTemplateId()) {
                    case 101:
                    case 102:
                    case 103:
                        ContentWxEntity wx = getWxEntity(item, d);
                        res.add(wx);
                        break;
                    case 106:
                        ContentWebEntity web = getWebEntity(item, d);
                        res.add(web);
                        break;

                        case 112:
                        ContentSurveyEntity survey = getSurveyEntity(item,d);
                        res.add(survey);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    private boolean hasGift(OrderGiftInfoEntity giftInfo) {
        // Both the wrapper and its nested gift info must be present. After that, a non-empty
        // course list or a non-empty coupon list is enough to show the gift card.
        if (giftInfo == null || giftInfo.getGiftInfo() == null) {
            return false;
        } else if (!XesEmptyUtils.isEmpty(giftInfo.getGiftInfo().getCourseInfo()) ||
                !XesEmptyUtils.isEmpty(giftInfo.getGiftInfo().getDiscountCouponInfo())) {
            return true;
        } else {
            return false;
        }

    }

    private boolean hasTips(OrderGiveCourseInfoEntity giveCourseInfo) {
        // Tips show when both the change-time text and the student course id are set, or otherwise
        // when the primary give-course text is set. For example, only changeTimeText being set
        // gives false.
        if (giveCourseInfo == null) {
            return false;
        } else if (!TextUtils.isEmpty(giveCourseInfo.getChangeTimeText()) && !TextUtils.isEmpty(giveCourseInfo.getStuCourseId())) {
            return true;
        } else if (!TextUtils.isEmpty(giveCourseInfo.getGiveCoursePrimaryText())) {
            return true;
        } else {
            return false;
        }
    }

    private boolean hasService(OrderSuccessContentEntity d) {
        // The service card needs a non-empty item list. The whole section, not just the list, is
        // then handed to the entity.
        return d != null && XesEmptyUtils.isNotEmpty(d.getList());
    }

    private ContentSurveyEntity getSurveyEntity(OrderSuccessContentItemEntity itemEntity, OrderSuccessContentEntity d) {
        ContentSurveyEntity survey = new ContentSurveyEntity();
        survey.setViewType(7);
        // Survey items carry a question and its level list instead of links.
        survey.setQuestion(itemEntity.getQuestion());
        survey.setLevelList(itemEntity.getLevelList());
        survey.setTemplateId(d.getTemplateId());
        return survey;
    }

    private ContentWxEntity getWxEntity(OrderSuccessContentItemEntity d,OrderSuccessContentEntity d1) {
        ContentWxEntity wx = new ContentWxEntity();
        wx.setViewType(1);
        // The whole item is handed over unchanged, for the wx entity to read from.
        wx.setInfo(d);
        wx.setTemplateId(d1.getTemplateId());
        return wx;
    }

    private ContentWebEntity getWebEntity(OrderSuccessContentItemEntity d,OrderSuccessContentEntity d1) {
        ContentWebEntity ContentWeb = new ContentWebEntity();
        // Only the display URL and the jump URL are copied from the item.
        ContentWeb.setShowUrl(d.getShowUrl());
        ContentWeb.setJumpUrl(d.getJumpUrl());
        ContentWeb.setViewType(2);
        ContentWeb.setTemplateId(d1.getTemplateId());
        return ContentWeb;
    }

    private ContentCreatorEntity getCreatorEntity(List<OrderSuccessContentItemEntity> d, OrderSuccessContentEntity d1) {
        ContentCreatorEntity Creator = new ContentCreatorEntity();
        Creator.setItems(d);
        Creator.setViewType(3);
        Creator.setTemplateId(d1.getTemplateId());
        return Creator;
    }

    private ContentServiceEntity getServiceEntity(OrderSuccessContentEntity d) {
        ContentServiceEntity service = new ContentServiceEntity();
        service.setViewType(4);
        service.setTemplateId(d.getTemplateId());
        service.setItem(d);
        return service;
    }

    private ContentGiftEntity getGiftEntity(OrderSuccessContentEntity d) {
        ContentGiftEntity gift = new ContentGiftEntity();
        gift.setViewType(5);
        gift.setTemplateId(d.getTemplateId());
        // The gift info is passed as-is. hasGift has already confirmed that the nested course or
        // coupon data exists.
        gift.setGiftInfo(d.getGiftInfo());
        return gift;
    }

    private ContentTipsEntity getTipsEntity(OrderSuccessContentEntity d) {
        ContentTipsEntity tips = new ContentTipsEntity();
        tips.setViewType(6);
        tips.setTemplateId(d.getTemplateId());
        // The give-course info is passed as-is once hasTips has accepted its text fields.
        tips.setGiveCourseInfo(d.getGiveCourseInfo());
        return tips;
    }

}
