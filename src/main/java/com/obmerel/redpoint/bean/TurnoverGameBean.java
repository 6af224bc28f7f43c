/*
 * Read-only holder for a card-flip game entry. It holds a lottery count, a title and a subtitle,
 * each with Cn and En variants, an extra subtitleEns string and a game URL. With only getters and
 * no constructor that sets fields, an instance made with new keeps its defaults: 0 for the count
 * and null for every string.
 */
package com.obmerel.redpoint.bean;

/**
 * 翻牌游戏(GET activity/game),也作为 EventBus 事件弹出领奖框。
 */
public class TurnoverGameBean {
    private int lotteryTimes;
    private String title;
    private String titleCn;
    private String titleEn;
    private String subtitle;
    private String subtitleCn;
    private String subtitleEn;
    private String subtitleEns;
    private String gameUrl;

    public int getLotteryTimes() {
        return lotteryTimes;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleCn() {
        return titleCn;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleCn() {
        return subtitleCn;
    }

    public String getSubtitleEn() {
        return subtitleEn;
    }

    public String getSubtitleEns() {
        return subtitleEns;
    }

    public String getGameUrl() {
        return gameUrl;
    }
}
