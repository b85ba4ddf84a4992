package dialogs

/** Default dialog actions that do nothing. */
object NoOpCallback {
    val NO_OP_4: () -> Unit = {}
    val NO_OP_5: () -> Unit = {}
}
