package app.vallanor.android.viewmodel

import app.vallanor.android.game.Difficulty
import app.vallanor.android.game.GameMode

/**
 * Immutable snapshot of the puzzle UI state.
 */
data class PuzzleUiState(
    val mode: GameMode = GameMode.PRACTICE,
    val difficulty: Difficulty = Difficulty.EASY,
    val word: String = "",
    val blanks: List<Int> = emptyList(),
    val filled: Map<Int, Char> = emptyMap(),
    val mistakesThisWord: Int = 0,
    val elapsedSeconds: Double = 0.0,
    val sessionScore: Int = 0,
    val wordsSolved: Int = 0,
    val timeRemaining: Double? = null,
    val feedback: String = "",
    val sessionOver: Boolean = false,
    val dailyForfeited: Boolean = false,
    val dailyAlreadyDone: Boolean = false,
)
