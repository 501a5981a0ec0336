package com.example.stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Lets tests put rows into the stub server's tables (what school staff would enter elsewhere) and
 * read what the app wrote. Use it while no request is in flight (after TestSupport.idle()).
 */
public final class StubTables {

    private StubTables() {
    }

    /** The rows of a table (made empty on first use); add to it or read it. */
    public static List<JsonObject> table(String name) {
        // Only the lookup happens under the lock. The list returned is read and changed outside
        // it, hence no request may be in flight.
        synchronized (StubServer.class) {
            return StubServer.table(name);
        }
    }

    /** The first row whose field has this value (compared as text), or null. */
    public static JsonObject find(String table, String field, Object value) {
        synchronized (StubServer.class) {
            return StubServer.find(table, field, value);
        }
    }

    /**
     * Ids for rows that a test adds itself.
     */
    public static int newId() {
        synchronized (StubServer.class) {
            return StubServer.newId();
        }
    }
}
