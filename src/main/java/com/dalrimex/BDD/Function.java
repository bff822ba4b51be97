/*
 * Hashes text to a lowercase hexadecimal SHA-256 digest, encoding the input as UTF-8 first so the
 * same string always yields the same hash.
 */
package com.dalrimex.BDD;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

public class Function {
    public static String sha256(String texte) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(texte.getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(hash);
    }
}
