/*
 * Sends an HTTPS GET request and returns its status code with the body read as UTF-8 text. The
 * constructor stores the base URL and query parameters, addHeader collects headers and returns
 * this for chaining, and execute builds the full URL with buildUrl, opens the connection, copies
 * the headers onto it and reads the reply. Headers must be added before execute, which copies them
 * onto each new connection.
 */
package app.network;

import android.support.v4.media.c_2;
import android.util.Log;

import androidx.biometric.w_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import http.HttpResponse;

public final class HttpGetRequest {
    /**
     * Raw map; execute casts each key and value to String when copying them, so other types fail
     * only at request time.
     */
    public final HashMap headers;
    public final Map<String, String> params;
    public final String url;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    /**
     * Joins params as key=value pairs separated by '&', writing null values as empty, so {a=1,
     * b=null} gives a=1&b= in the map's iteration order.
     */
    public final String buildUrl(String baseUrl, Map<String, String> params) {
        String str;
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        Map.Entry<String, String> next = it.next();
        sb.append(next.getKey() + "=" + (next.getValue() != null ? next.getValue() : ""));
        while (it.hasNext()) {
            Map.Entry<String, String> next2 = it.next();
            StringBuilder k2 = c_2.k("&");
            k2.append(next2.getKey());
            k2.append("=");
            if (next2.getValue() != null) {
                str = next2.getValue();
            } else {
                str = "";
            }
            k2.append(str);
            sb.append(k2.toString());
        }
        String sb2 = sb.toString();
        if (sb2.isEmpty()) {
            return baseUrl;
        }
        // With a '?' already in baseUrl, '&' is supplied before the pairs unless baseUrl ends with
        // '&'; otherwise '?' is supplied between them.
        if (baseUrl.contains("?")) {
            return w_2.m(baseUrl, !baseUrl.endsWith("&") ? w_2.m("&", sb2) : sb2);
        }
        return android.support.v4.media.a_2.n(baseUrl, "?", sb2);
    }

    public final HttpGetRequest addHeader(String attribute, String value) {
        this.headers.put(attribute, value);
        return this;
    }

    public final HttpResponse execute() throws IOException {
        String str2 = null;
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        int responseCode;
        try {
            String buildUrl = buildUrl(this.url, this.params);
            String message = "GET Request URL: " + buildUrl;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            // Only https URLs pass this cast; any failure from here on goes through the cleanup in
            // the catch before being rethrown.
            httpsURLConnection = (HttpsURLConnection) new URL(buildUrl).openConnection();
            // Connect and each read wait at most 10000 ms before throwing.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            // HttpURLConnection throws here for error status codes, so those replies end as
            // exceptions rather than a returned HttpResponse.
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                Reader inputStreamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Reads in 8192-char chunks until read returns -1; a 20000-char body takes at
                // least three reads.
                char[] cArr = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = inputStreamReader.read(cArr);
                    if (read != -1) {
                        sb.append(cArr, 0, read);
                    } else {
                        str2 = sb.toString();
                        break;
                    }
                }
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        httpsURLConnection.disconnect();
        return new HttpResponse(responseCode, str2);
    }
}
