/*
 * Callback receiving the FlowTagLayout and the list of selected positions.
 */
package com.example.uilibrary.tag.flowtag;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
