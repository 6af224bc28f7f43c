/*
 * Stack error whose message is the tag plus " not found"; a null tag reads "null not found".
 */
package com.obmerel.redpoint.fragmentmanger.exception;

/**
 * 找不到该TAG对应的Fragment
 */
public class NotFoundException extends SupportException {

    public NotFoundException(String fragmentTag) {
        super(fragmentTag + " not found");
    }
}
