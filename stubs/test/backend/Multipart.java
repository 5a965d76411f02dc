// Stand-in for the app's backend (which can't be had here), helper part: a minimal reader of the
// multipart/form-data bodies the app uploads (big events with image[] files, released messages with
// member_role_id[] and an optional file). OkHttp 3.14.9 has no MultipartReader, hence this class.
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okio.Buffer;
import okio.ByteString;

final class Multipart {

    /** One form-data part: its field name, file name (null for plain fields), type and bytes. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final ByteString END = ByteString.encodeUtf8("--");

    private Multipart() {
    }

    /** Splits body (left untouched) into its parts; throws IOException when it is malformed. */
    static List<Part> parse(String contentType, Buffer body) throws IOException {
        String header = contentType == null ? "" : contentType;
        Matcher m = BOUNDARY.matcher(header);
        if (!header.toLowerCase(Locale.ROOT).startsWith("multipart/") || !m.find()) {
            throw new IOException("not a multipart body");
        }
        ByteString first = ByteString.encodeUtf8("--" + m.group(1));
        ByteString next = ByteString.encodeUtf8("\r\n--" + m.group(1));
        Buffer b = body.clone();
        long at = b.indexOf(first);
        if (at < 0) throw new IOException("no boundary in body");
        b.skip(at + first.size());
        List<Part> parts = new ArrayList<>();
        while (!b.rangeEquals(0, END)) {
            b.readUtf8LineStrict(); // rest of the boundary line
            String name = null, filename = null, type = null;
            for (String line; !(line = b.readUtf8LineStrict()).isEmpty(); ) {
                int colon = line.indexOf(':');
                if (colon < 0) throw new IOException("bad part header: " + line);
                String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (key.equals("content-disposition")) {
                    name = attribute(value, "name");
                    filename = attribute(value, "filename");
                } else if (key.equals("content-type")) {
                    type = value;
                }
            }
            long end = b.indexOf(next);
            if (end < 0) throw new IOException("unterminated part");
            parts.add(new Part(name, filename, type, b.readByteArray(end)));
            b.skip(next.size());
        }
        return parts;
    }

    private static String attribute(String disposition, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(disposition);
        return m.find() ? m.group(1) : null;
    }
}
