/*
 * A view model with no members beyond what BaseViewModel provides.
 */
package com.garrora.publish.monkeybook.likeread.vm

import com.garrora.publish.common.base.BaseViewModel

class LikeReadEmptyViewModel : BaseViewModel()
