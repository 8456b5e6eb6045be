/* Stand-in for the app's server, which can't be had here: see the class comment. */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's server: parses a multipart/form-data body (the app's @Multipart uploads:
 * a file part plus the text parts of a @PartMap) into its parts.
 */
final class Multipart {

    /** One part: its form name, its file name when it carries a file, its content type and bytes. */
    static final class Part {
        final String name, fileName, contentType;
        final byte[] body;

        Part(String name, String fileName, String contentType, byte[] body) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.body = body;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /** Splits the body on the boundary its Content-Type names; no boundary gives no parts. */
    static List<Part> parse(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        String boundary = param(contentType, "boundary");
        if (boundary == null) return parts;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(body, delimiter, 0); pos >= 0; ) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start < body.length && body[start] == '\r') start++;
            if (start < body.length && body[start] == '\n') start++;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next >= 2 && body[next - 2] == '\r' ? next - 2 : next >= 1 && body[next - 1] == '\n' ? next - 1 : next;
            int blank = indexOf(body, new byte[] {'\r', '\n', '\r', '\n'}, start);
            if (blank >= 0 && blank <= end) {
                String name = null, fileName = null, type = "text/plain";
                for (String line : new String(body, start, blank - start, StandardCharsets.UTF_8).split("\r\n")) {
                    int colon = line.indexOf(':');
                    String key = colon < 0 ? "" : line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
                    if (key.equalsIgnoreCase("Content-Disposition")) {
                        name = param(value, "name");
                        fileName = param(value, "filename");
                    } else if (key.equalsIgnoreCase("Content-Type")) {
                        type = value;
                    }
                }
                byte[] data = new byte[Math.max(0, end - blank - 4)];
                System.arraycopy(body, blank + 4, data, 0, data.length);
                parts.add(new Part(name, fileName, type, data));
            }
            pos = next;
        }
        return parts;
    }

    /** A parameter such as boundary=... or name="..." of a header value, or null. */
    static String param(String header, String key) {
        for (String piece : header == null ? new String[0] : header.split(";")) {
            int eq = piece.indexOf('=');
            if (eq > 0 && piece.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = piece.substring(eq + 1).trim();
                return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
