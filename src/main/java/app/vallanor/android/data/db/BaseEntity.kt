/*
 * Room row with a caller-chosen id and timestamps that are taken when the object is built.
 */
package app.vallanor.android.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "items")
data class BaseEntity(
    @PrimaryKey val id: Long = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
