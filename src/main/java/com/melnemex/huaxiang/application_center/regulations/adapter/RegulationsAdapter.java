/*
 * Declares a class with no fields or methods.
 */
package com.melnemex.huaxiang.application_center.regulations.adapter;

public class RegulationsAdapter {
}
