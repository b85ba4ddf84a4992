package helper

/** Loader helper slot of AdManager; nothing is kept in it. */
class AdHelper
