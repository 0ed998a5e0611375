/*
 * Turns the home page JSON into an ordered list of template entities. Each entry of "sectionList"
 * is matched by its templateId to a registered parser, parsed, and then given tracking parameters
 * taken from the response's "public" object. Entries that are not objects, are rejected by the
 * filter, have no registered parser or fail to parse are logged and skipped, so one bad section
 * does not drop the rest. The two support checks hold the template ids the home page accepts, and
 * getParse exposes the same registry lookup.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.home;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.ParseFilter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.TemplateRegister;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.ColumnNormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.TemplateEntityBuryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeTemplate {
    private static final Logger logger = new Logger("home_template") { };

    /**
     * 首页解析方法,独立处理
     */
    public static List<TemplateEntity> parseDatas(JSONObject jsonObject, ParseFilter parseFilter) {
        List<TemplateEntity> datas = new ArrayList<>(20);
        // publics is read once and shared by every section when its tracking parameters are
        // filled.
        Map<String, Object> publics = GSONUtil.GsonToMapsObj(jsonObject.optString("public"));
        JSONArray arrayData = jsonObject.optJSONArray("sectionList");
        // A missing or non-array "sectionList" returns null, but a present one that yields no
        // entities returns an empty list, so callers must handle both.
        if (arrayData == null) {
            return null;
        }
        // j caches the array length so it is read only once.
        for (int i = 0, j = arrayData.length(); i < j; i++) {
            JSONObject itemData = arrayData.optJSONObject(i);
            if (itemData == null) {
                logger.e("jsonObject is null. index :" + i);
                continue;
            }
            // The try covers a single section, so an exception while parsing it or filling its
            // parameters skips only that section.
            try {
                int templateId = itemData.optInt("templateId");
                // A null filter accepts every id. Otherwise a result of zero or less drops the
                // section, logged at info level in release builds and at error level in other
                // builds.
                if (parseFilter != null && parseFilter.accept(templateId) <= 0) {
                    if (!AppConfig.isPulish) {
                        logger.e("首页section 无TemplateID.");
                    } else {
                        logger.i("warming, 首页section 无TemplateID.");
                    }
                    continue;
                }

                // The parser is looked up for each section, so a section with an unregistered id
                // is skipped instead of failing the whole list.
                TemplateDataParser templateDataParser = TemplateRegister.getTemplateDataParser(templateId);
                System.out.println(templateId);
                if (templateDataParser == null) {
                    logger.e("未获取到对应的解析器!!!" + templateId);
                    continue;
                }
                TemplateEntity templateEntity = templateDataParser.parse(itemData);
                if (templateEntity != null) {
                    // The entity is added before its tracking parameters are filled, so it stays
                    // in the list even if filling throws, and an entity of neither section type is
                    // still kept and only logged.
                    datas.add(templateEntity);
                    // 分内容页和section列表页处理
                    if (templateEntity instanceof BaseItemListTemplateEntity) {
                        TemplateEntityBuryUtil.fillBuryParams(((BaseItemListTemplateEntity) templateEntity), publics);
                    } else if(templateEntity instanceof ColumnNormalEntity) {
                        TemplateEntityBuryUtil.fillBuryParams(((ColumnNormalEntity) templateEntity), publics);
                    } else {
                        logger.e("首页数据类型可能错误，非Section卡片" + templateEntity.getTemplateId());
                    }
                } else {
                    logger.e("首页数据类型模板ID不支持!!!");
                }
            } catch (Exception e) {
                logger.e(e);
            }
        }
        return datas;
    }

    /**
     * 筛选首页支持的模板类型
     */
    public static boolean isSupportTemplateForHome(int templateId) {
        // Ids 101, 102 and 406 are accepted directly; every other id is decided by the content
        // template check.
        return templateId == 101 || templateId == 102 || templateId == 406
                || isSupportContentTemplateForHome(templateId);
    }

    /**
     * Same lookup parseDatas uses, and it can return null when the registry holds no parser for
     * the id.
     */
    public static TemplateDataParser getParse(int templateId) {
        return TemplateRegister.getTemplateDataParser(templateId);
    }

    public static boolean isSupportContentTemplateForHome(int templateId) {
        boolean isSupport;
        // Every listed case sets true, so the groups make no difference to the result. Any
        // unlisted id, zero and negatives included, falls to default and is false.
        switch (templateId) {
            case 513:
                isSupport = true;
                break;
            case 701:
            case 702:
                isSupport = true;
                break;
            case 501:
            case 502:
            case 503:
            case 505:
            case 506:
            case 507:
            case 508:
            case 509:
            case 510:
            case 511:
            case 801:
            case 802:
            case 803:
            case 804:
            case 805:
            case 806:
            case 807:
            case 808:
            case 809:
            case 810:
            case 811:
            case 812:
            case 813:
            case 502001:
            case 502002:
                isSupport = true;
                break;
            default:
                isSupport = false;
                break;
        }
        return isSupport;
    }
}
