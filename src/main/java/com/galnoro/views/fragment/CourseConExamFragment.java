/*
 * Shows a course's lessons as a three-level expandable list (lessons, their sections, and each
 * section's materials) loaded from a web service, and opens test, document, audio and video
 * screens from it. onCreateView binds the views and calls setUpRecylcerview, which prepares the
 * outer list and starts getCouseDetails. That GET request's response sets the pre-test and
 * post-test buttons and builds a tree of SectionDataModel, SingleItemModel and SubSingleItemModel
 * objects. The tree feeds RecyclerViewDataAdapter, which nests SectionListDataAdapter, which nests
 * SubSectionListDataAdapter. Tapping a video-type material goes through GetVideoDuaraion, which
 * fetches a saved playback position before starting the player.
 */
package com.galnoro.views.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galnoro.views.activity.courses.ViewDocumentActivity;
import com.galnoro.views.activity.main.AudioPlayActivity;
import com.galnoro.views.activity.main.NewVideoPlayActivity;
import com.galnoro.views.activity.students.StudentTestRulesActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is tied to one course and one order: the two ids from the constructor go into
 * every request URL and every test or media intent started here.
 */
public class CourseConExamFragment extends Fragment {
    RecyclerView my_recycler_view;
    RecyclerViewDataAdapter adapter1;
    /**
     * The lesson list the outer adapter shows. setUpRecylcerview replaces it with an empty list,
     * and only the course-details response fills it.
     */
    ArrayList<SectionDataModel> allSampleData;
    /**
     * Reassigned for each lesson while parsing, so every SectionDataModel keeps its own section
     * list and does not share one.
     */
    ArrayList<SingleItemModel> singleItem;
    /**
     * Reassigned for each section while parsing, so every SingleItemModel keeps its own material
     * list.
     */
    ArrayList<SubSingleItemModel> subsingleItem;
    /**
     * Set in onAttach. It is the context for UserDetails and for the error toasts, so it has to be
     * set before setUpRecylcerview runs.
     */
    Activity activity;
    UserDetails userDetails;
    //Declrition varibel
    String CouresId,ProductOrderID;
    /**
     * Shown or hidden by the flags in the response's courseOtherDetail entry.
     */
    TextView pretest,posttest;
    /**
     * The fragment manager calls this before onCreateView, so activity is already set when the
     * data load starts.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }
    /**
     * Both ids are stored as given, with no check. A null id becomes the text "null" when it is
     * joined into the request URLs. They are also kept in the fragment arguments, which
     * onCreateView reads back, so a fragment the system recreates through the no-argument
     * constructor has them too.
     */
    public CourseConExamFragment(String couresId,String ProductOrderID) {

        this.CouresId = couresId;
        this.ProductOrderID=ProductOrderID;
        Bundle args = new Bundle();
        args.putString("CouresId", couresId);
        args.putString("ProductOrderID", ProductOrderID);
        setArguments(args);

    }

    public CourseConExamFragment() {
    }

