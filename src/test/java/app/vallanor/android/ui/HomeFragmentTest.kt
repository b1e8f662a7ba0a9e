/*
 * Exercises the Home screen after a successful sign-in. The onboarding dialog appears only while
 * onboarding_seen is unset, and the streak label follows the stored streak. The leaderboard and
 * awards buttons show coming-soon dialogs. The mode buttons open the puzzle with the chosen mode
 * and difficulty passed as enum names.
 */
package app.vallanor.android.ui

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import app.vallanor.android.AppTest
import app.vallanor.android.R
import app.vallanor.android.data.db.StreakEntity
import app.vallanor.android.data.db.VallanorDatabase
import com.google.android.material.button.MaterialButtonToggleGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class HomeFragmentTest : AppTest() {
    /**
     * Reads the message text of the most recent AlertDialog shown.
     */
    private fun dialogMessage(): String =
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun onboardingShowsOnFirstStartOnly() {
        launch()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.onboarding_body), dialogMessage())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val prefs = activity.getSharedPreferences("vallanor_prefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("onboarding_seen", false))

        // Resetting the recorded dialogs means a null below shows that the second launch opened
        // none; the preference written above carries over into it.
        ShadowDialog.reset()
        launch()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun streakLabelShowsTheStoredStreakAndIsBlankAtZero() {
        launch()
        // On an empty database the label is blank.
        assertEquals("", text(R.id.tv_streak))
        val dao = VallanorDatabase.getInstance(activity).gameDao()
        runBlocking { dao.upsertStreak(StreakEntity(currentStreak = 3, longestStreak = 5, lastCompletedEpochDay = 1)) }
        // Room publishes on its own threads, so the label is polled.
        waitUntil { text(R.id.tv_streak) == activity.getString(R.string.daily_streak_format, 3) }
        // A current streak of 0 blanks the label even though the longest is 5.
        runBlocking { dao.upsertStreak(StreakEntity(currentStreak = 0, longestStreak = 5, lastCompletedEpochDay = 1)) }
        waitUntil { text(R.id.tv_streak) == "" }
    }

    @Test
    fun leaderboardAndAwardsAreComingSoon() {
        launch()
        click(R.id.btn_leaderboard)
        assertEquals(activity.getString(R.string.coming_soon_leaderboard), dialogMessage())
        click(R.id.btn_awards)
        assertEquals(activity.getString(R.string.coming_soon_awards), dialogMessage())
    }

    @Test
    fun modeButtonsOpenThePuzzleWithModeAndDifficulty() {
        launch()
        click(R.id.btn_diff_hard)
        click(R.id.btn_mode_blitz)
        assertEquals(R.id.puzzleFragment, nav.currentDestination?.id)
        assertEquals("BLITZ", fragment.requireArguments().getString("mode"))
        assertEquals("HARD", fragment.requireArguments().getString("difficulty"))

        // Back on Home, the difficulty toggle can be cleared.
        nav.popBackStack()
        idle()
        (view(R.id.toggle_difficulty) as MaterialButtonToggleGroup).clearChecked()
        // With no difficulty checked, Daily opens at EASY.
        click(R.id.btn_mode_daily)
        assertEquals("DAILY", fragment.requireArguments().getString("mode"))
        assertEquals("EASY", fragment.requireArguments().getString("difficulty"))
    }
}
