/*
 * Singleton Consumer that requests Long.MAX_VALUE items from each Subscription it receives.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public enum UnboundedRequest implements Consumer<Subscription> {
    INSTANCE;

    @Override
    public void accept(Subscription t) throws Exception {
        t.request(Long.MAX_VALUE);
    }
}
