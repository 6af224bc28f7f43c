/*
 * An empty class: no fields, no accessors and no data carried.
 */
package com.obmerel.redpoint.dao.net.respone;

public class ResponsShareGoods {
}
