/*
 * A Number backed by its decimal string, which is parsed again on every conversion call. Equality
 * and hashing use the string itself, so "1.0" and "1" count as different values.
 */
package unnamed;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    private final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    @Override // java.lang.Number
    public double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber) {
            StringNumber other = (StringNumber) obj;
            String str = this.value;
            String str2 = other.value;
            return str == str2 || str.equals(str2);
        }
        return false;
    }

    @Override // java.lang.Number
    public float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Number
    public int intValue() {
        try {
            // Tries int, then long cast down to int, then BigDecimal. For example "3000000000"
            // fails as an int, parses as a long, and the cast gives -1294967296.
            return Integer.parseInt(this.value);
        } catch (NumberFormatException e) {
            try {
                return (int) Long.parseLong(this.value);
            } catch (NumberFormatException ignored) {
                // BigDecimal accepts decimals and exponents and drops the fraction, so "2.9" gives
                // 2, while a non-numeric string still throws NumberFormatException.
                return new BigDecimal(this.value).intValue();
            }
        }
    }

    @Override // java.lang.Number
    public long longValue() {
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException ignored) {
            // For example "1e3" fails Long.parseLong and becomes 1000 through BigDecimal.
            return new BigDecimal(this.value).longValue();
        }
    }

    @Override // java.lang.Object
    public String toString() {
        return this.value;
    }
}
