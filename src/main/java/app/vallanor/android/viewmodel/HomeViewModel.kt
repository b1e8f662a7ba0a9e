package app.vallanor.android.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import app.vallanor.android.data.db.StreakEntity
import app.vallanor.android.data.repository.GameRepository

/**
 * Exposes the GameRepository streak as LiveData; the value may be null, as its type allows.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = GameRepository(application)
    val streak: LiveData<StreakEntity?> = repository.streak()
}
