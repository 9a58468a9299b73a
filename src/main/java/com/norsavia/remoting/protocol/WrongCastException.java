/*
 * Unchecked exception that always carries the same fixed message.
 */
package com.norsavia.remoting.protocol;

public class WrongCastException extends RuntimeException {
    public WrongCastException() {
        super("Wrong cast exception");
    }

}
