/*
 * Computes the MD5 digest of the whole array with a new MessageDigest on each call, so calls share
 * no state.
 */
package com.garroto.media.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，返回 16 字节。
 */
public class MD5 {

    public static byte[] encrypt(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // every Java platform provides MD5
            throw new RuntimeException(e);
        }
    }
}
