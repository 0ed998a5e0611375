/*
 * Fetches a book's evaluation level list through BookRepository in viewModelScope and publishes it
 * to levelListLiveData.
 */
package com.garrora.publish.monkeybook.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.RazEvaLevelBean
import kotlinx.coroutines.launch

class RAZEvaluatingViewModel:BaseViewModel(){

    val levelListLiveData = MutableLiveData<RazEvaLevelBean>()

    private val repository:BookRepository by lazy { BookRepository() }

    fun getLevelList(bookUnionId:String){
        viewModelScope.launch {
            repository.getLevelList(bookUnionId).let {
                // A failure posts null, so observers must treat null as a failure; a success may
                // also carry null data.
                if (it.isSuccess){
                    levelListLiveData.value = it.data
                }else{
                    levelListLiveData.value = null
                }
            }
        }
    }
}
