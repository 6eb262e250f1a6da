/*
 * Lets a learner choose how to take a live course. It loads batch types from the server into a
 * two-column grid. When a type is chosen, it fetches that type's dated batches into a date
 * spinner, and the date chosen there fills a time spinner. Choosing a real time slot sets batchId,
 * which Buy Now needs before a confirmation dialog adds the batch to the cart; when the screen was
 * opened with a screentag, the stored coupon is applied before the cart opens. The learner can
 * instead open a custom-time panel, pick start and end dates and times, and send a custom batch
 * request. Click listeners, spinner callbacks and network response handlers share their state
 * through the fields below instead of returning values.
 */
package com.galnoro.views.activity.courses;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.galnoro.R;
import com.galnoro.databinding.ActivityLiveCourseBatchTypeBinding;
import com.galnoro.models.BatchTimeDateDTO;
import com.galnoro.models.BatchTypeDTO;
import com.galnoro.models.TimeDTO;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.LogConfig;
import com.galnoro.services.utility.Utility;
import com.galnoro.views.activity.main.CartListActivity;
import com.galnoro.views.adapter.SPTimeAdapter;
import com.galnoro.views.adapter.SPVehicleAdapter;
import com.galnoro.views.adapter.SelectTypeAdapter;
import com.galnoro.views.widgets.BoldTextView;
import com.galnoro.views.widgets.RegularEditText;
import com.galnoro.views.widgets.RegularTextView;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.sql.Time;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every server call goes through NetworkApiCall with a ServiceResponse callback, so results arrive
 * later and are applied to fields and views from inside those callbacks.
 */
