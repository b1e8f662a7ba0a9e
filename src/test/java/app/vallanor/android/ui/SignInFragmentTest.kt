/*
 * Drives the sign-in screen through the PlayGames flags. A failed sign-in shows the failure text
 * and a Retry button, Retry runs sign-in again, and an already signed-in player goes straight to
 * Home.
 */
package app.vallanor.android.ui

import android.view.View
import app.vallanor.android.AppTest
import app.vallanor.android.R
import com.google.android.gms.games.PlayGames
import org.junit.Assert.assertEquals
import org.junit.Test

class SignInFragmentTest : AppTest() {
    @Test
    fun failedSignInOffersRetryThatRunsTheFlowAgain() {
        PlayGames.failSignIn = true
        launch()
        assertEquals(R.id.signInFragment, nav.currentDestination?.id)
        assertEquals(activity.getString(R.string.sign_in_failed), text(R.id.tv_status))
        assertEquals(View.GONE, view(R.id.progress).visibility)
        assertEquals(View.VISIBLE, view(R.id.btn_retry).visibility)

        PlayGames.failSignIn = false
        click(R.id.btn_retry)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        // Sign-in is popped off, so Back leaves Home for nowhere else.
        assertEquals(false, nav.popBackStack())
    }

    @Test
    fun signedInPlayerGoesStraightHome() {
        PlayGames.signedIn = true
        // With sign-in set to fail, reaching Home shows that the existing sign-in was enough
        // without calling signIn.
        PlayGames.failSignIn = true
        launch()
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }
}
