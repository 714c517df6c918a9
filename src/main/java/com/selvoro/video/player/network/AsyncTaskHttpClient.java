/*
 * Sends an HTTP request with a body on an AsyncTask and reports the outcome to a ResponseListener
 * on the UI thread. On the background thread, asyncPost opens a Firebase-instrumented connection,
 * sets the headers and writes the body. readResponse then records the status on the listener,
 * reads the whole reply (unzipping gzip) and disconnects. Any exception on that path is kept in
 * the task's error field, and onPostExecute passes the error or the body to notifyResult, which
 * chooses onSuccess or onError.
 */
package com.selvoro.video.player.network;

import android.os.AsyncTask;

import com.selvoro.video.player.logging.PlayerLogger;
import com.selvoro.video.player.util.UserAgent;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

public class AsyncTaskHttpClient {

    /**
     * Shared by every call that passes no listener: its callbacks do nothing, and its code and
     * message fields keep whichever response it recorded last.
     */
    private static ResponseListener defaultListener = new ResponseListener();

    public static String getUserAgent() {
        return UserAgent.Companion.getUserAgent();
    }

    /**
     * Must be called on the UI thread, as AsyncTask.execute requires. If the returned task is
     * cancelled, onCancelled runs instead of onPostExecute, so the listener is never told.
     */
    public static AsyncTask<Void, Void, String> asyncPost(final String url, final String cookie, ResponseListener listener, final Object body, final String contentType) {
        PlayerLogger.INSTANCE.debug(AsyncTaskHttpClient.class.getName(), "asyncPost: " + url + " - " + redactCookie(cookie) + " - " + body, false);

        if (listener == null) {
            listener = defaultListener;
        }

        // The parameter is reassigned above, so the anonymous task needs this final copy to
        // capture it.
        final ResponseListener resolvedListener = listener;

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            // Set on the background thread and read in onPostExecute; a failure while opening,
            // writing or reading lands here instead of a body.
            private Exception error;

            @Override
            protected String doInBackground(Void... voids) {
                String responseBody = null;
                try {
                    HttpURLConnection connection = openConnection(url);
                    try {
                        setHeaders(connection, cookie, contentType);
                        writeBody(connection, body);
                    } catch (IOException writeError) {
                        // A failed header or body write releases the connection here, because
                        // readResponse, which otherwise disconnects, is never reached.
                        connection.disconnect();
                        throw writeError;
                    }
                    responseBody = readResponse(connection, resolvedListener, url, cookie);
                } catch (Exception exception) {
                    error = exception;
                }
                // Null both after a failure and when the server sent an empty body.
                return responseBody;
            }

            @Override
            protected void onPostExecute(String responseBody) {
                super.onPostExecute(responseBody);
                // Runs on the UI thread, so the listener's callbacks do too.
                notifyResult(error, resolvedListener, responseBody);
            }
        };
        task.execute();

        return task;
    }

    // Keeps cookie values out of the logs
    private static String redactCookie(String cookie) {
        return cookie != null ? "<redacted>" : null;
    }

    private static void setHeaders(HttpURLConnection connection, String cookie, String contentType) {
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        // Because gzip is requested explicitly here, openInputStream has to unwrap the body
        // itself.
        connection.setRequestProperty("Accept-encoding", "gzip");
        if (contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        String userAgent = getUserAgent();
        if (userAgent != null) {
            connection.setRequestProperty("User-agent", userAgent);
        }
    }

    private static HttpURLConnection openConnection(String url) throws IOException {
        // The connection is wrapped for Firebase Performance monitoring before the cast.
        return (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
    }

    private static void writeBody(HttpURLConnection connection, Object body) throws IOException {
        // Output is enabled even when there is no body, which makes HttpURLConnection send the
        // request as a POST.
        connection.setDoOutput(true);
        if (body != null) {
            // A chunk length of zero selects the default chunk size, so the body streams without a
            // Content-Length.
            connection.setChunkedStreamingMode(0);
            OutputStream out = connection.getOutputStream();
            try {
                // The body is sent as the object's toString, encoded as UTF-8.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
                writer.write(body.toString());
                writer.flush();
                writer.close();
            } finally {
                out.close();
            }
        }
    }

    private static String readResponse(HttpURLConnection connection, ResponseListener listener, String url, String cookie) throws IOException {
        String body = null;
        if (listener != null) {
            // The status is recorded before reading, so the listener holds it even when
            // getInputStream then throws, as it does for a status of 400 or above.
            listener.responseCode = connection.getResponseCode();
            listener.responseMessage = connection.getResponseMessage();
        }
        try {
            try (InputStream inputStream = openInputStream(connection)) {
                if (inputStream != null) {
                    // The \A delimiter makes the whole stream a single token, so next returns the
                    // full body; an empty stream leaves body null.
                    Scanner scanner = new Scanner(inputStream).useDelimiter("\\A");
                    if (scanner.hasNext()) {
                        body = scanner.next();
                    }
                    PlayerLogger.INSTANCE.debug(AsyncTaskHttpClient.class.getName(), "asyncGet: " + url + " - " + redactCookie(cookie) + " , response: " + body, false);
                }
            }
        } finally {
            // Disconnects whether reading succeeded or threw.
            connection.disconnect();
        }
        return body;
    }

    private static void notifyResult(Exception error, ResponseListener listener, String responseBody) {
        if (error != null) {
            listener.onError(error);
        } else {
            if (responseBody != null) {
                listener.onSuccess(responseBody);
            } else {
                // A null body without an exception, such as an empty 200 reply, still goes to
                // onError, so onSuccess only ever receives a non-null string.
                listener.onError(new Exception("Unknown exception"));
            }
        }
    }

    private static InputStream openInputStream(HttpURLConnection connection) throws IOException {
        InputStream inputStream = connection.getInputStream();
        if (inputStream == null) {
            return null;
        }
        // Only an exact, case-sensitive "gzip" Content-Encoding is unwrapped; any other value
        // passes the raw stream through.
        if ("gzip".equals(connection.getContentEncoding())) {
            return new GZIPInputStream(inputStream);
        }
        return inputStream;
    }

    /**
     * Subclasses override only the callbacks they need; readResponse writes the code and message
     * fields, which are private to this client.
     */
    public static class ResponseListener {
        private int responseCode;
        private String responseMessage;

        public void onSuccess(String responseBody) {}
        public void onError(Exception error) {}
    }
}
