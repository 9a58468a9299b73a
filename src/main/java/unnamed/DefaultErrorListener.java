/*
 * Shared singleton ErrorListener that passes every reported exception on to
 * ErrorHandler.access$700.
 */
package unnamed;

final class DefaultErrorListener implements ErrorListener {
    private static final DefaultErrorListener INSTANCE = new DefaultErrorListener();

    private DefaultErrorListener() {
    }

    public static ErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onError(Exception exc) {
        ErrorHandler.access$700(exc);
    }
}
