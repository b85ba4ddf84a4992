package app.ui

// The view models' base under the app's own name: AndroidX's ViewModel (viewModelScope is used on it).
typealias ViewModel = androidx.lifecycle.ViewModel
