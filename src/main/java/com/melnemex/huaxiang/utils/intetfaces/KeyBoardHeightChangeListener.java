package com.melnemex.huaxiang.utils.intetfaces;

/**
 * Told by KeyBoardHeightUtil when the soft keyboard opens, closes or changes height.
 */
public interface KeyBoardHeightChangeListener {

    /**
     * @param visibleHeight  height of the window area the keyboard leaves visible
     * @param keyBoardHeight height of the keyboard, 0 when it is closed
     */
    void onKeyBoardHeightChanged(int visibleHeight, int keyBoardHeight);

    /**
     * Whether the keyboard is open, as the implementer's KeyBoardHeightUtil last saw it.
     */
    boolean isSoftInputShowed();
}
