/*
 * Holds the standard Base64 alphabet as bytes in encodeMap, so index 0 is 'A', 26 is 'a', 52 is
 * '0', 62 is '+' and 63 is '/'.
 */
package app.io.okio;

import okio.ByteString;

public abstract class Base64 {
    public static final byte[] encodeMap;

    static {
        ByteString byteString = ByteString.EMPTY;
        encodeMap = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
