package unnamed

internal object SubscribeLogger : ActivationConsumer<Subscription> {

    /**
     * Logs the thread name to show which scheduler the subscription runs on.
     */
    override fun accept(subscription: Subscription?) {
        Logger3.tag("SdkWrapper").debug("history subscribe [Thread: %s]", Thread.currentThread().name)
    }

}
