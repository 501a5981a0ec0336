/*
 * Stand-in for the school's backend (see StubServer): the operations of the mailbox and the parent's own settings.
 */
package com.example.stubserver;

final class MailOps {

    private MailOps() {
    }

    static void register() {
    }
}
