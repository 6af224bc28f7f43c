/*
 * Declares an empty class with no fields or methods.
 */
package com.obmerel.redpoint.bean;

public class ApiTestBean {
}
