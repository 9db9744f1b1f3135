/*
 * Receiver for clicks on the title bar's left and right buttons.
 */
package com.lornelio.view;

public interface TitleBarListener {
    public void onLeftClick();
    public void onRightClick();
}
