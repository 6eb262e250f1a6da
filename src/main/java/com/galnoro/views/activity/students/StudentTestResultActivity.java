/*
 * Shows a student's test result as a vertical list, with one row per section and a highlighted
 * summary row. onCreate reads the course, test type, order and lesson ids from the Intent and
 * builds the list. If the device is offline, a dialog that can't be dismissed keeps retrying until
 * it is online. The viewResult request is then sent, and parseResponse turns each entry of the
 * "results" array into a ResultMainCarPro. Only after every entry is parsed does
 * ResultMainListAdapter get attached. Each row shows total and correct counts and a percentage
 * from getPercentage.
 */
package com.galnoro.views.activity.students;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.views.widgets.RegularTextView;
import com.galnoro.views.widgets.SemiBoldTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentTestResultActivity extends AppCompatActivity {
        ConnectionDetector cd;
    Boolean isInternetPresent = false;
    UserDetails userDetails;
    private RecyclerView submaincourcecatrec;
     /**
      * These ids are read once in onCreate and go unchanged into the viewResult query string.
      */
     String  CouresId,testType,lesson_id,ProductOrderID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_test_result);
        userDetails = new UserDetails(StudentTestResultActivity.this);
        CouresId = getIntent().getStringExtra("CouresId");
        testType = getIntent().getStringExtra("testType");
        ProductOrderID = getIntent().getStringExtra("ProductOrderID");
