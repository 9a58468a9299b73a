/*
 * A static method with an empty body; calling it has no effect.
 */
package com.dorrarex.whocalls.services;

public class ServiceHelper {
    public static void doNothing() {
    }
}
