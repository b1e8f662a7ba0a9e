/*
 * Holds fixed word lists keyed by category and then by difficulty. It answers lookups for one
 * category or for all categories combined, and PuzzleGenerator draws its words through wordsFor.
 */
package app.vallanor.android.game

/**
 * Curated word bank organised by category and difficulty. Words are uppercase ASCII.
 */
object WordBank {
    enum class Category(val label: String) {
        ANIMALS("Animals"),
        GEOGRAPHY("Geography"),
        FOOD("Food"),
        EVERYDAY("Everyday")
    }

    /**
     * Every category has a list for each difficulty, and the order of this map sets the order that
     * wordsFor returns.
     */
    private val data: Map<Category, Map<Difficulty, List<String>>> = mapOf(
        Category.ANIMALS to mapOf(
            Difficulty.EASY to listOf("MONKEY", "RABBIT", "DOLPHIN", "PANTHER", "TURTLE", "PENGUIN"),
            Difficulty.MEDIUM to listOf("ELEPHANT", "KANGAROO", "GIRAFFE", "LEOPARD", "CROCODILE", "SQUIRREL"),
            Difficulty.HARD to listOf("HIPPOPOTAMUS", "RHINOCEROS", "CHIMPANZEE", "ORANGUTAN", "ARMADILLO")
        ),
        Category.GEOGRAPHY to mapOf(
            Difficulty.EASY to listOf("PLANET", "BRIDGE", "FOREST", "WINDOW", "ISLAND", "VALLEY"),
            Difficulty.MEDIUM to listOf("MOUNTAIN", "CONTINENT", "COASTLINE", "VOLCANO", "PENINSULA"),
            Difficulty.HARD to listOf("ARCHIPELAGO", "HEMISPHERE", "TERRITORY", "METROPOLIS", "WATERSHED")
        ),
        Category.FOOD to mapOf(
            Difficulty.EASY to listOf("BISCUIT", "PANCAKE", "OMELETTE", "PRETZEL", "NOODLES"),
            Difficulty.MEDIUM to listOf("SANDWICH", "AVOCADO", "PINEAPPLE", "BROCCOLI", "CHOCOLATE"),
            Difficulty.HARD to listOf("STRAWBERRY", "WATERMELON", "MOZZARELLA", "CAULIFLOWER")
        ),
        Category.EVERYDAY to mapOf(
            Difficulty.EASY to listOf("GARDEN", "YELLOW", "PICTURE", "PENCIL", "BLANKET"),
            Difficulty.MEDIUM to listOf("CALENDAR", "UMBRELLA", "TRIANGLE", "SURPRISE", "BUILDING"),
            Difficulty.HARD to listOf("DICTIONARY", "PHOTOGRAPH", "TELEVISION", "BASKETBALL", "ADVENTURE")
        )
    )

    /**
     * The order follows the declaration order above, because mapOf keeps insertion order.
     */
    fun categories(): List<Category> = data.keys.toList()

    fun wordsFor(difficulty: Difficulty, category: Category? = null): List<String> {
        if (category != null) {
            // A category or difficulty missing from the map gives an empty list, not null.
            return data[category]?.get(difficulty).orEmpty()
        }
        // With no category, the lists from every category are joined in map order; for example,
        // EASY yields 6+6+5+5 = 22 words.
        return data.values.flatMap { it[difficulty].orEmpty() }
    }
}
