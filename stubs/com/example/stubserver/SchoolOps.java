/*
 * Stand-in for the school's backend (see StubServer): the operations of the class and the school: members, health records, recipes, course table, notices, school albums and news, notifications.
 */
package com.example.stubserver;

final class SchoolOps {

    private SchoolOps() {
    }

    static void register() {
    }
}
