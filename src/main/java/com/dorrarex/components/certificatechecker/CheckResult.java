/*
 * Immutable holder for one check outcome. The constructors turn integer ordinals into Verdict and
 * ExtendedVerdict constants, keep the raw extended code, and wrap the byte and time counts in a
 * Telemetry object. toString prints the two verdicts and the code but not the telemetry.
 */
package com.dorrarex.components.certificatechecker;

import com.dorrarex.components.utils.annotations.NotObfuscated;

@NotObfuscated
public final class CheckResult {
    private final int extendedCode;
    private final ExtendedVerdict extendedVerdict;
    private final Telemetry telemetry;
    private final Verdict verdict;

    /**
     * Passes zero for both the consumed-bytes count and the decode time.
     */
    public CheckResult(int verdict, int extendedVerdict, int extendedCode) {
        this(verdict, extendedVerdict, extendedCode, 0, 0);
    }

    public CheckResult(int verdict, int extendedVerdict, int extendedCode, long networkConsumedBytes, long decodeTimeMs) {
        // Each int is used as an enum ordinal, so a negative value or one at or past the number of
        // constants throws ArrayIndexOutOfBoundsException.
        this.verdict = Verdict.values()[verdict];
        this.extendedVerdict = ExtendedVerdict.values()[extendedVerdict];
        this.extendedCode = extendedCode;
        this.telemetry = new Telemetry(0, networkConsumedBytes, decodeTimeMs);
    }

    public int getExtendedCode() {
        return this.extendedCode;
    }

    public ExtendedVerdict getExtendedVerdict() {
        return this.extendedVerdict;
    }

    public Telemetry getTelemetry() {
        return this.telemetry;
    }

    public Verdict getVerdict() {
        return this.verdict;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(100);
        result.append("[Verdict = ").append(this.verdict).append(", ");
        result.append("ExtendedVerdict =").append(this.extendedVerdict).append(", ");
        result.append("ExtCode = ").append(this.extendedCode).append(']');
        return result.toString();
    }
}
