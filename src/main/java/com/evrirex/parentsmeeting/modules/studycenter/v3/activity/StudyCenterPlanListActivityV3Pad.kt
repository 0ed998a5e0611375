package com.evrirex.parentsmeeting.modules.studycenter.v3.activity

/**
 * 课程中心页--v3版本
 */
class StudyCenterPlanListActivityV3Pad : StudyCenterPlanListActivityV3() {

}
