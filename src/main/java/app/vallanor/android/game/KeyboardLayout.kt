package app.vallanor.android.game

/** User-selectable keyboard arrangements. `rows == null` means the alphabetical grid; otherwise each
 *  entry of `rows` is one keyboard row, top to bottom. */
enum class KeyboardLayout(val label: String, val rows: List<String>?) {
    ALPHABETICAL("Alphabetical", null),
    /**
     * Each layout covers all 26 letters once; AZERTY puts M in its middle row.
     */
    QWERTY("QWERTY", listOf("QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM")),
    AZERTY("AZERTY", listOf("AZERTYUIOP", "QSDFGHJKLM", "WXCVBN"))
}
