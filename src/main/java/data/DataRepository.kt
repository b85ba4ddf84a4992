package data

// ComponentResolver index 5 names home's view model by this name.
typealias DataRepository = home.HomeViewModel
