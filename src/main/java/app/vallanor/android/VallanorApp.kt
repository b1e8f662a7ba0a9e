/*
 * Application subclass that for now only runs the platform's default startup.
 */
package app.vallanor.android

import android.app.Application

class VallanorApp : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
