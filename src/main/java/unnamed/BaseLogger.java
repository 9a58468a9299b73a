/*
 * Forwards each log call to doLog under the instance lock unless closed is set, and finalization
 * calls close while closed is still false.
 */
package unnamed;

public abstract class BaseLogger implements LogSink {
    boolean closed;

    protected abstract void doLog(String logString);

    BaseLogger() {
    }

    public synchronized void log(String logString) {
        if (!this.closed) {
            doLog(logString);
        }
    }

    @Override
    public void finalize() {
        if (!this.closed) {
            close();
        }
    }
}
