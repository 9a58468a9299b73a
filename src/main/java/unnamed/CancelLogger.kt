package unnamed

internal object CancelLogger : CompletionAction {
    /**
     * Logs only; cancelling needs no other cleanup here because CloseItems closes the items.
     */
    override fun run() {
        Logger3.tag("SdkWrapper").debug("history cancel")
    }
}
