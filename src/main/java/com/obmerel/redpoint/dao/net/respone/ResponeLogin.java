/*
 * Models a login reply parsed with Gson: a token string plus two nested user records, one under
 * the user key and one under newLandUser. Only the three top-level fields carry @SerializedName,
 * so Gson matches the nested classes' fields by their exact Java names. Nothing here validates or
 * derives values. Each getter returns whatever the parser stored, which is null for a missing
 * object or string. All three classes override toString, and the outer one pulls the nested ones
 * into its text by concatenation.
 */
package com.obmerel.redpoint.dao.net.respone;

import com.google.gson.annotations.SerializedName;

public class ResponeLogin {


    /**
     * Filled from the newLandUser key. If the reply omits that key or sends null, this stays null,
     * so callers must check it before reading its counts or its token.
     */
    @SerializedName("newLandUser")
    private NewLandUserBean newLandUser;

    /**
     * A missing user key leaves this null, and chained calls such as getUser().getId() then throw
     * NullPointerException.
     */
    @SerializedName("user") private UserBean user;
    /**
     * This is the top-level token. UserBean has no token field, while NewLandUserBean holds its
     * own token and a predToken, so one reply can carry three token-like strings. Nothing here
     * links them.
     */
    @SerializedName("token") private String token;

    public NewLandUserBean getNewLandUser() {
        return newLandUser;
    }

