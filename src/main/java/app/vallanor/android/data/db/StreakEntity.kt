package app.vallanor.android.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Single-row table: id stays 0 to match GameDao's WHERE id = 0 queries.
 */
@Entity(tableName = "streak")
data class StreakEntity(
    @PrimaryKey val id: Int = 0,
    val currentStreak: Int,
    val longestStreak: Int,
    /** Last epoch day with a completion. */
    val lastCompletedEpochDay: Long,
)
