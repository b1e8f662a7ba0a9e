/*
 * Passes each call straight to the base DAO of the shared database: one observable list of all
 * entities, plus suspend calls to read, insert, update, delete and count.
 */
package app.vallanor.android.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.vallanor.android.data.db.BaseEntity
import app.vallanor.android.data.db.VallanorDatabase

/**
 * Repositorio base genérico — Generic base repository.
 */
class BaseRepository(context: Context) {
    private val dao = VallanorDatabase.getInstance(context).baseDao()
    /**
     * Fetched once at construction, so every getAllItems call returns this same LiveData.
     */
    private val allItems = dao.getAll()

    fun getAllItems(): LiveData<List<BaseEntity>> = allItems
    suspend fun getById(id: Long): BaseEntity? = dao.getById(id)
    suspend fun save(item: BaseEntity): Long = dao.insert(item)
    suspend fun update(item: BaseEntity) {
        dao.update(item)
    }
    suspend fun delete(item: BaseEntity) {
        dao.delete(item)
    }
    suspend fun count(): Int = dao.getCount()
}