    public void setNewLandUser(NewLandUserBean newLandUser) {
        this.newLandUser = newLandUser;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Prints user, token and newLandUser, which is not declaration order. newLandUser is wrapped
     * in single quotes as if it were a string, so its whole NewLandUserBean{...} text appears
     * between the quotes. A null member prints as null without throwing.
     */
    @Override public String toString() {
        return "ResponeLogin{" +
                "user=" + user +
                ", token='" + token + '\'' +
                ", newLandUser='" + newLandUser + '\'' +
                '}';
    }

    /**
     * Static, so it needs no enclosing ResponeLogin instance, and Gson can build it directly from
     * the user object. Its toString sits above its fields.
     */
    public static class UserBean {
        /**
         * Lists all twenty-four fields in declaration order, so any new field has to be added here
         * as well to appear in the output. String values are quoted, and the int flags print as
         * bare numbers.
         */
        @Override public String toString() {
            return "UserBean{" +
                    "id=" + id +
                    ", pred=" + pred +
                    ", publicKey='" + publicKey + '\'' +
                    ", memberId='" + memberId + '\'' +
                    ", userImg='" + userImg + '\'' +
                    ", email='" + email + '\'' +
                    ", phone='" + phone + '\'' +
                    ", address='" + address + '\'' +
                    ", userName='" + userName + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", isBindPhone=" + isBindPhone +
                    ", isSetPayPassword=" + isSetPayPassword +
                    ", isSetPassword=" + isSetPassword +
                    ", createTime='" + createTime + '\'' +
                    ", imei='" + imei + '\'' +
                    ", rsaPublicKey='" + rsaPublicKey + '\'' +
                    ", emailState=" + emailState +
                    ", incomeToday=" + incomeToday +
                    ", totalAsiaMilesReward=" + totalAsiaMilesReward +
                    ", asiaMilesStatus=" + asiaMilesStatus +
                    ", asiaMilesStatusDesc='" + asiaMilesStatusDesc + '\'' +
                    ", asiaMilesStatusDescCn='" + asiaMilesStatusDescCn + '\'' +
                    ", asiaMilesStatusDescEn='" + asiaMilesStatusDescEn + '\'' +
                    ", asiaMilesAccount='" + asiaMilesAccount + '\'' +
                    '}';
        }

        /**
         * Every numeric field in this class is a primitive int. A missing or null JSON value
         * therefore leaves 0, which cannot be told apart from a real 0.
         */
        private int id;
        private int pred;
        /**
         * publicKey and the later rsaPublicKey are independent strings. Each is filled only from
         * its own key, and nothing links them or checks their format.
         */
        private String publicKey;
        private String memberId;
        private String userImg;
        private String email;
        private String phone;
        private String address;
        private String userName;
        private String areaCode;
        /**
         * These three flags are stored as int, not boolean. The code gives no meaning to
         * particular values, so callers compare against whatever numbers the server sends.
         */
        private int isBindPhone;
        private int isSetPayPassword;
        private int isSetPassword;
        /**
         * Kept as raw text. No date parsing happens here, so callers receive exactly the text the
         * reply holds.
         */
        private String createTime;
        private String imei;
        private String rsaPublicKey;
        private int emailState;
        /**
         * This is an int, so Gson accepts 1.0 as 1, but a value such as 1.5 makes Gson throw
         * JsonSyntaxException and the whole reply fails to parse.
         */
        private int incomeToday;
        private int totalAsiaMilesReward;
        private int asiaMilesStatus;
        /**
         * This field and the Cn and En variants below are three parallel texts. The class never
         * chooses among them, so a caller must pick one explicitly.
         */
        private String asiaMilesStatusDesc;
        private String asiaMilesStatusDescCn;
        private String asiaMilesStatusDescEn;
        private String asiaMilesAccount;

        public String getAsiaMilesAccount() {
            return asiaMilesAccount;
        }

        public void setAsiaMilesAccount(String asiaMilesAccount) {
            this.asiaMilesAccount = asiaMilesAccount;
        }

        public int getAsiaMilesStatus() {
            return asiaMilesStatus;
        }

        public void setAsiaMilesStatus(int asiaMilesStatus) {
            this.asiaMilesStatus = asiaMilesStatus;
        }

        public String getAsiaMilesStatusDesc() {
            return asiaMilesStatusDesc;
        }

        public void setAsiaMilesStatusDesc(String asiaMilesStatusDesc) {
            this.asiaMilesStatusDesc = asiaMilesStatusDesc;
        }

        public String getAsiaMilesStatusDescCn() {
            return asiaMilesStatusDescCn;
        }

        public void setAsiaMilesStatusDescCn(String asiaMilesStatusDescCn) {
            this.asiaMilesStatusDescCn = asiaMilesStatusDescCn;
        }

        public String getAsiaMilesStatusDescEn() {
            return asiaMilesStatusDescEn;
        }

        public void setAsiaMilesStatusDescEn(String asiaMilesStatusDescEn) {
            this.asiaMilesStatusDescEn = asiaMilesStatusDescEn;
        }

        public int getTotalAsiaMilesReward() {
            return totalAsiaMilesReward;
        }

        public void setTotalAsiaMilesReward(int totalAsiaMilesReward) {
            this.totalAsiaMilesReward = totalAsiaMilesReward;
        }

        public String getRsaPublicKey() {
            return rsaPublicKey;
        }

        public void setRsaPublicKey(String rsaPublicKey) {
            this.rsaPublicKey = rsaPublicKey;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPred() {
            return pred;
        }

        public void setPred(int pred) {
            this.pred = pred;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public int getIsBindPhone() {
            return isBindPhone;
        }

        public void setIsBindPhone(int isBindPhone) {
            this.isBindPhone = isBindPhone;
        }

        public int getIsSetPayPassword() {
            return isSetPayPassword;
        }

        public void setIsSetPayPassword(int isSetPayPassword) {
            this.isSetPayPassword = isSetPayPassword;
        }

        public int getIsSetPassword() {
            return isSetPassword;
        }

        public void setIsSetPassword(int isSetPassword) {
            this.isSetPassword = isSetPassword;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public int getEmailState() {
            return emailState;
        }

        public void setEmailState(int emailState) {
            this.emailState = emailState;
        }

        public int getIncomeToday() {
            return incomeToday;
        }

        public void setIncomeToday(int incomeToday) {
            this.incomeToday = incomeToday;
        }
    }

    /**
     * Static nested record filled from the newLandUser object. Unlike UserBean, its numbers are
     * boxed Integer, so a missing or null value stays null instead of 0.
     */
    public static class NewLandUserBean {

        private String img;
        /**
         * Unboxing a null here, as in int n = bean.getFscount(), throws NullPointerException. The
         * same holds for every Integer field in this class, so check for null or supply a default
         * before doing arithmetic.
         */
        private Integer fscount;
        private String memLevelLogo;
        private Integer fpcount;
        private String nickName;
        private String sex;
        private Integer orderCount;
        private String mobile;
        private Integer waitReceiveCount;
        private String mid;
        /**
         * This count is a String while its neighbours are Integer. Gson reads a numeric JSON value
         * into it as text, so code needing a number must parse it and handle null or non-digit
         * input.
         */
        private String cartCount;
        private Integer waitEvaCount;
        private Integer waitTripCount;
        /**
         * Filled only from the nested object's own token key. It is never copied from or compared
         * with the top-level token.
         */
        private String token;
        private Integer unPayCount;
        private Integer footcount;
        /**
         * Held as a String, not a boolean, so any check must compare text. The class does not
         * define which values count as valid.
         */
        private String isMobvalid;
        private Integer volumeCount;
        private String memLevel;
        private String predToken;
        private Integer afterSalesCount;
        private String aid;
        /**
         * Like incomeToday, a fractional amount here makes Gson fail the parse. Unlike it, a
         * missing amount leaves null rather than 0.
         */
        private Integer usableCapital;
        private String account;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public Integer getFscount() {
            return fscount;
        }

        public void setFscount(Integer fscount) {
            this.fscount = fscount;
        }

        public String getMemLevelLogo() {
            return memLevelLogo;
        }

        public void setMemLevelLogo(String memLevelLogo) {
            this.memLevelLogo = memLevelLogo;
        }

        public Integer getFpcount() {
            return fpcount;
        }

        public void setFpcount(Integer fpcount) {
            this.fpcount = fpcount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public Integer getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(Integer orderCount) {
            this.orderCount = orderCount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Integer getWaitReceiveCount() {
            return waitReceiveCount;
        }

        public void setWaitReceiveCount(Integer waitReceiveCount) {
            this.waitReceiveCount = waitReceiveCount;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getCartCount() {
            return cartCount;
        }

        public void setCartCount(String cartCount) {
            this.cartCount = cartCount;
        }

        public Integer getWaitEvaCount() {
            return waitEvaCount;
        }

        public void setWaitEvaCount(Integer waitEvaCount) {
            this.waitEvaCount = waitEvaCount;
        }

        public Integer getWaitTripCount() {
            return waitTripCount;
        }

        public void setWaitTripCount(Integer waitTripCount) {
            this.waitTripCount = waitTripCount;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Integer getUnPayCount() {
            return unPayCount;
        }

        public void setUnPayCount(Integer unPayCount) {
            this.unPayCount = unPayCount;
        }

        public Integer getFootcount() {
            return footcount;
        }

        public void setFootcount(Integer footcount) {
            this.footcount = footcount;
        }

        public String getIsMobvalid() {
            return isMobvalid;
        }

        public void setIsMobvalid(String isMobvalid) {
            this.isMobvalid = isMobvalid;
        }

        public Integer getVolumeCount() {
            return volumeCount;
        }

        public void setVolumeCount(Integer volumeCount) {
            this.volumeCount = volumeCount;
        }

        public String getMemLevel() {
            return memLevel;
        }

        public void setMemLevel(String memLevel) {
            this.memLevel = memLevel;
        }

        public String getPredToken() {
            return predToken;
        }

        public void setPredToken(String predToken) {
            this.predToken = predToken;
        }

        public Integer getAfterSalesCount() {
            return afterSalesCount;
        }

        public void setAfterSalesCount(Integer afterSalesCount) {
            this.afterSalesCount = afterSalesCount;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public Integer getUsableCapital() {
            return usableCapital;
        }

        public void setUsableCapital(Integer usableCapital) {
            this.usableCapital = usableCapital;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        /**
         * Covers all twenty-four fields in declaration order. Null Integer counts print as null,
         * and String fields, including cartCount and isMobvalid, are single-quoted.
         */
        @Override public String toString() {
            return "NewLandUserBean{" +
                    "img='" + img + '\'' +
                    ", fscount=" + fscount +
                    ", memLevelLogo='" + memLevelLogo + '\'' +
                    ", fpcount=" + fpcount +
                    ", nickName='" + nickName + '\'' +
                    ", sex='" + sex + '\'' +
                    ", orderCount=" + orderCount +
                    ", mobile='" + mobile + '\'' +
                    ", waitReceiveCount=" + waitReceiveCount +
                    ", mid='" + mid + '\'' +
                    ", cartCount='" + cartCount + '\'' +
                    ", waitEvaCount=" + waitEvaCount +
                    ", waitTripCount=" + waitTripCount +
                    ", token='" + token + '\'' +
                    ", unPayCount=" + unPayCount +
                    ", footcount=" + footcount +
                    ", isMobvalid='" + isMobvalid + '\'' +
                    ", volumeCount=" + volumeCount +
                    ", memLevel='" + memLevel + '\'' +
                    ", predToken='" + predToken + '\'' +
                    ", afterSalesCount=" + afterSalesCount +
                    ", aid='" + aid + '\'' +
                    ", usableCapital=" + usableCapital +
                    ", account='" + account + '\'' +
                    '}';
        }
    }
}
