package unnamed

internal object ErrorLogger : ActivationConsumer<Throwable> {
    /**
     * Logs only; the error still reaches the next operator.
     */
    override fun accept(throwable: Throwable) {
        Logger3.tag("SdkWrapper").error(throwable, "history error")
    }
}
