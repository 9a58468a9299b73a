package com.dorrarex.whocalls;

public class CategoriesReceiveFailedException extends Exception {
    public CategoriesReceiveFailedException(Exception cause) {
        super(cause);
    }
}
