/*
 * Declares an empty class with no fields or methods, so instances carry nothing beyond their type.
 */
package com.melnemex.huaxiang.bean;

public class EventCloseBean {
}
