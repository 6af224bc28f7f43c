/*
 * Stack error whose message appends " is not a BaseFragment" to the given tag.
 */
package com.obmerel.redpoint.fragmentmanger.exception;

/**
 * 该Fragment不是BaseFragment
 */
public class NotSupportException extends SupportException {

    public NotSupportException(String fragmentTag) {
        super(fragmentTag + " is not a BaseFragment");
    }
}
