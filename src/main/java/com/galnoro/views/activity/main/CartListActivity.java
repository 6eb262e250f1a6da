/*
 * Shows the signed-in user's cart as a horizontal list of course cards with subtotal, discount and
 * total, and lets the user remove items, apply or remove a coupon, and check out. Every action is
 * a GET request through NetworkApiCall whose response string comes back to a ServiceResponse
 * callback, which parses the JSON and updates the views. Totals and coupon state are never
 * computed locally: after a removal or a coupon change the cart or its totals are fetched again
 * from the server. Activity fields hold the views, the item list the adapter reads, the open
 * coupon dialog and the checkout flag that turns the next successful cart load into a jump to
 * billing. UserDetails supplies the user id and keeps the coupon code and coupon id between calls.
 */
package com.galnoro.views.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.CartDTO;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.views.activity.payment.BillingDetCheckoutActivity;
import com.galnoro.views.widgets.BoldTextView;
import com.galnoro.views.widgets.RegularTextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartListActivity extends AppCompatActivity {
    private UserDetails userDetails;
    private Button checkpot;
    private RecyclerView rvCart;
    /**
     * Backing list for the cart adapter; setUpRecyclerView replaces it with a new empty list and
     * cartAdd clears and refills it on every load.
     */
    private List<CartDTO> SubCourseMainCarProDataAdapterClassList;
    private SubCourseMainListAdapter SubCourseMainrecyclerViewadapter;
    private LinearLayout cartemty, llCart;
    private TextView txttotlaprice, txtdiscout, txttotalpay, appliedcouponcode, removecuponcode, editcuponcode;
    private LinearLayout nocopuncodelay, yescupponcode;
    private EditText edtcupondoe;
    private TextView cancle, apply;
    /**
     * The coupon dialog most recently built by ApplyaiedCopuncode; setCouponCode dismisses it, so
     * a coupon response is only expected after that dialog has been created.
     */
    private AlertDialog alertDialogAndroid;
    /**
     * Set only by the checkout button; once true, the next successful cartAdd starts
     * BillingDetCheckoutActivity and finishes this screen.
     */
    private Boolean checkOutBtn = false;
    private ConnectionDetector cd;
    /**
     * Last code typed into the coupon dialog, captured in submitcuponcode1 when the request is
     * sent.
     */
    private String couponCode = "";

    /**
     * Wires the views and click handlers, then starts the first cart load; all later screen
     * changes happen inside network callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_listing);
        userDetails = new UserDetails(this);
        checkpot = (Button) findViewById(R.id.btnCheckOut);
        checkpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout does not navigate here: it sets the flag and reloads the cart, so
                // billing opens only after the server reports a cart with items and the list is
                // freshly filled for the extra passed along.
                checkOutBtn = true;
                setUpRecyclerView();
            }
        });
        rvCart = (RecyclerView) findViewById(R.id.rvCart);
        cartemty = (LinearLayout) findViewById(R.id.cartemty);
        llCart = (LinearLayout) findViewById(R.id.llCart);
        txttotlaprice = (TextView) findViewById(R.id.txttotlaprice);
        txtdiscout = (TextView) findViewById(R.id.txtdiscout);
        txttotalpay = (TextView) findViewById(R.id.txttotalpay);
        appliedcouponcode = (TextView) findViewById(R.id.appliedcouponcode);
        removecuponcode = (TextView) findViewById(R.id.removecuponcode);
        editcuponcode = (TextView) findViewById(R.id.editcuponcode);
        nocopuncodelay = (LinearLayout) findViewById(R.id.nocopuncodelay);
        yescupponcode = (LinearLayout) findViewById(R.id.yescupponcode);
        LinearLayout backlay = (LinearLayout) findViewById(R.id.backlay);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The "no coupon" row and the edit link both open the same coupon entry dialog.
        nocopuncodelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplyaiedCopuncode();
            }
        });
        editcuponcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplyaiedCopuncode();
            }
        });
        removecuponcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removecuponcode();
            }
        });

        setUpRecyclerView();
    }

    /**
     * Gives cartAdd a fresh non-null list before the request goes out and sets a horizontal linear
     * layout; called both on start and on checkout.
     */
    private void setUpRecyclerView() {
        SubCourseMainCarProDataAdapterClassList = new ArrayList<>();
        LinearLayoutManager mManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCart.setLayoutManager(mManager);
        getCouseList();
    }

    private void getCouseList() {
        // The user id is appended as the only query parameter; the empty JSONObject below carries
        // no request data for this GET.
        String url = WebUrls.Baseurl+"Webservicecart/listcart?UHID=" + userDetails.getid();
        JSONObject object= new JSONObject();
        NetworkApiCall network = new NetworkApiCall(CartListActivity.this, object, new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                cartAdd(response);
            }
        });
        network.callGetUrl(url);

    }

    /**
     * Expects an object with a "cartlist" array whose first element carries "result" plus the
     * cart-wide fields subtotal, total, couponcode and finaldiscount, while every element, the
     * first included, is also read as a cart item. A missing key or an empty array throws
     * JSONException, which is only logged, so the views keep whatever they showed before.
     */
    private void cartAdd(String response) {
        // The list is emptied before parsing so a reload after a removal does not show items
        // twice.
        if (SubCourseMainCarProDataAdapterClassList.size() > 0) {
            SubCourseMainCarProDataAdapterClassList.clear();
        } else {
            if (SubCourseMainCarProDataAdapterClassList != null) {
                SubCourseMainCarProDataAdapterClassList.clear();
            }
        }
        if (SubCourseMainrecyclerViewadapter != null) {
            SubCourseMainrecyclerViewadapter.notifyDataSetChanged();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonarray = jsonObject.getJSONArray("cartlist");
            // Only the first element's result is checked; any other value shows the empty-cart
            // layout. Example:
            // {"cartlist":[{"result":"success","subtotal":"500","total":"450","couponcode":"C1","finaldiscount":"50",...}]}
            // yields one card, subtotal 500, discount -50 and total 450.
            if (jsonarray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    CartDTO data = new CartDTO();
                    JSONObject jsonobj = jsonarray.getJSONObject(i);
                    data.setBatchdate(jsonobj.getString("batchdate"));
                    data.setBatchtime(jsonobj.getString("batchtime"));
                    data.setCourse_type(jsonobj.getString("course_type"));
                    data.setProduct(jsonobj.getString("product"));
                    data.setCartId(jsonobj.getString("cartId"));
                    data.setImage(jsonobj.getString("image"));
                    data.setPrice(jsonobj.getString("price"));

                    data.setAvgratingUsers(jsonobj.getString("avgratingUsers"));
                    data.setCountMembers(jsonobj.getString("countMembers"));
                    data.setCourse_tag(jsonobj.getString("course_tag"));
                    data.setCourse_app(jsonobj.getString("course_app"));

                    SubCourseMainCarProDataAdapterClassList.add(data);
                }
                // A new adapter is attached on every load instead of notifying the existing one,
                // so the list is redrawn from scratch.
                SubCourseMainrecyclerViewadapter = new SubCourseMainListAdapter(this, SubCourseMainCarProDataAdapterClassList);
                rvCart.setAdapter(SubCourseMainrecyclerViewadapter);

                // Subtotal and total are shown exactly as the server sends them; nothing here adds
                // up item prices.
                txttotlaprice.setText(jsonarray.getJSONObject(0).getString("subtotal"));
                txttotalpay.setText(jsonarray.getJSONObject(0).getString("total"));

                // An empty couponcode means no coupon is applied: the entry row is shown and the
                // discount reads 0. Otherwise the applied code, the negated discount (e.g. "50"
                // becomes "-50") and the stored code in UserDetails are updated.
                if (TextUtils.isEmpty(jsonarray.getJSONObject(0).getString("couponcode"))) {
                    yescupponcode.setVisibility(View.GONE);
                    nocopuncodelay.setVisibility(View.VISIBLE);
                    txtdiscout.setText("0");
                } else {
                    txtdiscout.setText("-" + jsonarray.getJSONObject(0).getString("finaldiscount"));
                    nocopuncodelay.setVisibility(View.GONE);
                    yescupponcode.setVisibility(View.VISIBLE);
                    appliedcouponcode.setText(jsonarray.getJSONObject(0).getString("couponcode"));
                    userDetails.setCouponCode(jsonarray.getJSONObject(0).getString("couponcode"));
                }
                llCart.setVisibility(View.VISIBLE);
                cartemty.setVisibility(View.GONE);

                // Reached only after a successful load, so checkout always sees the current server
                // cart.
                if (checkOutBtn) {
                    Intent intent = new Intent(CartListActivity.this, BillingDetCheckoutActivity.class);
                    if (SubCourseMainCarProDataAdapterClassList.size() > 0) {
                        // The "coursename" extra carries the first item's product name plus " and
                        // more".
                        intent.putExtra("coursename", SubCourseMainCarProDataAdapterClassList.get(0).getProduct() + " and more");
                    } else {
                        intent.putExtra("coursename", SubCourseMainCarProDataAdapterClassList.get(0).getProduct());
                    }
                    startActivity(intent);
                    // Finishing removes the cart from the back stack, so returning from billing
                    // does not land here.
                    finish();
                }
            } else {
                // Any non-success result swaps in the empty-cart layout and hides the totals.
                llCart.setVisibility(View.GONE);
                cartemty.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Triggered by the remove icon on a card; the cart id goes in the query string and the reply
     * is handled by cartRemove.
     */
    private void removercartitem(String CartId) {
        String url = WebUrls.Baseurl + "Webservicecart/cartItemRemove?cartId=" + CartId;
        JSONObject object = new JSONObject();
        NetworkApiCall network = new NetworkApiCall(CartListActivity.this, object,
                new ServiceResponse() {
                    @Override
                    public void requestResponse(String response) {
                        cartRemove(response);
                    }
                });
        network.callGetUrl(url);
    }

    /**
     * Reads the "cartremove" array; on success the whole cart is reloaded through getCouseList,
     * which reuses the current list and the checkout flag. A failure result or parse error changes
     * nothing on screen.
     */
    private void cartRemove(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonarray = jsonObject.getJSONArray("cartremove");
            if (jsonarray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                getCouseList();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Renders CartDTO items as cards and holds a reference to the activity's list, so clearing
     * that list in cartAdd changes what this adapter reports until a new adapter replaces it.
     */
    public class SubCourseMainListAdapter extends RecyclerView.Adapter<SubCourseMainViewHolder> {
        private List<CartDTO> SubCourseMainCarPro;
        private Context context;

        public SubCourseMainListAdapter(Context context1, List<CartDTO> SubCourseMainCarProDataAdapterClassList) {
            this.context = context1;
            this.SubCourseMainCarPro = SubCourseMainCarProDataAdapterClassList;
        }

        @Override
        public SubCourseMainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cartlistitem, viewGroup, false);
            SubCourseMainViewHolder SubCourseMainViewHolder = new SubCourseMainViewHolder(view);
            return SubCourseMainViewHolder;
        }

        /**
         * Binds one card; tempValue is final so the remove listener sends the cart id of the item
         * bound at this position.
         */
        @Override
        public void onBindViewHolder(SubCourseMainViewHolder subCourseMainViewHolder, int pos) {
            final CartDTO tempValue = SubCourseMainCarPro.get(pos);
            Glide.with(context)
                    .load(tempValue.getImage())
                    .into(subCourseMainViewHolder.crimg);
            subCourseMainViewHolder.tvTitle.setText(tempValue.getProduct());
            subCourseMainViewHolder.tvNoOfStar.setText(tempValue.getAvgratingUsers());
            subCourseMainViewHolder.tvNoOfMember.setText(tempValue.getCountMembers());
            // An empty course_tag hides the tag view; otherwise it is shown with the tag text.
            if (tempValue.getCourse_tag().equalsIgnoreCase("")) {
                subCourseMainViewHolder.tvCourseTag.setVisibility(View.GONE);
            } else {
                subCourseMainViewHolder.tvCourseTag.setVisibility(View.VISIBLE);
                subCourseMainViewHolder.tvCourseTag.setText(tempValue.getCourse_tag());
            }
            // An "L" in either course_type or course_app, in any case, shows the batch rows: a
            // bold "Batch Starting: " label followed by the date, then a bold "Time: " label
            // followed by the time.
            if (tempValue.getCourse_type().equalsIgnoreCase("L") || tempValue.getCourse_app().equalsIgnoreCase("L")) {
                subCourseMainViewHolder.tvBatchDetails.setVisibility(View.VISIBLE);
                subCourseMainViewHolder.tvBatchOpted.setVisibility(View.VISIBLE);
                subCourseMainViewHolder.llDate.setVisibility(View.VISIBLE);
                SpannableString boldStart = new SpannableString("Batch Starting: ");
                // The bold span covers just the label text, so the appended date stays in the
                // normal style.
                boldStart.setSpan(new StyleSpan(Typeface.BOLD), 0, boldStart.length(), 0);
                subCourseMainViewHolder.tvBatchDetails.setText(boldStart);
                subCourseMainViewHolder.tvBatchDetails.append(tempValue.getBatchdate());
                SpannableString boldTime = new SpannableString("Time: ");
                boldTime.setSpan(new StyleSpan(Typeface.BOLD), 0, boldTime.length(), 0);
                subCourseMainViewHolder.tvBatchDetailsTime.setText(boldTime);
                subCourseMainViewHolder.tvBatchDetailsTime.append(tempValue.getBatchtime());
            }
            // The listener is set on every bind, replacing the one from the item previously bound
            // to this holder.
            subCourseMainViewHolder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removercartitem(tempValue.getCartId());
                }
            });
        }


        @Override
        public int getItemCount() {
            return SubCourseMainCarPro.size();
        }

        /**
         * Looks up a resource id by name, type and package through Resources.getIdentifier, which
         * returns 0 when nothing matches; any exception is rethrown as a RuntimeException with a
         * fixed message.
         */
        public int getResourceId(final Context pContext, final String pVariableName, final String pResourcename, final String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        /**
         * Item id equals the adapter position, so ids shift when an item before it is removed.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Using the position as the view type makes every position its own type, so RecyclerView
         * only reuses a holder for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Looks up each card's child views once when the card layout is inflated, so binding does no
     * further findViewById calls.
     */
    public class SubCourseMainViewHolder extends RecyclerView.ViewHolder {
        ImageView crimg;
        RegularTextView tvNoOfStar;
        RegularTextView tvNoOfMember;
        RegularTextView tvCourseTag;
        TextView tvTitle;
        ImageView remove;
        LinearLayout llDate;
        RegularTextView tvBatchDetails;
        RegularTextView tvBatchDetailsTime;
        BoldTextView tvBatchOpted;

        public SubCourseMainViewHolder(View itemView) {
            super(itemView);

            crimg = (ImageView) itemView.findViewById(R.id.imageVideo);
            tvNoOfStar = (RegularTextView) itemView.findViewById(R.id.tvNoOfStar);
            tvNoOfMember = (RegularTextView) itemView.findViewById(R.id.tvNoOfMember);
            tvCourseTag = (RegularTextView) itemView.findViewById(R.id.tvCourseTag);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            remove = (ImageView) itemView.findViewById(R.id.remove);
            llDate = (LinearLayout) itemView.findViewById(R.id.llDate);
            tvBatchDetails = (RegularTextView) itemView.findViewById(R.id.tvBatchDetails);
            tvBatchDetailsTime = (RegularTextView) itemView.findViewById(R.id.tvBatchDetailsTime);
            tvBatchOpted= (BoldTextView) itemView.findViewById(R.id.tvBatchOpted);

        }
    }

    /**
     * Splits a fixed spacing across columns so every gap is the same width. With spanCount 3 and
     * spacing 30 including edges, columns get left/right 30/10, 20/20 and 10/30, giving 30 at each
     * edge and between columns. Without edges they get 0/20, 10/10 and 20/0, giving 30 between
     * columns and none at the sides.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With edges, only the first row gets top spacing and every row gets bottom
                // spacing; without edges, every row after the first gets top spacing instead.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Gives each item the same spacing on its leading sides and adds closing spacing only on the
     * last item or the last column or row, so gaps between items are one spacing wide rather than
     * two.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public static final int GRID = 2;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        private final int spacing;
        private int displayMode;

        public EqualSpacingItemDecoration(int spacing) {
            // -1 means the mode is chosen from the layout manager on the first offset request.
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        /**
         * Passes the item's adapter position and the state's item count so the closing edge can be
         * found.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            setSpacingForDirection(outRect, layoutManager, position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
            // Resolve display mode automatically
            if (displayMode == -1) {
                // The resolved mode is stored in displayMode, so it is worked out once and kept
                // even if the layout manager changes later.
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    // Horizontal: with 3 items and spacing 8, each gets left, top and bottom 8,
                    // and only position 2 also gets right 8.
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    // Vertical: only the last item gets bottom spacing, and top spacing on every
                    // item separates the rest.
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    // In GRID mode a layout manager that is not a GridLayoutManager leaves the
                    // offsets untouched.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int cols = gridLayoutManager.getSpanCount();
                        // Rows are counted rounding up; with 6 items in 3 columns rows
                        // is 2, so positions 3 to 5 get bottom spacing and positions 2 and 5 get
                        // right spacing.
                        int rows = (itemCount + cols - 1) / cols;
                        outRect.left = spacing;
                        outRect.right = position % cols == cols - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = position / cols == rows - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        /**
         * A GridLayoutManager is checked first, since a grid can also report horizontal scrolling;
         * anything else is horizontal or vertical by its scroll direction.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    /**
     * Builds a new dialog on every call and overwrites the dialog, button and input fields, so
     * later callbacks always act on the most recent dialog. The default window background is
     * replaced with a transparent one before showing.
     */
    public void ApplyaiedCopuncode() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.appliedcopuncode, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) promptView.findViewById(R.id.cancel);
        apply = (TextView) promptView.findViewById(R.id.submit);
        edtcupondoe = (EditText) promptView.findViewById(R.id.edtcupondoe);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.dismiss();
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only sets an error on the field and sends no request.
                if (TextUtils.isEmpty(edtcupondoe.getText().toString())) {
                    edtcupondoe.setError("Please enter cupon code");
                } else {
                    submitcuponcode1();
                }
            }
        });
    }

    /**
     * Reads the typed code, keeps it in couponCode and sends it URL-encoded with the user id, so a
     * code such as "SAVE 10" goes out as "SAVE+10". The reply is handled by setCouponCode.
     */
    public void submitcuponcode1() {
        couponCode = edtcupondoe.getText().toString();
        String url = "";

        url = WebUrls.Baseurl+"Webservicecart/appyCoupon?coupon=" + URLEncoder.encode(edtcupondoe.getText().toString()) + "&UHID=" + userDetails.getid();

        JSONObject object = new JSONObject();
        NetworkApiCall network = new NetworkApiCall(CartListActivity.this, object,
                new ServiceResponse() {
                    @Override
                    public void requestResponse(String response) {
                        setCouponCode(response);
                    }
                });
        network.callGetUrl(url);
    }

    private void setCouponCode(String response) {

        // Reads the "coupon" array. On success the dialog closes, the totals are refreshed and the
        // coupon id from the reply is stored in UserDetails for removecuponcode to send later. On
        // failure a toast is shown and the dialog closes, so the user reopens it to retry; a parse
        // error leaves the dialog open.
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonarray = jsonObject.getJSONArray("coupon");
            if (jsonarray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                alertDialogAndroid.dismiss();
                updatecartbeforcupon1();
                userDetails.setCouponId(jsonarray.getJSONObject(0).getString("id"));
            } else {
                Toast.makeText(CartListActivity.this, "Invalid coupon code", Toast.LENGTH_SHORT).show();
                alertDialogAndroid.dismiss();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the same cart listing as getCouseList but only refreshes totals and coupon views,
     * leaving the card list as it is; used after a coupon is removed.
     */
    public void updateCartBeforeCupon() {

        String url = WebUrls.Baseurl+"Webservicecart/listcart?UHID=" + userDetails.getid();

        JSONObject object = new JSONObject();
        NetworkApiCall network = new NetworkApiCall(CartListActivity.this, object,
                new ServiceResponse() {
                    @Override
                    public void requestResponse(String response) {
                        setUpdatedCart(response);
                    }
                });
        network.callGetUrl(url);
    }

    /**
     * Unlike cartAdd, this does not rebuild cards or store the code in UserDetails, and a
     * non-success result is ignored, leaving totals unchanged.
     */
    private void setUpdatedCart(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonarray = jsonObject.getJSONArray("cartlist");
            if (jsonarray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                txttotlaprice.setText(jsonarray.getJSONObject(0).getString("subtotal"));
                txttotalpay.setText(jsonarray.getJSONObject(0).getString("total"));
                if (TextUtils.isEmpty(jsonarray.getJSONObject(0).getString("couponcode"))) {
                    yescupponcode.setVisibility(View.GONE);
                    nocopuncodelay.setVisibility(View.VISIBLE);
                    txtdiscout.setText("0");
                } else {
                    txtdiscout.setText("-" + jsonarray.getJSONObject(0).getString("finaldiscount"));
                    nocopuncodelay.setVisibility(View.GONE);
                    yescupponcode.setVisibility(View.VISIBLE);
                    appliedcouponcode.setText(jsonarray.getJSONObject(0).getString("couponcode"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cart listing request, run after a coupon is accepted; its reply goes to
     * setUpdateBeforeCoupon.
     */
    public void updatecartbeforcupon1() {
        String url = WebUrls.Baseurl+"Webservicecart/listcart?UHID=" + userDetails.getid();

        JSONObject object = new JSONObject();
        NetworkApiCall network = new NetworkApiCall(CartListActivity.this, object,
                new ServiceResponse() {
                    @Override
                    public void requestResponse(String response) {
                        setUpdateBeforeCoupon(response);
                    }
                });
        network.callGetUrl(url);
    }

    /**
     * Matches setUpdatedCart except that an empty coupon code leaves the discount text as it was
     * instead of setting it to 0.
     */
    private void setUpdateBeforeCoupon(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonarray = jsonObject.getJSONArray("cartlist");
            if (jsonarray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                txttotlaprice.setText(jsonarray.getJSONObject(0).getString("subtotal"));
                txttotalpay.setText(jsonarray.getJSONObject(0).getString("total"));
                if (TextUtils.isEmpty(jsonarray.getJSONObject(0).getString("couponcode"))) {
                    yescupponcode.setVisibility(View.GONE);
                    nocopuncodelay.setVisibility(View.VISIBLE);
                } else {
                    txtdiscout.setText("-" + jsonarray.getJSONObject(0).getString("finaldiscount"));
                    nocopuncodelay.setVisibility(View.GONE);
                    yescupponcode.setVisibility(View.VISIBLE);
                    appliedcouponcode.setText(jsonarray.getJSONObject(0).getString("couponcode"));
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user id and the coupon id stored by setCouponCode; cartAdd stores only the coupon
     * code, so the id comes from the last successful apply.
     */
    public void removecuponcode() {
        String url = WebUrls.Baseurl+"Webservicecart/removeCoupon?UHID=" + userDetails.getid() + "&coupon=" + userDetails.getCouponId();

        JSONObject object = new JSONObject();
        NetworkApiCall network = new NetworkApiCall(CartListActivity.this, object,
                new ServiceResponse() {
                    @Override
                    public void requestResponse(String response) {
                        setUpdateAfterRevomed(response);
                    }
                });
        network.callGetUrl(url);
    }

    /**
     * Reads the "removecoupon" array and, on success, fetches the totals again so the entry row
     * and the new total replace the applied coupon; failures change nothing on screen.
     */
    private void setUpdateAfterRevomed(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonarray = jsonObject.getJSONArray("removecoupon");
            if (jsonarray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                updateCartBeforeCupon();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
