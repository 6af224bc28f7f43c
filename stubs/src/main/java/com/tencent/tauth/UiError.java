package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK: what went wrong in a share or sign-in.
 */
public class UiError {
}
