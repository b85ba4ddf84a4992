package home

import androidx.lifecycle.ViewModel
import app.wifi.store.AppDatabase
import preferences.AppPreferences

/** Home's view model (Koin factory); the code also resolves it as data.DataRepository. */
class HomeViewModel(val settings: AppPreferences, val database: AppDatabase) : ViewModel()
