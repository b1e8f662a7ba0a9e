/*
 * Maps letters to point scores, ignoring case.
 */
package app.vallanor.android.game

/** Per-letter point values; letters not in the table are worth 1. */
object LetterValues {
    private val values: Map<Char, Int> = mapOf(
        'A' to 1, 'E' to 1, 'I' to 1, 'O' to 1, 'U' to 1,
        'L' to 1, 'N' to 1, 'S' to 1, 'T' to 1, 'R' to 1,
        'D' to 2, 'G' to 2,
        'B' to 3, 'C' to 3, 'M' to 3, 'P' to 3,
        'F' to 4, 'H' to 4, 'V' to 4, 'W' to 4, 'Y' to 4,
        'K' to 5,
        'J' to 8, 'X' to 8,
        'Q' to 10, 'Z' to 10
    )

    /**
     * Input is uppercased before lookup, so 'q' gives 10; non-ASCII letters and non-letters are
     * not in the table and fall back to 1.
     */
    fun valueOf(c: Char): Int = values[c.uppercaseChar()] ?: 1
}
