/*
 * Declares an asynchronous check of a number, answered by a single RxJava Boolean.
 */
package unnamed;

import io.reactivex.Single;

public interface SpamChecker {
    Single<Boolean> check(String number);
}
