/*
 * Turns a course package JSON object into a CoursePackageEntity with GSON, then spreads shared
 * tracking parameters through it. The two-argument parse merges the caller's map into the entity's
 * public parameters and copies those into the entity's click and show parameters. It then repeats
 * this for each item: it merges the entity's public parameters into the item's public parameters,
 * then merges those into the item's click and show parameters.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.coursepackage;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 *
 * desc   : 课程包###数据解析
 */

public class CoursePackageDataParser implements TemplateDataParser<CoursePackageEntity> {


    @Override
    public CoursePackageEntity parse(JSONObject jsonObject) {
        // Serializes the object back to a string and maps it with GSON; a null result is handled
        // by the caller below.
        return GSONUtil.GsonToBean(jsonObject.toString(),CoursePackageEntity.class);
    }

    @Override
    public CoursePackageEntity parse(JSONObject jsonObject, Map<String, Object> map) {
        // Public parameters are filled first because every later step copies from them.
        CoursePackageEntity coursePackageEntity = parse(jsonObject);
        if (coursePackageEntity != null) {
            if (coursePackageEntity.getPublicParameter() != null) {
                // putAll overwrites keys already present, so values from the JSON lose to equal
                // keys in the caller's map.
                coursePackageEntity.getPublicParameter().putAll(map);
            } else {
                // Without public parameters in the JSON, the caller's map object itself is passed
                // to the setter.
                coursePackageEntity.setPublicParameter(map);
            }
            if (coursePackageEntity.getClickParameter() != null) {
                // Example of the merge: click {a:1} merged with public {a:2, b:3} becomes {a:2,
                // b:3}.
                coursePackageEntity.getClickParameter().putAll(coursePackageEntity.getPublicParameter());
            } else {
                coursePackageEntity.setClickParameter(coursePackageEntity.getPublicParameter());
            }
            if (coursePackageEntity.getShowParameter() != null) {
                coursePackageEntity.getShowParameter().putAll(coursePackageEntity.getPublicParameter());
            } else {
                coursePackageEntity.setShowParameter(coursePackageEntity.getPublicParameter());
            }
            // Items receive the entity's public parameters only after those are complete, so each
            // item carries the caller's map plus the entity-level values.
            if (XesEmptyUtils.isNotEmpty(coursePackageEntity.getItemList())) {
                for (int i = 0; i < coursePackageEntity.getItemList().size(); i++) {
                    BuryParameterBean buryParameterBean = coursePackageEntity.getItemList().get(i);
                    if (buryParameterBean.getPublicParameter() != null) {
                        buryParameterBean.getPublicParameter().putAll(coursePackageEntity.getPublicParameter());
                    } else {
                        buryParameterBean.setPublicParameter(coursePackageEntity.getPublicParameter());
                    }
                    if (buryParameterBean.getClickParameter() != null) {
                        buryParameterBean.getClickParameter().putAll(buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setClickParameter(buryParameterBean.getPublicParameter());
                    }
                    if (buryParameterBean.getShowParameter() != null) {
                        buryParameterBean.getShowParameter().putAll(buryParameterBean.getPublicParameter());
                    } else {
                        buryParameterBean.setShowParameter(buryParameterBean.getPublicParameter());
                    }
                }
            }
        }
        return coursePackageEntity;
    }
}
