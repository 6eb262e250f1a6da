/*
 * Collects a student's billing details, places an order with the backend and takes payment through
 * the PayU Checkout Pro SDK. On start it checks connectivity, fetches saved billing details to
 * prefill the form, then loads the states; each state selection loads that state's cities, and
 * saved state and city names are preselected when they appear in the lists. Tapping next validates
 * the form and sends a placeOrder request; a success reply supplies the amount and order id, which
 * become the payment parameters used to open checkout. The SDK asks back for hashes, which are
 * signed locally with SHA-512 or HMAC-SHA1. After a successful payment the order is confirmed with
 * the backend and a completion dialog leads to the student dashboard.
 */
package com.galnoro.views.activity.payment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.views.activity.students.StudentDashBoardActivity;
import com.galnoro.views.widgets.RegularTextView;
import com.google.android.material.snackbar.Snackbar;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.PaymentType;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in instance fields that network callbacks fill and later steps read: the
 * state and city lists, the selected ids, the order id and the amount. Because these fields are
 * set asynchronously, later steps depend on earlier replies having arrived. The city lookup needs
 * getState to have created its lists, and the payment builder needs gotopayment to have stored the
 * amount and order id.
 */
public class BillingDetCheckoutActivity extends AppCompatActivity {
    Context mContext;
    private EditText edtfname, edtlname, edtphone, edtemail, edtAddress,edtPin;
    private TextView next;
    private UserDetails userDetails;

    private Boolean isInternetPresent = false;
    private ConnectionDetector cd;
    LinearLayout clMain;
    private Spinner variantpro1,variantpro2;
    /**
     * Filled in getState with one Productvariant1 per state. VariantName1 and VariantID1 receive
     * the same objects in the same order, so either one gives the name and id at a spinner
     * position.
     */
    private ArrayList<Productvariant1> VariantName1= null;
    private ArrayList<Productvariant1> VariantID1= null;
    /**
     * City counterparts, refilled by getCitydata each time a state is chosen; the city listener
     * reads its entry from VariantID2.
     */
    private ArrayList<Productvariant2> VariantName2= null;
    private ArrayList<Productvariant2> VariantID2= null;
    /**
     * Plain name and id strings in the same order as the objects. The name lists back the spinner
     * adapters and are searched by getCategoryPos and getCategoryPos2.
     */
    private ArrayList<String> Variantname1= null;
    private ArrayList<String> Variantid1 = null;
    private ArrayList<String> Variantname2= null;
    private ArrayList<String> Variantid2 = null;

    /**
     * Written by the spinner listeners. The ids go into the city lookup and the placeOrder URL,
     * and the names are compared with the "Select State" and "Select City" prompts during
     * validation.
     */
    private String SelectedVationOneName,SelectedVationOneID;
    private String SelectedVationTwoName,SelectedVationTwoID;
    private int spinnerPosition,spinnerPosition2;
   /**
    * Names of the saved state and city from the billing reply, or the prompt text when none was
    * saved; used only to preselect spinner entries.
    */
   private String myString,myString2;
    /**
     * Key for the HMAC-SHA1 signature of the lookup_api_hash request in generateHash.
     */
    private final String testMerchantSecretKey = "YOUR_MERCHANT_SECRET_KEY";
    String saltTest = "YOUR_TEST_MERCHANT_SALT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_detailschackout);

