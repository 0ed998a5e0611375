/*
 * Records the user's grade choice from a grouped-options survey question when data arrives. It
 * scans the question's option groups, and for a selected option whose entity type is grade, it
 * saves its entityId and posts a GradeIdEvent on the default EventBus.
 */
package com.evrirex.parentsmeeting.module.advertmanager.http;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.event.GradeIdEvent;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AppAskEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GradeDataCallBack extends AbstractBusinessDataCallBack {

    AppAskEntity.Question question;

    public GradeDataCallBack(AppAskEntity.Question question) {
        this.question = question;
    }

    @Override
    public void onDataSucess(Object... objData) {
        ArrayList<AppAskEntity.OptionGroup> optionGroups = question.getOptionGroups();
        for (int i = 0; i < optionGroups.size(); i++) {
            AppAskEntity.OptionGroup optionGroup = optionGroups.get(i);
            ArrayList<AppAskEntity.Option> options = optionGroup.getOptions();
            for (int j = 0; j < options.size(); j++) {
                AppAskEntity.Option option = options.get(j);
                if (option.isSelect()) {
                    if ("grade".equals(option.getEntityType())) {
                        //年级
                        //持久化数据 用户选择的年级id
                        XesGradeUtils.saveXesSelectGradId(option.getEntityId());
                        EventBus.getDefault().post(new GradeIdEvent(option.getText(),option.getEntityId()));
                    }
                    // Ends the inner loop after the first selected option, so each group
                    // contributes at most one option; later groups are still scanned.
                    j = options.size();
                }
            }
        }
    }
}
