package com.selrono.twengix.http;

import android.os.Handler;
import android.os.Looper;

import com.selrono.twengix.utils.GsonUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands a request's outcome to a BaseCallBack on the main thread: onBegin, then onSuccess or
 * onFail, then onEnd. It never passes null, also when the server cannot be reached.
 */
public class NetWorkCallBack implements Callback {

    public interface BaseCallBack {
        void onBegin();

        void onSuccess(NetWordResult result);

        void onFail(NetWordResult result, String msg);

        void onEnd();
    }

    private final BaseCallBack callBack;

    public NetWorkCallBack(BaseCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Runs on the caller's thread as the request goes out.
     */
    public void onBegin() {
        callBack.onBegin();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(new NetWordResult(-1, "网络连接失败"));
    }

    @Override
    public void onResponse(Call call, Response response) {
        NetWordResult result = null;
        try {
            result = GsonUtil.GsonToBean(response.body().string(), NetWordResult.class);
        } catch (Exception ignored) {
            // An unreadable body counts as a failed reply below.
        } finally {
            response.close();
        }
        if (result == null) {
            result = new NetWordResult(response.code(), "服务器错误");
        } else if (result.msg == null) {
            result.msg = "";
        }
        deliver(result);
    }

    private void deliver(NetWordResult result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result.code == 200) {
                callBack.onSuccess(result);
            } else {
                callBack.onFail(result, result.msg);
            }
            callBack.onEnd();
        });
    }
}
