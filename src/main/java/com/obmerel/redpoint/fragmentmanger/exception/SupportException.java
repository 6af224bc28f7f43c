/*
 * Common parent of NotAddedException, NotFoundException and NotSupportException; it passes the
 * message unchanged to RuntimeException.
 */
package com.obmerel.redpoint.fragmentmanger.exception;

/**
 * Fragment栈管理异常的基类（非受检，BaseActivity.throwException 直接抛出）
 */
public class SupportException extends RuntimeException {

    public SupportException(String message) {
        super(message);
    }
}
