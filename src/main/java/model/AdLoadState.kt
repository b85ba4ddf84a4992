package model

/** Load state of an ad holder. */
enum class AdLoadState { AD_LOADED }
