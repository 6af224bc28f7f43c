/*
 * Maps the client-side codes -800, -801, -803, -900 and -901 to Traditional Chinese messages for
 * parse, format, missing-data, network and certificate errors; any other code gets a generic
 * message.
 */
package com.obmerel.redpoint.util.http;

/**
 * 客户端自定义错误码的提示
 */
public class APPResponseError {

    public static String getCustomErrorMsg(int code) {
        switch (code) {
            case -800:
                return "數據解析錯誤";
            case -801:
                return "數據格式錯誤";
            case -803:
                return "未找到返回數據";
            case -900:
                return "網絡錯誤";
            case -901:
                return "證書校驗失敗";
            default:
                return "未知錯誤";
        }
    }
}
