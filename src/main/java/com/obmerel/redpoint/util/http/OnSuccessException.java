/*
 * Unchecked exception that wraps another throwable as its cause and adds no state.
 */
package com.obmerel.redpoint.util.http;

public class OnSuccessException extends RuntimeException {

    private static final long serialVersionUID = -6710914363381659854L;

    public OnSuccessException(Throwable e) {
        super(e);
    }
}
