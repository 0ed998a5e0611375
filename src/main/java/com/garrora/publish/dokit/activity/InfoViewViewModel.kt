/*
 * Memberless view model that serves as InfoViewActivity's BaseVmActivity type argument.
 */
package com.garrora.publish.dokit.activity

import com.garrora.publish.common.base.BaseViewModel

class InfoViewViewModel : BaseViewModel() {
}
