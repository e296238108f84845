/*
 * Plain holder that the caller fills; CommonDialog reads it once when the dialog is built.
 */
package com.ixvera.dialog;

/**
 * What CommonDialog shows. Colours are colour values; 0 keeps the dialog's default.
 */
public class OperatingHintsDialogConfig {
    public CharSequence title;
    public CharSequence content;
    /**
     * Shown by default; set false to drop the title view.
     */
    public boolean isTitleShow = true;
    /**
     * Callers set false; this dialog has no input box.
     */
    public boolean isInput;
    public String textLeft;
    public String textRight;
    /**
     * False shows the right button alone.
     */
    public boolean isLeftButtonShow;
    public int titleColor;
    public int contentColor;
    public int leftTextColor;
    public int rightTextColor;
    /**
     * Background colours have no fallback: 0 leaves that button transparent.
     */
    public int leftBgColor;
    public int rightBgColor;
}
