/*
 * Adapts HttpClient.request to Callable so that HttpClient.requestSync can run it in a FutureTask
 * on its own thread; an IOException thrown here surfaces from task.get as an ExecutionException,
 * and requestSync then returns null.
 */
package com.velritec.fgsdk.module.http;

import java.io.IOException;
import java.util.concurrent.Callable;

class ResponseCallable implements Callable<String> {
    final HttpClient client;
    final HttpClient.Method method;

    ResponseCallable(HttpClient client, HttpClient.Method method) {
        this.client = client;
        this.method = method;
    }

    public String execute() throws IOException {
        return client.request(method);
    }

    @Override
    public String call() throws IOException {
        return execute();
    }
}
