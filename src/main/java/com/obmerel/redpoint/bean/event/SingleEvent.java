/*
 * Has no fields or methods, so only the type itself carries meaning.
 */
package com.obmerel.redpoint.bean.event;

public class SingleEvent {
}
