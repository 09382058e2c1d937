/*
 * Stand-in for TopRightMenu (com.zaaach.toprightmenu): one menu entry, an icon resource and a text.
 */
package com.zaaach.toprightmenu;

public class MenuItem {
    final int icon;
    final String text;

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
