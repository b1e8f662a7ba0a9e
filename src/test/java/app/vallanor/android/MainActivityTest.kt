/*
 * Launching while signed out, with sign-in succeeding, must end on Home.
 */
package app.vallanor.android

import org.junit.Assert.assertEquals
import org.junit.Test

class MainActivityTest : AppTest() {
    @Test
    fun launcherSignsInAndOpensHome() {
        launch()
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }
}
