/*
 * A ViewModel that only holds the AppDatabase store passed to it.
 */
package app.detail

import androidx.lifecycle.ViewModel
import app.wifi.store.AppDatabase

class DetailViewModel(val repository: AppDatabase) : ViewModel()
