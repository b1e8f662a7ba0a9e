package app.vallanor.android.game

/** A single hidden-letter puzzle: the full word plus which character indices are blanked. */
data class Puzzle(
    val word: String,
    val blanks: List<Int>,
    val category: String,
    val difficulty: Difficulty
)