        mContext = BillingDetCheckoutActivity.this;
        userDetails = new UserDetails(mContext);
            // Payment method name that OrderSuccess later sends in the success URL.
            Paymontmoder="PayUmoney";
        // The default empty productName is overwritten only when the caller passed a course name.
        if (getIntent().hasExtra("coursename")) {
            productName = getIntent().getStringExtra("coursename");
        }
        final LinearLayout back = (LinearLayout) findViewById(R.id.backlay);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initViews();
    }

    private void initViews() {

        clMain = findViewById(R.id.clMain);
        edtfname = (EditText) findViewById(R.id.edtfname);
        edtlname = (EditText) findViewById(R.id.edtlname);
        edtphone = (EditText) findViewById(R.id.edtphone);
        edtemail = (EditText) findViewById(R.id.edtemail);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtPin = (EditText) findViewById(R.id.edtPin);
        next = (TextView) findViewById(R.id.next);
        variantpro1 = (Spinner) findViewById(R.id.variantpro1);
        variantpro2 = (Spinner) findViewById(R.id.variantpro2);
        // Each state selection stores the chosen id and name and then loads that state's cities,
        // so the city list always follows the current state.
        variantpro1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SelectedVationOneID = VariantName1.get(i).getVariantid1();
                SelectedVationOneName = VariantName1.get(i).getVariantname1();
                getCitydata();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        variantpro2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads from VariantID2, which holds the same objects as VariantName2.
                SelectedVationTwoID = VariantID2.get(i).getVariantid2();
                SelectedVationTwoName = VariantID2.get(i).getVariantname2();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in form order and stop at the first failure, so one tap reports only
                // one problem; all of them must pass before insertOrder is called.
                if (TextUtils.isEmpty(edtfname.getText().toString())) {
                    edtfname.setError("Please enter first name");
                } else if (TextUtils.isEmpty(edtlname.getText().toString())) {
                    edtlname.setError("Please enter last name");
                } else if (!isValidPhone(edtphone.getText().toString())) {
                    edtphone.setError("Please enter 10 digit phone number");
                } else if (TextUtils.isEmpty(edtemail.getText().toString())) {
                    edtemail.setError("Please enter email address");
                } else if (!isValidEmail(edtemail.getText().toString())) {
                    edtemail.setError("Please enter valid email address");

                } else if (SelectedVationOneName.equalsIgnoreCase("Select State")) {
                    Toast.makeText(BillingDetCheckoutActivity.this, "Please select state", Toast.LENGTH_LONG).show();
                } else if (SelectedVationTwoName.equalsIgnoreCase("Select City")) {
                    Toast.makeText(BillingDetCheckoutActivity.this, "Please select city", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(edtAddress.getText().toString())) {
                    edtAddress.setError("Please enter address");
                } else if (edtPin.getText().toString().length()<6) {
                    edtPin.setError("Please enter valid pincode");
                } else {
                    insertOrder();

                }
            }
        });
        // Data loading starts only after every listener above is attached, so replies that set the
        // spinner adapters find the listeners already in place.
        checkconntion();
    }

    /**
     * finalAmount is the order total string from the placeOrder reply and is passed unchanged to
     * the payment SDK. Paymontmoder is fixed in onCreate and sent in the success URL.
     */
    String finalAmount,Paymontmoder;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; payment outcomes are handled in the listener passed in
        // initUiSdk.
        super.onActivityResult(requestCode, resultCode, data);
    }



    private void insertOrder() {
        // Builds a GET query from the form. Email, address and both names are URL-encoded, while
        // phone, pincode and the state and city ids are appended as they are, and the payment
        // method is fixed in the string.
        String url = WebUrls.Baseurl + "Webservicecheckout/placeOrder?UHID=" + userDetails.getid() + "&paymentMethod=PayUmoney&email=" + URLEncoder.encode(edtemail.getText().toString()) + "&phone=" + edtphone.getText().toString() + "&state=" + SelectedVationOneID + "&city=" + SelectedVationTwoID + "&address=" + URLEncoder.encode(edtAddress.getText().toString())+ "&pincode=" + edtPin.getText().toString() + "&fname=" + URLEncoder.encode(edtfname.getText().toString())+ "&lname=" + URLEncoder.encode(edtlname.getText().toString());

        // The reply string goes to gotopayment, which decides whether checkout opens.
        new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String resp) {

                gotopayment(resp);

            }

        }).callGetUrl(url);
    }
    /**
     * Expects a JSON object with a placeOrder array whose first element carries result, total and
     * orderId.
     */
    private void gotopayment(String responseSTR) {

        try {
            JSONObject jsonObject = new JSONObject(responseSTR);
            JSONArray jsonArray = jsonObject.getJSONArray("placeOrder");
            // Only a "success" result, compared ignoring case, stores the amount and order id and
            // opens checkout. Any other result, or a malformed reply caught below, leaves the
            // screen as it is and shows nothing.
            if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                finalAmount = jsonArray.getJSONObject(0).getString("total");
                orderID = jsonArray.getJSONObject(0).getString("orderId");
                // payuPay reads finalAmount and orderID, so both must be stored before it runs, as
                // the two lines above do.
                initUiSdk(payuPay());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Server-issued order id, reused as the payment transaction id and in the success and fail
     * URLs.
     */
    String orderID;
    private void failedOrder() {
        // Reports the order as failed to the backend, sending the stored order id and the user's
        // coupon code.
        String url = WebUrls.Baseurl + "Webservicecheckout/fail?UHID=" + userDetails.getid() + "&paymentMethod=PayUmoney&orderId="+orderID+"&couponid="+userDetails.getCouponCode();
        new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String resp) {
                gotopayment(resp);
            }
        }).callGetUrl(url);
    }
    /**
     * Parses the same placeOrder reply shape as gotopayment and stores total and orderId without
     * opening checkout.
     */
    private void failedpayment(String responseSTR) {

        try {
            JSONObject jsonObject = new JSONObject(responseSTR);
            JSONArray jsonArray = jsonObject.getJSONArray("placeOrder");
            if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                finalAmount = jsonArray.getJSONObject(0).getString("total");
                orderID = jsonArray.getJSONObject(0).getString("orderId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Treats the SDK failure object as a map and shows its payuResponse and merchantResponse
     * entries. The dialog is non-cancelable and offers only OK, which opens the student dashboard
     * and closes this screen.
     */
    private void showAlertDialog(Object response) {
        HashMap<String, Object> responseMap = (HashMap<String, Object>) response;
        new AlertDialog.Builder(this).setCancelable(false).setMessage("Payu's Data : " + responseMap.get("payuResponse") + "\n\n\n Merchant's Data: " + responseMap.get("merchantResponse")).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                Intent intent = new Intent(BillingDetCheckoutActivity.this, StudentDashBoardActivity.class);
                startActivity(intent);
                finish();
                paramDialogInterface.dismiss();
            }
        }).show();
    }

    private void showSnackBar(String message) {
        // Anchored on clMain, the form's root layout found in initViews.
        Snackbar.make(clMain, message, Snackbar.LENGTH_LONG).show();
    }

        /**
         * Set from the coursename extra in onCreate; it stays empty when the extra is absent.
         */
        private String productName = "";

        private void initUiSdk(PayUPaymentParams payUPaymentParams) {

            // Opens the checkout UI with the parameters from payuPay and the configuration from
            // getCheckoutProConfig. The listener receives the payment outcome and the SDK's hash
            // requests.
            PayUCheckoutPro.open(this, payUPaymentParams, getCheckoutProConfig(), new PayUCheckoutProListener() {

                @Override
                public void onPaymentSuccess(Object response) {
                    Log.e("TAG", "onPaymentSuccess: " + response);
                    // Success leads to OrderSuccess, which confirms the order with the backend
                    // before the completion dialog appears.
                    OrderSuccess();
                }

                @Override
                public void onPaymentFailure(Object response) {
                  showAlertDialog(response);
                }

                @Override
                public void onPaymentCancel(boolean isTxnInitiated) {
                    // Cancellation only shows a snackbar. The user stays on the form, and tapping
                    // next again sends another placeOrder request.
                    showSnackBar(getResources().getString(R.string.transaction_cancelled_by_user));
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    String errorMessage = errorResponse.getErrorMessage();
                    // Falls back to a generic string resource when the SDK supplies no message.
                    if (TextUtils.isEmpty(errorMessage)) errorMessage = getResources().getString(R.string.some_error_occurred);
                    showSnackBar(errorMessage);
                }

                @Override
                public void setWebViewProperties(WebView webView, Object bank) {

                }

                @Override
                public void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {
                    // The SDK supplies the name of the hash it needs and the string to sign.
                    String hashName = valueMap.get("hashName");
                    String hashData = valueMap.get("hashString");
                    // When either value is empty, no hash is produced and the listener is not
                    // called back for this request.
                    if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
                        // The post salt applies to this hash only
                        String hashSalt = salt;
                        // When a postSalt entry is present, the SHA-512 input becomes hashData
                        // followed by salt and then postSalt.
                        if (valueMap.containsKey("postSalt"))
                            hashSalt += valueMap.get("postSalt");
                        String hash;
                        // lookup_api_hash is signed with HMAC-SHA1 under the merchant secret key
                        // and ignores the salt. Every other hash name is SHA-512 over hashData
                        // plus the salt.
                        if (hashName.equalsIgnoreCase("lookup_api_hash")) {
                            hash = calculateHmacSHA1Hash(hashData,testMerchantSecretKey);
                            Log.e("TAG", "generateHash: "+hash );
                        } else {
                            hash = calculateHash(hashData + hashSalt);
                            Log.e("TAG", "generateHash:calculateHash " + hash);
                        }
                        HashMap<String, String> dataMap = new HashMap();
                        Log.e("TAG", hashName + "generateHash:hashName " + hash);
                        // The reply map holds exactly one entry, keyed by the requested hash name.
                        dataMap.put(hashName, hash);
                        hashGenerationListener.onHashGenerated(dataMap);
                    }
                }
            });
        }
    /**
     * Returns the HMAC-SHA1 of message as 40 lowercase hex characters, or null if key or MAC setup
     * throws. Strings become bytes in the platform default charset.
     */
    private String calculateHmacSHA1Hash(String message,String secret) {
        String result = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(), "HmacSHA1");
            javax.crypto.Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);

            byte[] rawHmac = mac.doFinal(message.getBytes());

            result = getHexString(rawHmac);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Salt appended to the data for every SHA-512 hash in generateHash.
     */
    String salt="YOUR_MERCHANT_SALT";
    /**
     * Returns 128 lowercase hex characters for the 64-byte SHA-512 digest, or an empty string if
     * hashing throws.
     */
    private String calculateHash(String message) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            messageDigest.update(message.getBytes());
            return getHexString(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Turns each byte into two lowercase hex digits. Masking with 0xFF turns a negative byte such
     * as -1 into 255, giving "ff". Values below 16 get a leading zero, so 10 becomes "0a" rather
     * than "a", which keeps the output exactly twice the byte count.
     */
    private String getHexString(byte[] bytes) {
        StringBuilder hash = new StringBuilder();
        for (byte hashByte : bytes) {
            int hex = 0xFF & hashByte;
            if (hex < 0x10) hash.append("0");
            hash.append(Integer.toHexString(hex));
        }
        return hash.toString();
    }

    /**
     * Sets the order in which the checkout screen lists its preferred modes: one UPI option
     * followed by two wallets.
     */
    private ArrayList<PaymentMode> getCheckoutOrderList() {
        ArrayList<PaymentMode> checkoutOrderList = new ArrayList<>();
        checkoutOrderList.add(new PaymentMode(PaymentType.UPI, "Google Pay"));
        checkoutOrderList.add(new PaymentMode(PaymentType.WALLET, "PhonePe"));
        checkoutOrderList.add(new PaymentMode(PaymentType.WALLET, "PAYTM"));
        return checkoutOrderList;
    }

        /**
         * Builds the checkout UI settings. These are the payment mode order from
         * getCheckoutOrderList, automatic OTP selection and approval, the app name and logo as
         * merchant branding, and a value of 30000 for both the waiting and merchant response
         * timeouts.
         */
        private PayUCheckoutProConfig getCheckoutProConfig() {
            PayUCheckoutProConfig checkoutProConfig = new PayUCheckoutProConfig();
            checkoutProConfig.setPaymentModesOrder((getCheckoutOrderList()));
            checkoutProConfig.setAutoSelectOtp(true);
            checkoutProConfig.setAutoApprove(true);
            checkoutProConfig.setMerchantName(getResources().getString(R.string.app_name));
            checkoutProConfig.setMerchantLogo(R.drawable.expression_logo_icon_new);
            checkoutProConfig.setWaitingTime(30000);
            checkoutProConfig.setMerchantResponseTimeout(30000);
            return checkoutProConfig;
        }

    private PayUPaymentParams payuPay(){
        // The backend order id doubles as the transaction id, so gotopayment must have stored it
        // first.
        String txnId = orderID;
        String phone = edtphone.getText().toString();
        // The product info sent to the SDK is this fixed local value, not the productName field
        // taken from the intent.
        String productName = "Expressions";
        // The SDK's first-name field receives the first and last names joined by one space, so "A"
        // and "B" give "A B".
        String firstName = edtfname.getText().toString() + " " + edtlname.getText().toString();
        String email = edtemail.getText().toString();
        String sUrl = "https://www.payumoney.com/mobileapp/payumoney/success.php";
        String fUrl = "https://www.payumoney.com/mobileapp/payumoney/failure.php";
        String udf1 = "udf1";
        String udf2 = "udf2";
        String udf3 = "udf3";
        String udf4 = "udf4";
        String udf5 = "udf5";
        String merchantKey = "YOUR_MERCHANT_KEY";
        // The user credential is the merchant key and the email joined by a colon.
        String userCredentials = merchantKey + ":" + email;

        // Each of the five user-defined fields is sent with its own name as its value.
        HashMap<String, String> additionalParam = new HashMap<>();
        additionalParam.put("udf1", udf1);
        additionalParam.put("udf2", udf2);
        additionalParam.put("udf3", udf3);
        additionalParam.put("udf4", udf4);
        additionalParam.put("udf5", udf5);

        // Builds production-mode parameters from the stored amount, the form's contact details and
        // the user id, which serves as the user token.
        PayUPaymentParams payUPaymentParams =
                new PayUPaymentParams.Builder().setAmount(finalAmount)
                        .setIsProduction(true)
                        .setKey(merchantKey)
                        .setProductInfo(productName)
                        .setPhone(phone)
                        .setTransactionId(txnId)
                        .setFirstName(firstName)
                        .setEmail(email)
                        .setSurl(sUrl)
                        .setFurl(fUrl)
                        .setUserCredential(userCredentials)
                        .setUserToken(userDetails.getid())
                        .setAdditionalParams(additionalParam).build();

        Double.parseDouble(finalAmount);

        return payUPaymentParams;
    }

    /**
     * Static SHA-512 helper that returns lowercase hex and pads one-digit bytes with a zero. It
     * logs and returns an empty string if the algorithm cannot be obtained.
     */
    public static String hashCal(String str) {

        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();

        try {

            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");

            algorithm.reset();
            algorithm.update(hashseq);

            byte messageDigest[] = algorithm.digest();

            for (byte aMessageDigest : messageDigest) {

                String hex = Integer.toHexString(0xFF & aMessageDigest);

                if (hex.length() == 1) {
                    hexString.append("0");
                }

                hexString.append(hex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "hashCal: ignored" + e);
        }
        return hexString.toString();
    }


    /**
     * Confirms the paid order with the backend through the success endpoint, using the stored
     * order id and payment method. A non-cancelable progress dialog blocks the screen until a
     * reply or an error arrives.
     */
    private void OrderSuccess() {
        final ProgressDialog mProgressDialog = new ProgressDialog(BillingDetCheckoutActivity.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RequestQueue requestQueue;
        // Each call builds a fresh queue and clears its cache, so no cached reply is reused. Both
        // callbacks stop the queue once the single request finishes.
        requestQueue = Volley.newRequestQueue(BillingDetCheckoutActivity.this);
        Cache cache = requestQueue.getCache();
        cache.clear();
        String url = WebUrls.Baseurl + "Webservicecheckout/success?UHID=" + userDetails.getid() + "&paymentMethod=" + Paymontmoder + "&orderId=" + orderID;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                mProgressDialog.dismiss();
                try {
                    JSONArray jsonArray = response.getJSONArray("data");
                    // Only a "success" result in the first element of the data array shows the
                    // toast and the completion dialog; any other result just closes the progress
                    // dialog.
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        Toast.makeText(BillingDetCheckoutActivity.this, "Order successfully", Toast.LENGTH_SHORT).show();
                        addBatchTime();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only close the progress dialog; the user sees no message and stays on
                // this screen.
                requestQueue.stop();
                mProgressDialog.dismiss();
            }
        });
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Kept as a field so the click handlers inside addBatchTime can dismiss the dialog they belong
     * to.
     */
    Dialog alertDialogAndroid;

    /**
     * Shows a non-cancelable completion dialog built from the batch-time layout. Its spinner
     * section is hidden, so only the message and the buttons are visible.
     */
    private void addBatchTime() {
        View alertLayout = LayoutInflater.from(this).inflate(R.layout.add_batch_time, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(alertLayout);
        alertDialogAndroid = alert.create();
        alertDialogAndroid.setCancelable(false);
        // A transparent window background lets the layout's own background show.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        AppCompatSpinner spinnerDate = alertLayout.findViewById(R.id.spinnerDate);
        AppCompatSpinner spinnerTime = alertLayout.findViewById(R.id.spinnerTime);
        RegularTextView tvOK = alertLayout.findViewById(R.id.tvOK);
        RegularTextView tvText = alertLayout.findViewById(R.id.tvText);
        tvText.setText("Payment successfully done");
        RelativeLayout rlCancel = alertLayout.findViewById(R.id.rlCancel);
        LinearLayout llSpinnerView = alertLayout.findViewById(R.id.llSpinnerView);
        llSpinnerView.setVisibility(View.GONE);
        // Cancel and OK behave the same. Each closes the dialog, opens the student dashboard and
        // finishes this activity, so back does not return to the paid form.
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
                Intent intent = new Intent(BillingDetCheckoutActivity.this, StudentDashBoardActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
                Intent intent = new Intent(BillingDetCheckoutActivity.this, StudentDashBoardActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }


    /**
     * Loads data only when a connection is present. Otherwise the retry dialog's OK calls this
     * method again, so the user loops until a connection is found.
     */
    public void checkconntion() {
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            getUserProfiledata();
        } else {
            showRetryDialog();
        }
    }

    private void showRetryDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // The dialog is non-cancelable, so the only way out is OK, which re-runs the connection
        // check.
        builder.setMessage("Network Error" + "\n\n"
                + "A network error occurred while" + "\n" + "communicating with the server." + "\n" + "Please check your internet connection!")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        checkconntion();
                    }
                });
        builder.create().show();
    }

    /**
     * Fetches the user's saved billing details to prefill the form. It then calls getState whether
     * or not saved details exist, unless the reply cannot be parsed.
     */
    private void getUserProfiledata() {
        final ProgressDialog mProgressDialog = new ProgressDialog(BillingDetCheckoutActivity.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RequestQueue requestQueue;
        requestQueue = Volley.newRequestQueue(BillingDetCheckoutActivity.this);
        Cache cache = requestQueue.getCache();
        cache.clear();

        String  url = WebUrls.Baseurl + "Webservicecheckout?UHID=" + userDetails.getid();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                mProgressDialog.dismiss();
                try {
                    JSONArray jsonArray = response.getJSONArray("billingdetail");
                    // Names, address and pincode are filled only when non-empty, but phone and
                    // email are set from the reply as they are.
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                        if (!TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("fname"))) {
                            edtfname.setText(jsonArray.getJSONObject(0).getString("fname"));
                        }
                        if (!TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("lname"))) {
                            edtlname.setText(jsonArray.getJSONObject(0).getString("lname"));
                        }
                      edtphone.setText(jsonArray.getJSONObject(0).getString("phone"));
                        edtemail.setText(jsonArray.getJSONObject(0).getString("email"));
                            if (!TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("address"))) {
                            edtAddress.setText(jsonArray.getJSONObject(0).getString("address"));
                        }
                          if (!TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("pincode"))) {
                            edtPin.setText(jsonArray.getJSONObject(0).getString("pincode"));
                        }
                        // An empty saved state or city falls back to the prompt text. getState and
                        // getCitydata then look for that name in their lists, so a saved state
                        // preselects only if its name appears there exactly.
                        if (TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("state"))) {
                            myString="Select State";
                        } else {
                            myString=jsonArray.getJSONObject(0).getString("state");
                        }
                        if (TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("city"))) {
                            myString2="Select City";
                        } else {
                            myString2=jsonArray.getJSONObject(0).getString("city");
                        }
                        getState();

                    }else {
                        // A non-success reply still loads the states, with both preselect names
                        // set to the prompts.
                        myString2="Select City";
                        myString="Select State";
                        getState();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                mProgressDialog.dismiss();
                // Network, auth, no-connection and timeout errors open the retry dialog. Server
                // and parse errors only close the progress dialog.
                if (error instanceof NetworkError) {
                    showRetryDialog();
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                    showRetryDialog();
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                    showRetryDialog();
                } else if (error instanceof TimeoutError) {
                    showRetryDialog();
                }
            }
        });
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);

    }
    /**
     * Loads all states and rebuilds the state spinner. All eight list fields, including the city
     * ones, are replaced with new empty lists before the request, which gives getCitydata lists to
     * fill.
     */
    private void getState() {
        final ProgressDialog mProgressDialog = new ProgressDialog(BillingDetCheckoutActivity.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RequestQueue requestQueue;
        requestQueue = Volley.newRequestQueue(BillingDetCheckoutActivity.this);
        Cache cache = requestQueue.getCache();
        cache.clear();
        String url = WebUrls.Baseurl + "Webservicestatecity/state";
        VariantName1 = new ArrayList<>();
        VariantID1 = new ArrayList<>();
        VariantName2 = new ArrayList<>();
        VariantID2 = new ArrayList<>();
        Variantname1 = new ArrayList<>();
        Variantname2 = new ArrayList<>();
        Variantid1 = new ArrayList<>();
        Variantid2 = new ArrayList<>();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                mProgressDialog.dismiss();
                try {
                    JSONArray jsonArray = response.getJSONArray("state");
                    // Each element must carry Name and stateId. A missing key throws
                    // JSONException, which ends the loop before a new adapter is set.
                    for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Productvariant1 productInfo = new Productvariant1();
                            productInfo.setVariantname1(jsonObject.getString("Name"));
                            productInfo.setVariantid1(jsonObject.getString("stateId"));
                            VariantName1.add(productInfo);
                            VariantID1.add(productInfo);
                            // The name list feeds the adapter, so spinner positions line up with
                            // the VariantName1 indexes that the listener reads.
                            Variantname1.add(jsonObject.getString("Name"));
                            Variantid1.add(jsonObject.getString("stateId"));

                    }
                    ArrayAdapter<String> adapterforstate1 = new ArrayAdapter<String>(BillingDetCheckoutActivity.this, R.layout.varaintspinnerforsignup, Variantname1);
                    variantpro1.setAdapter(adapterforstate1);
                    variantpro1.setSelected(false);
                    // Position 0 is selected without animation first, then the saved state's index
                    // if one is found. A match wins and a missing name leaves the first entry;
                    // each selection change runs the state listener, which loads the cities.
                    variantpro1.setSelection(0, false);
                    // getCategoryPos returns -1 when myString is not among the state names, such
                    // as a name spelt differently from the list.
                    spinnerPosition =getCategoryPos(myString);
                    if (spinnerPosition != -1) {
                        variantpro1.setSelection(spinnerPosition);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                mProgressDialog.dismiss();
            }
        });
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);

    }
    /**
     * Exact, case-sensitive match on the state names, returning the first matching index or -1.
     */
    private int getCategoryPos(String mCname) {
        return Variantname1.indexOf(mCname);
    }

    /**
     * Fetches the cities of SelectedVationOneID and rebuilds the city spinner; it is called from
     * the state listener each time a state is selected.
     */
    private void getCitydata() {
        RequestQueue requestQueue;
        requestQueue = Volley.newRequestQueue(this);
        Cache cache = requestQueue.getCache();
        cache.clear();
        String url = WebUrls.Baseurl + "Webservicestatecity/city?stateId=" + SelectedVationOneID;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                // Both branches clear the four city lists, so the previous state's cities never
                // mix with the new ones.
                if (VariantName2.size() > 1) {
                    VariantName2.clear();
                    VariantID2.clear();
                    Variantname2.clear();
                    Variantid2.clear();
                } else if (VariantID2 != null) {
                    VariantName2.clear();
                    VariantID2.clear();
                    Variantname2.clear();
                    Variantid2.clear();
                }
                try {
                    JSONArray jsonArray = response.getJSONArray("city");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Productvariant2 productInfo = new Productvariant2();
                        productInfo.setVariantname2(jsonObject.getString("city"));
                        productInfo.setVariantid2(jsonObject.getString("cityId"));
                        VariantName2.add(productInfo);
                        VariantID2.add(productInfo);
                        Variantname2.add(jsonObject.getString("city"));
                        Variantid2.add(jsonObject.getString("cityId"));
                    }
                    // A new adapter replaces the old one, and the saved city name is then
                    // preselected when it appears in the new list.
                    ArrayAdapter<String> adapterforstate = new ArrayAdapter<String>(BillingDetCheckoutActivity.this, R.layout.varaintspinnerforsignup, Variantname2);
                    variantpro2.setAdapter(adapterforstate);
                    spinnerPosition2 =getCategoryPos2(myString2);
                    if (spinnerPosition2 != -1) {
                        variantpro2.setSelection(spinnerPosition2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
            }
        });
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Same exact match as getCategoryPos, applied to the city names.
     */
    private int getCategoryPos2(String mCname) {
        return Variantname2.indexOf(mCname);
    }

    /**
     * Null returns false; otherwise the whole string must match the platform email pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * Length must be exactly ten before the phone pattern is tried, so 9 or 11 characters fail at
     * once.
     */
    public static final boolean isValidPhone(CharSequence target) {
        if ((target == null) || (target.length() > 10) || (target.length() < 10)) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(target).matches();
        }
    }

    /*
     * Api Response Class Code Here
     * */
    public class Productvariant1 {
        /**
         * Name and id of one state from the state reply, the pair behind each state spinner
         * position.
         */
        String variantname1;
        String variantid1;

        public String getVariantname1() {
            return variantname1;
        }

        public void setVariantname1(String variantname1) {
            this.variantname1 = variantname1;
        }

        public String getVariantid1() {
            return variantid1;
        }

        public void setVariantid1(String variantid1) {
            this.variantid1 = variantid1;
        }
    }

    public class Productvariant2 {
        /**
         * Name and id of one city, taken from the city and cityId keys of the city reply.
         */
        String variantname2;
        String variantid2;

        public String getVariantname2() {
            return variantname2;
        }

        public void setVariantname2(String variantname2) {
            this.variantname2 = variantname2;
        }

        public String getVariantid2() {
            return variantid2;
        }

        public void setVariantid2(String variantid2) {
            this.variantid2 = variantid2;
        }
    }


}
