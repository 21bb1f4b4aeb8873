/*
 * Computes MD5 digests and renders them as uppercase hex, 32 characters for the 16-byte digest.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Utils {
    public static String md5(String text) {
        // getBytes() uses the platform default charset, so for non-ASCII text the hash depends on
        // it.
        return md5Hex(text.getBytes());
    }


    public static byte[] digest(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            return md.digest();
        } catch (Throwable t) {
            // Any failure, including a missing algorithm, surfaces as an unchecked
            // RuntimeException.
            throw new RuntimeException(t);
        }
    }

    public static String toHex(byte[] bytes) {
        char[] digits = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        char[] buf = new char[bytes.length * 2];
        int c = 0;

        for (byte b : bytes) {

            // The byte is sign-extended when shifted, and the mask keeps only the high nibble; for
            // example byte 0xAF gives 'A' and then 'F'.
            buf[c++] = digits[(b >>> 4) & 0xF];

            buf[c++] = digits[b & 0xF];

        }

        return new String(buf);
    }

    private static String md5Hex(final byte [] bytesToEncrypt) {
        return toHex(digest(bytesToEncrypt));
    }
}
