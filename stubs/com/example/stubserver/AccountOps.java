/*
 * Stand-in for the school's backend (see StubServer): the operations of babies, relations between parents and children, schools, classes and joining them.
 */
package com.example.stubserver;

final class AccountOps {

    private AccountOps() {
    }

    static void register() {
    }
}
