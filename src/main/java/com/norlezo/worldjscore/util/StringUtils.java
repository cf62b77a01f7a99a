/*
 * Null-tolerant string helpers plus a reader that loads a classpath resource as UTF-8 text.
 * loadResourceText passes the class loader's stream to readStream, which reads it whole, closes it
 * and returns an empty string when the resource is missing or reading fails.
 */
package com.norlezo.worldjscore.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("WeakerAccess")
public final class StringUtils {

    /**
     * Reads 1024-byte chunks into a buffer until read returns -1, then decodes all bytes at once
     * as UTF-8, so multi-byte characters split across chunks stay intact.
     */
    private static String readStream(final InputStream paramInputStream) {
        String str;
        if (paramInputStream == null) {
            str = "";
        } else {
            try {
                final ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
                while (true) {
                    byte[] arrayOfByte = new byte[1024];
                    final int count = paramInputStream.read(arrayOfByte);
                    if (-1 != count) {
                        localByteArrayOutputStream.write(arrayOfByte, 0, count);
                        continue;
                    }
                    arrayOfByte = localByteArrayOutputStream.toByteArray();
                    str = new String(arrayOfByte, "UTF-8");
                    break;
                }
            } catch (IOException localIOException1) {
                localIOException1.getMessage();
                str = "";
            } finally {
                // The stream is closed on both success and failure; an error while closing is
                // ignored.
                if (paramInputStream != null) {
                    try {
                        paramInputStream.close();
                    } catch (IOException ex) {
                    }
                }
            }
        }
        return str;
    }

    public static String loadResourceText(final Class paramClass, final String paramString) {
        final InputStream localInputStream = paramClass.getClassLoader().getResourceAsStream(paramString);
        return readStream(localInputStream);
    }

    /**
     * True for null, empty or whitespace-only text, e.g. "  \t" is blank and " a " is not.
     */
    public static boolean isBlank(final String str) {
        boolean bool = true;
        if (str != null) {
            final int num = str.length();
            if (num != 0) {
                for (int i = 0; i < num; ++i) {
                    if (Character.isWhitespace(str.charAt(i))) continue;
                    bool = false;
                    break;
                }
            }
        }
        return bool;
    }

    public static boolean isEmpty(final String str) {
        return str == null || str.length() == 0;
    }

    public static String nullToEmpty(final String str) {
        return str == null ? "" : str;
    }

    /**
     * Null and empty strings are returned as given; others lose leading and trailing whitespace.
     */
    public static String trimString(final String str) {
        return ((str != null) && str.length() != 0) ? str.trim() : str;
    }

    /**
     * Upper-cases only the first character with the default locale, e.g. "hello world" becomes
     * "Hello world"; null and empty strings pass through.
     */
    public static String capitalize(String str) {
        if ((str != null) && (str.length() > 0)) {
            final StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append(str.substring(0, 1).toUpperCase());
            localStringBuilder.append(str.substring(1, str.length()));
            str = localStringBuilder.toString();
        }
        return str;
    }
}
