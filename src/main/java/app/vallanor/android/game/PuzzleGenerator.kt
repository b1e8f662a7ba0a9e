/*
 * Builds puzzles by drawing a word from WordBank and blanking some of its letter positions.
 * generate picks the word, then pickBlanks chooses the blank indices; generateDaily passes a
 * date-seeded Random, so a given date and difficulty always yield the same puzzle.
 */
package app.vallanor.android.game

import java.time.LocalDate
import kotlin.random.Random

object PuzzleGenerator {
    private const val VOWELS = "AEIOU"

    fun generate(
        difficulty: Difficulty,
        category: WordBank.Category? = null,
        random: Random = Random.Default,
        avoidWord: String? = null
    ): Puzzle {
        val pool = WordBank.wordsFor(difficulty, category)
        // When avoidWord is the only candidate, the filter leaves nothing and the whole pool is
        // used instead.
        val candidates = pool.filterNot { it == avoidWord }.ifEmpty { pool }
        val word = candidates[random.nextInt(candidates.size)]
        val blanks = pickBlanks(word, difficulty.blankCount, difficulty.consonantBias, random)
        return Puzzle(word, blanks, category?.label ?: "General", difficulty)
    }

    /** Deterministic puzzle for the daily challenge — everyone gets the same one for a given date. */
    fun generateDaily(difficulty: Difficulty, date: LocalDate): Puzzle {
        val seed = date.toEpochDay() * 31 + difficulty.ordinal
        return generate(difficulty, random = Random(seed))
    }

    private fun pickBlanks(word: String, count: Int, consonantBias: Boolean, random: Random): List<Int> {
        val indices = word.indices.toList()
        // Consonants come first, so vowels are blanked only when the word has fewer consonants
        // than the blank count.
        val chosen = if (consonantBias) {
            val consonants = indices.filter { word[it] !in VOWELS }.shuffled(random)
            val vowels = indices.filter { word[it] in VOWELS }.shuffled(random)
            consonants + vowels
        } else {
            indices.shuffled(random)
        }
        return chosen.take(count.coerceAtMost(word.length)).sorted()
    }
}
