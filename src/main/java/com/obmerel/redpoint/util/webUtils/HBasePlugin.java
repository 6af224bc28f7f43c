/*
 * Base class with a helper that turns a callback name from the page into a JavaScript call string.
 */
package com.obmerel.redpoint.util.webUtils;

/**
 * WebView JS桥（SysClientJs）的基类
 */
public class HBasePlugin {

    /**
     * 把H5传来的回调函数名转成可执行的JS调用："fn" -> "fn()"，已带括号的原样返回
     */
    protected String handleJsFunc(String func) {
        // Any '(' anywhere in the string counts as an existing call, so fn(1) is returned
        // unchanged and fn becomes fn().
        if (func.contains("(")) {
            return func;
        }
        return func + "()";
    }
}
