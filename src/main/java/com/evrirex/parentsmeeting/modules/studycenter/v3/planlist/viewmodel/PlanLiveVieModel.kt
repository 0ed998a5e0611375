/*
 * Declares an empty ViewModel with no state or methods.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel

import androidx.lifecycle.ViewModel

class PlanLiveVieModel : ViewModel() {
}
