package unnamed;

/**
 * An overlay view shown over other apps for a while, like a toast; cancel hides it early.
 */
public interface ViewAnimator {
    void show();

    void cancel();
}