    /**
     * The two test buttons are bound before setUpRecylcerview starts the request, which matters
     * because the response handler sets their visibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CouresId = getArguments().getString("CouresId");
        ProductOrderID = getArguments().getString("ProductOrderID");
        View view=inflater.inflate(R.layout.fragment_course_con_exam, container, false);
        my_recycler_view=view.findViewById(R.id.submaincourcecatrec);
        pretest=view.findViewById(R.id.pretest);
        posttest=view.findViewById(R.id.posttest);
        setUpRecylcerview();
        pretest.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(), StudentTestRulesActivity.class);
                // The pre-test opens the rules screen as testType "1". The post-test uses "3" and
                // the per-lesson test in the outer adapter uses "2", all with the same course and
                // order ids.
                i.putExtra("testType","1");
                i.putExtra("CouresId",CouresId);
                i.putExtra("ProductOrderID",ProductOrderID);
                startActivity(i);
            }
        });
        //Post Test
        posttest.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(), StudentTestRulesActivity.class);
                // Same screen as the pre-test. Only testType differs.
                i.putExtra("testType","3");
                i.putExtra("CouresId",CouresId);
                i.putExtra("ProductOrderID",ProductOrderID);
                startActivity(i);
            }
        });
        return view;
    }
    /**********************************************
     * set up RecyclerView
     **********************************************/
    public void setUpRecylcerview() {
        // Starts from an empty list on each call because the response only appends lessons to it.
        allSampleData = new ArrayList<>();
        my_recycler_view.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Each lesson card gets 5 pixels on the left, right and top. Only the last card also gets
        // 5 at the bottom, so every gap between cards is 5.
        my_recycler_view.addItemDecoration(new EqualSpacingItemDecoration(5,EqualSpacingItemDecoration.VERTICAL));
        my_recycler_view.setLayoutManager(layoutManager);
        // UserDetails supplies the user id used in the request URL, so it is built before
        // getCouseDetails runs.
        userDetails=new UserDetails(activity);
        getCouseDetails();
    }
    /*****************************************************************
     * Loads the course details and fills the lesson list
     *****************************************************************/
    private void getCouseDetails() {
        RequestQueue queues = Volley.newRequestQueue(getActivity());
        queues.getCache().clear();
        // The GET URL is built by joining the course id, the order id and the user id from
        // UserDetails into the query string.
        String url = WebUrls.Baseurl+"Webservicestudentdashboard/coursedetails?courseId="+CouresId+"&orderId="+ProductOrderID+"&UHID="+userDetails.getid();
        JsonObjectRequest Requestcourse = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queues.stop();
                        try {
                            // Only the first entry of courseOtherDetail is read. If the array is
                            // empty, getJSONObject(0) throws a JSONException, the catch below
                            // handles it, and no adapter is set.
                            JSONArray jsonObject=response.getJSONArray("courseOtherDetail");
                            // A flag equal to "Show", compared without regard to case, shows the
                            // button. Any other value hides it.
                            if (jsonObject.getJSONObject(0).getString("userPreTestStatus").equalsIgnoreCase("Show")){
                                pretest.setVisibility(View.VISIBLE);
                            }else {
                                pretest.setVisibility(View.GONE);
                            }
                            if (jsonObject.getJSONObject(0).getString("userPostTestStatus").equalsIgnoreCase("Show")){
                                posttest.setVisibility(View.VISIBLE);
                            }else {
                                posttest.setVisibility(View.GONE);
                            }
                            // Each element of courseMaterial becomes one lesson card. Its Section
                            // array gives the card's nested sections.
                            JSONArray jsonArray=response.getJSONArray("courseMaterial");
                            for (int i=0;i<jsonArray.length();i++){
                                SectionDataModel dm = new SectionDataModel();
                                JSONObject ojj=jsonArray.getJSONObject(i);
                                // Despite their names, courseId holds the lesson title (used as
                                // the header) and couresId holds lesson_id (stored as Pid). Pid is
                                // later sent as lesson_id with the lesson test.
                                String courseId=ojj.getString("title");
                                String couresId= ojj.getString("lesson_id");
                                dm.setTestID(ojj.getString("lessonTestId"));
                                // The lesson's long_description is stored as category_name. The
                                // outer adapter shows it only while the card is expanded.
                                dm.setCategory_name(ojj.getString("long_description"));
                                dm.setHeaderTitle(courseId);
                                // The outer adapter shows the lesson test button only when this
                                // value is "Show".
                                dm.setShowtest(ojj.getString("userLessonTestStatus"));
                                dm.setPid(couresId);
                                /****************************
                                 * Get Sectlion Data
                                 *****************************/
                                JSONArray jsonArray1=ojj.getJSONArray("Section");
                                singleItem = new ArrayList<CourseConExamFragment.SingleItemModel>();
                                // Sections are read only when the first element's result is
                                // "success"; otherwise the lesson keeps an empty section list. An
                                // empty Section array makes getJSONObject(0) throw, which stops
                                // parsing for all remaining lessons.
                                if (jsonArray1.getJSONObject(0).getString("result").equalsIgnoreCase("success")){
                                    for (int j=0;j<jsonArray1.length();j++){
                                        SingleItemModel si = new SingleItemModel();
                                        JSONObject ojjj=jsonArray1.getJSONObject(j);
                                        String casegory_name=ojjj.getString("title");
                                        // Despite its name, this holds section_id. It becomes the
                                        // section's prid.
                                        String cagory_image_url= ojjj.getString("section_id");
                                        si.setPrname(casegory_name);
                                        si.setPrid(cagory_image_url);
                                        //sub menu date
                                        String sucationID= ojjj.getString("section_id");
                                        JSONArray jsonArraysucation=ojjj.getJSONArray("Subsection");
                                        subsingleItem = new ArrayList<CourseConExamFragment.SubSingleItemModel>();
                                        for (int k=0;k<jsonArraysucation.length();k++){
                                            JSONObject ojjjs=jsonArraysucation.getJSONObject(k);
                                            // Here type holds the material's id and prtype holds
                                            // its type. The constructor below takes, in order,
                                            // section id, item id, title, URL and type.
                                            String type= ojjjs.getString("id");
                                            String name= ojjjs.getString("title");
                                            String url= ojjjs.getString("URL");
                                            String prtype= ojjjs.getString("type");
                                            subsingleItem.add(new CourseConExamFragment.SubSingleItemModel(sucationID,type,name,url,prtype));
                                        }
                                        si.setSubAllItemsInSection(subsingleItem);
                                        singleItem.add(si);
                                    }
                                }
                                dm.setAllItemsInSection(singleItem);
                                allSampleData.add(dm);
                            }
                            // The adapter is created only after every lesson has parsed. Any
                            // JSONException partway through skips this, and the list stays without
                            // an adapter.
                            adapter1 = new RecyclerViewDataAdapter(getActivity(),allSampleData);
                            my_recycler_view.setAdapter(adapter1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queues.stop();
                // Each Volley error subclass gets its own toast text. Auth, no-connection and
                // timeout errors share the internet-connection message, and any other VolleyError
                // shows no toast.
                if (error instanceof NetworkError) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(activity, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(activity, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
        queues.getCache().clear();
        // Volley runs the request in the background and delivers the listeners on the main thread,
        // which is why the response handler can touch views directly.
        queues.add(Requestcourse);
    }
    // SectionData Model
    public class SectionDataModel {
        private String Clickyes;
        private String headerTitle;
        private String category_name,slug,Pid,TestID,showtest;
        private ArrayList<CourseConExamFragment.SingleItemModel> allItemsInSection;
        public SectionDataModel() {
        }
        /**
         * This constructor leaves TestID and showtest null. The outer adapter calls
         * equalsIgnoreCase on showtest, so an instance built this way needs setShowtest before it
         * is bound.
         */
        public SectionDataModel(String headerTitle, String clickyes,String category_name, String slug, String Pid,ArrayList<CourseConExamFragment.SingleItemModel> allItemsInSection) {
            this.headerTitle = headerTitle;
            this.Clickyes = clickyes;
            this.category_name=category_name;
            this.slug=slug;
            this.Pid=Pid;
            this.allItemsInSection = allItemsInSection;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }
        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }
        /**
         * Compared with "Show" to decide whether the lesson's test button appears. It must not be
         * null when the card is bound.
         */
        public String getShowtest() {
            return showtest;
        }
        public void setShowtest(String showtest) {
            this.showtest = showtest;
        }


        public String getClickyes() {
            return Clickyes;
        }
        public void setClickyes(String clickyes) {
            Clickyes = clickyes;
        }
        /**
         * Holds the lesson id from lesson_id. It is passed as lesson_id when the lesson test
         * starts.
         */
        public String getPid() {
            return Pid;
        }

        public void setPid(String pid) {
            Pid = pid;
        }


        public String getTestID() {
            return TestID;
        }
        public void setTestID(String testID) {
            this.TestID = testID;
        }
        public ArrayList<CourseConExamFragment.SingleItemModel> getAllItemsInSection() {
            return allItemsInSection;
        }
        public void setAllItemsInSection(ArrayList<CourseConExamFragment.SingleItemModel> allItemsInSection) {
            this.allItemsInSection = allItemsInSection;
        }
    }
    /****************************************************
     * Section Data
     ****************************************************/
    public class SingleItemModel {
        private String prname,prid,primg;
        private ArrayList<CourseConExamFragment.SubSingleItemModel> suballItemsInSection;
        public SingleItemModel() {
        }

        public SingleItemModel(String prname,String prid,ArrayList<CourseConExamFragment.SubSingleItemModel> suballItemsInSection) {
            this.prname=prname;
            this.prid=prid;
            this.suballItemsInSection = suballItemsInSection;
        }

        public ArrayList<CourseConExamFragment.SubSingleItemModel> getSubAllItemsInSection() {
            return suballItemsInSection;
        }
        public void setSubAllItemsInSection(ArrayList<CourseConExamFragment.SubSingleItemModel> suballItemsInSection) {
            this.suballItemsInSection = suballItemsInSection;
        }
        public String getPrimg() {
            return primg;
        }
        public void setPrimg(String primg) {
            this.primg = primg;
        }
        public String getPrname() {
            return prname;
        }
        public void setPrname(String prname) {
            this.prname = prname;
        }
        public String getPrid() {
            return prid;
        }
        public void setPrid(String prid) {
            this.prid = prid;
        }
    }
    /****************************************************
     * Adapter for recycler view
     ****************************************************/
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<CourseConExamFragment.RecyclerViewDataAdapter.ItemRowHolder> {
        /**
         * Starts at 0, so the first lesson is open on first display. -1 means every card is
         * collapsed.
         */
        int mExpandedPosition=0;
        /**
         * The position of the card last bound as expanded. A click refreshes it so that card
         * rebinds as collapsed.
         */
        int previousExpandedPosition=-1;
        private ArrayList<SectionDataModel> dataList;
        private Context mContext;
        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }
        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coursecontentmianitme, parent, false);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }
        @Override
        public void onBindViewHolder(ItemRowHolder itemRowHolder, final int i) {
            final String sectionName = dataList.get(i).getHeaderTitle();
            final String Sectinid = dataList.get(i).getPid();
            final String showtest=dataList.get(i).getShowtest();
            String ids=String.valueOf(i+1);
            itemRowHolder.itemTitle.setText(sectionName);
            itemRowHolder.crsdis.setText(dataList.get(i).getCategory_name());
            ArrayList singleSectionItems = dataList.get(i).getAllItemsInSection();
            // A new section adapter and layout manager are built on every bind, so the nested list
            // is rebuilt whenever the card rebinds, including after the expand and collapse
            // notifications.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);
            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            itemRowHolder.recycler_view_list.setLayoutManager(layoutManager);
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
            // Worked out at bind time and captured by the click listener below. The listener
            // therefore sees the card's state as of its last bind.
            final boolean isExpanded = i==mExpandedPosition;

            // Expansion shows both the section list and the description, and the chevron switches
            // to match.
            itemRowHolder.sublay.setVisibility(isExpanded?View.VISIBLE:View.GONE);
            itemRowHolder.crsdis.setVisibility(isExpanded?View.VISIBLE:View.GONE);
            itemRowHolder.haderclick.setActivated(isExpanded);
            itemRowHolder.imgexp.setImageDrawable(getResources().getDrawable(isExpanded?R.drawable.upchevron:R.drawable.downchevron));
            // Remembers which card is open so the next click can rebind it closed.
            if (isExpanded)
                previousExpandedPosition=i;
            itemRowHolder.haderclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the open card sets -1, which closes everything. Tapping another card
                    // selects it. For example, with card 0 open, tapping card 2 sets
                    // mExpandedPosition to 2 and notifies 0, which rebinds closed, and then 2,
                    // which rebinds open and sets previousExpandedPosition to 2.
                    mExpandedPosition=isExpanded?-1:i;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(i);
                    final int position = i;
                    // The scroll is posted 200 ms later so the rebind and relayout that follow the
                    // notifications happen first, and the tapped card then comes into view.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            my_recycler_view.scrollToPosition(position);
                        }
                    }, 200);
                }
            });
            if (showtest.equalsIgnoreCase("Show")){
                itemRowHolder.amttest.setVisibility(View.VISIBLE);
            }else {
                itemRowHolder.amttest.setVisibility(View.GONE);
            }
            // The lesson test opens the rules screen as testType "2". It adds this lesson's id as
            // lesson_id to the course and order ids.
            itemRowHolder.amttest.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(getActivity(), StudentTestRulesActivity.class);
                    i.putExtra("testType","2");
                    i.putExtra("CouresId",CouresId);
                    i.putExtra("ProductOrderID",ProductOrderID);
                    i.putExtra("lesson_id",Sectinid);
                    startActivity(i);
                }
            });
        }
        @Override
        public int getItemCount() {
            // A null list counts as zero cards.
            return (null != dataList ? dataList.size() : 0);
        }
        /**
         * Holds the card's header row (haderclick), the chevron, the collapsible body (sublay),
         * the description, the nested section list and the lesson test button.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {
            protected TextView itemTitle,crsdis;
            protected RecyclerView recycler_view_list;
            ImageView imgexp;
            LinearLayout haderclick,sublay;
            TextView amttest;
            public ItemRowHolder(View view) {
                super(view);
                this.itemTitle = (TextView) view.findViewById(R.id.subcatname);
                this.crsdis = (TextView) view.findViewById(R.id.crsdis);
                this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
                this.imgexp=(ImageView)itemView.findViewById(R.id.imgexp);
                this.haderclick=(LinearLayout)itemView.findViewById(R.id.haderclick);
                this.sublay=(LinearLayout)itemView.findViewById(R.id.sublay);
                this.amttest=(TextView)itemView.findViewById(R.id.amttest);
            }
        }
    }
    /*****************************************
     * Adapter for Expande
     *****************************************/
    public class SectionListDataAdapter extends
            RecyclerView.Adapter<CourseConExamFragment.SectionListDataAdapter.SingleItemRowHolder> {
        int currentColor;
        /**
         * Middle adapter with one row per section and the same accordion state. It starts at 0, so
         * each lesson opens its first section. Because the outer bind builds a new adapter each
         * time, this state resets whenever the lesson card rebinds.
         */
        int mExpandedPosition1=0;
        int previousExpandedPosition1=-1;
        private ArrayList<CourseConExamFragment.SingleItemModel> itemsList;
        private Context mContext;
        public SectionListDataAdapter(Context context, ArrayList<CourseConExamFragment.SingleItemModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }
        @Override
        public CourseConExamFragment.SectionListDataAdapter.SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sectioncontinmain, parent, false);
            CourseConExamFragment.SectionListDataAdapter.SingleItemRowHolder mh = new CourseConExamFragment.SectionListDataAdapter.SingleItemRowHolder(v);
            return mh;
        }
        @Override
        public void onBindViewHolder(CourseConExamFragment.SectionListDataAdapter.SingleItemRowHolder holder,final int i) {
            CourseConExamFragment.SingleItemModel singleItem = itemsList.get(i);
            String ids=String.valueOf(i+1);
            // Sections are numbered from 1. For example, the third section titled Intro shows
            // "Section 3:Intro".
            holder.itemTitle.setText("Section "+ids+":"+singleItem.getPrname());
            ArrayList<CourseConExamFragment.SubSingleItemModel> singletem = itemsList.get(i).getSubAllItemsInSection();
            CourseConExamFragment.SubSectionListDataAdapter itemListDataAdapter = new CourseConExamFragment.SubSectionListDataAdapter(mContext,singletem);
            // A one-span vertical grid, so materials are laid out as a single column.
            holder.recycler_view_list.setLayoutManager(new GridLayoutManager(mContext,1,GridLayoutManager.VERTICAL,false));
            holder.recycler_view_list.setAdapter(itemListDataAdapter);
            holder.recycler_view_list.setNestedScrollingEnabled(false);
            //Expand Data
            final boolean iExpanded1 = i==mExpandedPosition1;
            holder.recycler_view_list.setVisibility(iExpanded1?View.VISIBLE:View.GONE);
            holder.haderclick.setActivated(iExpanded1);
            holder.imgexp.setImageDrawable(getResources().getDrawable(iExpanded1?R.drawable.upchevron:R.drawable.downchevron));
            if (iExpanded1)
                previousExpandedPosition1 =i;
            holder.haderclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does something only when this section's list is hidden, so tapping
                    // an open section leaves it open. Opening another section closes the previous
                    // one: with section 0 open, tapping section 1 sets mExpandedPosition1 to 1 and
                    // notifies 0 and then 1.
                    boolean mm=(holder.recycler_view_list.getVisibility()== View.VISIBLE);
                    if (!mm) {
                        mExpandedPosition1 = iExpanded1?-1:i;
                        notifyItemChanged(previousExpandedPosition1);
                        notifyItemChanged(i);
                        // Animates the next layout change inside the section's materials list.
                        TransitionManager.beginDelayedTransition(holder.recycler_view_list);

                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            // A null list counts as zero sections.
            return (null != itemsList ? itemsList.size() : 0);
        }
        public class SingleItemRowHolder extends RecyclerView.ViewHolder {
            protected TextView itemTitle;
            protected RecyclerView recycler_view_list;
            ImageView imgexp;
            LinearLayout haderclick;
            public SingleItemRowHolder(View view) {
                super(view);
                this.itemTitle = (TextView) view.findViewById(R.id.subcatname);
                this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
                this.imgexp=(ImageView)itemView.findViewById(R.id.imgexp);
                this.haderclick=(LinearLayout)itemView.findViewById(R.id.haderclick);

            }
        }
    }
    /*********************************************************************
     *Sub Section Data Hold
     *********************************************************************/
    public class SubSingleItemModel {
        private String prname,prid,pridurl,prtype,SucationID;

        public SubSingleItemModel() {
        }

        /**
         * The argument order is section id, item id, title, URL, type. The fields are stored by
         * that position, not by field name.
         */
        public SubSingleItemModel(String sucationID,String prid,String prname,String pridurl,String prtype) {
            this.SucationID = sucationID;
            this.prname = prname;
            this.prid = prid;
            this.pridurl = pridurl;
            this.prtype = prtype;
        }

        public String getSucationID() {
            return SucationID;
        }

        public void setSucationID(String sucationID) {
            SucationID = sucationID;
        }

        public String getPrID() {
            return prid;
        }

        public void setPrID(String prid) {
            this.prid = prid;
        }

        public String getPrname() {
            return prname;
        }

        public void setPrname(String prname) {
            this.prname = prname;
        }
        public String getPridurl() {
            return pridurl;
        }

        public void setPridurl(String pridurl) {
            this.pridurl = pridurl;
        }

        public String getPrtype() {
            return prtype;
        }

        public void setPrtype(String prtype) {
            this.prtype = prtype;
        }
    }
    /*********************************************************************
     *Sub in Section Data Hold
     *********************************************************************/
    public class SubSectionListDataAdapter extends
            RecyclerView.Adapter<CourseConExamFragment.SubSectionListDataAdapter.SubSingleItemRowHolder> {
        int currentColor;
        /**
         * Innermost adapter with one row per material. It shows a type icon and opens the matching
         * viewer when the row is tapped.
         */
        private ArrayList<CourseConExamFragment.SubSingleItemModel> itemsList;
        private Context mContext;
        public SubSectionListDataAdapter(Context context, ArrayList<CourseConExamFragment.SubSingleItemModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }
        @Override
        public CourseConExamFragment.SubSectionListDataAdapter.SubSingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.megasubsubitem, parent, false);
            CourseConExamFragment.SubSectionListDataAdapter.SubSingleItemRowHolder mh = new CourseConExamFragment.SubSectionListDataAdapter.SubSingleItemRowHolder(v);
            return mh;
        }
        @Override
        public void onBindViewHolder(CourseConExamFragment.SubSectionListDataAdapter.SubSingleItemRowHolder holder, final int i) {
            final CourseConExamFragment.SubSingleItemModel singleItem = itemsList.get(i);
            holder.name.setText(singleItem.getPrname());
            // The icon is chosen by type, compared without regard to case. Any other type leaves
            // imgtype's image as it is.
            if (singleItem.getPrtype().equalsIgnoreCase("PPT")){
                holder.imgtype.setImageResource(R.drawable.fileppt);
            }else if (singleItem.getPrtype().equalsIgnoreCase("Pdf")){
                holder.imgtype.setImageResource(R.drawable.filepdf);
            }else if (singleItem.getPrtype().equalsIgnoreCase("Video")){
                holder.imgtype.setImageResource(R.drawable.filevideo);
            }else if (singleItem.getPrtype().equalsIgnoreCase("Audio")){
                holder.imgtype.setImageResource(R.drawable.fileaudio);
            }
            holder.clicklaysubmenu.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // PPT and Pdf open the document viewer as Type "1" and "2". Audio opens the
                    // audio player. Every other type, including "Video", goes through
                    // GetVideoDuaraion, which fetches the saved position first.
                    if (singleItem.getPrtype().equalsIgnoreCase("PPT")){
                        Intent intent=new Intent(getActivity(),ViewDocumentActivity.class);
                        intent.putExtra("CouserUrl", singleItem.getPridurl());
                        intent.putExtra("Type","1");
                        intent.putExtra("CouserName",singleItem.getPrname());
                        startActivity(intent);
                    }else if (singleItem.getPrtype().equalsIgnoreCase("Pdf")){
                        Intent intent=new Intent(getActivity(),ViewDocumentActivity.class);
                        intent.putExtra("CouserUrl", singleItem.getPridurl());
                        intent.putExtra("Type","2");
                        intent.putExtra("CouserName",singleItem.getPrname());
                        startActivity(intent);
                    }else if (singleItem.getPrtype().equalsIgnoreCase("Audio")){
                        Intent intent=new Intent(getActivity(), AudioPlayActivity.class);
                        intent.putExtra("Mediatype",singleItem.getPrtype());
                        intent.putExtra("CouserUrl", singleItem.getPridurl());
                        intent.putExtra("CouserName",singleItem.getPrname());
                        startActivity(intent);
                    }else {
                        // The item id comes from the Subsection "id" field, and the section id is
                        // the one copied in during parsing. Both go into the playback-position
                        // request.
                        String NVideoid=singleItem.getPrID();
                        String NSectinID=singleItem.getSucationID();
                        GetVideoDuaraion(NSectinID,NVideoid,singleItem.getPrtype(),singleItem.getPridurl(),singleItem.getPrname());
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            // A null list counts as zero materials.
            return (null != itemsList ? itemsList.size() : 0);
        }
        public class SubSingleItemRowHolder extends RecyclerView.ViewHolder {
            TextView name, listtype;
            ImageView imgtype;
            LinearLayout clicklaysubmenu;
            public SubSingleItemRowHolder(View view) {
                super(view);
                this.imgtype = (ImageView) view.findViewById(R.id.imgtype);
                this.name = (TextView) view.findViewById(R.id.listname);
                this.listtype = (TextView) view.findViewById(R.id.listtype);
                this.clicklaysubmenu = (LinearLayout) view.findViewById(R.id.clicklaysubmenu);
            }
        }
    }
    /**
     * Gives each item spacing in pixels on its outer edges so the gaps between neighbours equal
     * the gaps at the ends. The layout direction is either given or detected from the layout
     * manager.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        // displays (kinda) evenly between each item. you can change this behavior in getItemOffsets
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;
        private final int spacing;
        /**
         * -1 means the mode is not yet known. It is resolved from the layout manager on first use
         * and kept for later calls.
         */
        private int displayMode;
        public EqualSpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The item's adapter position is compared with the item count to find the last item,
            // which also gets the closing edge.
            int itemPosition = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            setSpacingForDirection(outRect, parent.getLayoutManager(), itemPosition, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager,int itemPosition, int itemCount) {
            // Resolve display mode automatically
            if (displayMode == -1) {
                displayMode = resolveDisplayMode(layoutManager);
            }
            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    // In a row, each item gets left spacing and only the last one adds right
                    // spacing, so neighbours are always one spacing apart.
                    outRect.right = itemPosition == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    // For example, three items with spacing 5: items 0 and 1 get top 5 and bottom
                    // 0, and item 2 gets top 5 and bottom 5.
                    outRect.bottom = itemPosition == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int cols = gridLayoutManager.getSpanCount();
                        // Rounded up. With 6 items in 3 columns, rows is 2 and positions 3 to 5
                        // get the bottom spacing. With 7 items, rows is 3, so only the row holding
                        // position 6 gets it.
                        int rows = (itemCount + cols - 1) / cols;
                        outRect.left = spacing;
                        // Only items in the last column get right spacing, found by position
                        // modulo the column count.
                        outRect.right = itemPosition % cols == cols - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = itemPosition / cols == rows - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            // A grid manager is checked first because GridLayoutManager also reports its scroll
            // direction. Other managers are told apart by whether they scroll horizontally.
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }
    //Scroll and Scroll Index
    private void scrollToView(final ScrollView scrollView, final View view) {
        final Point childOffset = new Point();
        getDeepChildOffset(scrollView, view.getParent(), view, childOffset);
        scrollView.smoothScrollTo(0, childOffset.y);
    }
    // Sums the child's offsets up to the given scroll view
    private void getDeepChildOffset(final ViewGroup mainParent,final ViewParent parent,final View child,final Point accumulatedOffset) {
        // Every parent is cast to ViewGroup, so child has to sit inside mainParent. Otherwise the
        // walk climbs past it to a parent that is not a ViewGroup, and the cast throws.
        final ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        // Each step adds the child's position within its parent. The recursion stops once the
        // parent is the scroll view, so the total is the view's position within the scroll view's
        // content.
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }
    /*****************************************************************
     * Loads the saved video position and opens the video player
     *****************************************************************/
    private void GetVideoDuaraion(final String GetStionID,final String id,final String Mediatype,final String CouserUrl,final String CouserName) {
        // A non-cancelable dialog blocks the screen until one of the two listeners dismisses it.
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RequestQueue queues = Volley.newRequestQueue(getActivity());
        queues.getCache().clear();
        // The position lookup is keyed by order, section and video id, with no user id.
        String url = WebUrls.Baseurl+"Webservicestudentdashboard/getVideoTime?order_id="+ProductOrderID+"&section_id="+GetStionID+"&video_id="+id;
        JsonObjectRequest Requestcourse = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queues.stop();
                        // The dialog is dismissed before parsing, so it closes even when the JSON
                        // is malformed.
                        mProgressDialog.dismiss();
                        // A fragment the user has left by now opens no player.
                        if (!isAdded()) {
                            return;
                        }
                        try{
                            JSONArray ofertdetails = response.getJSONArray("videoData");
                            // On "success" the player resumes from the stored pause_time. Any
                            // other result starts it at "0". An empty videoData array throws,
                            // which is caught, and no player opens.
                            if (ofertdetails.getJSONObject(0).getString("result").equalsIgnoreCase("success")){
                                Intent intent=new Intent(getActivity(), NewVideoPlayActivity.class);
                                intent.putExtra("VideoTime",ofertdetails.getJSONObject(0).getString("pause_time"));
                                intent.putExtra("Mediatype",Mediatype);
                                intent.putExtra("section_id",GetStionID);
                                intent.putExtra("video_id",id);
                                intent.putExtra("order_id",ProductOrderID);
                                intent.putExtra("CouserUrl", CouserUrl);
                                intent.putExtra("CouserName", CouserName);
                                startActivity(intent);
                            }else {
                                Intent intent=new Intent(getActivity(), NewVideoPlayActivity.class);
                                intent.putExtra("VideoTime","0");
                                intent.putExtra("Mediatype",Mediatype);
                                intent.putExtra("section_id",GetStionID);
                                intent.putExtra("video_id",id);
                                intent.putExtra("order_id",ProductOrderID);
                                intent.putExtra("CouserUrl", CouserUrl);
                                intent.putExtra("CouserName", CouserName);
                                startActivity(intent);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queues.stop();
                // The dialog is also dismissed on failure, so the screen never stays blocked after
                // a request ends.
                mProgressDialog.dismiss();
                if (error instanceof NetworkError) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(activity, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(activity, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
        queues.getCache().clear();
        queues.add(Requestcourse);
    }
    private MenuItem randomAbrMenuItem,tunnelingMenuItem,preferExtensionDecodersMenuItem;
    /**
     * True only for a menu item that exists and is checked. A null item counts as unchecked.
     */
    private static boolean isNonNullAndChecked(MenuItem menuItem) {
        return menuItem != null && menuItem.isChecked();
    }
}
