package app.vallanor.android.game

/** The different ways a game can be played. */
enum class GameMode {
    PRACTICE, BLITZ, DAILY, STATS
}
