package unnamed;

/**
 * Base and product requests report through separate callbacks, each with its own success flag.
 */
public interface LocatorResultListener {
    void onProductLocatorResult(ProductLocatorRequest request, boolean success);

    void onBaseLocatorResult(RequestType requestType, boolean success);
}
