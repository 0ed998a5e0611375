/*
 * Loads a book's word list and marks words as remembered, running each request on the IO
 * dispatcher in viewModelScope. Neither method returns a result. Success or failure is posted to
 * paired LiveData fields that observers must watch, and postValue lets the background coroutine
 * publish them.
 */
package com.garrora.publish.monkeybook.dictionary.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.dictionary.bean.LearnStatus
import com.garrora.publish.monkeybook.dictionary.bean.WordBean
import com.garrora.publish.monkeybook.dictionary.bean.WordList
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.vm.BookListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnlineDictionaryViewModel : BookListViewModel() {


    val wordAppListData = MutableLiveData<WordList>()
    val wordAppListErrorData = MutableLiveData<String>()

    val rememberWordSuccess = MutableLiveData<Int>()
    val rememberWordError = MutableLiveData<Boolean>()

    val repository = BookRepository()

    fun test() {
        ToastUtils.show("开始加载数据")
    }

    /**
     * An empty bookId returns at once, so nothing is posted to either LiveData.
     */
    fun getWordList(bookId: String, learningStatus: LearnStatus = LearnStatus.ALL) {
        if (TextUtils.isEmpty(bookId)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val rsp = repository.wordAppList(bookId, learningStatus.state)
            if (rsp.isSuccess()) {
                wordAppListData.postValue(rsp.data)
            } else {
                wordAppListErrorData.postValue(rsp.message)
            }
        }
    }

    fun rememberWord(position: Int, wordBean: WordBean) {
        viewModelScope.launch(Dispatchers.IO) {

            // A fresh bean sends only id, word_id and the remembered status to the report call,
            // not the rest of the word's fields.
            val bean = WordBean()
            bean.id = wordBean.id
            bean.word_id = wordBean.word_id
            bean.learning_status = (LearnStatus.REMEMBED.state)

            val rsp = repository.wordAppReport(bean)
            if (rsp.isSuccess()) {
                // The caller's position is echoed back so the matching list row can be updated.
                rememberWordSuccess.postValue(position)
            } else {
                rememberWordError.postValue(true)
            }
        }
    }

}
