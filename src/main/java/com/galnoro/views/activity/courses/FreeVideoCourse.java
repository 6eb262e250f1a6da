/*
 * Shows either a pager of course items plus a list of suggested courses, or a list of quotes,
 * depending on whether the launching intent carries a "BUNDLE" extra. In the pager mode, the list
 * passed in the bundle feeds ViewPagerInnerAdapter, and youMightLikeThisService asks the server
 * for related courses. Those results replace the RecyclerView adapter and then trigger
 * setAdvertise. In the quote mode, getallData fetches quotes and getDataParsed fills the same
 * RecyclerView and may show a redirect link. Both network calls go through NetworkApiCall and come
 * back through a ServiceResponse callback.
 */
package com.galnoro.views.activity.courses;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.QuotesDTO;
import com.galnoro.models.UserDetails;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.adapter.QuoteAdapter;
import com.galnoro.views.adapter.ViewPagerInnerAdapter;
import com.galnoro.views.adapter.YouMightLikeTheseAdapter;
import com.galnoro.views.widgets.BoldTextView;
import com.galnoro.views.widgets.RegularTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeVideoCourse extends AppCompatActivity {

    /**
     * Course list received through the intent bundle; it backs the pager and supplies the selected
     * item's category for the suggestions request.
     */
    private List<VideoCatgoryCarPro> testimonialPro;

    Context mContext;
    RecyclerView rvYouMightLikeThis;

    public UserDetails userDetails;
    ImageView backimg;
    ImageView ivOffer;
    FrameLayout flUpperData;
    ViewPager viewPager1;

    ViewPagerInnerAdapter viewPagerAdapter2;
    ImageView arrleftimg, arrrghtimg;

    /**
     * Index of the item that was opened, read from the "position" extra with a default of 0; it
     * picks the selected record and the first page shown.
     */
    int position = 0;

    /**
     * Suggested courses; youMightLikeThis replaces this with a fresh list on every response
     * instead of appending to it.
     */
    List<VideoCatgoryCarPro> videoCatgoryCarPros = new ArrayList<>();

    /**
     * Quotes parsed by getDataParsed; items are appended to this one list, which then feeds
     * QuoteAdapter.
     */
    ArrayList<QuotesDTO> quotesDTOS=new ArrayList<>();

    /**
     * Filled from the selected item's getProductCategory and sent as the categoryId query
     * parameter.
     */
    String productid="";
    String productCategory= "";

    YouMightLikeTheseAdapter youMightLikeTheseAdapter;
    QuoteAdapter quoteAdapter;
    BoldTextView tvYouMight;
    RegularTextView tvRedirect;

    private ClipboardManager myClipboard;
    private ClipData myClip;

    String btn = "";
    String btnText = "";
    String btnLink = "";

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_free_video_course);

        rvYouMightLikeThis = findViewById (R.id.rvYouMightLikeThis);
        backimg = findViewById (R.id.backimg);
        ivOffer = findViewById (R.id.ivOffer);
        viewPager1 = findViewById (R.id.viewPager1);
        flUpperData = findViewById (R.id.flUpperData);
        arrleftimg = (ImageView) findViewById (R.id.arrleftimg);
        arrrghtimg = (ImageView) findViewById (R.id.arrrghtimg);
        tvYouMight = (BoldTextView) findViewById (R.id.tvYouMight);
        tvRedirect = (RegularTextView) findViewById (R.id.tvRedirect);

        mContext = this;
        userDetails = new UserDetails (mContext);

        // One RecyclerView serves both modes: it holds QuoteAdapter in quote mode and
        // YouMightLikeTheseAdapter in pager mode.
        rvYouMightLikeThis.setHasFixedSize (true);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager (mContext, LinearLayoutManager.VERTICAL, false);
        rvYouMightLikeThis.setLayoutManager (linearLayoutManager);

        // Pager mode hides the heading and redirect link and reveals the upper pager area; the
        // else branch leaves those views at their layout defaults.
        if (getIntent ().hasExtra ("BUNDLE")) {
            tvYouMight.setVisibility (View.GONE);
            tvRedirect.setVisibility (View.GONE);
            flUpperData.setVisibility (View.VISIBLE);

            Intent i = getIntent ();
            Bundle bundle = i.getBundleExtra ("BUNDLE");
            // Precondition: the bundle must hold a list with more than position entries, because
            // the next lines call get(position) before any view is wired. For example, position 3
            // with a three-item list throws here.
            testimonialPro = (List<VideoCatgoryCarPro>) bundle
                    .getSerializable ("ARRAYLIST");
            position = i.getIntExtra ("position", 0);
            productCategory = testimonialPro.get (position).getProductCategory ();
            productid = testimonialPro.get (position).getProductid ();

            Log.e ("TAG", testimonialPro.get (position).getProductCategory ()+"onCreate: "+testimonialPro.get (position).getProductid ());

            // Fires asynchronously; the pager below is set up before the response arrives and
            // youMightLikeThis swaps the adapter in.
            youMightLikeThisService ();

            arrleftimg.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick (View v) {

                    int tp = viewPager1.getCurrentItem ();

                    // Steps back one page; on the first page the item stays at 0.
                    if (tp > 0) {
                        tp = tp - 1;
                        viewPager1.setCurrentItem (tp);
                    } else if (tp == 0) {
                        viewPager1.setCurrentItem (tp);
                    }

                }
            });

            arrrghtimg.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick (View v) {
                    int tp = viewPager1.getCurrentItem ();
                    // Steps forward without a bound check; ViewPager clamps an index past the last
                    // page, so on the last page the pager stays put.
                    tp = tp + 1;
                    viewPager1.setCurrentItem (tp);

                }
            });


            viewPagerAdapter2 = new ViewPagerInnerAdapter (mContext, testimonialPro);
            viewPager1.setAdapter (viewPagerAdapter2);
            // Runs after setAdapter so the requested page exists; it opens the pager on the item
            // that was tapped.
            viewPager1.setCurrentItem (position);

        } else {

            // Quote mode: nothing else is initialised, and the RecyclerView stays empty until the
            // quotes response is parsed.
            getallData();

        }

        backimg.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                onBackPressed ();
            }
        });

    }

    private void getallData () {
        // GET request with an empty JSON body; NetworkApiCall hands the raw response string to
        // getDataParsed.
        String url = WebUrls.Baseurl + "webservicenews/quotes";
        NetworkApiCall networkApiCall = new NetworkApiCall (FreeVideoCourse.this, new JSONObject (), new ServiceResponse () {
            @Override
            public void requestResponse (String resp) {
                getDataParsed (resp);
            }
        });
        networkApiCall.callGetUrl (url);
    }
    private void getDataParsed ( String resp ) {
        try {
            JSONObject jObject = new JSONObject (resp);
            JSONObject jsonObjectData = jObject.getJSONObject ("data");

            // A missing "btn" key throws here and jumps to the outer catch, so status and list are
            // then never read. Any casing of "yes" shows the link.
            if (jsonObjectData.getString ("btn").equalsIgnoreCase ("yes")) {
                try {
                    tvRedirect.setText (jsonObjectData.getString ("btntext"));

                    tvRedirect.setVisibility (View.VISIBLE);

                    tvRedirect.setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick ( View v ) {
                            try {
                                // The link is read from the captured data object only when the
                                // link is tapped; if "btnlink" is missing, the trace is printed
                                // and nothing opens.
                                startActivity (new Intent (Intent.ACTION_VIEW, Uri.parse (jsonObjectData.getString ("btnlink"))));
                            }catch (JSONException e) {
                                e.printStackTrace ();
                            }
                        }
                    });
                }catch (JSONException e) {
                    e.printStackTrace ();
                }
            }

            // Only a true "status" fills the list; false leaves the RecyclerView without an
            // adapter.
            if (jsonObjectData.getBoolean ("status")) {

                JSONArray jsonArray = jsonObjectData.getJSONArray ("list");
                for(int m = 0; m < jsonArray.length (); m++) {
                    // Each array element is converted back to JSON text and mapped by Gson onto
                    // QuotesDTO fields.
                    QuotesDTO quotesDTO = new Gson().fromJson(jsonArray.get(m).toString(), QuotesDTO.class);
                    quotesDTOS.add(quotesDTO);
                }
                quoteAdapter = new QuoteAdapter (mContext,quotesDTOS);
                rvYouMightLikeThis.setAdapter (quoteAdapter);

            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public void youMightLikeThisService() {
        // courseId carries productid and categoryId carries productCategory; the user id comes
        // from the stored UserDetails.
        String getQuestionsUrl = WebUrls.Baseurl + "webservicecourse/getCourseLike?"
                + "courseId=" + productid
                + "&categoryId=" + productCategory
                + "&userId=" + userDetails.getid ();

        NetworkApiCall networkApiCall = new NetworkApiCall(FreeVideoCourse.this,
                new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String resp) {
                youMightLikeThis(resp);
            }
        });
        networkApiCall.callGetUrl(getQuestionsUrl);

    }

    private void youMightLikeThis(String resp) {
        try {
            JSONObject obj = new JSONObject(resp);
            // A response without "mightLike", or an element missing any of the keys read below,
            // throws and is only logged, so no suggestions are shown.
            JSONArray jsonArray = obj.getJSONArray("mightLike");
            videoCatgoryCarPros = new ArrayList<>();
            // An empty array leaves the current adapter in place and skips the advert.
            if (jsonArray.length() > 0){
                for (int i = 0; i < jsonArray.length(); i++) {
                    VideoCatgoryCarPro textBooks = new VideoCatgoryCarPro();
                    JSONObject geteaobj = jsonArray.getJSONObject(i);
                    textBooks.setProductid(geteaobj.getString("course_id"));
                    textBooks.setProductcom(geteaobj.getString("category_id"));
                    textBooks.setProductname(geteaobj.getString("title"));
                    textBooks.setProductimage(geteaobj.getString("image"));
                    textBooks.setProductprice(geteaobj.getString("price"));
                    textBooks.setProductper(geteaobj.getString("avgrating"));
                    textBooks.setProducttime(geteaobj.getString("coursetype"));
                    textBooks.setBookmarkstatus(geteaobj.getString("bookmarkstatus"));
                    videoCatgoryCarPros.add(textBooks);
                }
                youMightLikeTheseAdapter = new YouMightLikeTheseAdapter(mContext, videoCatgoryCarPros, this);
                rvYouMightLikeThis.setAdapter (youMightLikeTheseAdapter);

                // The advert is set up only after suggestions have been shown.
                setAdvertise();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "youMightLikeThis: "+e );
        }
    }

    private void setAdvertise () {
        try {
            String coupenCode = "";
            // Adverts come from JSON stored locally under "ADS", not from this screen's requests.
            JSONArray jsonArray = new JSONArray (UserDetails.getAdsData (this, "ADS"));
            for (int i = 0; i < jsonArray.length (); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject (i);
                // Every entry whose screen_type is "video" is loaded, so when several match, the
                // last one decides both the image and the coupon.
                if (jsonObject.getString ("screen_type").equalsIgnoreCase ("video")) {
                    Glide.with (this).load (jsonObject.getString ("image")).error (R.drawable.home_advertise).into (ivOffer);
                    ivOffer.setVisibility (View.VISIBLE);
                    coupenCode = jsonObject.getString ("coupon_code");
                }
            }
            // An effectively final copy is needed for the anonymous listener; if no entry matched,
            // it keeps coupenCode's initial value.
            String finalCoupenCode = coupenCode;
            ivOffer.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick ( View v ) {
                    // A tap puts the coupon on the system clipboard as plain text and confirms it
                    // with a toast.
                    myClipboard = (ClipboardManager) getSystemService (CLIPBOARD_SERVICE);
                    myClip = ClipData.newPlainText ("text", finalCoupenCode);
                    myClipboard.setPrimaryClip (myClip);
                    Toast.makeText (FreeVideoCourse.this, R.string.coupon_code_copied, Toast.LENGTH_SHORT).show ();
                }
            });
        }catch (JSONException e) {
            e.printStackTrace ();
        }
    }
}
