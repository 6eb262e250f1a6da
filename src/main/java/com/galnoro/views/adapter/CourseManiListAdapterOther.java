/*
 * Shows product categories as image cards with a title and a course count, and routes a tap on the
 * image to the next screen. The tap first checks whether the category has subcategories. If it
 * does not, the course type chooses between the Zoom screen, the club courses list and the course
 * detail page. Both the item id and the view type equal the position.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.CourseManiCarProOther;
import com.galnoro.views.activity.courses.ClubCoursesActivity;
import com.galnoro.views.activity.courses.CourseDetailsActivity;
import com.galnoro.views.activity.students.ZoomActivity;

import java.util.List;

public class CourseManiListAdapterOther extends RecyclerView.Adapter<CourseManiListAdapterOther.CourseManiViewHolder> {
    private Context context;
    private List<CourseManiCarProOther> CourseManiCarPro ;

    public CourseManiListAdapterOther(Context activity, List<CourseManiCarProOther> CourseMani) {
        this.context = activity;
        this.CourseManiCarPro = CourseMani;
    }

    @NonNull
    @Override
    public CourseManiListAdapterOther.CourseManiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coursemaincatlite, parent, false);
        CourseManiViewHolder mh = new  CourseManiViewHolder(view);
        return mh;
    }


    @Override
    public void onBindViewHolder(@NonNull final CourseManiListAdapterOther.CourseManiViewHolder holder, final int position) {
        final CourseManiCarProOther CourseManiCarPro = this.CourseManiCarPro.get(position);
        Glide.with(context).load(CourseManiCarPro.getProductimage()).into(holder.featureditem);
        holder.coursttitle.setText(CourseManiCarPro.getProductname());
        // The count label wraps the raw item value, so 12 shows as "Over 12 Courses".
        holder.courseitem.setText("Over "+CourseManiCarPro.getProducitem()+" Courses");

        holder.featureditem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A subcategory flag of "Y", in any case, opens ClubCoursesActivity with the
                // position as a string and the product id. getSubcategory and getCoursetype must
                // return non-null values for equalsIgnoreCase to run.
                if (CourseManiCarPro.getSubcategory().equalsIgnoreCase("Y")){
                    Intent pase=new Intent(context,ClubCoursesActivity.class);
                    pase.putExtra("pos",""+position);
                    pase.putExtra("productID",CourseManiCarPro.getProductid());
                    context.startActivity(pase);
                }
                else {
                    // Type "F" opens ZoomActivity with the course id under the "CouresId" key.
                    if (CourseManiCarPro.getCoursetype().equalsIgnoreCase("F")){
                        Intent zom = new Intent(context, ZoomActivity.class);
                        zom.putExtra("CouresId", CourseManiCarPro.getCourse_id());
                        context.startActivity(zom);
                    }
                    else if (CourseManiCarPro.getCoursetype().equalsIgnoreCase("L")){
                        Intent pase=new Intent(context,ClubCoursesActivity.class);
                        pase.putExtra("pos",""+position);
                        pase.putExtra("productID",CourseManiCarPro.getProductid());
                        pase.putExtra("coursetype",CourseManiCarPro.getCoursetype());
                        context.startActivity(pase);
                    }
                    else {
                        // Any other type goes to CourseDetailsActivity with only the course id.
                        Intent pase=new Intent(context,CourseDetailsActivity.class);
                        pase.putExtra("CouresId",CourseManiCarPro.getCourse_id());
                        context.startActivity(pase);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return CourseManiCarPro.size();

    }
    /**
     * Resolves a resource id from its name, type and package through getIdentifier, which returns
     * 0 when nothing matches. Any exception is rethrown as a RuntimeException that keeps the
     * original cause.
     */
    public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
        try {
            return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }

    /**
     * Ids equal positions, so an id stays tied to a row only while the list is not reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position returns its own view type, so RecyclerView only reuses a holder at the
        // position it was created for.
        return position;
    }


    public class CourseManiViewHolder extends RecyclerView.ViewHolder {
        ImageView featureditem;
        TextView coursttitle,courseitem;

        public CourseManiViewHolder(View itemView) {
            super(itemView);
            featureditem= (ImageView) itemView.findViewById(R.id.featureditem);
            coursttitle=(TextView)itemView.findViewById(R.id.coursttitle);
            courseitem=(TextView)itemView.findViewById(R.id.courseitem);

        }
    }


}
