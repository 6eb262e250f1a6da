/*
 * Launch screen that fetches a push token, checks the server for a newer app version, resolves a
 * referral link and then routes the user. onCreate starts the token fetch and the version check.
 * The version response calls fireBaseDeepLinks and then shows either an update dialog or
 * callActivity. The two referral sources fill referrerUrlFB and referrerUrlPlayStore
 * asynchronously, and callActivity reads them two seconds later to store a link for a logged-out
 * user.
 */
package com.galnoro.views.activity.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.galnoro.BaseCompatActivity;
import com.galnoro.R;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.LogConfig;
import com.galnoro.views.activity.students.StudentDashBoardActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseCompatActivity {

    private String tokenId = "";
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;
    InstallReferrerClient referrerClient;
    /**
     * Filled from the install referrer callback; it holds the same string as referrerUrlPlayStore.
     */
    String referrer = "";
    String referrerUrlPlayStore = "";
    /**
     * Starts from the stored referral link and is replaced by a dynamic link if one is found;
     * callActivity gives it priority over the Play Store value.
     */
    String referrerUrlFB = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Firebase is initialized before FirebaseMessaging is used on the next line.
        FirebaseApp.initializeApp(SplashActivity.this);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.d("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        // A successful fetch stores the token in userDetails; a failed fetch only
                        // logs, and the stored token keeps its earlier value.
                        userDetails.setDeviceToken(token);
                        // Log the token
                        String msg = getString(R.string.msg_token_fmt, token);
                        Log.d("TAG", msg);
                    }
                });

        appUpdateManager = AppUpdateManagerFactory.create(SplashActivity.this);

        // Create a listener to track request state updates.
        installStateUpdatedListener = state -> {
            // A finished download brings up a restart prompt, a finished install removes the
            // listener, and every other state is only logged.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                popupSnackBarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                removeInstallStateUpdateListener();
            } else {
                Log.e("TAG", "InstallStateUpdatedListener: state:  " + state.installStatus());
            }
        };

        // Log the signing key hash
        try {
            // Logs a SHA digest of each signing certificate in Base64; a lookup or digest failure
            // is only printed and the launch continues.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.galnoro",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Navigation starts only from the version response handler, so nothing after this point
        // leaves the splash screen directly.
        checkAppUpdate();

    }

    private void fireBaseDeepLinks() {
        // The returned instance is not kept; the call only makes sure analytics is set up.
        FirebaseAnalytics.getInstance(context);
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        logPrint.printD("DeepLinkBefore", "DeepLinkBefore");
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        // A null result means no dynamic link was found, and referrerUrlFB then
                        // keeps whatever value it already had.
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                            logPrint.printD("DeepLink", deepLink.toString());
                            referrerUrlFB = deepLink.toString();
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // If the dynamic-link lookup fails, the Play install referrer is tried
                        // instead.
                        callReferLink();
                        Log.w("TAG", "getDynamicLink:onFailure", e);
                    }
                });

        // This runs at once, before the dynamic-link listener fires, so the stored link is the
        // starting value and a link found later replaces it. An empty stored link starts the
        // install referrer lookup.
        referrerUrlFB = userDetails.getReferralLink();
        if (referrerUrlFB.isEmpty()) {
            callReferLink();
        }
    }

    private void callReferLink() {
        // A new client is built on every call, and its connection result arrives in the listener
        // below.
        if (referrerClient != null) {
            referrerClient.endConnection();
        }
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
        referrerClient = client;
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    // On OK, the install referrer string is copied into both referrerUrlPlayStore
                    // and referrer.
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        ReferrerDetails response = null;
                        try {
                            response = client.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            referrerUrlPlayStore = referrerUrl;
                            long referrerClickTime = response.getReferrerClickTimestampSeconds();
                            long appInstallTime = response.getInstallBeginTimestampSeconds();
                            referrer = response.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        Toast.makeText(SplashActivity.this, "Feature not supported..", Toast.LENGTH_SHORT).show();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        Toast.makeText(SplashActivity.this, "Fail to establish connection", Toast.LENGTH_SHORT).show();
                        break;
                }
                client.endConnection();
            }

            // A disconnect is ignored and the connection is not retried.
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    // Displays the snackbar notification and call to action.
    private void popupSnackBarForCompleteUpdate() {

        // The snackbar stays on screen until its action is used; Install asks the update manager
        // to finish the downloaded update.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content).getRootView(),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });


        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    /**
     * Requests the version endpoint with no body and no progress display; the response goes to
     * serviceResponse.
     */
    private void checkAppUpdate() {
        NetworkApiCall service = new NetworkApiCall(this, null, new ServiceResponse() {
            @Override
            public void requestResponse(String result) {
                LogConfig.getInstance();
                LogConfig.printP("updateversion ", "result:" + result);
                serviceResponse(result);
            }
        });
        String url = WebUrls.Baseurl + "Webservicehome/updateversion";
        service.callWithoutProgressGetUrl(url);
    }

    private void serviceResponse(String result) {
        // Called first so that the referral lookups start before the two-second delay in
        // callActivity, whatever the outcome of the parsing below.
        fireBaseDeepLinks();
        try {
            JSONObject object = new JSONObject(result);
            // Expects a "data" array whose first element holds "result" and "version". A result
            // other than "success" or a JSON error continues to the next screen.
            JSONArray jsonArray = object.getJSONArray("data");
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject.getString("result").equalsIgnoreCase("success")) {

                String playStoreVersionCode = jsonObject.getString("version");

                try {
                    PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    int versionNumber = pinfo.versionCode;
                    // Compares the installed versionCode with the server value. For example,
                    // installed 20 and server "21" shows the update dialog, while server "20"
                    // continues to the next screen. A non-numeric version makes parseInt throw,
                    // and this method does not catch that.
                    if (versionNumber < Integer.parseInt(playStoreVersionCode)) {
                        showAlert();
                    } else {
                        callActivity();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                callActivity();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callActivity();
        }


    }

    private void callActivity() {

        // The 2000 ms delay gives the referrer callbacks time to set their fields before they are
        // read below.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The popad value is reset to "0" on every launch that reaches this point.
                userDetails.setPopad("0");
                if (userDetails.GetStatus() == 1) {
                    // In the logged-in branch, only a "Student" user type leads to a new screen.
                    if (userDetails.getUserType().equalsIgnoreCase("Student")) {
                        Intent intent = new Intent(SplashActivity.this, StudentDashBoardActivity.class);
                        intent.putExtra("GotoLogin", "1");
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Log.e("TAG", referrerUrlPlayStore + "run: " + referrerUrlFB);
                    // The dynamic link is preferred; when referrerUrlFB is empty, the Play Store
                    // referrer is stored instead.
                    userDetails.setReferralLink(referrerUrlFB.isEmpty() ? referrerUrlPlayStore : referrerUrlFB);

                    Intent browserIntent = new Intent(SplashActivity.this, WelcomeActivity.class);
                    startActivity(browserIntent);
                    finish();

                }
            }
        }, 2000);
    }

    private void showAlert() {
        try {

            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle("Update Application ?");
            adb.setMessage("A newer version of the application is available, do you want to update ?");
            adb.setIcon(R.mipmap.ic_launcher_new);
            adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    final String appPackageName = getApplicationContext().getPackageName();
                    // The market scheme opens the store app, and when no activity can handle it,
                    // the catch below opens the web store page.
                    Uri uri = Uri.parse("market://details?id=" + appPackageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen out of this task's back stack, and the two
                    // document flags open it as a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                }
            });
            //on pressing cancel button
            adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Choosing No closes every activity in this task, so the app cannot be used
                    // without updating.
                    ActivityCompat.finishAffinity(SplashActivity.this);
                }
            });
            // The dialog is shown only while the activity that context refers to is not finishing.
            if (!((Activity) context).isFinishing()) {
                adb.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception recreates the activity, which runs onCreate and the whole launch
            // sequence again.
            recreate();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The install state listener is removed whenever the screen stops.
        removeInstallStateUpdateListener();
    }
}
