/*
 * Runs a timed fill-in-the-blanks word game over letter taps. start resets the session and, per
 * mode, loads a generated or daily puzzle and launches a ticker that rewrites the clock every 100
 * ms. onLetterTapped fills blanks strictly in blank order and counts mistakes; once every blank is
 * filled, onWordSolved scores the word and either loads the next one or ends the daily session.
 * State is split between the LiveData snapshot and private fields (timestamps, totals, session
 * id), and each update copies the latest snapshot, so calls must run on the main thread as
 * LiveData.setValue requires. Repository writes are fire-and-forget coroutines in viewModelScope.
 */
package app.vallanor.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.vallanor.android.data.repository.GameRepository
import app.vallanor.android.game.Difficulty
import app.vallanor.android.game.GameMode
import app.vallanor.android.game.LetterValues
import app.vallanor.android.game.Puzzle
import app.vallanor.android.game.PuzzleGenerator
import java.time.LocalDate
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Drives every play mode (Practice / Blitz / Daily). It owns the single timed word, listens to
 * letter taps, decides correct-vs-mistake, awards points, and persists data through the repository.
 *
 * Time is read from [System.currentTimeMillis]. A lightweight tick updates only the live clock(s)
 * in the UI state.
 */
class PuzzleViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = GameRepository(application)

    private val _state = MutableLiveData(PuzzleUiState())
    val state: LiveData<PuzzleUiState> = _state

    /**
     * Holds the only clock loop; startTicker cancels the previous job before launching, so two
     * loops never write the clock at once.
     */
    private var timerJob: Job? = null

    // Current word + its blank positions (the puzzle we collect via taps).
    private var puzzle: Puzzle? = null
    /**
     * Passed to the generator as avoidWord so it can avoid repeating the word just played.
     */
    private var lastWord: String? = null

    // Word and session start times.
    private var wordStartMillis: Long = 0L
    private var sessionStartMillis: Long = 0L

    // Session config.
    private var mode: GameMode = GameMode.PRACTICE
    private var difficulty: Difficulty = Difficulty.EASY
    /**
     * Regenerated on each fresh start and attached to every recorded attempt, so attempts can be
     * grouped by session.
     */
    private var sessionId: String = ""
    private var totalMistakes = 0
    private var totalSkips = 0
    /**
     * Once set it stays true, so a repeated start with the same mode and difficulty is ignored
     * while a different pair reinitialises everything.
     */
    private var started = false

    fun start(mode: GameMode, difficulty: Difficulty) {
        // Skip re-initialisation when the same session is already running.
        if (started && this.mode == mode && this.difficulty == difficulty) return
        started = true
        this.mode = mode
        this.difficulty = difficulty
        totalMistakes = 0
        totalSkips = 0
        sessionId = UUID.randomUUID().toString()
        // A fresh snapshot drops the previous score, words solved and sessionOver flag before the
        // mode branch runs.
        _state.value = PuzzleUiState(mode = mode, difficulty = difficulty)

        when (mode) {
            GameMode.DAILY -> startDaily()
            GameMode.PRACTICE -> startSession(sessionBound = false)
            GameMode.BLITZ -> startSession(sessionBound = true)
            GameMode.STATS -> Unit
        }
    }

    // region Session lifecycle

    private fun startSession(sessionBound: Boolean) {
        // Read by the Blitz countdown; Practice ignores it after this point.
        sessionStartMillis = System.currentTimeMillis()
        loadNextWord()
        startTicker(sessionBound)
    }

    private fun startDaily() {
        viewModelScope.launch {
            // If today's puzzle was already completed, only flag it as done.
            if (repository.hasCompletedDailyToday(difficulty)) {
                // The non-null assertion relies on start having set the state before this
                // coroutine runs.
                _state.value = _state.value!!.copy(dailyAlreadyDone = true)
                return@launch
            }
            val today = LocalDate.now()
            puzzle = PuzzleGenerator.generateDaily(difficulty, today)
            lastWord = puzzle!!.word
            wordStartMillis = System.currentTimeMillis()
            // A daily session is a single word, so the session and word clocks start at the same
            // instant.
            sessionStartMillis = wordStartMillis
            pushPuzzleState(resetMistakes = true)
            // Daily is unbounded: the ticker shows elapsed time but never ends the session.
            startTicker(sessionBound = false)
        }
    }

    private fun loadNextWord() {
        val generated = PuzzleGenerator.generate(difficulty, random = Random.Default, avoidWord = lastWord)
        puzzle = generated
        lastWord = generated.word
        wordStartMillis = System.currentTimeMillis()
        // Mistakes restart at zero per word, while feedback is left as is, so a "Solved" or
        // "Skipped" message stays visible on the new word.
        pushPuzzleState(resetMistakes = true)
    }

    private fun pushPuzzleState(resetMistakes: Boolean = false, feedback: String? = null) {
        val p = puzzle ?: return
        val cur = _state.value ?: return
        _state.value = cur.copy(
            word = p.word,
            blanks = p.blanks,
            filled = emptyMap(),
            mistakesThisWord = if (resetMistakes) 0 else cur.mistakesThisWord,
            feedback = feedback ?: cur.feedback,
        )
    }

    private fun startTicker(sessionBound: Boolean) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (isActive) {
                // At 100 ms steps, a word begun 2,350 ms ago shows elapsedSeconds 2.35.
                delay(100)
                val now = System.currentTimeMillis()
                val wordElapsed = (now - wordStartMillis) / 1000.0
                // Re-reads the state each tick so tap updates made between ticks are kept rather
                // than overwritten.
                val cur = _state.value ?: return@launch
                if (sessionBound) {
                    // Example: 45,500 ms into the session gives (60,000 - 45,500) / 1000 = 14.5
                    // seconds left.
                    val remaining = ((BLITZ_DURATION_MS - (now - sessionStartMillis)) / 1000.0)
                    if (remaining <= 0) {
                        endBlitzSession()
                        // endBlitzSession cancels this very job, so the loop returns at once
                        // instead of writing another tick.
                        return@launch
                    }
                    _state.value = cur.copy(elapsedSeconds = wordElapsed, timeRemaining = remaining)
                } else {
                    _state.value = cur.copy(elapsedSeconds = wordElapsed)
                }
            }
        }
    }

    // endregion

    // region Letter input

    /** Called when a letter key is tapped. */
    fun onLetterTapped(letter: Char): TapResult {
        val p = puzzle ?: return TapResult.NoOp
        val cur = _state.value ?: return TapResult.NoOp
        // Blanks are answered in list order; once every blank is filled, further taps are NoOp.
        val nextIndex = p.blanks.firstOrNull { it !in cur.filled.keys } ?: return TapResult.NoOp

        return if (p.word[nextIndex] == letter) {
            val newFilled = cur.filled + (nextIndex to letter)
            _state.value = cur.copy(filled = newFilled)
            viewModelScope.launch { repository.recordLetterCollected(letter) }
            // Keys always come from blanks, so an equal size means every blank is filled.
            val solved = newFilled.size == p.blanks.size
            if (solved) onWordSolved()
            TapResult.Correct(nextIndex, solved)
        } else {
            // Session-wide count used in the Blitz summary; the per-word count lives in the state.
            totalMistakes++
            _state.value = cur.copy(mistakesThisWord = cur.mistakesThisWord + 1)
            // Records the expected letter, not the letter that was tapped.
            viewModelScope.launch { repository.recordMistake(p.word[nextIndex]) }
            TapResult.Wrong(nextIndex)
        }
    }

    private fun onWordSolved() {
        val p = puzzle ?: return
        // This snapshot already holds the final letter written by onLetterTapped.
        val cur = _state.value ?: return
        val solveSeconds = (System.currentTimeMillis() - wordStartMillis) / 1000.0
        // Points scale with the letter values of the blanks and with speed against a target time.
        var weight = 0
        for (index in p.blanks) {
            weight += LetterValues.valueOf(p.word[index])
        }
        val targetTime = p.blanks.size * 2.0 + 3.0
        // Example: three blanks worth 6 in total give a 9 s target; solving in 4.5 s gives factor
        // 2.0 and 120 points, while 30 s gives 0.3, clamped to 0.5, for 30 points. A zero solve
        // time divides to infinity and clamps to 2.0.
        val speedFactor = (targetTime / solveSeconds).coerceIn(0.5, 2.0)
        // Every solved word earns at least 5 points.
        val points = (weight * 10 * speedFactor).toInt().coerceAtLeast(5)
        viewModelScope.launch {
            repository.recordAttempt(
                mode = mode,
                difficulty = difficulty,
                word = p.word,
                elapsedMs = (solveSeconds * 1000).toLong(),
                mistakes = cur.mistakesThisWord,
                score = points,
                sessionId = sessionId,
            )
        }
        val feedback = buildString {
            append("Solved in %.1fs +%d".format(solveSeconds, points))
            // Shows, for example, "Solved in 4.5s +120 *2" when two mistakes were made.
            if (cur.mistakesThisWord > 0) append(" *").append(cur.mistakesThisWord)
        }
        _state.value = cur.copy(
            sessionScore = cur.sessionScore + points,
            wordsSolved = cur.wordsSolved + 1,
            feedback = feedback,
        )

        when (mode) {
            GameMode.DAILY -> {
                viewModelScope.launch { repository.recordDailyCompletion() }
                timerJob?.cancel()
                // Daily ends on its first solve; marking sessionOver also stops a later quit from
                // flagging it as forfeited.
                _state.value = _state.value!!.copy(sessionOver = true)
            }
            GameMode.PRACTICE -> loadNextWord()
            // loadNextWord reads the score just written above, so the running total carries over
            // to the next word.
            GameMode.BLITZ -> loadNextWord() // timer ends the session
            GameMode.STATS -> Unit
        }
    }

    sealed class TapResult {
        /**
         * blankIndex is a position in the word, not an index into the blanks list.
         */
        data class Correct(val blankIndex: Int, val wordSolved: Boolean) : TapResult()

        data class Wrong(val blankIndex: Int) : TapResult()

        object NoOp : TapResult()
    }

    // endregion

    // region Controls

    fun skipWord() {
        // The daily word cannot be skipped.
        if (mode == GameMode.DAILY) return
        totalSkips++
        val cur = _state.value ?: return
        // The "Skipped" message survives loadNextWord, because pushPuzzleState keeps the current
        // feedback when none is passed.
        _state.value = cur.copy(feedback = "Skipped")
        loadNextWord()
    }

    /** Ends the current session early. */
    fun quitSession() {
        when (mode) {
            GameMode.DAILY -> {
                val cur = _state.value ?: return
                if (!cur.sessionOver) {
                    timerJob?.cancel()
                    _state.value = cur.copy(sessionOver = true, dailyForfeited = true)
                }
            }
            GameMode.BLITZ -> endBlitzSession()
            // Practice only stops the clock; the state is never marked over.
            GameMode.PRACTICE -> timerJob?.cancel()
            GameMode.STATS -> Unit
        }
    }

    private fun endBlitzSession() {
        timerJob?.cancel()
        val cur = _state.value ?: return
        // Keeps the same Blitz session from being recorded twice, for example by a quit after the
        // timer has already ended it.
        if (cur.sessionOver) return
        viewModelScope.launch {
            repository.recordBlitzSession(
                difficulty = difficulty,
                score = cur.sessionScore,
                wordsSolved = cur.wordsSolved,
                mistakes = totalMistakes,
                skips = totalSkips,
            )
        }
        // Pins the countdown at zero so the display never shows a negative time.
        _state.value = cur.copy(sessionOver = true, timeRemaining = 0.0)
    }

    // endregion

    override fun onCleared() {
        super.onCleared()
        timerJob?.cancel()
    }

    companion object {
        /**
         * Blitz length: one minute from sessionStartMillis.
         */
        private const val BLITZ_DURATION_MS = 60_000L
    }
}
