/*
 * Mutable task record for a plan card; every field, including order, total and the must-learn
 * flag, is a nullable String.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

class PlanCardTaskEntity {
    var planId: String? = null

    var cardType: String? = null

    var taskName: String? = null

    var code: String? = null

    var taskStatus: String? = null

    var learningPart: String? = null

    var taskType: String? = null

    var taskOrder: String? = null

    var taskTotal:String?=null

    var isMustLearn:String?=null
}
