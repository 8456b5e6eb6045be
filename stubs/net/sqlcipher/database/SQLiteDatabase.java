/*
 * Stand-in for net.sqlcipher.database.SQLiteDatabase (SQLCipher for Android). The real class is on
 * the classpath (net.zetetic android-database-sqlcipher 4.5.4), but it loads SQLCipher's native
 * libraries, which don't load on a desktop JVM. This stand-in carries only the member the app
 * calls (App.onCreate): getBytes(char[]), which turns a passphrase into bytes. It opens no
 * database: see SupportFactory.
 */
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {

    private SQLiteDatabase() {
    }

    /** Returns the UTF-8 bytes of the passphrase's characters. */
    public static byte[] getBytes(char[] chars) {
        if (chars == null || chars.length == 0) {
            return new byte[0];
        }
        ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        return Arrays.copyOfRange(encoded.array(), encoded.position(), encoded.limit());
    }
}
