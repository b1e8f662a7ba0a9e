/*
 * Room row summarising one blitz session, which GameDao.recentBlitzSessions lists newest first.
 */
package app.vallanor.android.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "blitz_sessions")
data class BlitzSessionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val difficulty: String,
    val score: Int,
    val wordsSolved: Int,
    val mistakes: Int,
    val skips: Int,
    val startedAt: Long,
)
