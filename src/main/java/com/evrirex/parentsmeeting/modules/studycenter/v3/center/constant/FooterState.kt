package com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant

/**
 * Paging states for the list footer; StudyCenterV3FooterAdapter renders each one.
 */
sealed class FooterState {
    object HasMore : FooterState()
    object LoadingMore : FooterState()
    object Hide : FooterState()
    object LoadAll : FooterState()
}
