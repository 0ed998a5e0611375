/*
 * Bundles a load action, a plan list and a changed-size count into one mutable data object, each
 * field with a default value.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel

import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.LoadAction
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.StudyCenterPlanListV3

data class PlanServiceV3(
    var loadAction: LoadAction = LoadAction.DEFAULT,
    var listEntity: StudyCenterPlanListV3 = StudyCenterPlanListV3(),
    var changedSize: Int = 0
)
