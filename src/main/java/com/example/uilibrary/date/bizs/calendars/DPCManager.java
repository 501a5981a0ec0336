/*
 * Lazily created singleton holding a set of day strings: setDecorT adds to it, cleanCache empties
 * it, and isDecorT matches exact strings only.
 */
package com.example.uilibrary.date.bizs.calendars;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the days DatePicker marks with DPDecor.drawDecorT, as "yyyy-M-d" strings.
 */
public class DPCManager {
    private static DPCManager instance;
    private Set<String> decorT = new HashSet<>();

    public static DPCManager getInstance() {
        if (instance == null) {
            instance = new DPCManager();
        }
        return instance;
    }

    public void cleanCache() {
        decorT.clear();
    }

    public void setDecorT(List<String> dates) {
        // Adds rather than replaces, so cleanCache must come first to drop earlier days.
        decorT.addAll(dates);
    }

    public boolean isDecorT(String date) {
        return decorT.contains(date);
    }
}
