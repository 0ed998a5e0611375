/*
 * Holds an observable MD5 string as the update dialog's view-model state.
 */
package com.garrora.publish.update

import androidx.lifecycle.MutableLiveData
import com.garrora.publish.common.base.BaseViewModel

class UpdateDialogViewModel : BaseViewModel() {
    val fileMd5LiveData = MutableLiveData<String>()
}
