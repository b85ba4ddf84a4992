package prefs

typealias PrefsHolder = app.prefs.PrefsHolder
