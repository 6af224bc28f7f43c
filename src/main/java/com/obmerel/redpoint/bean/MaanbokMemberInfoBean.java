/*
 * Holds a member's profile and counters as flat mutable fields, with a getter and a setter for
 * each and no logic between them. Strings and boxed Integers are mixed, so every field reads null
 * until set. A counter such as orderCount must be null-checked before unboxing, while cartCount is
 * a String and must be parsed before any arithmetic. toString joins every field into one line of
 * text.
 */
package com.obmerel.redpoint.bean;

public class MaanbokMemberInfoBean {

    /**
     * No field here is primitive, so every field that was never set reads null, including the
     * Integer counters.
     */
    private String sex;
    /**
     * Unlike the Integer counters below, this count is kept as a String, so "3" must go through
     * Integer.parseInt before it can be added to.
     */
    private String cartCount;
    private String memLevelLogo;
    private Integer afterSalesCount;
    private String img;
    private Integer fpcount;
    private Integer waitReceiveCount;
    private String aid;
    private Integer volumeCount;
    private Integer orderCount;
    /**
     * An Integer, so it holds no fraction, and the setter stores any value as given with no sign
     * or range check.
     */
    private Integer usableCapital;
    private String memLevel;
    private String token;
    private String nickName;
    private Integer footcount;
    private Integer fscount;
    private Integer waitTripCount;
    private Integer unPayCount;
    private String account;
    private Integer waitEvaCount;
    private String mid;
    /**
     * A String rather than a Boolean, so callers compare its text; no code here defines which text
     * stands for which state.
     */
    private String isMobvalid;
    private String mobile;
    private String pointDetailLink;

    public String getPointDetailLink() {
        return pointDetailLink;
    }

    public void setPointDetailLink(String pointDetailLink) {
        this.pointDetailLink = pointDetailLink;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public String getMemLevelLogo() {
        return memLevelLogo;
    }

    public void setMemLevelLogo(String memLevelLogo) {
        this.memLevelLogo = memLevelLogo;
    }

    public Integer getAfterSalesCount() {
        return afterSalesCount;
    }

    public void setAfterSalesCount(Integer afterSalesCount) {
        this.afterSalesCount = afterSalesCount;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getFpcount() {
        return fpcount;
    }

    public void setFpcount(Integer fpcount) {
        this.fpcount = fpcount;
    }

    public Integer getWaitReceiveCount() {
        return waitReceiveCount;
    }

    public void setWaitReceiveCount(Integer waitReceiveCount) {
        this.waitReceiveCount = waitReceiveCount;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public Integer getVolumeCount() {
        return volumeCount;
    }

    public void setVolumeCount(Integer volumeCount) {
        this.volumeCount = volumeCount;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public Integer getUsableCapital() {
        return usableCapital;
    }

    public void setUsableCapital(Integer usableCapital) {
        this.usableCapital = usableCapital;
    }

    public String getMemLevel() {
        return memLevel;
    }

    public void setMemLevel(String memLevel) {
        this.memLevel = memLevel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getFootcount() {
        return footcount;
    }

    public void setFootcount(Integer footcount) {
        this.footcount = footcount;
    }

    public Integer getFscount() {
        return fscount;
    }

    public void setFscount(Integer fscount) {
        this.fscount = fscount;
    }

    public Integer getWaitTripCount() {
        return waitTripCount;
    }

    public void setWaitTripCount(Integer waitTripCount) {
        this.waitTripCount = waitTripCount;
    }

    public Integer getUnPayCount() {
        return unPayCount;
    }

    public void setUnPayCount(Integer unPayCount) {
        this.unPayCount = unPayCount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getWaitEvaCount() {
        return waitEvaCount;
    }

    public void setWaitEvaCount(Integer waitEvaCount) {
        this.waitEvaCount = waitEvaCount;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getIsMobvalid() {
        return isMobvalid;
    }

    public void setIsMobvalid(String isMobvalid) {
        this.isMobvalid = isMobvalid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        return "MaanbokMemberInfoBean{" +
                "sex='" + sex + '\'' +
                ", cartCount='" + cartCount + '\'' +
                ", memLevelLogo='" + memLevelLogo + '\'' +
                ", afterSalesCount=" + afterSalesCount +
                ", img='" + img + '\'' +
                ", fpcount=" + fpcount +
                ", waitReceiveCount=" + waitReceiveCount +
                ", aid='" + aid + '\'' +
                ", volumeCount=" + volumeCount +
                ", orderCount=" + orderCount +
                ", usableCapital=" + usableCapital +
                ", memLevel='" + memLevel + '\'' +
                ", token='" + token + '\'' +
                ", nickName='" + nickName + '\'' +
                ", footcount=" + footcount +
                ", fscount=" + fscount +
                ", waitTripCount=" + waitTripCount +
                ", unPayCount=" + unPayCount +
                ", account='" + account + '\'' +
                ", waitEvaCount=" + waitEvaCount +
                ", mid='" + mid + '\'' +
                ", isMobvalid='" + isMobvalid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", pointDetailLink='" + pointDetailLink + '\'' +
                '}';
    }
}
