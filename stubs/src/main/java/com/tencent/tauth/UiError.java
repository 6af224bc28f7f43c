package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK: what went wrong in a share or sign-in (the stand-in reports cancel, never an error).
 */
public class UiError {

    public String errorMessage;
}
