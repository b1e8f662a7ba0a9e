package app.vallanor.android

import androidx.appcompat.app.AppCompatActivity

/** Launcher: holds the NavHostFragment of activity_main, which starts on the sign-in screen. */
class MainActivity : AppCompatActivity(R.layout.activity_main)
