/*
 * Room row for one finished word attempt, which GameDao reads for recent history and for
 * daily-completion checks by mode, difficulty and epoch day.
 */
package app.vallanor.android.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "attempts")
data class AttemptEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val mode: String,
    val difficulty: String,
    val word: String,
    val elapsedMs: Long,
    val mistakes: Int,
    val score: Int,
    val sessionId: String,
    val completedAt: Long,
    val dateEpochDay: Long,
)
