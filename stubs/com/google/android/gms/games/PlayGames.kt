/*
 * Stand-in for Play Games Services sign-in (play-services-games is not served here; a sign-in
 * service is not rebuilt). It holds only what SignInFragment calls. The player starts signed out;
 * signIn() signs in and succeeds, unless a test has set failSignIn.
 */
package com.google.android.gms.games

import android.app.Activity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AuthenticationResult(val isAuthenticated: Boolean)

interface GamesSignInClient {
    fun isAuthenticated(): Task<AuthenticationResult>
    fun signIn(): Task<AuthenticationResult>
}

object PlayGames {
    @JvmStatic var signedIn = false
    @JvmStatic var failSignIn = false

    @JvmStatic
    fun getGamesSignInClient(activity: Activity): GamesSignInClient = object : GamesSignInClient {
        override fun isAuthenticated(): Task<AuthenticationResult> = Tasks.forResult(AuthenticationResult(signedIn))

        // Completes at once without any sign-in screen, unlike Play Games, whose signIn can show
        // an interactive flow.
        override fun signIn(): Task<AuthenticationResult> {
            if (failSignIn) return Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
            signedIn = true
            return Tasks.forResult(AuthenticationResult(true))
        }
    }
}
