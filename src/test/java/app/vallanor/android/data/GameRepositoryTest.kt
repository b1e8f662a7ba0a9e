/*
 * Drives GameRepository against the Room database and reads the results back through the
 * repository and the DAO. Letters and mistakes are counted per upper-case letter, attempts come
 * back newest first, and the daily streak follows the gap since the last completion.
 */
package app.vallanor.android.data

import app.vallanor.android.AppTest
import app.vallanor.android.data.db.StreakEntity
import app.vallanor.android.data.db.VallanorDatabase
import app.vallanor.android.data.repository.GameRepository
import app.vallanor.android.game.Difficulty
import app.vallanor.android.game.GameMode
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class GameRepositoryTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val repository = GameRepository(app)
    /**
     * The test reads back what the repository wrote through this DAO, so both must reach the same
     * database.
     */
    private val dao = VallanorDatabase.getInstance(app).gameDao()

    @Test
    fun lettersMistakesAttemptsAndBlitzSessionsAreStoredAndReadBack() = runBlocking {
        repository.recordLetterCollected('a')
        // Lower and upper case count toward one letter: a and A give A with 2.
        repository.recordLetterCollected('A')
        repository.recordLetterCollected('B')
        repository.recordMistake('q')
        repository.recordMistake('Q')
        repository.recordAttempt(GameMode.PRACTICE, Difficulty.EASY, "MONKEY", 4000, 1, 30, "s1")
        // Keeps the two attempts apart in time; the list below expects the later one, ELEPHANT,
        // first.
        Thread.sleep(5)
        repository.recordAttempt(GameMode.DAILY, Difficulty.MEDIUM, "ELEPHANT", 9000, 0, 60, "s2")
        repository.recordBlitzSession(Difficulty.HARD, score = 90, wordsSolved = 3, mistakes = 2, skips = 1)

        // Results arrive on Room's threads, so the test waits until both letters are there.
        val vault = repository.vault().await { it?.size == 2 }
        assertEquals(listOf("A" to 2, "B" to 1), vault.map { it.letter to it.collectedCount })
        assertEquals(listOf("Q" to 2), repository.letterStats().await().map { it.letter to it.wrongCount })
        assertEquals(listOf("ELEPHANT", "MONKEY"), repository.recentAttempts().await { it?.size == 2 }.map { it.word })
        val session = dao.recentBlitzSessions(5).await()[0]
        assertEquals(listOf("HARD", 90, 3, 2, 1), listOf(session.difficulty, session.score, session.wordsSolved, session.mistakes, session.skips))
        // Only the DAILY attempt at MEDIUM counts; the PRACTICE attempt at EASY and the HARD Blitz
        // session do not.
        assertTrue(repository.hasCompletedDailyToday(Difficulty.MEDIUM))
        assertFalse(repository.hasCompletedDailyToday(Difficulty.HARD))
        assertFalse(repository.hasCompletedDailyToday(Difficulty.EASY))
    }

    @Test
    fun dailyCompletionKeepsExtendsOrRestartsTheStreak() = runBlocking {
        val today = LocalDate.now().toEpochDay()
        repository.recordDailyCompletion()
        // A second completion on the same day leaves the streak at 1.
        repository.recordDailyCompletion()
        assertEquals(StreakEntity(0, 1, 1, today), dao.getStreakOnce())

        // Last done yesterday: 4 becomes 5, and the longest rises with it.
        dao.upsertStreak(StreakEntity(0, 4, 4, today - 1))
        repository.recordDailyCompletion()
        assertEquals(StreakEntity(0, 5, 5, today), dao.getStreakOnce())

        // Two days ago breaks the run: the current streak restarts at 1 while the longest, 5, is
        // kept.
        dao.upsertStreak(StreakEntity(0, 3, 5, today - 2))
        repository.recordDailyCompletion()
        assertEquals(StreakEntity(0, 1, 5, today), dao.getStreakOnce())
    }
}
