/*
 * Immutable event carrying the entered string; getPsw returns exactly what was passed, null
 * included.
 */
package com.obmerel.redpoint.bean.event;

/**
 * 支付密码输入完成,psw 可能为空。
 */
public class InputPswOkEvent {
    private String psw;

    public InputPswOkEvent(String psw) {
        this.psw = psw;
    }

    public String getPsw() {
        return psw;
    }
}