// A missing or empty lesson_id becomes "", so the query always carries a lesson_id parameter,
// possibly empty.
if(!TextUtils.isEmpty(getIntent().getStringExtra("lesson_id")) && getIntent().getStringExtra("lesson_id")!=null) {
    lesson_id = getIntent().getStringExtra("lesson_id");
}else {
    lesson_id="";
}

        // Builds the list and, through checkconntion, starts the fetch; the back button is wired
        // after this call.
        setUpRecyclerView();
        LinearLayout close=findViewById(R.id.backlay);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Filled only by parseResponse and handed by reference to the adapter, so rows appear once the
     * adapter is set.
     */
    List<ResultMainCarPro> SubCourseMainCarProDataAdapterClassList;
    ResultMainListAdapter SubCourseMainrecyclerViewadapter;
    private void setUpRecyclerView()
    {

        SubCourseMainCarProDataAdapterClassList = new ArrayList<>();
        submaincourcecatrec = (RecyclerView) findViewById(R.id.mycousreycler);
        submaincourcecatrec.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManagercourse = new LinearLayoutManager(StudentTestResultActivity.this, RecyclerView.VERTICAL, false);
        // A spacing of 20 in VERTICAL mode gives every row left, right and top spacing of 20, and
        // adds bottom spacing only to the last row. Rows are therefore separated by a single gap
        // of 20, not 40.
        submaincourcecatrec.addItemDecoration(new EqualSpacingItemDecoration(20, EqualSpacingItemDecoration.VERTICAL));
        submaincourcecatrec.setLayoutManager(layoutManagercourse);

        // The network request starts here, so the list field and the layout manager must already
        // be set when the response arrives.
        checkconntion();
    }
    /**
     * Holds one "results" entry as raw strings: title, totalQuestion, correctAns and resultstatus.
     * The adapter parses the two counts with Integer.parseInt, so they must be integer text.
     */
    public class ResultMainCarPro
    {
        String restulsetionname;
        String resulttotalmrks;
        String resultcortmrks;
        String resulttype;

        public void setrestulsetionname(String restulsetionname) {
            this.restulsetionname = restulsetionname;}
        public String getrestulsetionname() {
            return restulsetionname;}

        public void setresulttotalmrks(String resulttotalmrks) {
            this.resulttotalmrks = resulttotalmrks;}
        public String getresulttotalmrks() {
            return resulttotalmrks;}

        public void setresultcortmrks(String resultcortmrks) {
            this.resultcortmrks = resultcortmrks;}
        public String getresultcortmrks() {
            return resultcortmrks;}

        public void setresulttype(String resulttype) {
            this.resulttype = resulttype;}
        public String getresulttype() {
            return resulttype;}

    }
    /**
     * Every row layout holds both a section block (sectionlay) and a summary block (totlalay), and
     * binding shows exactly one of them.
     */
    public class ResultMainViewHolder extends RecyclerView.ViewHolder {
        TextView  txtresultsetion, txtcrtmarks;
        SemiBoldTextView txtresultsetion1;
        RegularTextView txttotlamarks, txttotlamarks1, txtcrtmarks1;
        LinearLayout sectionlay,totlalay;
       public ResultMainViewHolder(View itemView) {
            super(itemView);

            txtresultsetion=itemView.findViewById(R.id.txtresultsetion);
            txttotlamarks=itemView.findViewById(R.id.txttotlamarks);
            txtcrtmarks=itemView.findViewById(R.id.txtcrtmarks);

            txtresultsetion1=itemView.findViewById(R.id.txtresultsetion1);
            txttotlamarks1=itemView.findViewById(R.id.txttotlamarks1);
            txtcrtmarks1=itemView.findViewById(R.id.txtcrtmarks1);
            sectionlay=itemView.findViewById(R.id.sectionlay);
            totlalay=itemView.findViewById(R.id.totlalay);
        }
    }
    /**
     * Binds rows straight from the list it is given, without copying it, so later changes to that
     * list change what is shown.
     */
    public class ResultMainListAdapter extends RecyclerView.Adapter<ResultMainViewHolder> {
        private Context context;
        private List<ResultMainCarPro> ResultMainCarPro;

        public ResultMainListAdapter(Context context, List<ResultMainCarPro> ResultMainCarPro) {
            this.context = context;
            this. ResultMainCarPro = ResultMainCarPro;
        }

        @Override
        public ResultMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.resultsectionitem, parent, false);
            return new ResultMainViewHolder(v);

        }

        @Override
        public void onBindViewHolder(ResultMainViewHolder holder, int position) {

            final ResultMainCarPro ResultMainCarProi = ResultMainCarPro.get(position);
            // A row titled "Total", matched case-insensitively, is shown as the summary block;
            // every other title is shown as a plain section.
            if(ResultMainCarProi.getrestulsetionname().equalsIgnoreCase("Total"))
            {
                holder.sectionlay.setVisibility(View.GONE);
                // A resultstatus of "Qualified", matched case-insensitively, gives the summary the
                // greenlignt background; any other status gives it colorPrimary.
                if(ResultMainCarProi.getresulttype().equalsIgnoreCase("Qualified"))
                {
                    holder.totlalay.setBackgroundColor(getResources().getColor(R.color.greenlignt));
                }
                else {
                    holder.totlalay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                holder.totlalay.setVisibility(View.VISIBLE);
                holder.txtresultsetion1.setText("Total Result");
                // Shows the total count, then "|", then the correct count. For example, 20
                // questions with 15 correct shows "20 | 15".
                holder.txttotlamarks1.setText("Correct Marks \n"+ResultMainCarProi.getresulttotalmrks()+" | "+ResultMainCarProi.getresultcortmrks());

                // The total count is the divisor and the correct count is the numerator. With 20
                // and 15 the text reads "% Marks" followed by "%75".
                holder.txttotlamarks.setText("% Marks \n"+getPercentage(Integer.parseInt(ResultMainCarProi.getresulttotalmrks()),Integer.parseInt(ResultMainCarProi.getresultcortmrks())));
                holder.txtcrtmarks1.setText(ResultMainCarProi.getresulttype());
            }
            else
            {
                holder.sectionlay.setVisibility(View.VISIBLE);
                holder.totlalay.setVisibility(View.GONE);

                holder.txtresultsetion .setText(ResultMainCarProi.getrestulsetionname());
                holder.txtcrtmarks.setText("Correct Marks \n"+ResultMainCarProi.getresulttotalmrks()+" | "+ResultMainCarProi.getresultcortmrks());

                holder.txttotlamarks.setText("% Marks \n"+getPercentage(Integer.parseInt(ResultMainCarProi.getresulttotalmrks()),Integer.parseInt(ResultMainCarProi.getresultcortmrks())));
            }
        }

        @Override
        public int getItemCount() {
            return ResultMainCarPro.size();
        }
        /**
         * Looks up a resource id by name, type and package. Any exception from the lookup is
         * rethrown as a RuntimeException that wraps the cause.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename,
                                 String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position gets its own view type, so a row's holder is only reused for that same
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


    }
    /**
     * Splits spacing across the columns so that all columns end up the same width. With
     * includeEdge, spanCount 3 and spacing 30, the columns get left/right of 30/10, 20/20 and
     * 10/30. Only the first row gets top spacing and every row gets bottom spacing. Without
     * includeEdge the outer edges get no spacing, and only rows after the first get top spacing.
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

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // edge
            } else {
                outRect.left = column * spacing / spanCount; //  column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /  spanCount) * spacing)

                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
    /**
     * Adds the same gap before each item and after the last one, for horizontal, vertical or grid
     * layouts. A display mode of -1 means the mode is picked from the layout manager.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;

        private final int spacing;
        private int displayMode;

  public  EqualSpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }

   public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Uses the adapter position and the state's item count, so the last-item check follows
            // the adapter data rather than the children on screen.
            int itemIndex = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            setSpacingForDirection(outRect, parent.getLayoutManager(), itemIndex, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int itemIndex,
                                            int itemCount) {

            // Resolve display mode automatically
            if (displayMode == -1) {
                // The resolved mode is stored in displayMode, so later calls skip resolution and
                // keep the first result even if the layout manager changes.
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    outRect.right = itemIndex == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = itemIndex == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                   if (layoutManager instanceof GridLayoutManager) {
                        final int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                        // Rounded up, so a partly filled last row counts. For example, 6 items in 3
                        // spans gives rowCount 2, so items 3 to 5 get bottom spacing.
                        final int rowCount = (itemCount + spanCount - 1) / spanCount;

                        // Right spacing only on the last column
                        outRect.left = spacing;
                        outRect.right = (itemIndex % spanCount) == (spanCount - 1) ? spacing : 0;

                        // Bottom spacing only on the last row
                        outRect.top = spacing;
                        // itemIndex / spanCount is the item's row, so with 3 spans item 4 is in
                        // row 1.
                        outRect.bottom = (itemIndex / spanCount) == (rowCount - 1) ? spacing : 0;
                    }
                    break;
            }
        }

        /**
         * A GridLayoutManager counts as GRID even though it can scroll horizontally, because it is
         * checked first. Any other manager that scrolls horizontally is HORIZONTAL, and everything
         * else is VERTICAL.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }
    /**
     * Offline, it shows a dialog the user can't cancel, and its OK button calls this method again.
     * Each press checks connectivity anew, until the check passes and the fetch runs.
     */
    public void checkconntion() {
        cd = new ConnectionDetector(StudentTestResultActivity.this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            getCouseList();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(StudentTestResultActivity.this);
            alert.setMessage("Network Error \n\n" +
                    "A network error occurred while\n" +
                    "communicating with the server.\n" +
                    "Please check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    checkconntion();
                                }
                            });
            alert.create().show();
        }
    }

