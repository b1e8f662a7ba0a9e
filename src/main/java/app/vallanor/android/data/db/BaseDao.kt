/*
 * Room DAO for BaseEntity rows in items: suspend calls write rows, fetch by id and count, while
 * getAll streams the table newest first as LiveData.
 */
package app.vallanor.android.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BaseDao {
    /**
     * Returns the new row id; a repeated id aborts the insert, because BaseEntity ids are not
     * generated.
     */
    @Insert
    suspend fun insert(item: BaseEntity): Long

    @Update
    suspend fun update(item: BaseEntity)

    @Delete
    suspend fun delete(item: BaseEntity)

    @Query("SELECT * FROM items WHERE id = :id")
    suspend fun getById(id: Long): BaseEntity?

    @Query("SELECT * FROM items ORDER BY createdAt DESC")
    fun getAll(): LiveData<List<BaseEntity>>

    @Query("SELECT COUNT(*) FROM items")
    suspend fun getCount(): Int
}
