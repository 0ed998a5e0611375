/*
 * Loads paged shop data and publishes raw KapiResponse wrappers to two LiveData fields. Every call
 * fetches one list page, and page 1 also refreshes the home index first.
 */
package com.garrora.publish.business.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.business.main.api.MainRepository
import com.garrora.publish.business.main.bean.ShopHomeIndexBean
import com.garrora.publish.business.main.bean.ShopHomeListBean
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.KapiResponse
import kotlinx.coroutines.launch

class MainShopViewModel : BaseViewModel() {

    /**
     * This field holds the whole response wrapper rather than the unwrapped bean.
     */
    val shopListLiveData = MutableLiveData<KapiResponse<ShopHomeListBean>>()
    val homeIndexLiveData = MutableLiveData<KapiResponse<ShopHomeIndexBean>>()

    private val repository by lazy { MainRepository() }


    fun getShopData(page: Int, limit: Int = 10) {
        viewModelScope.launch {
            // Page 1 also loads the index. Inside one coroutine the index request finishes before
            // the list request starts. For example, getShopData(2) only calls getShopList(2, 10).
            if (page == 1) {
                getGoodTotal()
                homeIndexLiveData.value = repository.getHomeIndex()
            }
            shopListLiveData.value = repository.getShopList(page, limit)
        }
    }

    fun getGoodTotal() {
    }
}
