/*
 * Mutable request holder for pay-password checks and changes: a user id, old and new pay
 * passwords, and a verification code. Each is a String that stays null until it is set.
 */
package com.obmerel.redpoint.dao.net.param;

/**
 * 支付密码校验/修改参数:密码经 RSAUtils 加密后再放入。
 */
public class ParaConfirmPsw {
    private String userId;
    private String oldpaypw;
    private String newpaypw;
    private String code;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOldpaypw() {
        return oldpaypw;
    }

    public void setOldpaypw(String oldpaypw) {
        this.oldpaypw = oldpaypw;
    }

    public String getNewpaypw() {
        return newpaypw;
    }

    public void setNewpaypw(String newpaypw) {
        this.newpaypw = newpaypw;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
