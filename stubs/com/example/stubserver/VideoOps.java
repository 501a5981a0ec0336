/*
 * Stand-in for the school's backend (see StubServer): the operations of the video ground, the class live video and the live-video package orders.
 */
package com.example.stubserver;

final class VideoOps {

    private VideoOps() {
    }

    static void register() {
    }
}
