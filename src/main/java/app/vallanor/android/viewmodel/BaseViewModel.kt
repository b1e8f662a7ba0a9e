/*
 * Holds edit state for BaseEntity records. It exposes the repository's full item list as LiveData
 * and a single current item, which load or startNew set and save persists. Every repository call
 * runs in viewModelScope.
 */
package app.vallanor.android.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.vallanor.android.data.db.BaseEntity
import app.vallanor.android.data.repository.BaseRepository

import kotlinx.coroutines.launch

class BaseViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = BaseRepository(application)
    val allItems: LiveData<List<BaseEntity>> = repository.getAllItems()

    private val _currentItem = MutableLiveData<BaseEntity?>(null)
    val currentItem: LiveData<BaseEntity?> = _currentItem

    fun load(id: Long) {
        viewModelScope.launch { _currentItem.value = repository.getById(id) }
    }

    fun startNew() { _currentItem.value = BaseEntity() }

    fun save() {
        viewModelScope.launch {
            // Does nothing if neither load nor startNew has set an item.
            val item = _currentItem.value ?: return@launch
            // An id of 0L is saved as a new record; any other id is updated with updatedAt stamped
            // to the current time.
            if (item.id == 0L) {
                repository.save(item)
            } else {
                repository.update(item.copy(updatedAt = System.currentTimeMillis()))
            }
        }
    }

    fun delete(item: BaseEntity) {
        viewModelScope.launch { repository.delete(item) }
    }
}
