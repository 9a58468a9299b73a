/*
 * Contract for submitting a request keyed by an IMEI string and observing the ScanRecord results
 * for that same IMEI.
 */
package unnamed;

import io.reactivex.Observable;

public interface DataRequester {
    void submit(String imei);

    Observable<ScanRecord> observeResult(String imei);
}
