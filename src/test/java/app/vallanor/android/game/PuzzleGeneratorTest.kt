/*
 * Checks PuzzleGenerator with seeded randoms. Each word comes from the difficulty's bank, and its
 * blanks are distinct, sorted and as many as the difficulty asks. A next word differs from the
 * previous one, and the daily puzzle is the same for the same date.
 */
package app.vallanor.android.game

import java.time.LocalDate
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PuzzleGeneratorTest {
    @Test
    fun puzzlesHideTheDifficultysBlanksInReadingOrder() {
        for (difficulty in Difficulty.values()) {
            // Seeds 0 to 19 make every run draw the same puzzles.
            repeat(20) { seed ->
                val puzzle = PuzzleGenerator.generate(difficulty, random = Random(seed))
                assertTrue(puzzle.word in WordBank.wordsFor(difficulty))
                assertEquals(difficulty.blankCount, puzzle.blanks.toSet().size)
                assertEquals(puzzle.blanks.sorted(), puzzle.blanks)
                // HARD hides consonants first; every HARD word has at least four.
                if (difficulty.consonantBias) assertTrue(puzzle.blanks.all { puzzle.word[it] !in "AEIOU" })
            }
        }
    }

    @Test
    fun nextWordAvoidsThePreviousOneAndTheDailyIsFixedPerDate() {
        val animals = WordBank.Category.ANIMALS
        repeat(20) { seed ->
            assertNotEquals("MONKEY", PuzzleGenerator.generate(Difficulty.EASY, animals, Random(seed), "MONKEY").word)
        }
        val date = LocalDate.of(2026, 3, 1)
        assertEquals(PuzzleGenerator.generateDaily(Difficulty.HARD, date), PuzzleGenerator.generateDaily(Difficulty.HARD, date))
    }
}
