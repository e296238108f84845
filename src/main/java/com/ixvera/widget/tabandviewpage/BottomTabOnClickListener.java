/*
 * Lets the host allow or block a tab switch for each tapped position.
 */
package com.ixvera.widget.tabandviewpage;

/**
 * Asked when a bottom tab is tapped; returning true lets the tab switch.
 */
public interface BottomTabOnClickListener {
    boolean onCLickListener(int position);
}
