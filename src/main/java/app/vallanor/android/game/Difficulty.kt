/*
 * Sets each level's label, blanked-letter count and consonant-first blanking.
 */
package app.vallanor.android.game

enum class Difficulty(val label: String, val blankCount: Int, val consonantBias: Boolean) {
    EASY("Easy", 2, false),
    MEDIUM("Medium", 3, false),
    HARD("Hard", 4, true)
}
