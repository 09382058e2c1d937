/*
 * Declares an empty package-private class in the adapter package.
 */
package com.melnemex.huaxiang.adapter;

class LabelAdapter {
}
