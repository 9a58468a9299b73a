/*
 * Shortens a stack trace to at most maxFrames frames. It applies the given trimmers in order and
 * stops as soon as the trace fits. If the trace is still too long, a FrameLimitTrimmer with the
 * same limit cuts it. A trace already within the limit is returned as the same array.
 */
package unnamed;

public class StackTraceTrimmerChain implements StackTraceTrimmer {
    private final int maxFrames;
    private final StackTraceTrimmer[] trimmers;
    private final FrameLimitTrimmer finalTrimmer;

    public StackTraceTrimmerChain(int numFrames, StackTraceTrimmer... stackTraceTrimmers) {
        this.maxFrames = numFrames;
        this.trimmers = stackTraceTrimmers;
        this.finalTrimmer = new FrameLimitTrimmer(numFrames);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTraceElements) {
        if (stackTraceElements.length <= this.maxFrames) {
            return stackTraceElements;
        }
        StackTraceElement[] stackTraceElements2 = stackTraceElements;
        for (StackTraceTrimmer m : this.trimmers) {
            // The check runs before each trimmer, so later trimmers run only while still needed;
            // with maxFrames 10 and 30 frames, if the first trimmer leaves 8, the second never
            // runs.
            if (stackTraceElements2.length <= this.maxFrames) {
                break;
            }
            stackTraceElements2 = m.trim(stackTraceElements2);
        }
        // The FrameLimitTrimmer built with the same limit makes the final cut when the chain alone
        // was not enough.
        if (stackTraceElements2.length > this.maxFrames) {
            return this.finalTrimmer.trim(stackTraceElements2);
        }
        return stackTraceElements2;
    }
}
