/*
 * Checked exception carrying only a message, declared by the SimInfoProvider methods.
 */
package com.dorrarex.components.dualsim;

public class SimAccessorException extends Exception {
    public SimAccessorException(String messsage) {
        super(messsage);
    }
}
