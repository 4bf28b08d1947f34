package com.qc.common.api.model;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Turns the server's answer into a JsonData: a success (code 0) goes to onResponse(JsonData); a
 * refusal (its msg), an HTTP error, an unreadable answer or a network failure go to
 * onFailure(String). Both run on okhttp's thread.
 */
public abstract class ApiCallback implements Callback {

    public abstract void onResponse(JsonData data) throws IOException;

    public abstract void onFailure(String error);

    @Override
    public void onFailure(Call call, IOException e) {
        // Some IOExceptions carry no message; toString still gives at least the class name.
        onFailure(e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the status check. It can be read only once, and reading it also
        // closes it.
        String body = response.body().string();
        if (!response.isSuccessful()) {
            onFailure("HTTP " + response.code());
            return;
        }
        JsonData data;
        try {
            data = JSON.parseObject(body, JsonData.class);
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null) {
            onFailure("无法解析：" + body);
        } else if (data.getCode() != 0) {
            // The server's msg is passed on as is, even when it is null.
            onFailure(data.getMsg());
        } else {
            onResponse(data);
        }
    }
}
