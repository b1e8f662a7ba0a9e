/*
 * Plays whole puzzle sessions through the screen: it opens a mode from Home, presses keys by their
 * labels and reads the view model's state to know the right letters. nextBlankLetter finds the
 * first unfilled blank and reads its letter from the word, press taps that key, and solve repeats
 * this for every open blank. Stored sessions and attempts are then checked in the database.
 */
package app.vallanor.android.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.vallanor.android.AppTest
import app.vallanor.android.R
import app.vallanor.android.data.db.VallanorDatabase
import app.vallanor.android.game.GameMode
import app.vallanor.android.viewmodel.PuzzleUiState
import app.vallanor.android.viewmodel.PuzzleViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PuzzleFragmentTest : AppTest() {
    /**
     * ViewModelProvider(fragment) hands back the same instance the fragment got from viewModels(),
     * since both use the fragment's store.
     */
    private val state: PuzzleUiState
        get() = ViewModelProvider(fragment)[PuzzleViewModel::class.java].state.value!!

    private val dao get() = VallanorDatabase.getInstance(activity).gameDao()

    /**
     * Difficulty is clicked before mode because the mode button opens the puzzle at once.
     */
    private fun open(modeButton: Int, difficultyButton: Int = R.id.btn_diff_easy) {
        launch()
        click(difficultyButton)
        click(modeButton)
    }

    private fun keyRows(): List<String> =
        children(view(R.id.alphabet_grid)).map { row -> children(row).joinToString("") { (it as android.widget.TextView).text } }

    private fun press(letter: Char) {
        children(view(R.id.alphabet_grid)).flatMap { children(it) }
            .first { (it as android.widget.TextView).text == letter.toString() }.performClick()
        idle()
    }

    /**
     * filled is keyed by position, so the first blank missing from it is the next one to fill.
     */
    private fun nextBlankLetter(): Char = state.blanks.first { it !in state.filled }.let { state.word[it] }

    private fun solve() {
        // The count is taken once at the start: 2 blanks with 1 already filled means one press.
        repeat(state.blanks.size - state.filled.size) { press(nextBlankLetter()) }
    }

    @Test
    fun practiceFillsBlanksCountsMistakesAndScores() {
        open(R.id.btn_mode_practice)
        val first = state.word
        assertEquals(GameMode.PRACTICE, state.mode)
        assertEquals(2, state.blanks.size)
        assertEquals(state.word.length, children(view(R.id.word_row)).size + children(view(R.id.word_row_2)).size)

        // Presses the first letter from A that is not the right one, so it is always a mistake.
        press(('A'..'Z').first { it != nextBlankLetter() })
        assertEquals(1, state.mistakesThisWord)
        press(nextBlankLetter())
        assertEquals(1, state.filled.size)

        solve()
        assertEquals(1, state.wordsSolved)
        assertTrue(state.sessionScore >= 5)
        assertTrue(text(R.id.tv_feedback).startsWith("Solved in"))
        // After a solve, Practice moves on to a new word with nothing filled.
        assertTrue(state.word != first && state.filled.isEmpty())
        val attempt = dao.recentAttempts(20).await { it?.size == 1 }[0]
        assertEquals(first, attempt.word)
        assertEquals(1, attempt.mistakes)

        val before = state.word
        click(R.id.btn_skip)
        assertEquals("Skipped", text(R.id.tv_feedback))
        assertTrue(state.word != before)
        // Practice has no end screen, so Quit returns to Home.
        click(R.id.btn_quit)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun keysFollowTheSavedLayout() {
        open(R.id.btn_mode_practice)
        assertEquals(listOf("ABCDEFG", "HIJKLMN", "OPQRSTU", "VWXYZ"), keyRows())

        // Quit leads back to Home, so the next open builds the keyboard again from the changed
        // preference.
        click(R.id.btn_quit)
        activity.getSharedPreferences("vallanor_prefs", Context.MODE_PRIVATE).edit()
            .putString("keyboard_layout", "AZERTY").commit()
        click(R.id.btn_mode_practice)
        assertEquals(listOf("AZERTYUIOP", "QSDFGHJKLM", "WXCVBN"), keyRows())
    }

    @Test
    fun blitzEndsAfterSixtySecondsAndIsStored() {
        open(R.id.btn_mode_blitz, R.id.btn_diff_hard)
        solve()
        // idleFor advances the main looper's clock, which drives the Blitz timer: after 59 s, less
        // than 2 s remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(!state.sessionOver && state.timeRemaining!! < 2.0)
        // Two more seconds pass 60 and end the session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(state.sessionOver)
        assertEquals(View.VISIBLE, view(R.id.btn_done).visibility)
        assertEquals(View.GONE, view(R.id.alphabet_grid).visibility)

        val session = dao.recentBlitzSessions(10).await { it?.size == 1 }[0]
        assertEquals("HARD", session.difficulty)
        assertEquals(1, session.wordsSolved)
        assertEquals(state.sessionScore, session.score)
    }

    @Test
    fun blitzQuitEndsTheSessionEarly() {
        open(R.id.btn_mode_blitz)
        click(R.id.btn_quit)
        assertTrue(state.sessionOver)
        val sessions = dao.recentBlitzSessions(10)
        sessions.await { it?.size == 1 }
        // A second Quit on an ended session must not store a second session.
        click(R.id.btn_quit)
        assertEquals(1, sessions.value!!.size)
    }

    @Test
    fun dailyIsStoredWithTheStreakSharedAndDoneForTheDay() {
        open(R.id.btn_mode_daily)
        // The daily word is not there at once, so the test waits for it.
        waitUntil { state.word.isNotEmpty() }
        assertEquals(View.GONE, view(R.id.btn_skip).visibility)
        solve()
        assertTrue(state.sessionOver)
        dao.getStreak().await { it?.currentStreak == 1 }

        click(R.id.btn_share)
        // The started activity is the chooser; the send intent sits in its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("1 words solved"))

        click(R.id.btn_done)
        // Reopening the same day's daily shows the already-done message and hides the word.
        click(R.id.btn_mode_daily)
        waitUntil { state.dailyAlreadyDone }
        assertEquals(activity.getString(R.string.daily_already_done), text(R.id.tv_feedback))
        assertEquals(View.GONE, view(R.id.word_rows).visibility)
    }

    @Test
    fun quittingTheDailyForfeitsIt() {
        open(R.id.btn_mode_daily, R.id.btn_diff_medium)
        waitUntil { state.word.isNotEmpty() }
        // Quitting a daily keeps the screen open and marks the daily forfeited.
        click(R.id.btn_quit)
        assertTrue(state.dailyForfeited)
        assertEquals(activity.getString(R.string.daily_forfeited), text(R.id.tv_feedback))
    }
}