public class LiveCourseBatchType extends AppCompatActivity {
    ActivityLiveCourseBatchTypeBinding binding;
    Context mContext;
    public UserDetails userDetails;
    String TAG = "LiveCourseBatchType";
    /**
     * couresId comes from the "CouresId" extra and is sent with every course request. batchId
     * stays empty until a time slot with a non-empty id is chosen, and Buy Now refuses to go on
     * while it is empty.
     */
    String couresId = "", batchId = "";
    String liveTag = "";
    String coursenumber = "";
    /**
     * True while the custom-time panel is shown. In that state getBatchData only records the type
     * and fetches nothing; setSpinner sets it back to false.
     */
    Boolean visibilityTag = false;
    /**
     * Type name last passed to getBatchData. While it is empty the custom request is rejected, and
     * cancelling the panel keeps the batch area hidden.
     */
    String yourType = "";
    SelectTypeAdapter selectTypeAdapter;
    /**
     * Index into batchTimeDateDTOS of the date entry chosen in the date spinner; the time spinner
     * callback reads it to find its slot list.
     */
    int pos = 0;
    /**
     * Rebuilt on every batch response; index 0 is always the header entry added in
     * parseResponseBatchDetails.
     */
    List<BatchTimeDateDTO> batchTimeDateDTOS = new ArrayList<>();
    String startTime;
    String endTime;
    String startDate;
    String endDate;
    final Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog datepicker;
    /**
     * Epoch milliseconds of the chosen start date at local midnight, used as the earliest date the
     * end-date picker allows; millisForSecond is the same value for the end date.
     */
    Long millis;
    Long millisForSecond;
    ArrayList<BatchTypeDTO> batchTypeDTOS = new ArrayList<>();
    /**
     * timeDTO and batchTimeDateDTO hold the chosen slot and its date entry. They change only when
     * a slot with a non-empty id is picked, and addBatchTime reads them to fill its dialog.
     */
    TimeDTO timeDTO;
    BatchTimeDateDTO batchTimeDateDTO;
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Value of the "screentag" extra. When empty, back returns to course details and a successful
     * cart add opens the cart directly; otherwise back just finishes and a cart add first applies
     * the saved coupon.
     */
    String screenTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_course_batch_type);
        mContext = this;
        userDetails = new UserDetails(mContext);
        // Two columns of batch type cards, scrolling vertically.
        binding.rvBatchType.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        // The coursenumber and CouresId extras are read only when "Live" is present; otherwise
        // couresId stays empty in every request URL.
        if (getIntent().hasExtra("Live")) {
            liveTag = getIntent().getStringExtra("Live");
            if (getIntent().hasExtra("coursenumber")) {
                coursenumber = getIntent().getStringExtra("coursenumber");
            }
            couresId = getIntent().getStringExtra("CouresId");
        }
        if (getIntent().hasExtra("screentag")) {
            screenTag = getIntent().getStringExtra("screentag");
        }
        // Listeners are attached first; getType then fills the type grid whenever its response
        // arrives.
        initView();
        getType();
    }

    private void initView() {
        binding.backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no screentag, the course details screen is opened again with the same
                // course extras before this one closes.
                if (screenTag.equalsIgnoreCase("")) {
                    Intent ii = new Intent(mContext, CourseDetailsActivity.class);
                    ii.putExtra("CouresId", couresId);
                    ii.putExtra("coursenumber", coursenumber);
                    ii.putExtra("Live", "Live");
                    startActivity(ii);
                    finish();
                } else {
                    finish();
                }
            }
        });
        // Opening the custom panel hides the batch area and sets visibilityTag, so a type tapped
        // from now on is only stored, not fetched.
        binding.tvRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llNextData.setVisibility(View.GONE);
                binding.tvRequest.setVisibility(View.GONE);
                binding.clCustomTime.setVisibility(View.VISIBLE);
                visibilityTag = true;
            }
        });
        binding.tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // batchId is empty before any slot is chosen and also while the header slot is
                // selected, so neither case reaches the dialog.
                if (batchId.equalsIgnoreCase("")) {
                    Toast.makeText(mContext, "PLease Select Batch", Toast.LENGTH_SHORT).show();
                } else {
                    addBatchTime();
                }
            }
        });
        binding.tvSelectStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDailogBox();
            }
        });
        binding.tvSelectEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end date needs a start date first, because the end picker uses millis as its
                // minimum.
                if (isEmpty(binding.tvSelectStartDate)) {
                    Toast.makeText(mContext, getResources().getString(R.string.please_select_start_date), Toast.LENGTH_SHORT).show();
                } else {
                    openDailogBoxForSecond();
                }
            }
        });
        binding.tvSelectStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        String newTime = (getTime(hourOfDay, minute));
                        binding.tvSelectStartTime.setText(newTime);
                    }
                }, hour, minute, false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });
        binding.tvSelectEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        String newTime = (getTime(hourOfDay, minute));
                        binding.tvSelectEndTime.setText(newTime);
                    }
                }, hour, minute, false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no type was chosen yet, no batch list has been loaded, so cancelling leaves
                // the batch area hidden.
                if (yourType.equalsIgnoreCase("")) {
                    binding.tvRequest.setVisibility(View.VISIBLE);
                    binding.clCustomTime.setVisibility(View.GONE);
                    visibilityTag = false;
                } else {
                    binding.llNextData.setVisibility(View.VISIBLE);
                    binding.tvRequest.setVisibility(View.VISIBLE);
                    binding.clCustomTime.setVisibility(View.GONE);
                    visibilityTag = false;
                }
            }
        });
        binding.tvUpdateResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, and the first missing value gets its own message; the type
                // must also be chosen.
                if (isEmpty(binding.tvSelectStartDate)) {
                    Toast.makeText(mContext, getResources().getString(R.string.please_select_start_date), Toast.LENGTH_SHORT).show();
                } else if (isEmpty(binding.tvSelectEndDate)) {
                    Toast.makeText(mContext, getResources().getString(R.string.please_select_end_date), Toast.LENGTH_SHORT).show();
                } else if (isEmpty(binding.tvSelectStartTime)) {
                    Toast.makeText(mContext, getResources().getString(R.string.please_select_start_time), Toast.LENGTH_SHORT).show();
                } else if (isEmpty(binding.tvSelectEndTime)) {
                    Toast.makeText(mContext, getResources().getString(R.string.please_select_end_time), Toast.LENGTH_SHORT).show();
                } else if (yourType.equalsIgnoreCase("")) {
                    Toast.makeText(mContext, getResources().getString(R.string.please_select_type), Toast.LENGTH_SHORT).show();
                } else {
                    // Values are copied as displayed text into fields that updateCustomResponse
                    // reads.
                    startDate = binding.tvSelectStartDate.getText().toString().trim();
                    endDate = binding.tvSelectEndDate.getText().toString().trim();
                    startTime = binding.tvSelectStartTime.getText().toString().trim();
                    endTime = binding.tvSelectEndTime.getText().toString().trim();
                    updateCustomResponse();
                }
            }
        });
    }

    /**
     * Builds a time of day with seconds at zero and formats it with an hour without padding,
     * minutes and an AM/PM marker; for example, hr 14 and min 5 give "2:05 PM", and hr 0 and min
     * 30 give "12:30 AM".
     */
    private String getTime(int hr, int min) {
        Time tme = new Time(hr, min, 0);//seconds by default set to zero
        Format formatter;
        formatter = new SimpleDateFormat("h:mm a");
        return formatter.format(tme);
    }

    /**
     * Shows the code, date and time of the chosen slot in a dialog that cannot be cancelled by
     * tapping outside or pressing back. Only OK goes on to addToCartService; Cancel just dismisses
     * and keeps the selection.
     */
    private void addBatchTime() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_batch_info, null);

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext)
                .setView(mView);

        final Dialog alertDialogAndroid = mBuilder.create();
        alertDialogAndroid.setCancelable(false);

        // A transparent window background lets the dialog layout's own background show through.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        BoldTextView tvYourBatch = mView.findViewById(R.id.tvYourBatch);
        BoldTextView tvBatchDate = mView.findViewById(R.id.tvBatchDate);
        BoldTextView tvBatchTime = mView.findViewById(R.id.tvBatchTime);
        RegularTextView tvOk = mView.findViewById(R.id.tvOk);
        RegularTextView tvCancel = mView.findViewById(R.id.tvCancel);
        SPVehicleAdapter spLicenseCapacityAdapter = new SPVehicleAdapter(this, R.id.spinnerDate, batchTimeDateDTOS);

        tvYourBatch.setText(timeDTO.getBatch_code());
        tvBatchDate.setText(batchTimeDateDTO.getBatch_date());
        tvBatchTime.setText(timeDTO.getBatch_time());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.dismiss();
                addToCartService();
            }
        });
    }

    /**
     * Text that is only whitespace counts as empty.
     */
    private boolean isEmpty(RegularEditText etText) {
        if (etText.getText().toString().trim().length() > 0)
            return false;

        return true;
    }

    private void updateCustomResponse() {
        // Sends course, type, user id and the four displayed values as query parameters, so the
        // dates go in day/month/year form and the times in the "h:mm a" form from getTime.
        String url = WebUrls.Baseurl + "webservicecourse/regcustombatch?courseId=" + couresId + "&typeid=" + yourType + "&UHID=" + userDetails.getid() + "&sdate=" + startDate + "&edate=" + endDate + "&stime=" + startTime + "&etime=" + endTime;
        NetworkApiCall service = new NetworkApiCall(LiveCourseBatchType.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "true" shows the result dialog with the "success" text; any
                    // other status or a parse error gives the user no feedback.
                    if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                        Utility.buyCourseDialog(mContext, jsonObject.getString("success"), 4, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        service.callGetUrl(url);
    }

    private void openDailogBox() {
        // The picker opens on today, and its minimum is the current moment, so past days cannot be
        // chosen.
        Calendar myCalendar = Calendar.getInstance();
        int cy = myCalendar.get(Calendar.DAY_OF_MONTH);
        int cm = myCalendar.get(Calendar.MONTH);
        int cyear = myCalendar.get(Calendar.YEAR);

        datepicker = new DatePickerDialog(mContext, R.style.my_dialog_theme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Picker months start at zero, hence the +1. Day and month are not
                        // zero-padded; for example, day 5 with month index 0 gives "5/1/" followed
                        // by the year, which the "dd/MM/yyyy" parser still accepts.
                        String date_ship_time1 = day + "/" + (month + 1) + "/" + year;
                        try {

                            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                            Date date = f.parse(date_ship_time1);
                            // Parsing the text back gives local midnight of the chosen day, which
                            // the end-date picker uses as its minimum.
                            millis = date.getTime();
                            // An end date earlier than the new start date is cleared so it is
                            // picked again.
                            if (millisForSecond != null && millisForSecond < millis) {
                                binding.tvSelectEndDate.setText("");
                                millisForSecond = null;
                            }
                            Date date1 = new Date(millis);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date1);
                            Calendar c2 = Calendar.getInstance();
                            binding.tvSelectStartDate.setText(date_ship_time1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, cyear, cm, cy);
        datepicker.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
        datepicker.show();
    }

    private void openDailogBoxForSecond() {
        Calendar myCalendar = Calendar.getInstance();
        int cy = myCalendar.get(Calendar.DAY_OF_MONTH);
        int cm = myCalendar.get(Calendar.MONTH);
        int cyear = myCalendar.get(Calendar.YEAR);

        datepicker = new DatePickerDialog(mContext, R.style.my_dialog_theme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Built the same way as the start date; the text is what gets sent, and
                        // millisForSecond is only stored.
                        String date_ship_time1 = day + "/" + (month + 1) + "/" + year;
                        try {

                            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                            Date date = f.parse(date_ship_time1);
                            millisForSecond = date.getTime();
                            Date date1 = new Date(millisForSecond);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date1);
                            Calendar c2 = Calendar.getInstance();
                            binding.tvSelectEndDate.setText(date_ship_time1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, cyear, cm, cy);
        // Using the start date as the minimum keeps the end date from coming before it, although
        // the picker still opens on today.
        datepicker.getDatePicker().setMinDate(millis);
        datepicker.show();
    }

    /**
     * Runs once from onCreate; the response goes to SetTypeData.
     */
    private void getType() {
        String url = WebUrls.Baseurl + "webservicecourse/livecoursebatchtype";
        NetworkApiCall service = new NetworkApiCall(LiveCourseBatchType.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                SetTypeData(response);
            }
        });
        service.callGetUrl(url);
    }

    /**
     * Each element of DATA.batchtype is turned into a BatchTypeDTO by Gson and appended to
     * batchTypeDTOS. The adapter is given this activity along with the list, and a parse failure
     * leaves the grid empty.
     */
    private void SetTypeData(String response) {
        try {
            JSONObject paramObject = new JSONObject(response);
            JSONObject jsonObject = paramObject.getJSONObject("DATA");
            JSONArray jsonArray = jsonObject.getJSONArray("batchtype");
            BatchTypeDTO batchTypeDTO;
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                batchTypeDTO = gson.fromJson(jsonArray.getJSONObject(i).toString(), BatchTypeDTO.class);
                LogConfig.printP("Item name", "" + batchTypeDTO.getBatch_name());
                batchTypeDTOS.add(batchTypeDTO);
            }
            selectTypeAdapter = new SelectTypeAdapter(mContext, batchTypeDTOS, LiveCourseBatchType.this);
            binding.rvBatchType.setAdapter(selectTypeAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry that takes the chosen type name. Both branches store it, but batches for
     * course, type and user are requested only while the custom panel is closed, and the response
     * goes to parseResponseBatchDetails.
     */
    public void getBatchData(String name) {
        if (visibilityTag) {
            yourType = name;
        } else {
            yourType = name;
            String url = WebUrls.Baseurl + "webservicecourse/livecoursebatch?courseId=" + couresId + "&typeid=" + name + "&UHID=" + userDetails.getid();
            NetworkApiCall service = new NetworkApiCall(LiveCourseBatchType.this, new JSONObject(), new ServiceResponse() {
                @Override
                public void requestResponse(String response) {
                    parseResponseBatchDetails(response);
                }
            });
            service.callGetUrl(url);
        }
    }

    private void parseResponseBatchDetails(String response) {
        try {
            // A new list means dates from an earlier type do not remain.
            batchTimeDateDTOS = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(response);
            // This local shadows the field of the same name, so building the header entry leaves
            // the dialog's selection unchanged.
            BatchTimeDateDTO batchTimeDateDTO = new BatchTimeDateDTO();
            ArrayList<TimeDTO> timeDTOArrayList = new ArrayList<>();
            TimeDTO timeDTO1 = new TimeDTO();
            batchTimeDateDTO.setBatch_date("Batch Starting From");

            // The empty id keeps batchId empty while the header slot is selected.
            timeDTO1.setId("");
            timeDTO1.setBatch_time("Batch Timing");
            timeDTO1.setBsequence("");

            // The list is attached before the header slot is added to it; since it is the same
            // list object, the header date entry still ends up with that one slot.
            batchTimeDateDTO.setTimedata(timeDTOArrayList);
            batchTimeDateDTOS.add(batchTimeDateDTO);

            timeDTOArrayList.add(timeDTO1);
            try {
                // Each DATA element becomes one date entry with its timedata slots. A missing key
                // throws into the catch below, keeping the entries parsed so far.
                JSONArray DATAarray = jsonObject.getJSONArray("DATA");
                for (int i = 0; i < DATAarray.length(); i++) {
                    BatchTimeDateDTO batchTimeDateDTO1 = new BatchTimeDateDTO();
                    JSONObject jsonObject1 = DATAarray.getJSONObject(i);
                    JSONArray timedata = jsonObject1.getJSONArray("timedata");
                    batchTimeDateDTO1.setBatch_date(jsonObject1.getString("batch_date"));
                    ArrayList<TimeDTO> timeDTOArrayList1 = new ArrayList<>();
                    for (int j = 0; j < timedata.length(); j++) {
                        TimeDTO timeDTO = new TimeDTO();
                        JSONObject jsonObject2 = timedata.getJSONObject(j);

                        timeDTO.setId(jsonObject2.getString("id"));
                        timeDTO.setBatch_time(jsonObject2.getString("batch_time"));
                        timeDTO.setBsequence(jsonObject2.getString("bsequence"));
                        timeDTO.setBatch_code(jsonObject2.getString("batch_code"));
                        timeDTOArrayList1.add(timeDTO);

                    }
                    batchTimeDateDTO1.setTimedata(timeDTOArrayList1);
                    batchTimeDateDTOS.add(batchTimeDateDTO1);
                }
                setSpinner();
            } catch (Exception e) {
                e.printStackTrace();
                // The spinner is still bound after a failure, so at least the header entry is
                // shown.
                setSpinner();
                Log.e(TAG, "parseResponseBatchDetails: " + e);
            }

        } catch (Exception e) {
            e.printStackTrace();

            Log.e(TAG, "parseResponseBatchDetails:printStackTrace " + e);
            setSpinner();
            setSpinner();
        }
    }

    /**
     * Binds the date spinner. Choosing a date replaces the time spinner's adapter and listener
     * with ones built from that date's slots.
     */
    private void setSpinner() {
        SPVehicleAdapter dateAdapter = new SPVehicleAdapter(this, R.id.spinnerDate, batchTimeDateDTOS);
        binding.spinnerDate.setAdapter(dateAdapter);
        binding.spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> spinner, View container, int position, long id) {
                TextView white = (TextView) container.findViewById(R.id.text1);
                LinearLayout llBackGround = (LinearLayout) container.findViewById(R.id.llBackGround);
                View viewLine = (View) container.findViewById(R.id.viewLine);
                // Restyles the selected item's view: transparent background, no divider line,
                // primary-colour text.
                llBackGround.setBackgroundColor(getResources().getColor(R.color.transparent));
                viewLine.setVisibility(View.GONE);
                white.setTextColor(getResources().getColor(R.color.colorPrimary));
                pos = position;
                // pos is stored before the time adapter is built, so the inner listener below
                // reads the slot list of this date.
                SPTimeAdapter spTimeAdapter = new SPTimeAdapter(LiveCourseBatchType.this, R.id.spinnerDate, batchTimeDateDTOS.get(pos).getTimedata());
                binding.spinnerTime.setAdapter(spTimeAdapter);
                binding.spinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View container, int position, long id) {
                        TextView white = (TextView) container.findViewById(R.id.text1);
                        LinearLayout llBackGround = (LinearLayout) container.findViewById(R.id.llBackGround);
                        View viewLine = (View) container.findViewById(R.id.viewLine);
                        viewLine.setVisibility(View.GONE);
                        llBackGround.setBackgroundColor(getResources().getColor(R.color.transparent));
                        white.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Reads the id of the slot at position within the date at pos; the header
                        // slot gives an empty id.
                        batchId = batchTimeDateDTOS.get(pos).getTimedata().get(position).getId();

                        // Only a real slot updates the dialog fields; selecting the header keeps
                        // the previous values.
                        if (!batchId.equalsIgnoreCase("")) {
                            batchTimeDateDTO = batchTimeDateDTOS.get(pos);
                            timeDTO = batchTimeDateDTOS.get(pos).getTimedata().get(position);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        // After every batch response the batch area is shown and the custom-panel flag is cleared,
        // so later type taps fetch batches again.
        binding.llNextData.setVisibility(View.VISIBLE);
        visibilityTag = false;
    }

    private void addToCartService() {
        // Adds the chosen batch for this user and course to the cart; cartDataSubmition handles
        // the response.
        String url = WebUrls.Baseurl + "Webservicecart?UHID=" + userDetails.getid() + "&courseId=" + couresId + "&batchId=" + batchId;

        NetworkApiCall service = new NetworkApiCall(LiveCourseBatchType.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                cartDataSubmition(response);
            }
        });
        service.callGetUrl(url);
    }

    private void cartDataSubmition(String response) {
        try {
            // Only the first element of the cart array is checked for result "success"; otherwise
            // its msg is shown.
            JSONObject object = new JSONObject(response);
            JSONArray categories = object.getJSONArray("cart");
            if (categories.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                if (categories.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    // The screentag decides whether the cart opens now or after the saved coupon
                    // is applied.
                    if (screenTag.equalsIgnoreCase("")) {
                        startActivity(new Intent(mContext, CartListActivity.class));
                        finish();
                    } else {
                        submitcuponcode1(userDetails.getCouponCode());
                    }
                } else {
                    Toast.makeText(this, categories.getJSONObject(0).getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, categories.getJSONObject(0).getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "cartDataSubmition: " + e);
        }

    }

    public void submitcuponcode1(String coupon_code) {
        // Applies the coupon code saved in userDetails; the code is URL-encoded before it is added
        // to the query.
        String url = WebUrls.Baseurl + "Webservicecart/appyCoupon?coupon=" + URLEncoder.encode(coupon_code) + "&UHID=" + userDetails.getid();
        NetworkApiCall service = new NetworkApiCall(LiveCourseBatchType.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                setCouponCode(response);
            }
        });
        service.callGetUrl(url);
    }

    /**
     * On success, stores the coupon's id in userDetails and opens the cart; on failure, the screen
     * stays open with no message.
     */
    private void setCouponCode(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONArray couponArray = object.getJSONArray("coupon");
            if (couponArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                userDetails.setCouponId(couponArray.getJSONObject(0).getString("id"));
                startActivity(new Intent(mContext, CartListActivity.class));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setToCart(String couponId) {
        // Asks the server to add this course to the cart with the given coupon id and type "L";
        // setResponse handles the reply.
        String url = WebUrls.Baseurl + "Webservicecart/autocouponcart?UHID=" + userDetails.getid() + "&courseId=" + couresId + "&couponId=" + couponId + "&type=L";

        NetworkApiCall service = new NetworkApiCall(mContext, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                setResponse(response);
            }
        });
        service.callGetUrl(url);
    }

    /**
     * The cart screen opens, and this screen closes, only when the first cart element reports
     * success.
     */
    private void setResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONArray arrayCart = object.getJSONArray("cart");
            if (arrayCart.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                Intent intent = new Intent(mContext, CartListActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
