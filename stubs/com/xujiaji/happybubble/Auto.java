/*
 * Stand-in for HappyBubble (com.xujiaji.happybubble): automatic placement of a BubbleDialog.
 * AROUND picks the side of the clicked view where the bubble fits (below, above, right, left).
 */
package com.xujiaji.happybubble;

public enum Auto {
    AROUND
}
