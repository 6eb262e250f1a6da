/*
 * Holds the photo, name, comment and rating views of a homeclintside row, looked up once when the
 * holder is created, so WhatPeopleSayAdapter only sets their contents when binding.
 */
package com.galnoro.views.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;

import de.hdodenhof.circleimageview.CircleImageView;

class WhatPeopleSayViewHolder extends RecyclerView.ViewHolder {

	TextView txtname, txtdis;
	CircleImageView featureditem;
	RatingBar rbPeople;

	public WhatPeopleSayViewHolder(View itemView) {
		super(itemView);
		featureditem = itemView.findViewById(R.id.civProfilepic);
		txtname = itemView.findViewById(R.id.txtname);
		txtdis = itemView.findViewById(R.id.txtdis);
		rbPeople = itemView.findViewById(R.id.rbPeople);
	}
}
