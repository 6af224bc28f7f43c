package com.obmerel.redpoint.fragmentmanger.action;

/**
 * 给Activity提供的行为
 */
public interface SupportActivityAction extends SupportAction {

}
