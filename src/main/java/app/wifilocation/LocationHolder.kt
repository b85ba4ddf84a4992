package app.wifilocation

typealias LocationHolder = networks.WifiViewModel
