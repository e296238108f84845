/*
 * Builds and sends one HTTP call with HttpURLConnection. RequestBuilder collects the URL, params,
 * files and loading flag, build() freezes them into a ProRequest, and each send method hands
 * CallServer a task that runs execute on a worker thread. execute chooses a query string, a
 * url-encoded form or a multipart body according to the method, adds the shared headers, and
 * returns the reply body as a string. Failures surface as exceptions from execute, which
 * CallServer turns into a failed callback.
 */
package com.ixvera.network;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.ixvera.network.noHttp.CallServer;
import com.ixvera.network.noHttp.core.ICallback;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One request to the backend: built with get(context), sent with postAsync, getAsync or uploadFiles.
 * The context signs the request (see CallServer.cancelBySign) and holds the loading dialog.
 */
public class ProRequest {

    // Headers sent with every request, e.g. the signed-in user's "token".
    private static final Map<String, String> HEADERS = new ConcurrentHashMap<>();
    private static final String BOUNDARY = "ProRequestBoundary7d9a1f";

    private final Context context;
    private final String url;
    private final Map<String, Object> params;
    private final Map<String, ? extends List<?>> files;
    /**
     * Not final because postAsync(boolean, ...) overrides the builder's setting just before
     * sending.
     */
    private boolean loading;

    private ProRequest(RequestBuilder builder) {
        context = builder.context;
        url = builder.url;
        params = builder.params;
        files = builder.files;
        loading = builder.loading;
    }

    public static RequestBuilder get(Context context) {
        return new RequestBuilder(context);
    }

    /**
     * Sets a header sent with every request; a null or empty value removes it.
     */
    public static void setHeader(String name, String value) {
        // A concurrent map, because execute reads the headers on worker threads while this may run
        // on the main thread; a change applies to every request whose execute starts afterwards.
        if (TextUtils.isEmpty(value)) {
            HEADERS.remove(name);
        } else {
            HEADERS.put(name, value);
        }
    }

    public <T> void postAsync(ICallback<T> callback) {
        send("POST", false, callback);
    }

    public <T> void postAsync(boolean showLoading, ICallback<T> callback) {
        loading = showLoading;
        send("POST", false, callback);
    }

    public <T> void getAsync(ICallback<T> callback) {
        send("GET", false, callback);
    }

    /**
     * Posts the params and the upLoadImages files as multipart/form-data.
     */
    public <T> void uploadFiles(ICallback<T> callback) {
        send("POST", true, callback);
    }

    private <T> void send(String method, boolean multipart, ICallback<T> callback) {
        // Only queues the work: execute runs later on a CallServer worker thread, and the reply
        // reaches callback on the main thread.
        CallServer.getRequestInstance().add(context, loading, () -> execute(method, multipart), callback);
    }

    private String execute(String method, boolean multipart) throws IOException {
        String form = encode(params);
        // Params go into the URL only for GET, and with no params no "?" is added; e.g. {id=7}
        // turns url into url + "?id=7".
        boolean query = "GET".equals(method) && !form.isEmpty();
        HttpURLConnection conn = (HttpURLConnection) new URL(query ? url + "?" + form : url).openConnection();
        // 15 s to connect and 30 s to read; a timeout throws, which ends as a failed callback.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod(method);
        for (Map.Entry<String, String> header : HEADERS.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        if ("POST".equals(method)) {
            conn.setDoOutput(true);
            // Content-Type is set after the shared headers, so for POST it replaces any
            // "Content-Type" taken from HEADERS.
            conn.setRequestProperty("Content-Type", multipart
                    ? "multipart/form-data; boundary=" + BOUNDARY : "application/x-www-form-urlencoded");
            // try-with-resources closes the body stream before the response code is read, which
            // completes the upload.
            try (OutputStream out = conn.getOutputStream()) {
                if (multipart) {
                    writeMultipart(out);
                } else {
                    out.write(form.getBytes("UTF-8"));
                }
            }
        }
        // Any 4xx or 5xx status becomes an IOException, so the body of an error reply is never
        // parsed.
        if (conn.getResponseCode() >= 400) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        return ConvertUtils.inputStream2String(conn.getInputStream(), "UTF-8");
    }

    /**
     * Joins key=value pairs with '&' in insertion order, encoding both sides as UTF-8 form data;
     * e.g. {content="a b", n=null} gives "content=a+b&n=".
     */
    private static String encode(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(text(param.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private void writeMultipart(OutputStream out) throws IOException {
        // Each param becomes a text part, with its value written raw as UTF-8.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                    + "\"\r\n\r\n" + text(param.getValue()) + "\r\n").getBytes("UTF-8"));
        }
        if (files != null) {
            for (Map.Entry<String, ? extends List<?>> entry : files.entrySet()) {
                for (Object path : entry.getValue()) {
                    // String.valueOf lets the list hold String paths and File objects alike.
                    File file = new File(String.valueOf(path));
                    // Missing paths and directories are skipped, so the request still goes out
                    // without them.
                    if (!file.isFile()) {
                        continue;
                    }
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                            + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
                    // Reads the whole file into memory before writing it.
                    out.write(FileIOUtils.readFile2BytesByStream(file));
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
        }
        // The closing delimiter, the boundary followed by "--", ends the multipart body.
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static class RequestBuilder {
        private final Context context;
        /**
         * LinkedHashMap keeps params in addParam order; repeating a key replaces its value but
         * keeps its first position.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        private String url;
        private Map<String, ? extends List<?>> files;
        /**
         * Defaults to false: no loading dialog unless setLoading(true) or postAsync(true, ...) is
         * used.
         */
        private boolean loading;

        RequestBuilder(Context context) {
            this.context = context;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /**
         * Files to upload: form field name to the local paths sent under it.
         */
        public RequestBuilder upLoadImages(Map<String, ? extends List<?>> files) {
            this.files = files;
            return this;
        }

        public RequestBuilder setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public ProRequest build() {
            return new ProRequest(this);
        }
    }
}
