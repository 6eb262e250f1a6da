/*
 * Collects the checkout details passed in by the previous screen, lets the user pick one of two
 * payment options, and registers the order with the backend before payment starts. The Next button
 * runs checkconntion, which calls insertOrder only while a connection is present. insertOrder
 * sends a GET placeOrder request and, on success, stores the returned total and order id in
 * fields. It then either calls payuPay or starts a web payment activity with the merchant
 * parameters. OrderSuccess reports a finished order to a success endpoint and returns to the
 * student dashboard.
 */
package com.galnoro.views.activity.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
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
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.services.utility.ServiceUtility;
import com.galnoro.views.activity.students.StudentDashBoardActivity;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentViewActivity extends AppCompatActivity {
    RadioButton rd1, rd2;
    /**
     * Shipping and contact values copied from the launching Intent in onCreate. They are later
     * joined into the placeOrder query string.
     */
    String edtfname,edtlname,edtphone,edtemail,SelectedVationOneID,SelectedVationTwoID,edtAddress,edtPin;
    LinearLayout ccavnylay ,payumonylay;
    /**
     * Payment choice code: "0" means nothing is chosen yet, "1" is the first option and "2" is the
     * second. The Next handler and the placeOrder response handler both branch on it.
     */
    String selectvalue = "0";
    /**
     * Paymontmoder holds the option name sent as paymentMethod. OrderID is filled from the
     * placeOrder response and reused by the payment intent and by OrderSuccess.
     */
    String Paymontmoder,OrderID;

    UserDetails userDetails;
    ConnectionDetector connectionDetector;
    Boolean isInternetPresent = false;
    /**
     * Order total as text, exactly as returned in the placeOrder response. It is only set after a
     * successful response.
     */
    String FinalAmount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentoption);

        userDetails = new UserDetails(PaymentViewActivity.this);

        // Each extra is read once. A key the caller did not supply leaves its field null, and that
        // null is then concatenated into the request URL as the text "null".
        edtfname = getIntent().getStringExtra("edtfname");
        edtlname = getIntent().getStringExtra("edtlname");
        edtphone = getIntent().getStringExtra("edtphone");
        edtemail = getIntent().getStringExtra("edtemail");
        SelectedVationOneID = getIntent().getStringExtra("SelectedVationOneID");
        SelectedVationTwoID = getIntent().getStringExtra("SelectedVationTwoID");
        edtAddress = getIntent().getStringExtra("edtAddress");
        edtPin = getIntent().getStringExtra("edtPin");

        ccavnylay = (LinearLayout)findViewById(R.id.ccavnylay);
        payumonylay = (LinearLayout)findViewById(R.id.payumonylay);
        rd1 = (RadioButton)findViewById(R.id.rd1);
        rd2 = (RadioButton)findViewById(R.id.rd2);
        // Each radio handler checks its own button, clears the other and records the matching
        // choice code. The two buttons therefore behave as one exclusive pair.
        rd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(true);
                rd2.setChecked(false);
                selectvalue ="1";
            }
        });
        rd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(false);
                rd2.setChecked(true);
                selectvalue ="2";
            }
        });

        // Tapping the whole first option row has the same effect as tapping rd1.
        ccavnylay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(true);
                rd2.setChecked(false);
                selectvalue ="1";
            }
        });
        // Tapping the second option row records choice "2" and checks rd2.
        payumonylay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectvalue ="2";
                rd1.setChecked(false);
                rd2.setChecked(true);
            }
        });
        TextView next=(TextView)findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no option chosen, the user only gets a toast and no request is sent.
                if (selectvalue.equalsIgnoreCase("0")){
                    Toast.makeText(PaymentViewActivity.this,"Please select payment method",Toast.LENGTH_SHORT).show();

                }else if (selectvalue.equalsIgnoreCase("1")){
                    // The option name must be set before checkconntion, because insertOrder reads
                    // it when building the URL.
                    Paymontmoder="CCAvenue";
                    checkconntion();

                }else if (selectvalue.equalsIgnoreCase("2")){
                    Paymontmoder="PayUmoney";
                    checkconntion();
                }
            }
        });

        LinearLayout backlay = (LinearLayout) findViewById(R.id.backlay);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentViewActivity.this.finish();
            }
        });
    }


    //Check connection
    public void checkconntion() {

        // Re-evaluates connectivity on every call. When offline it shows a non-cancelable dialog
        // whose OK button calls this method again, so the user loops until a connection exists and
        // insertOrder runs.
        connectionDetector = new ConnectionDetector(PaymentViewActivity.this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            insertOrder();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(PaymentViewActivity.this);
            builder.setMessage("Network Error \n\nA network error occurred while\n" +
                    "communicating with the server.\nPlease check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    checkconntion();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    private void insertOrder(){
        // A non-cancelable progress dialog blocks the screen until either the success or the error
        // listener dismisses it.
        final ProgressDialog mProgressDialog = new ProgressDialog(PaymentViewActivity.this);
        // Set progressdialog message
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Show progressdialog
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        final RequestQueue requestQueue = Volley.newRequestQueue(PaymentViewActivity.this);
        // Clearing the cache keeps Volley from answering this GET from a stored earlier response.
        requestQueue.getCache().clear();


        // The email and address are URL-encoded, using form encoding. For example, "12 Main St"
        // becomes "12+Main+St"; the other values are appended as they are.
        String url = WebUrls.Baseurl + "Webservicecheckout/placeOrder?UHID=" + userDetails.getid()
                + "&paymentMethod=" +Paymontmoder
                + "&email=" +URLEncoder.encode(edtemail)
                + "&phone=" +edtphone
                + "&state=" +SelectedVationOneID
                + "&city=" + SelectedVationTwoID
                + "&address=" +URLEncoder.encode(edtAddress)
                + "&pincode=" +edtPin;


        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject jsonObject) {
                        mProgressDialog.dismiss();
                        requestQueue.stop();
                        try {
                            // Expects {"placeOrder":[{"result":...,"total":...,"orderId":...}]}.
                            // Only the first array element is read, and a result other than
                            // "success" (case ignored) shows a failure message.
                            JSONArray jsonArray = jsonObject.getJSONArray("placeOrder");
                            if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")){
                                FinalAmount=jsonArray.getJSONObject(0).getString("total");
                                OrderID=jsonArray.getJSONObject(0).getString("orderId");
                                // Choice "2" hands off to payuPay. Any other value reaching here
                                // goes to the web payment path.
                                if (selectvalue.equalsIgnoreCase("2")){
                                    payuPay();

                                }else {
                                    // Each value passes through ServiceUtility.chkNull and is
                                    // trimmed before the mandatory check. If any value ends up
                                    // empty, no activity starts and no message is shown.
                                    String accessCode = ServiceUtility.chkNull("YOUR_CCAVENUE_ACCESS_CODE").toString().trim();
                                    String merchantId = ServiceUtility.chkNull("YOUR_CCAVENUE_MERCHANT_ID").toString().trim();
                                    String currency = ServiceUtility.chkNull("INR").toString().trim();
                                    String amount = ServiceUtility.chkNull(FinalAmount).toString().trim();
                                    if (!accessCode.equals("") && !merchantId.equals("") && !currency.equals("") && !amount.equals(""))//here check all the mandatory params
                                    {
                                        // The web payment activity receives the merchant
                                        // identifiers, order id, currency, amount, and the
                                        // response, cancel and key URLs as string extras.
                                        Intent intent = new Intent(PaymentViewActivity.this, CCAvanueWebActivity.class);
                                        intent.putExtra("access_code", ServiceUtility.chkNull("YOUR_CCAVENUE_ACCESS_CODE").toString().trim());
                                        intent.putExtra("merchant_id", ServiceUtility.chkNull("YOUR_CCAVENUE_MERCHANT_ID").toString().trim());
                                        intent.putExtra("order_id", ServiceUtility.chkNull(OrderID).toString().trim());
                                        intent.putExtra("currency", ServiceUtility.chkNull("INR").toString().trim());
                                        intent.putExtra("amount", ServiceUtility.chkNull(FinalAmount).toString().trim());

                                        intent.putExtra("redirect_url", ServiceUtility.chkNull(System.getProperty("galnoro.payhost", "https://test.ccavenue.com/") + "merchant/ccavResponseHandler.jsp").toString().trim());
                                        intent.putExtra("cancel_url", ServiceUtility.chkNull(System.getProperty("galnoro.payhost", "https://test.ccavenue.com/") + "merchant/ccavResponseHandler.jsp").toString().trim());
                                        intent.putExtra("rsa_key_url", ServiceUtility.chkNull(System.getProperty("galnoro.payhost", "https://test.ccavenue.com/") + "merchant/GetRSA.jsp").toString().trim());

                                        startActivity(intent);

                                    }
                                }
                            } else {
                                Toast.makeText(PaymentViewActivity.this,"Unable to place order. Please try again",Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A missing key or non-string field ends up here. The dialog is
                            // already dismissed, and the user is shown a failure message.
                            e.printStackTrace();
                            Toast.makeText(PaymentViewActivity.this,"Unable to place order. Please try again",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mProgressDialog.dismiss();
                requestQueue.stop();
                // Every failure shows a message; the user sends the order again with Next.
                if (volleyError instanceof NetworkError) {
                    Toast.makeText(PaymentViewActivity.this,"Unable to place order. Please try again",Toast.LENGTH_SHORT).show();
                } else if (volleyError instanceof ServerError) {
                    Toast.makeText(PaymentViewActivity.this,"Unable to place order. Please try again",Toast.LENGTH_SHORT).show();
                } else if (volleyError instanceof AuthFailureError) {
                    Toast.makeText(PaymentViewActivity.this,"Unable to place order. Please try again",Toast.LENGTH_SHORT).show();
                } else if (volleyError instanceof ParseError) {
                    Toast.makeText(PaymentViewActivity.this,"Unable to place order. Please try again",Toast.LENGTH_SHORT).show();
                } else if (volleyError instanceof NoConnectionError) {
                    Toast.makeText(PaymentViewActivity.this,"Unable to place order. Please try again",Toast.LENGTH_SHORT).show();
                } else if (volleyError instanceof TimeoutError) {
                    Toast.makeText(PaymentViewActivity.this,"Unable to place order. Please try again",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The request is added to the queue made at the start of the method, which the listeners
        // stop once the request completes.
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjReq);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }



    // PayUmoney payment
    private void payuPay() {
       String price=FinalAmount;
       Double prize=  Double.parseDouble(price);
    }

    /**
     * Returns the SHA-512 digest of the string's bytes, encoded with the platform default charset,
     * as lowercase hex.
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
                // Masking with 0xFF turns a negative byte into 0–255. For example, byte -1 gives
                // "ff", and byte 10 gives "a", which the next check pads to "0a". This keeps every
                // digest byte at exactly two characters.
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException ignored) {
        }
        // If SHA-512 is unavailable, the catch leaves the builder empty, so an empty string is
        // returned.
        return hexString.toString();
    }

    /**
     * Relies on Paymontmoder and OrderID having been set by a successful insertOrder. Otherwise
     * they are sent as "null".
     */
    private void OrderSuccess(){
        final ProgressDialog mProgressDialog = new ProgressDialog(PaymentViewActivity.this);
        // Set progressdialog message
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Show progressdialog
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(PaymentViewActivity.this);
        requestQueue.getCache().clear();


        // Example: UHID 7, the first option and order 55 give
        // ".../Webservicecheckout/success?UHID=7&paymentMethod=CCAvenue&orderId=55".
        String url = WebUrls.Baseurl + "Webservicecheckout/success?"
                + "UHID=" + userDetails.getid()
                + "&paymentMethod=" + Paymontmoder
                + "&orderId=" +OrderID;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject jsonObject) {
                        mProgressDialog.dismiss();
                        try {
                            // This endpoint wraps its result in a "data" array, unlike placeOrder,
                            // and again only the first element's result is checked.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")){
                                Toast.makeText(PaymentViewActivity.this,"Order successfully",Toast.LENGTH_SHORT).show();
                                // finish() removes the payment screen, so Back from the dashboard
                                // does not return to it.
                                Intent i = new Intent(PaymentViewActivity.this, StudentDashBoardActivity.class);
                                startActivity(i);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {


            }
        });
        // Failures in this call are ignored, and the dialog dismissal happens only in the success
        // listener.
        requestQueue.getCache().clear();
        requestQueue = Volley.newRequestQueue(PaymentViewActivity.this);
        requestQueue.add(jsonObjReq);
    }


}
