package com.norsavia.impl;

import org.junit.Test;

public class ProxyAuthTest {

    /** Credentials given before the asking thread begins to wait still end its wait. */
    @Test(timeout = 10000)
    public void credentialsGivenBeforeTheWaitEndIt() throws Exception {
        ProxyAuth auth = new ProxyAuth();
        auth.setAuthListener(() -> { });
        Thread asking = new Thread(auth::askLoginAndPassword);
        asking.setDaemon(true);
        synchronized (auth) {
            asking.start();
            while (asking.getState() != Thread.State.BLOCKED) {
                Thread.sleep(1);
            }
            auth.setProxyData("user", "secret");
        }
        asking.join();
    }
}
