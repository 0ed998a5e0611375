/*
 * Builds the fragment for a creator-detail tab from its type: type 2 gives the dynamic list and
 * type 3 the course list, each given the tab and creator info. A null tab or any other type,
 * including 1, yields null, so callers must check the result.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment;

import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailTabEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorInfoEntity;

public class CreatorFragmentsFactory {

    public final static int FRAGMENT_INTRODUCE = 1;//Fragment - 主页
    public final static int FRAGMENT_DYNAMIC = 2;//Fragment - 动态
    public final static int FRAGMENT_COURSE = 3;//Fragment - 课程

    public static CreatorDetailBaseFragment createFragment(CreatorDetailTabEntity tabiInfo, CreatorDetailInfoEntity
            detailInfoEntity, CreatorInfoEntity teacherInfoEntity) {
        if (tabiInfo == null) {
            return null;
        }

        switch (tabiInfo.getType()) {
            case FRAGMENT_DYNAMIC:
                return CreatorDynamicFragment.newInstance(tabiInfo, teacherInfoEntity);
            case FRAGMENT_COURSE:
                return CreatorCourseListFragment.newInstance(tabiInfo,teacherInfoEntity);
            default:
                return null;
        }
    }
}
