/*
 * Holds a tag's name and a selected flag. The flag is false unless it is set by the two-argument
 * constructor or by setIsSelect, and the name cannot change.
 */
package com.example.uilibrary.tag.cloudtag;

/**
 * A tag with a name that can be selected.
 */
public class Label {
    private String name;
    private boolean isSelect;

    public Label(String name) {
        this.name = name;
    }

    public Label(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
