/*
 * Checks the Settings screen against the keyboard_layout preference. The saved layout is checked
 * on opening, and Done saves the checked one by name and returns Home. An unknown name checks
 * Alphabetical.
 */
package app.vallanor.android.ui

import android.content.Context
import app.vallanor.android.AppTest
import app.vallanor.android.R
import com.google.android.material.button.MaterialButtonToggleGroup
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsFragmentTest : AppTest() {
    private val toggle get() = view(R.id.toggle_keyboard_layout) as MaterialButtonToggleGroup

    @Test
    fun savedLayoutIsCheckedAndDoneSavesTheChoice() {
        launch()
        val prefs = activity.getSharedPreferences("vallanor_prefs", Context.MODE_PRIVATE)
        // Written before Settings opens, because the toggle is set from the preference when the
        // screen is shown.
        prefs.edit().putString("keyboard_layout", "AZERTY").commit()
        click(R.id.btn_settings)
        assertEquals(R.id.btn_layout_azerty, toggle.checkedButtonId)

        click(R.id.btn_layout_qwerty)
        click(R.id.btn_settings_done)
        assertEquals("QWERTY", prefs.getString("keyboard_layout", null))
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun unknownStoredLayoutFallsBackToAlphabetical() {
        launch()
        activity.getSharedPreferences("vallanor_prefs", Context.MODE_PRIVATE).edit()
            .putString("keyboard_layout", "DVORAK").commit()
        click(R.id.btn_settings)
        assertEquals(R.id.btn_layout_alphabetical, toggle.checkedButtonId)
    }
}
