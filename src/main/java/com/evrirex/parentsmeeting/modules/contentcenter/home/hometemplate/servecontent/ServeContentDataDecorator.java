/*
 * Replaces every section entity with template id 502 in a template list with two new section
 * entities, 502001 and 502002, placed at its old position. decorate first records the index of
 * each match, then works through those indices from last to first. For each index it removes the
 * original and lets doDecorator insert its replacements there. The list is changed in place and
 * also returned, so it must support remove and addAll.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.IDataDecorator;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 拆分名师名课模版（502）为两个template（502001、502002）
 *
 */
public class ServeContentDataDecorator implements IDataDecorator<List<TemplateEntity>> {

    @Override
    public List<TemplateEntity> decorate(List<TemplateEntity> data) throws IllegalArgumentException {
        // A null or empty list is returned as it stands, with nothing scanned.
        if (XesEmptyUtils.isEmpty(data)) {
            return data;
        }

        // The counter starts at -1 and is incremented before the check, so it equals the current
        // element's index.
        int flag = -1;
        List<Integer> indexList = new ArrayList<>();
        for (TemplateEntity entity : data) {
            flag++;
            if (entity instanceof TeacherAndCourseSectionEntity && entity.getTemplateId() == 502) {
                indexList.add(flag);
            }
        }

        int sectionListSize = indexList.size();

        if (sectionListSize > 0) {
            // Going backwards keeps the recorded indices valid. With matches at 1 and 4, index 4
            // becomes two entries first, so index 1 is unaffected. Going forwards, the two entries
            // inserted at 1 would push the second match from 4 to 5.
            for (int index = indexList.size() - 1; index >= 0; index--) {
                int sectionIndex = indexList.get(index);
                TemplateEntity originEntity = data.get(sectionIndex);
                data.remove(sectionIndex);
                doDecorator(data, (TeacherAndCourseSectionEntity) originEntity, sectionIndex);
            }
        }
        return data;
    }


    private void doDecorator(List<TemplateEntity> data, TeacherAndCourseSectionEntity originEntity, int sectionIndex) {
        List<TeacherAndCourseSectionEntity> sectionList = new ArrayList<>();
        // With an empty item list nothing is built, and addAll inserts nothing, so the original
        // entity is dropped from the list.
        if (XesEmptyUtils.isNotEmpty(originEntity.getItemList())) {
            TeacherAndCourseSectionEntity firstSectionEntity = new TeacherAndCourseSectionEntity();
            firstSectionEntity.setItemList(originEntity.getItemList());
            firstSectionEntity.setPublicParameter(originEntity.getPublicParameter());
            // Public parameters are merged only into click or show maps the new entity already
            // has; a null map stays null.
            if (firstSectionEntity.getClickParameter() != null) {
                firstSectionEntity.getClickParameter().putAll(firstSectionEntity.getPublicParameter());
            }
            if (firstSectionEntity.getShowParameter() != null) {
                firstSectionEntity.getShowParameter().putAll(firstSectionEntity.getPublicParameter());
            }
            firstSectionEntity.setTemplateId(502001);
            // The two halves differ only in template id and location (1, then 2), and each gets
            // span size 1. Both are given the original's item list and public parameters.
            firstSectionEntity.getCustomBean().setLocation(1);
            firstSectionEntity.setSpanSize(1);
            sectionList.add(firstSectionEntity);
            TeacherAndCourseSectionEntity secondSectionEntity = new TeacherAndCourseSectionEntity();
            secondSectionEntity.setItemList(originEntity.getItemList());
            secondSectionEntity.setTemplateId(502002);
            secondSectionEntity.setPublicParameter(originEntity.getPublicParameter());
            if (secondSectionEntity.getClickParameter() != null) {
                secondSectionEntity.getClickParameter().putAll(secondSectionEntity.getPublicParameter());
            }
            if (secondSectionEntity.getShowParameter() != null) {
                secondSectionEntity.getShowParameter().putAll(secondSectionEntity.getPublicParameter());
            }
            secondSectionEntity.getCustomBean().setLocation(2);
            secondSectionEntity.setSpanSize(1);
            sectionList.add(secondSectionEntity);
        }
        data.addAll(sectionIndex, sectionList);
    }
}
