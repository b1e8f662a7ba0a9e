/*
 * Room row holding the wrong-guess count recorded for one letter.
 */
package app.vallanor.android.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "letter_stats")
data class LetterStatEntity(
    @PrimaryKey val letter: String,
    val wrongCount: Int,
)
