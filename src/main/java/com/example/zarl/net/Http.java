package com.example.zarl.net;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

public class Http {

    /**
     * POSTs params as body parameters to url and sends the answer, parsed into clazz, to handler
     * as message what with the bean as obj; a failed request sends a null bean.
     */
    public static <T> void ChoicePost(Context context, String url, Map<String, Object> params,
                                      final Handler handler, final Class<T> clazz, final int what) {
        RequestParams requestParams = new RequestParams(url);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                handler.obtainMessage(what, new Gson().fromJson(result, clazz)).sendToTarget();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.obtainMessage(what, null).sendToTarget();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