private  void getCouseList(){
    // Every parameter is joined into the URL as it stands. The student id comes from UserDetails,
    // and the rest come from the Intent.
    String url = WebUrls.Baseurl + "Webserviceassesmenttest/viewResult?testType=" + testType + "&course_id=" + CouresId + "&orderId=" + ProductOrderID + "&lesson_id=" + lesson_id + "&UHID=" + userDetails.getid();
    JSONObject post_dict = new JSONObject();
    NetworkApiCall cal = new NetworkApiCall(StudentTestResultActivity.this, post_dict, new ServiceResponse() {
        @Override
        public void requestResponse(String responce) {
            parseResponse(responce);
        }
    });
    cal.callGetUrl(url);
}
    private void parseResponse(String responce) {
        try {
            JSONObject jsonArrayresponce = new JSONObject(responce);
            JSONArray resultres = jsonArrayresponce.getJSONArray("results");
            // Only the first entry's "result" field decides success. Every entry is then parsed,
            // including that first one.
            if(resultres.getJSONObject(0).getString("result").equalsIgnoreCase("success"))
            {
                // Each entry must have title, totalQuestion, correctAns and resultstatus. One
                // missing key throws JSONException, which skips the rest of the loop and the
                // adapter setup, so nothing is shown.
                for (int k=0;k<resultres.length();k++)
                {
                    ResultMainCarPro di=new ResultMainCarPro();
                    JSONObject i=resultres.getJSONObject(k);
                         di.setrestulsetionname(i.getString("title"));
                       di.setresulttotalmrks(i.getString("totalQuestion"));
                        di.setresultcortmrks(i.getString("correctAns"));
                        di.setresulttype(i.getString("resultstatus"));
                     SubCourseMainCarProDataAdapterClassList.add(di);
                }
                // The adapter is attached only after the whole list is built, so a partial list is
                // never shown.
                SubCourseMainrecyclerViewadapter = new ResultMainListAdapter(StudentTestResultActivity.this, SubCourseMainCarProDataAdapterClassList);
                submaincourcecatrec.setAdapter(SubCourseMainrecyclerViewadapter);
            }else
            {
                Toast.makeText(this,"No result found!",Toast.LENGTH_SHORT).show();
            }

            
        } catch (JSONException e) {
            // A parse failure is logged, and a short message tells the user no result could be shown.
            e.printStackTrace();
            Toast.makeText(this,"Unable to load result!",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns "%" followed by the whole-number percentage that to is of from.
     */
    private String getPercentage(int from, int to) {
        String data = "";
        // Integer arithmetic drops any fraction before the round. With from 3 and to 2, the result
        // is 200 / 3 = 66, not 67. If from is 0, the division throws ArithmeticException.
        double percentage = (to * 100) / from;
        percentage = Math.round(percentage);
        int percentage_value = (int) percentage;
        data = "%" + percentage_value;
        return data;
    }
@Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
