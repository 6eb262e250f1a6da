/*
 * Shows a list of question-and-answer pairs, one row per QuestionAnswerDTO, with each question
 * prefixed by "Q. " and its answer beneath it. The list is read on every bind and count, and a
 * null list is treated as empty.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.QuestionAnswerDTO;
import com.galnoro.views.activity.courses.MyCourseDetailsActivity;
import com.galnoro.views.widgets.RegularTextView;

import java.util.List;

public class QuestionAnswerAdapter extends RecyclerView.Adapter<QuestionAnswerAdapter.SingleItemRowHolder> {

    int currentColor;
    MyCourseDetailsActivity myCourseDetailsActivity;
    private List<QuestionAnswerDTO> itemsList;
    private Context mContext;

    public QuestionAnswerAdapter(Context context, List<QuestionAnswerDTO> itemsList, MyCourseDetailsActivity myCourseDetailsActivity_) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.myCourseDetailsActivity = myCourseDetailsActivity_;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.question_answer_adapter, viewGroup, false);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        // The row text is taken directly from the DTO, so a question "How?" appears as "Q. How?".
        QuestionAnswerDTO singleCaregiverDTO = itemsList.get(i);
        holder.tvQuetion.setText("Q. " + singleCaregiverDTO.getAsk_doubts());
        holder.tvAnswer.setText(singleCaregiverDTO.getAnswer());


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception, so the adapter can be created
        // before data arrives.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        RegularTextView tvQuetion, tvAnswer;

        public SingleItemRowHolder(View view) {
            super(view);
            tvQuetion = view.findViewById(R.id.tvQuetion);
            tvAnswer = view.findViewById(R.id.tvAnswer);
        }
    }
}
