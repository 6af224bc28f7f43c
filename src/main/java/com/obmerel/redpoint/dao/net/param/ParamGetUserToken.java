/*
 * Declares no fields or methods, so an instance carries no values.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamGetUserToken {
}
