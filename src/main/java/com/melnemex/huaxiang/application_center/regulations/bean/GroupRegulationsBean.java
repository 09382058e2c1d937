/*
 * Declares a class with no fields or methods.
 */
package com.melnemex.huaxiang.application_center.regulations.bean;

public class GroupRegulationsBean {
}
