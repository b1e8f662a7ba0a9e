package app.vallanor.android

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.games.PlayGames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherSignsInAndOpensHome() {
        PlayGames.signedIn = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
    }
}
