/*
 * Sends the app's GET requests with Volley and hands each raw reply body to the ServiceResponse
 * given to the constructor; a failed request shows a toast and calls no callback. callGetUrl
 * shows a "Loading..." dialog while the request runs. uploadSingleImage posts the profile form
 * and picture as one multipart request with OkHttp. The parameters object is not sent: every
 * value travels in the URL.
 */
package com.galnoro.services.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * mProgressDialog holds the dialog from the most recent showProgress call, and hideProgress only
 * ever closes that one.
 */
public class NetworkApiCall {

    private Context context;
    private ServiceResponse serviceResponse;
    private ProgressDialog mProgressDialog;

    /**
     * showProgress builds a ProgressDialog from this context, so callGetUrl and uploadSingleImage
     * need a context that can show a window, such as an activity.
     */
    public NetworkApiCall(Context context, JSONObject params, ServiceResponse serviceResponse) {
        this.context = context;
        this.serviceResponse = serviceResponse;
    }

    /**
     * Shows the dialog first and then sends the same request as callWithoutProgressGetUrl. Both
     * the reply path and the error path close it through hideProgress.
     */
    public void callGetUrl(String url) {
        showProgress();
        callWithoutProgressGetUrl(url);
    }

    /**
     * Sends no dialog of its own. hideProgress in the reply path then does nothing unless an
     * earlier dialog of this instance is still showing.
     */
    public void callGetUrlWithoutSpinner(String url) {
        callWithoutProgressGetUrl(url);
    }

    public void callWithoutProgressGetUrl(String url) {
        // Each call builds its own RequestQueue, and both listeners stop it, so a queue lives only
        // as long as its one request.
        final RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers listeners on the main thread, so the dialog and the callback are
                // handled there.
                queue.stop();
                hideProgress();
                serviceResponse.requestResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                // A ServerError, which Volley raises for an HTTP error status, picks the server
                // message. Timeouts, a missing connection and other failures show the connection
                // message.
                showError(error instanceof ServerError);
            }
        });
        // With caching off, each call fetches the server's current reply instead of a stored one.
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * The reply goes to the callback given here and to the constructor's callback.
     */
    public void uploadSingleImage(String filePath, HashMap<String, String> fields, final ServiceResponse callback) {
        showProgress();
        // Each text field becomes its own form part, added before the image part and in the
        // HashMap's iteration order, which is not fixed.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            body.addFormDataPart(field.getKey(), field.getValue());
        }
        File file = new File(filePath);
        // The file is read when OkHttp writes the body, not here, so a missing or unreadable file
        // surfaces later through onFailure.
        body.addFormDataPart("image", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(WebUrls.Baseurl + "Webservicelogin/updateProfile").post(body.build()).build();
        // OkHttp runs its callbacks on a background thread, so this handler moves the dialog, the
        // toast and the callbacks back to the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showError(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Status and body are read here, on OkHttp's thread, because reading the body is
                // blocking I/O and the body can be read only once.
                final boolean success = response.isSuccessful();
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx status shows the server message and calls neither callback.
                        if (!success) {
                            showError(true);
                            return;
                        }
                        hideProgress();
                        // The per-call callback runs first, then the constructor's callback, and
                        // both get the same body.
                        callback.requestResponse(body);
                        serviceResponse.requestResponse(body);
                    }
                });
            }
        });
    }

    private void showProgress() {
        // The user cannot cancel the dialog, so it stays up until hideProgress or showError runs.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void hideProgress() {
        // Does nothing when no dialog was shown or it is already closed, so every path can call
        // it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void showError(boolean serverError) {
        // The dialog is closed before the toast so an error does not leave the non-cancelable
        // dialog on screen.
        hideProgress();
        Toast.makeText(context, serverError ? "The server could not be found. Please try again after some time!!"
                : "Please check your internet connection!", Toast.LENGTH_LONG).show();
    }
}
