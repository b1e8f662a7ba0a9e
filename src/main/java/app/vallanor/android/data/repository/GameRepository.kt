/*
 * Records play results through the game DAO of the shared database and exposes observable queries
 * for the vault, the streak, letter stats and recent attempts. Each recording method stamps the
 * current time or today's epoch day itself. The letter and streak methods read the existing row,
 * derive an updated copy and upsert it. Days come from LocalDate.now(), so day boundaries follow
 * the device's default time zone.
 */
package app.vallanor.android.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.vallanor.android.data.db.AttemptEntity
import app.vallanor.android.data.db.BlitzSessionEntity
import app.vallanor.android.data.db.LetterStatEntity
import app.vallanor.android.data.db.VallanorDatabase
import app.vallanor.android.data.db.StreakEntity
import app.vallanor.android.data.db.VaultLetterEntity
import app.vallanor.android.game.Difficulty
import app.vallanor.android.game.GameMode
import java.time.LocalDate

class GameRepository(context: Context) {

    private val dao = VallanorDatabase.getInstance(context).gameDao()

    suspend fun recordAttempt(
        mode: GameMode, difficulty: Difficulty, word: String,
        elapsedMs: Long, mistakes: Int, score: Int, sessionId: String
    ) {
        // Timestamps are taken here rather than passed in, so completedAt and dateEpochDay reflect
        // when the row is written.
        dao.insertAttempt(
            AttemptEntity(
                mode = mode.name, difficulty = difficulty.name, word = word,
                elapsedMs = elapsedMs, mistakes = mistakes, score = score,
                sessionId = sessionId, completedAt = System.currentTimeMillis(),
                dateEpochDay = LocalDate.now().toEpochDay()
            )
        )
    }

    suspend fun recordLetterCollected(letter: Char) {
        // Uppercasing makes 'a' and 'A' share one vault row, keyed by a one-character string.
        val key = letter.uppercaseChar().toString()
        val existing = dao.getVaultLetter(key)
        // An existing row gets its count raised by one and keeps its firstCollectedAt. A new
        // letter starts at 1 with the current time.
        val entity = existing?.copy(
            collectedCount = existing.collectedCount + 1
        ) ?: VaultLetterEntity(letter = key, collectedCount = 1, firstCollectedAt = System.currentTimeMillis())
        dao.upsertVaultLetter(entity)
    }

    suspend fun recordMistake(targetLetter: Char) {
        val key = targetLetter.uppercaseChar().toString()
        // Counts the miss against the letter the player was meant to find. The first miss creates
        // the row with a count of 1.
        val existing = dao.getLetterStat(key)
        val updated = existing?.copy(wrongCount = existing.wrongCount + 1)
            ?: LetterStatEntity(letter = key, wrongCount = 1)
        dao.upsertLetterStat(updated)
    }

    suspend fun hasCompletedDailyToday(difficulty: Difficulty): Boolean {
        val today = LocalDate.now().toEpochDay()
        // True if at least one DAILY attempt at this difficulty is stored under today's epoch day.
        return dao.dailyCompletedCount(GameMode.DAILY.name, difficulty.name, today) > 0
    }

    suspend fun recordDailyCompletion() {
        val today = LocalDate.now().toEpochDay()
        val streak = dao.getStreakOnce()
            ?: StreakEntity(currentStreak = 0, longestStreak = 0, lastCompletedEpochDay = -1L)
        // Example: if the last completion was day 19000, today 19001 adds one, today 19000 keeps
        // the count, and today 19002 or later resets to 1.
        val newCurrent = when (streak.lastCompletedEpochDay) {
            today -> streak.currentStreak
            today - 1 -> streak.currentStreak + 1
            else -> 1
        }
        // longestStreak never drops; it takes newCurrent only when that beats the old best.
        // lastCompletedEpochDay moves to today in every case.
        dao.upsertStreak(
            streak.copy(
                currentStreak = newCurrent,
                longestStreak = maxOf(streak.longestStreak, newCurrent),
                lastCompletedEpochDay = today
            )
        )
    }

    suspend fun recordBlitzSession(
        difficulty: Difficulty, score: Int, wordsSolved: Int, mistakes: Int, skips: Int
    ) {
        // startedAt is set to the moment this call runs.
        dao.insertBlitzSession(
            BlitzSessionEntity(
                difficulty = difficulty.name, score = score, wordsSolved = wordsSolved,
                mistakes = mistakes, skips = skips, startedAt = System.currentTimeMillis()
            )
        )
    }

    fun vault(): LiveData<List<VaultLetterEntity>> = dao.getVault()
    fun streak(): LiveData<StreakEntity?> = dao.getStreak()
    fun letterStats(): LiveData<List<LetterStatEntity>> = dao.getLetterStats()
    /**
     * Defaults to 20; the limit is passed straight to the DAO query.
     */
    fun recentAttempts(limit: Int = 20): LiveData<List<AttemptEntity>> = dao.recentAttempts(limit)
}
