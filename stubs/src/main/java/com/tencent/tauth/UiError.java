/*
 * Stand-in for the QQ open SDK: what went wrong in a share or sign-in (the stand-in reports cancel, never an error).
 */
package com.tencent.tauth;

public class UiError {

    public String errorMessage;
}
