// Stand-in backend: the parameters of one request, read leniently from the raw query, a form body or a multipart body.
package backend;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Req {
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileNames = new HashMap<>();

    Req(String query, String contentType, byte[] body) {
        parse(query);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            multipart(contentType.substring(contentType.indexOf("boundary=") + 9), new String(body, ISO_8859_1));
        } else if (body.length > 0) {
            parse(new String(body, UTF_8));
        }
    }

    /** The parameter, "" when missing or sent as the text "null". */
    String p(String key) {
        return params.getOrDefault(key, "");
    }

    /** The first of several names the callers use for the same value. */
    String p(String... keys) {
        for (String k : keys) {
            if (!p(k).isEmpty()) {
                return p(k);
            }
        }
        return "";
    }

    /** Splits on '&' before decoding; "refer", an unencoded URL, takes the rest of the query up to a "&prefix="
     *  (updateUser sends more after it). */
    private void parse(String q) {
        int r = q.indexOf("refer=");
        if (r == 0 || r > 0 && q.charAt(r - 1) == '&') {
            int end = q.indexOf("&prefix=", r);
            put("refer", q.substring(r + 6, end < 0 ? q.length() : end));
            q = q.substring(0, r) + (end < 0 ? "" : q.substring(end + 1));
        }
        for (String part : q.split("&")) {
            int e = part.indexOf('=');
            put(e < 0 ? part : part.substring(0, e), e < 0 ? "" : part.substring(e + 1));
        }
    }

    private void put(String k, String v) {
        k = dec(k);
        v = dec(v);
        if (!k.isEmpty()) {
            params.put(k, v.equals("null") ? "" : v.trim());
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void multipart(String boundary, String body) {
        for (String part : body.split("--" + boundary)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            String head = part.substring(0, h);
            String data = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                files.put(name, data.getBytes(ISO_8859_1));
                fileNames.put(name, file);
            } else if (name != null) {
                params.put(name.trim(), new String(data.getBytes(ISO_8859_1), UTF_8).trim());
            }
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        return i < 0 ? null : head.substring(i + name.length() + 3, head.indexOf('"', i + name.length() + 3));
    }
}
