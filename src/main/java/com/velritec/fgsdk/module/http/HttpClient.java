/*
 * Sends a JSON POST or a GET to one URL with HttpURLConnection and returns the response text.
 * setUrl and setBody configure the client. post blocks the caller while ResponseCallable runs
 * request on a new thread, while send returns at once and lets PostTask run request on a new
 * thread and pass the parsed reply to a Callback. request opens the connection through
 * openConnection, reads the whole response body and then closes the reader and the connection.
 */
package com.velritec.fgsdk.module.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

public class HttpClient {
    enum Method {
        GET, POST
    }

    private String url;
    private int connectTimeout;
    private int readTimeout;
    private JSONObject body;

    public interface Callback {
        void onCallback(JSONObject json);
    }

    public HttpClient() {

    }

    /**
     * Blocks until the worker thread finishes; an ExecutionException or InterruptedException
     * yields null instead of text.
     */
    private String requestSync(final Method method) {
        FutureTask<String> task = new FutureTask<String>(new ResponseCallable(this, method));
        new Thread(task).start();
        try {
            return task.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the body line by line and joins the lines with no separator, so a reply of the two
     * lines a and b becomes ab. A non-200 status still returns text, read from the error stream,
     * and an exception while reading returns its message as the result.
     */
    final String request(Method method) throws IOException {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String result;
        StringBuffer sbf = new StringBuffer();
        InputStream is;
        connection = openConnection(method);
        try {
            // getResponseCode sends the request, including any POST body that openConnection
            // wrote.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
            } else {
                is = connection.getErrorStream();
            }
            reader = new BufferedReader(new InputStreamReader(is));
            String strRead;
            while ((strRead = reader.readLine()) != null) {
                sbf.append(strRead);
            }
            result = sbf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = e.getMessage();
        } finally {
            if (reader != null) {
                reader.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;

    }


    private HttpURLConnection openConnection(Method method) {
        if (url == null || url.equals("")) {
            return null;
        }


        HttpURLConnection connection = null;
        try {
            URL requestUrl = new URL(url);
            // 连接
            connection = (HttpURLConnection) requestUrl.openConnection();
            // A timeout left at 0 becomes 8000 ms, and the value is stored in the field, so later
            // requests on this client reuse it.
            if(connectTimeout==0){
                connectTimeout=8000;
            }
            if(readTimeout==0){
                readTimeout=8000;
            }
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            if (method == Method.GET) {
                connection.setRequestMethod("GET");
            } else {
                connection.setRequestMethod("POST");
                // POST sends the body as a JSON string encoded as UTF-8, so setBody must be called
                // before a POST.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.setInstanceFollowRedirects(true);
                connection.setRequestProperty("Content-Type", "application/json");
                //追加body
                OutputStream os = connection.getOutputStream();
                String str = body.toString();
                //确保使用utf-8编码
                os.write(str.getBytes("UTF-8"));
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return connection;
    }

    public HttpClient setUrl(String url) {
        this.url = url;
        return this;
    }


    public HttpClient setBody(JSONObject body) {
        this.body = body;
        return this;
    }

    public String post() {
        return requestSync(Method.POST);
    }


    /**
     * A null callback means no request is sent at all.
     */
    public void send(Callback callback) {
        if (callback == null) {
            return;
        }
        new Thread(new PostTask(this, callback)).start();
    }


}
