/*
 * Room database over the six entity tables that hands out BaseDao and GameDao through one
 * process-wide instance built lazily by getInstance.
 */
package app.vallanor.android.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import java.lang.reflect.InvocationTargetException

@Database(
    entities = [
        BaseEntity::class,
        AttemptEntity::class,
        BlitzSessionEntity::class,
        VaultLetterEntity::class,
        LetterStatEntity::class,
        StreakEntity::class,
    ],
    version = 2,
    exportSchema = false,
)
abstract class VallanorDatabase : RoomDatabase() {
    abstract fun baseDao(): BaseDao
    abstract fun gameDao(): GameDao

    companion object {
        @Volatile
        private var INSTANCE: VallanorDatabase? = null

        @Throws(NoSuchMethodException::class, InvocationTargetException::class)
        fun getInstance(context: Context): VallanorDatabase {
            // Double-checked locking: the first read skips the lock once the database is built,
            // the second check inside synchronized stops two threads from each building one, and
            // @Volatile makes the stored instance visible to every thread.
            return INSTANCE ?: synchronized(this) {
                // Builds from the application context so the singleton does not hold an Activity.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    VallanorDatabase::class.java,
                    "vallanor.db"
                )
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
