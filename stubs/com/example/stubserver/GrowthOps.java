/*
 * Stand-in for the school's backend (see StubServer): the operations of growth records, growth-archive templates and the child albums.
 */
package com.example.stubserver;

final class GrowthOps {

    private GrowthOps() {
    }

    static void register() {
    }
}
