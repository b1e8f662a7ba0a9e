/*
 * Room DAO for gameplay records: attempts and blitz sessions are inserted once each, vault letters
 * and letter stats are upserted by letter key, and the streak is a single row with id 0. LiveData
 * queries emit again whenever their table changes, while suspend queries read once.
 */
package app.vallanor.android.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GameDao {
    @Insert
    suspend fun insertAttempt(attempt: AttemptEntity)

    @Query("SELECT * FROM attempts ORDER BY completedAt DESC LIMIT :limit")
    fun recentAttempts(limit: Int): LiveData<List<AttemptEntity>>

    @Insert
    suspend fun insertBlitzSession(session: BlitzSessionEntity)

    @Query("SELECT * FROM blitz_sessions ORDER BY startedAt DESC LIMIT :limit")
    fun recentBlitzSessions(limit: Int): LiveData<List<BlitzSessionEntity>>

    /**
     * The rows are already filtered to one day, so counting distinct days only yields 0 or 1: 1
     * when any attempt for that mode and difficulty exists on epochDay.
     */
    @Query(
        """
        SELECT COUNT(DISTINCT dateEpochDay) FROM attempts 
        WHERE mode = :mode AND difficulty = :difficulty AND dateEpochDay = :epochDay
        """
    )
    suspend fun dailyCompletedCount(mode: String, difficulty: String, epochDay: Long): Int

    @Query("SELECT * FROM vault_letters ORDER BY letter ASC")
    fun getVault(): LiveData<List<VaultLetterEntity>>

    @Query("SELECT * FROM vault_letters WHERE letter = :letter")
    suspend fun getVaultLetter(letter: String): VaultLetterEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertVaultLetter(letter: VaultLetterEntity)

    @Query("SELECT * FROM letter_stats WHERE letter = :letter")
    suspend fun getLetterStat(letter: String): LetterStatEntity?

    @Query("SELECT * FROM letter_stats ORDER BY wrongCount DESC")
    fun getLetterStats(): LiveData<List<LetterStatEntity>>

    /**
     * REPLACE overwrites the whole row for the letter, so callers pass the new total, not an
     * increment.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertLetterStat(stat: LetterStatEntity)

    /**
     * Reads the single streak row, whose id 0 matches StreakEntity's default id.
     */
    @Query("SELECT * FROM streak WHERE id = 0")
    fun getStreak(): LiveData<StreakEntity?>

    @Query("SELECT * FROM streak WHERE id = 0")
    suspend fun getStreakOnce(): StreakEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertStreak(streak: StreakEntity)
}
