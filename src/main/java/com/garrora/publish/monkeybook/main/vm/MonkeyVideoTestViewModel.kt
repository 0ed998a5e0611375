/*
 * An empty ViewModel that adds nothing to BaseViewModel.
 */
package com.garrora.publish.monkeybook.main.vm

import com.garrora.publish.common.base.BaseViewModel

class MonkeyVideoTestViewModel : BaseViewModel()
