/*
 * Room row recording how many times a letter was collected and when it was first collected.
 */
package app.vallanor.android.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vault_letters")
data class VaultLetterEntity(
    @PrimaryKey val letter: String,
    val collectedCount: Int,
    val firstCollectedAt: Long,
)
