// Replacement of OkGo's GET request: hands the call to OkHttp and answers the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request.Builder builder;

    public GetRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    public GetRequest<T> tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public void execute(StringCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reaches onError with a response whose body is null and which
                // carries no exception, whereas OkGo's own error response holds the throwable.
                main.post(() -> callback.onError(new Response<>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response answer) throws IOException {
                Response<String> response = new Response<>(answer.body().string());
                main.post(() -> {
                    if (answer.isSuccessful()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                });
            }
        });
    }
}
