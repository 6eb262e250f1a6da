/*
 * Shows one course document passed in through the intent extras, either as a two-column grid of
 * images fetched from the server with a swipeable full view, or as a PDF streamed into a PDF view.
 * onCreate reads the extras, sets up the lists and picks a branch: the "pdf" type starts
 * RetrievePDFfromUrl on a background thread, and every other type calls getAllImages, whose
 * response is parsed into imagesDTOS and given to the grid adapter. setImageFullView reuses that
 * same list for the pager. The download button goes through marshMellow and
 * onRequestPermissionsResult, which gate file_download on storage permissions.
 */
package com.galnoro.views.activity.courses;

import android.Manifest;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.ViewPager;

import com.galnoro.R;
import com.galnoro.models.ImagesDTO;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.views.adapter.ImageAdapter;
import com.galnoro.views.adapter.ImageFullViewAdapter;
import com.galnoro.views.adapter.ViewPagerFullViewImageAdapter;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDocumentActivity extends AppCompatActivity {

    TextView mainqua;
    ImageAdapter imageAdapter;
    ConnectionDetector connectionDetector;
    RecyclerView rvImages;
    RecyclerView rvImagesFullView;
    ProgressDialog mProgressDialog;
    /**
     * Filled by parseResponse and shared with setImageFullView, so the grid and the pager show the
     * same items in the same order.
     */
    ArrayList<ImagesDTO> imagesDTOS = new ArrayList<>();
    ImageFullViewAdapter imageFullViewAdapter;
    UserDetails userDetails;
    public FragmentManager fragmentManager;
    /**
     * Copied from the intent extras in onCreate; CouserUrl and CouserName are read again later by
     * the download path, so they must stay set for the life of the activity.
     */
    String Type, CouserUrl, CouserName, Id;
    /**
     * Set true by setImageFullView, so the next back press switches from the pager to the grid
     * instead of leaving; onBackPressed sets it to false after that one switch.
     */
    boolean layoutCheck = false;
    ViewPager viewPager1;
    ViewPagerFullViewImageAdapter viewPagerAdapter2;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Request code for the write-storage prompt; onRequestPermissionsResult starts the download
     * when this request is granted.
     */
    private final static int MY_PERMISSIONS_REQUEST_ACCESS_EXTERNAL_STORAGE = 345;
    /**
     * Request code for the read-storage prompt; when granted, the result handler goes on to check
     * write permission.
     */
    private static final int PICK_FILE = 1234;
    ProgressBar progressBar;
    String html = "";
    ImageView filedownloadd;
    Boolean isInternetPresent = false;
    PDFView idPDFView;
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewdocumetview);
        userDetails=new UserDetails(this);
        mainqua = findViewById(R.id.mainqua);
        rvImages = findViewById(R.id.rvImages);
        rvImagesFullView = findViewById(R.id.rvImagesFullView);
        viewPager1 = findViewById(R.id.viewPager1);
        idPDFView = findViewById(R.id.idPDFView);

        LinearLayout backLayout = findViewById(R.id.backlay);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Type = getIntent().getStringExtra("Type");
        CouserUrl = getIntent().getStringExtra("CouserUrl");
        Id = getIntent().getStringExtra("ID");
        CouserName = getIntent().getStringExtra("CouserName");

        // Sets the title bar text to the course name from the extras.
        mainqua.setText((CouserName));

        rvImages.setHasFixedSize(true);
        // Two columns that fill downward, so item 0 and 1 share the first row, 2 and 3 the second,
        // and so on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ViewDocumentActivity.this, 2, LinearLayoutManager.VERTICAL, false);
        rvImages.setLayoutManager(gridLayoutManager);

        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(ViewDocumentActivity.this, LinearLayoutManager.HORIZONTAL, false);
        // The snap helper makes each horizontal fling stop on a single item, so the list pages one
        // image at a time.
        SnapHelper snapHelper = new PagerSnapHelper();
        rvImagesFullView.setLayoutManager(linearLayoutManage);
        snapHelper.attachToRecyclerView(rvImagesFullView);

        fragmentManager = getSupportFragmentManager();

        web=(WebView)findViewById(R.id.webview01);

        // Type is compared without regard to case, so "PDF" and "pdf" both take the PDF branch;
        // any value that matches none of the listed ones falls through to getAllImages like "1"
        // and "2".
        if (Type.equalsIgnoreCase("1")) {
            getAllImages();

        } else if (Type.equalsIgnoreCase("2")) {
            getAllImages();

        } else if (Type.equalsIgnoreCase("pdf")) {
            Log.e("TAG", "onCreate: "+CouserUrl );
            idPDFView.setVisibility(View.VISIBLE);
            // The relative CouserUrl is joined to the server base URL, for the download too; the
            // stream is fetched off the main thread and loaded in onPostExecute.
            new RetrievePDFfromUrl().execute(CouserUrl = WebUrls.Baseurl+CouserUrl);
        }else {
            getAllImages();
        }

       // Builds the iframe markup from the raw CouserUrl; the "" prefix turns a null value into
       // the text "null" rather than passing null on.
       html = getHTML(""+CouserUrl);

        filedownloadd=findViewById(R.id.filedownloadd);
        filedownloadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap re-runs the permission checks, so a tap after a denied prompt asks
                // again.
                marshMellow();
            }
        });
    }

    private void getAllImages() {
        // The sub-section ID from the extras is the only query parameter; the response is handled
        // asynchronously through the ServiceResponse callback.
        String url = WebUrls.Baseurl + "Webservicestudentdashboard/subSectionImages?subSectionId="+Id;
        Log.e("TAG", "getAllImages: "+url );
        new NetworkApiCall(ViewDocumentActivity.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String output) {
                parseResponse(output);
            }
        }).callGetUrl(url);
    }

    /**
     * Expects an object whose "subSectionImages" array holds one object per image, each carrying
     * its own "result" field.
     */
    private void parseResponse(String output) {
        try {
            Log.e("TAG", "parseResponse: "+output );
            JSONObject parentObjectResult = new JSONObject(output);
            JSONArray parentArrayData = parentObjectResult.getJSONArray("subSectionImages");
            // Only the first element's "result" decides whether any element is read; an empty
            // array throws here, the catch below logs it, and the grid is left without an adapter.
            JSONObject parentObjectData = parentArrayData.getJSONObject(0);
            String result = parentObjectData.getString("result");

            if (result.equalsIgnoreCase("success")) {
                // If any element lacks one of the four keys, getString throws and the loop stops
                // with only the earlier images added, and no adapter is set.
                for (int i = 0; i < parentArrayData.length(); i++) {
                    ImagesDTO imageDTO = new ImagesDTO();
                    JSONObject parentObjectImages = parentArrayData.getJSONObject(i);

                    imageDTO.setSectionId(parentObjectImages.getString("sectionId"));
                    imageDTO.setTitle(parentObjectImages.getString("title"));
                    imageDTO.setSequence(parentObjectImages.getString("sequence"));
                    imageDTO.setImage(parentObjectImages.getString("image"));
                    imagesDTOS.add(imageDTO);
                }
                // The adapter is built only after the whole array is parsed, so the grid shows
                // every image at once rather than growing row by row.
                imageAdapter = new ImageAdapter(imagesDTOS, ViewDocumentActivity.this, getFragmentManager());
                rvImages.setAdapter(imageAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the grid and shows the pager opened on the tapped image; for example position 3 opens
     * the fourth item of imagesDTOS, and the user can then swipe to its neighbours.
     */
    public void setImageFullView(int position) {
        rvImages.setVisibility(View.GONE);
        viewPager1.setVisibility(View.VISIBLE);
        layoutCheck = true;
        // A fresh adapter is built on each call from the current imagesDTOS, so the pager always
        // reflects the list as it is at that moment.
        viewPagerAdapter2 = new ViewPagerFullViewImageAdapter(ViewDocumentActivity.this, imagesDTOS);
        viewPager1.setAdapter(viewPagerAdapter2);
        viewPager1.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        // With layoutCheck true, back only returns from the pager to the grid; once it is false,
        // back closes the activity.
        if (layoutCheck) {
            viewPager1.setVisibility(View.GONE);
            rvImages.setVisibility(View.VISIBLE);
            layoutCheck = false;
        } else {
            // finish after super.onBackPressed makes sure the activity closes even if the default
            // handling does not.
            super.onBackPressed();
            finish();
        }

        Log.e("TAG", "onBackPressed: " + layoutCheck);
    }

    public String getHTML(String url) {
        // The given URL is placed as-is into the viewer's url parameter inside the iframe src,
        // which is sized to fill its container with no border.
        return "<iframe src='https://docs.google.com/gview?embedded=true&url=" + url + "' width='100%' height='100%'  style='border: none;'></iframe>";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key while the web view has history in it takes this path; the event is
        // then consumed and the web view returns to the previous page, and any other key goes to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (web.canGoBack())) {
            mProgressDialog.dismiss();
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Downloads the PDF over HTTPS in the background and hands the stream to the PDF view on the
     * main thread.
     */
    class RetrievePDFfromUrl extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            // we are using inputstream
            // to get the PDF.
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                // The cast needs an https URL; a plain http URL makes the cast throw, the catch
                // below logs it, and null is returned.
                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                // Any status other than 200 leaves inputStream null, so no PDF data reaches the
                // view.
                if (urlConnection.getResponseCode() == 200) {
                    // if response code = 200 ok
                    // get the inputstream.
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (Exception e) {
                // we will get exception if any error occcurs
                e.printStackTrace();
                Log.e("TAG", "doInBackground: "+e );
            }
            return inputStream;
        }
        @Override
        protected void onPostExecute(InputStream inputStream) {
            // after the executio of our async
            // task we are loading our pdf in our pdf view.
            idPDFView.fromStream(inputStream).load();
        }
    }

    /**
     * Keeps every clicked link inside the same WebView and shows progressBar from the click until
     * the page finishes loading.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            // Returning true after loading the URL ourselves stops the system from opening the
            // link in another app.
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the given document through the external viewer service, showing the progress dialog
     * while the page loads.
     */
    protected void renderWebPage(String urlToRender) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Debugging of web content is switched off for every WebView in the app, not only this
            // one.
            WebView.setWebContentsDebuggingEnabled(false);
        }
        web.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressDialog.show();
                // Removes the first element with role "toolbar" from the viewer page; it runs
                // again in onPageFinished because the toolbar may not exist yet when loading
                // starts.
                web.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            }

            public void onPageFinished(WebView view, String url) {
                web.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            }
        });

        web.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100; the dialog shows each step and is closed once the
                // page reports 100.
                mProgressDialog.setProgress(progress);
                //Dismiss the dialog after URL is loaded
                if (progress == 100) {
                    mProgressDialog.dismiss();
                }
            }
        });

        // Passing true also clears cached files on disk, so the document is fetched fresh on each
        // call.
        web.clearCache(true);

        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setAllowFileAccess(true);
        // The target URL is appended as given, without encoding, as the viewer's url parameter.
        web.loadUrl("https://docs.google.com/viewer?embedded=true&url=" + urlToRender);
    }

    /**
     * Works the same way as renderWebPage but loads the given URL directly, without the viewer
     * wrapper.
     */
    protected void renderWebPage1(String urlToRender) {
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        web.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressDialog.show();
                web.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            }

            public void onPageFinished(WebView view, String url) {
                web.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            }
        });

        web.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                mProgressDialog.setProgress(progress);
                //Dismiss the dialog after URL is loaded
                if (progress == 100) {
                    mProgressDialog.dismiss();
                }
            }
        });

        web.clearCache(true);

        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setAllowFileAccess(true);
        // The toolbar-removal script still runs here, so it has effect only if the loaded page has
        // an element with role "toolbar".
        web.loadUrl(urlToRender);
    }

    /**
     * Below API 23 permissions are granted at install time, so the download starts at once; from
     * 23 on, read permission is asked for first and the result handler carries on from there.
     */
    public void marshMellow() {
        if (Build.VERSION.SDK_INT < 23) {
            Log.e("TAG", "!!!!!!! API VERSION: " + Build.VERSION.SDK_INT);
            file_download(CouserUrl, CouserName);
        } else {
            if (ContextCompat.checkSelfPermission(ViewDocumentActivity.this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {


                ActivityCompat.requestPermissions(ViewDocumentActivity.this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        PICK_FILE);

            } else {
                // With read permission held, write permission is requested if missing; otherwise
                // file_download runs right away.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_ACCESS_EXTERNAL_STORAGE);

                } else {
                    file_download(CouserUrl, CouserName);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_EXTERNAL_STORAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Starts the download only when the first result is a grant; a denial or an
                    // empty result (a cancelled prompt) does nothing.
                    file_download(CouserUrl, CouserName);

                }
                break;
            }

            case PICK_FILE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Read permission was just granted; if write permission is still missing this
                    // goes on to request it, otherwise it downloads.
                    if (ContextCompat.checkSelfPermission(ViewDocumentActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // Runtime permission prompts only exist from API 23, so on older versions
                        // the download starts here.
                        if (Build.VERSION.SDK_INT < 23) {

                            Log.e("", "!!!!!!! API VERSION: " + Build.VERSION.SDK_INT);

                            file_download(CouserUrl, CouserName);

                        } else {
                            if (ContextCompat.checkSelfPermission(ViewDocumentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {

                                ActivityCompat.requestPermissions(ViewDocumentActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        MY_PERMISSIONS_REQUEST_ACCESS_EXTERNAL_STORAGE);

                            } else {

                                file_download(CouserUrl, CouserName);

                            }
                        }
                    } else {
                        file_download(CouserUrl, CouserName);
                    }
                }
                return;
            }

        }
    }

    public void file_download(String uRl, String couserName) {
        // The user ID is appended to the file name so that each user keeps a separate saved copy
        // of the same course.
        String userID=userDetails.getid();
        // mkdirs creates both the app folder and its sub-folder if needed, so the existence check
        // below looks in a folder that is there.
        File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Expressions_files/" + "mycertification");
        if (!direct.exists()) {
            direct.mkdirs();
        }
        // The name is the course name followed directly by the user ID; for example "Intro" and
        // user "42" give "Intro42.pdf".
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Expressions_files/mycertification/" + couserName+userID + ".pdf");
        // An existing file is opened in a PDF viewer instead of being downloaded again; with no
        // app that can show PDFs, a toast is shown instead.
        if (file.exists()) {
            Toast.makeText(getApplicationContext(), "File Already Exists", Toast.LENGTH_LONG).show();
            try {
                Uri path = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                Intent objIntent = new Intent(android.content.Intent.ACTION_VIEW);
                objIntent.setDataAndType(path, "application/pdf");
                objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(objIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "Cant Find Your File", Toast.LENGTH_LONG).show();
            }
        } else {

            mNotifyManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(this);

            DownloadManager mgr = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
            // The download parses the uRl argument exactly as it is passed in.
            Uri downloadUri = Uri.parse(uRl);
            DownloadManager.Request request = new DownloadManager.Request(
                    downloadUri);

            // Allows Wi-Fi or mobile data but not roaming, and keeps the system notification
            // visible after the download completes.
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedOverRoaming(false).setTitle(couserName)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Expressions_files/mycertification/" + couserName+userID + ".pdf");

            // enqueue returns at once; the system download service fetches the file in the
            // background, so the toast below shows before the file is saved.
            mgr.enqueue(request);
            Toast.makeText(ViewDocumentActivity.this, "File Save to " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Expressions_files/mycertification", Toast.LENGTH_LONG).show();
        }
    }
}
