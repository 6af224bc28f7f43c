/*
 * Shared string constants used as keys for account and location values, plus a merchant salt
 * string.
 */
package com.obmerel.redpoint.constant;

public interface Constant {
	String USERNAME = "username";
	String PASSWORD = "password";
	String ACCOUNT  = "account";
	String LAT = "latitude ";
	String LNG = "longitude ";
	String CITY = "city ";
	String LOCATION_CITY = "location_city ";
	String  merchant_salt= "YOUR_MERCHANT_SALT";
}
