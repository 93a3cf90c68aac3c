/*
 * Runs one HTTP request per instance on a background thread and hands a parsed Response to a
 * listener on the main thread. Callers pick GET or POST through get or post. These check
 * connectivity, record the method in requestType and the parameters in params, then start the
 * task; without a network they report a failure at once instead. doInBackground dispatches to
 * executeHttpGet or executeHttpPost, parses the body with DefaultParser under the instance tag,
 * and onPostExecute delivers it. A static CookieManager is created on the first request and
 * installed as the default cookie handler, so cookies such as a login session carry across all
 * instances.
 */
package com.app.gtabusiness.models;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.app.gtabusiness.parser.DefaultParser;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.CommonUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * AsyncTask allows execute only once per instance, so each Model or subclass object serves a
 * single get or post call; a second call on the same object throws IllegalStateException.
 */
public class Model extends AsyncTask<Object, Void, Object> {

    /**
     * Static and public, so one cookie store serves every instance; it stays null until the first
     * request method runs.
     */
    public static CookieManager cookieManager;
    /**
     * Raw response body of the request, kept as a field so doInBackground can log and parse it
     * after the switch.
     */
    private String json;
    /**
     * Copied into every Response, failures included, and passed to the parser, so a listener
     * shared by several requests can tell which one answered.
     */
    private String tag = "";
    private TaskListener listener;
    private int requestType = 0; // 0 => GET, 1 => POST
    /**
     * Parameters of the current request: only their keys are logged, and the same object is
     * attached to the parsed Response.
     */
    private ContentValues params;


    /**
     * AsyncTask Response listener
     */
    public interface TaskListener {
        /**
         * Called on the main thread for results from onPostExecute, but on the caller's own thread
         * when throwError reports a missing network.
         */
        void taskListenerCallback(Response result);
    }

    public Model() {

    }


