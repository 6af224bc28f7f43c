/*
 * Holds nine text settings as a mutable bean whose getters and setters store and return each value
 * unchanged, with no checks. Every field starts as null, and toString lists all nine in
 * declaration order.
 */
package com.obmerel.redpoint.bean;

/**
 * No constructor is declared, so instances start empty and are filled one field at a time through
 * the setters.
 */
public class InviteDesBean {

    /**
     * Every field is a String, so image and description values alike are kept as raw text and no
     * format is checked.
     */
    private String posterBgImage;
    private String posterTitle;
    private String amountRuleDesc;
    private String inviteDescRule;
    private String posterConfirmImage;
    private String inviteHeadImage;
    private String qrCodeDesc;
    private String cooperativeBusinessImage;
    /**
     * Nothing in this class tells a null field from an empty string; both pass through the getters
     * unchanged.
     */
    private String awardConditionDesc;

    public String getPosterBgImage() {
        return posterBgImage;
    }

    public void setPosterBgImage(String posterBgImage) {
        this.posterBgImage = posterBgImage;
    }

    public String getPosterTitle() {
        return posterTitle;
    }

    public void setPosterTitle(String posterTitle) {
        this.posterTitle = posterTitle;
    }

    public String getAmountRuleDesc() {
        return amountRuleDesc;
    }

    public void setAmountRuleDesc(String amountRuleDesc) {
        this.amountRuleDesc = amountRuleDesc;
    }

    public String getInviteDescRule() {
        return inviteDescRule;
    }

    public void setInviteDescRule(String inviteDescRule) {
        this.inviteDescRule = inviteDescRule;
    }

    public String getPosterConfirmImage() {
        return posterConfirmImage;
    }

    public void setPosterConfirmImage(String posterConfirmImage) {
        this.posterConfirmImage = posterConfirmImage;
    }

    public String getInviteHeadImage() {
        return inviteHeadImage;
    }

    public void setInviteHeadImage(String inviteHeadImage) {
        this.inviteHeadImage = inviteHeadImage;
    }

    public String getQrCodeDesc() {
        return qrCodeDesc;
    }

    public void setQrCodeDesc(String qrCodeDesc) {
        this.qrCodeDesc = qrCodeDesc;
    }

    public String getCooperativeBusinessImage() {
        return cooperativeBusinessImage;
    }

    public void setCooperativeBusinessImage(String cooperativeBusinessImage) {
        this.cooperativeBusinessImage = cooperativeBusinessImage;
    }

    public String getAwardConditionDesc() {
        return awardConditionDesc;
    }

    public void setAwardConditionDesc(String awardConditionDesc) {
        this.awardConditionDesc = awardConditionDesc;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field appears as, for example,
        // posterTitle='null', because string concatenation writes a null reference as that text.
        return "InviteDesBean{" +
                "posterBgImage='" + posterBgImage + '\'' +
                ", posterTitle='" + posterTitle + '\'' +
                ", amountRuleDesc='" + amountRuleDesc + '\'' +
                ", inviteDescRule='" + inviteDescRule + '\'' +
                ", posterConfirmImage='" + posterConfirmImage + '\'' +
                ", inviteHeadImage='" + inviteHeadImage + '\'' +
                ", qrCodeDesc='" + qrCodeDesc + '\'' +
                ", cooperativeBusinessImage='" + cooperativeBusinessImage + '\'' +
                ", awardConditionDesc='" + awardConditionDesc + '\'' +
                '}';
    }
}
