/*
 * Base for the Robolectric tests. launch starts MainActivity, and the helpers then find the shown
 * fragment and its views, click them and pump the main looper. Before each test the PlayGames
 * flags are reset; after each, the Room singleton is closed, cleared and its file deleted.
 */
package app.vallanor.android

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.vallanor.android.data.db.VallanorDatabase
import com.google.android.gms.games.PlayGames
import java.io.File
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app as its launcher does; each test begins signed out, on an empty database. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var activity: MainActivity

    @Before
    fun signOut() {
        // These flags are static, so without this reset they would leak from one test into the
        // next.
        PlayGames.signedIn = false
        PlayGames.failSignIn = false
    }

    @After
    fun dropDatabase() {
        // Clearing the private INSTANCE makes the next getInstance open a new database; if no test
        // opened one, there is nothing to drop.
        val field = VallanorDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        val db = field.get(null) as VallanorDatabase? ?: return
        // The path must be read before close.
        val path = db.openHelper.writableDatabase.path!!
        db.close()
        field.set(null, null)
        SQLiteDatabase.deleteDatabase(File(path))
    }

    fun launch(): MainActivity {
        // setup drives create, start and resume; idle then runs posted work such as the navigation
        // to Home.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /**
     * The last child fragment of the NavHostFragment is the destination on screen; it needs launch
     * to have run first.
     */
    val fragment: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()

    fun view(id: Int): View = fragment.requireView().findViewById<View>(id)!!

    fun text(id: Int): String = (view(id) as TextView).text.toString()

    fun click(id: Int) {
        view(id).performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Room works on its own threads: runs the main looper until the condition holds. */
    fun waitUntil(condition: () -> Boolean) {
        // At most 500 rounds with 10 ms pauses, about five seconds of sleep in all, before the
        // test fails.
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    /** Follows the LiveData until its value meets the condition. */
    fun <T> LiveData<T>.await(condition: (T?) -> Boolean = { it != null }): T {
        // The empty observer makes the LiveData active so that it loads; the observer is never
        // removed.
        observeForever { }
        waitUntil { condition(value) }
        return value!!
    }

    fun children(group: View): List<View> = (group as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
}
