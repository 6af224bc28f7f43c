/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.obmerel.redpoint.bean;

public class ResponsShareThirdGoods {
}
