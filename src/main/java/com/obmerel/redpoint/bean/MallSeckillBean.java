/*
 * Groups a list with long start and end values. The constructor stores only the list, so start and
 * end read 0 until setStart and setEnd are called.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 首页秒杀区块:一场秒杀的起止时间和其中的商品。
 * 红点商城放 MallHomeBean,Maanbok 放 MaanbokHomeSeckillBean.ProductsBean。
 */
public class MallSeckillBean<T> {
    private List<T> listBeans;
    private long start;
    private long end;

    public MallSeckillBean(List<T> listBeans) {
        // Keeps the caller's list reference rather than a copy.
        this.listBeans = listBeans;
    }

    public List<T> getListBeans() {
        return listBeans;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
