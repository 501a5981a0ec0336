/*
 * Callback answering, for an item position, whether it is selected.
 */
package com.example.uilibrary.tag.flowtag;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
