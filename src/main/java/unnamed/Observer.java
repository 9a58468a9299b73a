package unnamed;

/**
 * An observer of emitter's events (onNext, onError, onComplete).
 *
 * @param <T> The type of value which can be passed via onNext method.
 */
public interface Observer<T> {

  /**
   * Receives the subscription to the emitter.
   *
   * @param subscription The subscription to the emitter.
   */
  void onSubscribe(Subscription subscription);

  /**
   * It is called if there was an error when emitting values.
   *
   * @param exception The exception information.
   */
  void onError(Throwable exception);

  /** It is called when emitter has no values to emit anymore. */
  void onComplete();

  /**
   * It is called when emitter has a value to emit.
   *
   * @param value The value emitter wants to pass to observer.
   */
  void onNext(T value);
}
