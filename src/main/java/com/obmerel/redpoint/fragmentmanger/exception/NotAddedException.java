/*
 * Stack error whose message is the fragment tag followed by a fixed suffix; a null tag reads
 * "null".
 */
package com.obmerel.redpoint.fragmentmanger.exception;

/**
 * 该TAG不在Fragment栈中
 */
public class NotAddedException extends SupportException {

    public NotAddedException(String fragmentTag) {
        super(fragmentTag + " is not added to the stack");
    }
}
