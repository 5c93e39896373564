package com.selrono.twengix.http.request;

import com.selrono.twengix.R;
import com.selrono.twengix.base.BaseApplication;
import com.selrono.twengix.http.NetWorkCallBack;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The backend's calls. Its address is the string resource server_url.
 */
public class NetWorkRequest {

    private static final OkHttpClient client = new OkHttpClient();

    public static void homeData(NetWorkCallBack callBack) {
        get("home/data", callBack);
    }

    public static void register(NetWorkCallBack callBack) {
        get("user/register", callBack);
    }

    public static void editInfo(NetWorkCallBack callBack) {
        get("user/edit", callBack);
    }

    /**
     * Users of the given sex (0: any), page counted from 1.
     */
    public static void getUserList(int page, int size, int sex, NetWorkCallBack callBack) {
        get("user/list?page=" + page + "&size=" + size + "&sex=" + sex, callBack);
    }

    /**
     * Posts of one user (0: any user) with the given review status (1: approved), page counted
     * from 1.
     */
    public static void getCircleList(int page, int size, long userId, int status, NetWorkCallBack callBack) {
        get("circle/list?page=" + page + "&size=" + size + "&userId=" + userId + "&status=" + status, callBack);
    }

    private static void get(String path, NetWorkCallBack callBack) {
        callBack.onBegin();
        String url = BaseApplication.getInstance().getString(R.string.server_url) + path;
        client.newCall(new Request.Builder().url(url).build()).enqueue(callBack);
    }
}
