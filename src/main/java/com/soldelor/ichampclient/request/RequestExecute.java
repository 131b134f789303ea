/*
 * Builds one request from a RequestUrl and optional parameter and file maps, and runs it against
 * the server URL on the AsyncTask thread pool. The public overloads only fill in defaults for
 * execute. execute resolves the callback's value type, builds the request with buildRequest and
 * starts the task. doInBackground returns either the parsed APIResult or a Throwable, and
 * onPostExecute turns that into the callback's reports on the main thread.
 */
package com.soldelor.ichampclient.request;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.soldelor.ichampclient.data.model.APIResult;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.exception.RequestFailException;
import com.soldelor.ichampclient.exception.ServerException;
import com.soldelor.ichampclient.libs.GsonManager;
import com.soldelor.ichampclient.net.Comm;
import com.soldelor.ichampclient.util.ServerUtils;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs one request of the request layer in an AsyncTask and reports it to the callback (see
 * Callback). The result is the server's APIResult; its value is read as the callback's type
 * argument. The progress dialog, when given, shows while the request runs.
 */
public class RequestExecute {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> AsyncTask<?, ?, ?> onRequestCallback(Context context, RequestUrl url, Callback<T> callback) {
        return execute(null, url, null, null, 0, callback);
    }

    public static <T> AsyncTask<?, ?, ?> onRequestCallback(Context context, RequestUrl url, Map<String, ?> params, Callback<T> callback) {
        return execute(null, url, params, null, 0, callback);
    }

    public static <T> AsyncTask<?, ?, ?> onRequestCallback(Context context, ProgressDialog progress, RequestUrl url, Map<String, ?> params, Callback<T> callback) {
        return execute(progress, url, params, null, 0, callback);
    }

    public static <T> AsyncTask<?, ?, ?> onRequestCallback(Context context, RequestUrl url, Map<String, ?> params, int timeoutMs, Callback<T> callback) {
        return execute(null, url, params, null, timeoutMs, callback);
    }

    public static <T> AsyncTask<?, ?, ?> onRequestMultipartCallback(Activity activity, ProgressDialog progress, RequestUrl url, Map<String, ?> params, Map<String, ?> files, Callback<T> callback) {
        return execute(progress, url, params, files, 0, callback);
    }

    private static <T> AsyncTask<?, ?, ?> execute(final ProgressDialog progress, RequestUrl url, Map<String, ?> params, Map<String, ?> files, int timeoutMs, final Callback<T> callback) {
        final Request request = buildRequest(url, params, files);
        // A timeoutMs of zero or less keeps the shared client. With 5000, the whole call, body
        // reading included, must end within five seconds, and a timeout arrives as a
        // RequestFailException; newBuilder shares the connection pool.
        final OkHttpClient client = timeoutMs > 0 ? CLIENT.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build() : CLIENT;
        // Resolved on the calling thread before the task starts. For a callback declared as
        // Callback<UserInfo>, this is APIResult<UserInfo>, the type Gson fills in.
        final Type resultType = TypeToken.getParameterized(APIResult.class, valueType(callback)).getType();

        AsyncTask<Void, Void, Object> task = new AsyncTask<Void, Void, Object>() {
            // Written in doInBackground and read in onPostExecute, which AsyncTask runs
            // afterwards. The response is closed by then, so only its status and headers remain
            // usable.
            private Response raw;

            @Override
            protected void onPreExecute() {
                if (progress != null) progress.show();
                callback.onPrepare();
            }

            @Override
            protected Object doInBackground(Void... voids) {
                try (Response response = client.newCall(request).execute()) {
                    raw = response;
                    // A non-2xx status is returned as a value, not thrown, and its body is never
                    // parsed.
                    if (!response.isSuccessful()) return new ServerException(response);
                    return GsonManager.getInstance().fromJson(response.body().string(), resultType);
                } catch (Exception e) {
                    // Network, timeout and JSON errors all end here as a RequestFailException.
                    return new RequestFailException(e);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onPostExecute(Object result) {
                if (progress != null) progress.dismiss();
                if (result instanceof Throwable) {
                    callback.onFail((Throwable) result);
                } else {
                    APIResult<T> apiResult = (APIResult<T>) result;
                    // The toast is reported whether or not a value follows.
                    if (apiResult.getToast() != null) callback.onToast(apiResult.getToast().getText());
                    // A missing value means failure even after HTTP 200; raw gives the exception
                    // the response it came from.
                    if (apiResult.getValue() == null) {
                        callback.onFail(new ApiFailException(apiResult.getError(), raw));
                    } else {
                        callback.onSuccess(apiResult.getValue());
                    }
                }
                callback.onComplete();
            }

            @Override
            protected void onCancelled(Object result) {
                // After a cancel, onPostExecute does not run, so none of the callback's methods,
                // onComplete included, is called; only the dialog is closed.
                if (progress != null) progress.dismiss();
            }
        };
        // The thread pool lets several requests run at once instead of queueing on AsyncTask's
        // serial default.
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static Request buildRequest(RequestUrl url, Map<String, ?> params, Map<String, ?> files) {
        // addPathSegments splits the path on "/", so "search/keyword" adds two segments to the
        // server URL.
        HttpUrl.Builder httpUrl = HttpUrl.get(ServerUtils.getServerUrl()).newBuilder().addPathSegments(url.getPath());
        RequestBody body = null;
        // Only the exact string "GET" puts parameters in the query and leaves the body null, as
        // OkHttp requires for GET. Each value passes through String.valueOf, so a null value
        // becomes "null".
        if ("GET".equals(url.getMethod())) {
            if (params != null) {
                for (Map.Entry<String, ?> param : params.entrySet()) {
                    httpUrl.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
        } else if (files != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, ?> param : params.entrySet()) {
                    multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            for (Map.Entry<String, ?> entry : files.entrySet()) {
                // Every value in files must be a File; each is sent under its map key with the
                // file's own name.
                File file = (File) entry.getValue();
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")));
            }
            body = multipart.build();
        } else {
            // Other methods without files still get a form body, empty when params is null,
            // because OkHttp rejects POST, PUT and PATCH without a body.
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, ?> param : params.entrySet()) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            body = form.build();
        }
        Request.Builder request = new Request.Builder().url(httpUrl.build()).method(url.getMethod(), body);
        for (Map.Entry<String, String> header : Comm.headers().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        return request.build();
    }

    /**
     * The type argument that the callback's class gives Callback; a RequestTask passes on the
     * one of the callback it wraps.
     */
    private static Type valueType(Callback<?> callback) {
        // RequestTask gives Callback only its own type variable, so the wrapped callback's type is
        // used instead, through any depth of wrapping.
        if (callback instanceof RequestTask) {
            return valueType(((RequestTask<?>) callback).getCallback());
        }
        // A type passed to the constructor, as Callback.typed does, takes precedence over
        // reflection.
        if (callback.type != null) {
            return callback.type;
        }
        Class<?> type = callback.getClass();
        // Climbs to the class that extends Callback directly. For new
        // Callback<LoginTokenForKPopMap>() { ... } the loop does not run and the result is
        // LoginTokenForKPopMap. That class must extend a parameterized Callback.
        while (type.getSuperclass() != Callback.class) {
            type = type.getSuperclass();
        }
        return ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
