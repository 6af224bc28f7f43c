/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.obmerel.redpoint.util.updateapp.model;

public class UpdateActionEvent {
}
