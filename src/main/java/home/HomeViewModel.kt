package home

import androidx.lifecycle.ViewModel
import app.wifi.store.AppDatabase
import preferences.AppPreferences

/** Home's view model (Koin factory). */
class HomeViewModel(val settings: AppPreferences, val database: AppDatabase) : ViewModel()