    public Model(TaskListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    public Model(TaskListener listener) {
        this.listener = listener;
    }


    /**
     * Sends no parameters and leaves params unchanged, so the URL is requested exactly as given.
     */
    public void get(String url) {
        if (new CommonUtil().isNetworkConnected()) {
            requestType = 0;
            this.execute(url);
        } else {
            throwError("No Network Connection");
            Toast.makeText(ApplicationUtil.getContext(), "No Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void get(String url, ContentValues params) {
        if (new CommonUtil().isNetworkConnected()) {
            requestType = 0;
            this.params = params;
            String query = null;
            try {
                // Example: params {News_Count=5} gives url?News_Count=5, while empty params still
                // append the separator, giving url?.
                query = getQuery(params);
                this.execute(url + "?" + query);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            throwError("No Network Connection");
            if(ApplicationUtil.getContext()!=null ) {
                Toast.makeText(ApplicationUtil.getContext(), "No Network Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void post(String url) {
        if (new CommonUtil().isNetworkConnected()) {
            requestType = 1;
            this.execute(url);
        } else {
            throwError("No Network Connection");
            Toast.makeText(ApplicationUtil.getContext(), "No Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the other request methods, this one shows no toast when offline; the failure reaches
     * only the listener.
     */
    public void post(String url, ContentValues params) {
        if (new CommonUtil().isNetworkConnected()) {
            this.params = params;
            requestType = 1;
            // The parameters are not put in the URL; doInBackground passes params to
            // executeHttpPost, which writes them as the form body.
            this.execute(url);
        } else {
            throwError("No Network Connection");
        }
    }

    /**
     * Builds a failure Response with status 0 and delivers it synchronously, so the listener may
     * run before get or post returns.
     */
    private void throwError(String msg) {
        Response result = new Response();
        result.setTag(tag);
        result.setStatus(0);
        result.setMessage(msg);
        if( listener!=null ) {
            listener.taskListenerCallback(result);
        }
    }


    @Override
    protected Object doInBackground(Object... parameters) {
        Response response = null;
        // Only the first execute argument is read: the full URL, which for GET with parameters
        // already carries the query string.
        String url = String.valueOf(parameters[0]);
        // Every occurrence of /bfservices is removed before the request is made, and this
        // shortened URL is the one logged and recorded on the Response.
        url = url.replace("/bfservices", "");

        Log.d("HTTP-REQUEST " + tag, url);
        // Only the keys are logged, values may hold passwords
        Log.d("HTTP-PARAMS", params != null ? params.keySet().toString() : "null");

        switch (requestType) {
            case 0:
                json = executeHttpGet(url);
                break;

            case 1:
                json = executeHttpPost(url, params);
                break;

            // A requestType of 3 ends the task with a null result, which onPostExecute passes to
            // the listener.
            case 3:
                return null;
        }
        Log.d("HTTP-RESPONSE-" + tag, json.toString());
        try {
            DefaultParser parser = new DefaultParser();
            // The parser receives the tag, so parsing can differ per request; url, tag and params
            // are then stamped on whatever it returns.
            response = parser.parse(tag, json);
            response.setUrl(url);
            response.setTag(tag);
            response.setParams(params);
        } catch (JSONException e) {
            Log.e("Exception", e.getMessage());
            // An empty or unreadable reply, as a failed request leaves, reaches the listener as a failure
            response = new Response();
            response.setTag(tag);
            response.setStatus(0);
            response.setMessage("Server error, please try again");
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object response) {
        // Runs on the main thread after doInBackground; the result is a Response or null.
        Response result = (Response) response;
        if( listener!=null ) {
            listener.taskListenerCallback(result);
        }
    }


    /**
     * HTTP Requests
     */


    public String executeHttpPost(String url, ContentValues params) {
        // Stays empty if the request throws, so callers get an empty string rather than an
        // exception.
        String response = "";
        HttpURLConnection conn = null;
        // The first request from any instance installs this manager as the process-wide default
        // CookieHandler with ACCEPT_ALL, which HttpURLConnection then uses for later connections.
        if (cookieManager == null) {
            cookieManager = new CookieManager();
            CookieHandler.setDefault(cookieManager);
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        }
        try {
            URL urlConnection = new URL(url);
            conn = (HttpURLConnection) urlConnection.openConnection();
            // Read timeout 20 s, connect timeout 25 s; a timeout surfaces as an IOException and
            // leaves the result empty.
            conn.setReadTimeout(20000);
            conn.setConnectTimeout(25000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            //Create output stream
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            // The body is form-encoded key=value pairs from getQuery; with null params an empty
            // body is still sent as a POST.
            String query = params != null ? getQuery(params) : "";
            writer.write(query);
            writer.flush();
            writer.close();
            os.close();

            //Carry out request
            conn.connect();

            //Read response data
            if (conn.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
                // Do normal input or output stream reading
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Each line gets a trailing newline, so the returned text ends with a newline even
                // when the server's body did not.
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }
                response = sb.toString();
                reader.close();
            } else {
                // Status 400 or above is read from the error stream, so the server's error body is
                // still returned and later parsed like a success.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }
                response = sb.toString();
                reader.close();

                Log.d("HTTP ERROR: ", conn.getResponseCode() + "");
                Log.d("HTTP ERROR: ", conn.getResponseMessage());
                Log.d("HTTP ERROR: ", response);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnect runs on every path, including after an exception.
            if (conn != null) conn.disconnect();
        }
        return response;
    }

    private String getQuery(ContentValues params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        Set<Map.Entry<String, Object>> s = params.valueSet();
        Iterator itr = s.iterator();
        while (itr.hasNext()) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            Map.Entry me = (Map.Entry) itr.next();
            String key = me.getKey().toString();
            String value = me.getValue().toString();
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value, "UTF-8"));
        }

        return result.toString();
    }

    public String executeHttpGet2(String url) {
        if (cookieManager == null) {
            cookieManager = new CookieManager();
            CookieHandler.setDefault(cookieManager);
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        }
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        // URL.openStream fetches the body with no timeouts or status handling of its own;
        // try-with-resources closes the stream on every path.
        try (BufferedInputStream bis = new BufferedInputStream(new URL(url).openStream())) { //use stream to read the content
            byte[] b = new byte[1024];
            int length; //number of bytes copied

            while ((length = bis.read(b, 0, 1024)) != -1) {
                response.write(b, 0, length);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            // On this exception the whole download restarts through a recursive call, and bytes
            // read so far are dropped because each call has its own buffer.
            return executeHttpGet2(url);
        }
        // Bytes are decoded only once at the end, so a multi-byte UTF-8 character split across two
        // chunks still decodes correctly.
        return new String(response.toByteArray(), StandardCharsets.UTF_8);
    }

    public String executeHttpGet(String url) {

        if (cookieManager == null) {
            cookieManager = new CookieManager();
            CookieHandler.setDefault(cookieManager);
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        }
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        HttpURLConnection urlConnection = null;
        try {
            // The connection uses its default method, GET, and no timeouts are set here.
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = urlConnection.getInputStream();

            // Starts at 1 only to enter the loop; read returns -1 at end of stream, which ends it.
            int size = 1;
            while (size > 0) {
                byte[] b = new byte[4096];
                size = in.read(b);
                if (size > 0)
                    response.write(b, 0, size);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        urlConnection.disconnect();
        // As in executeHttpGet2, decoding the whole byte buffer at once keeps characters split
        // between 4096-byte chunks intact.
        return new String(response.toByteArray(), StandardCharsets.UTF_8);
    }
}
