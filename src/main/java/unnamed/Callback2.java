/*
 * A single-method callback that receives a RemoteConnection through onResult.
 */
package unnamed;

public interface Callback2 {
    void onResult(RemoteConnection remoteConnection);
}
