/*
 * Shows a list of ItemCategory entries as cus_category rows in a RecyclerView. onCreateViewHolder
 * inflates a row, and ViewHolder keeps its image, title and container views. onBindViewHolder then
 * fills those views from the item at that position and sets a tap that opens a Play Store details
 * page. The list is kept by reference, so the item count and bindings follow whatever the caller's
 * list holds when a row is bound.
 */
package com.zenvarel.myapps.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvarel.myapps.R;
import com.zenvarel.myapps.Utilities.ItemCategory;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerCategoryAdapter extends RecyclerView.Adapter<RecyclerCategoryAdapter.ViewHolder> {

    private Context mContext;
    private List<ItemCategory> mItemCategories;

    public RecyclerCategoryAdapter(Context context, List<ItemCategory> arrayList) {
        mContext = context;
        mItemCategories = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext)
                .inflate(R.layout.cus_category, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The position comes from RecyclerView and is always below getItemCount, so the lookup
        // stays inside the list.
        final ItemCategory itemCategory = mItemCategories.get(position);

        // Picasso loads the image in the background, and R.drawable.error is shown if the load
        // fails.
        Picasso.get()
                .load(itemCategory.getImage())
                .error(R.drawable.error)
                .into(holder.imgAppCat);
        holder.txtAppCat.setText(itemCategory.getJudul());

        // getUrl is appended to a details query string, so it must hold a bare package id such as
        // com.example.app, not a full link.
        holder.mRelativeLayout.setOnClickListener(v -> {
            final Intent mIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + itemCategory.getUrl()));
            mContext.startActivity(mIntent);
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the live list size, and an empty list shows no rows.
        return mItemCategories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAppCat;
        TextView txtAppCat;
        RelativeLayout mRelativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imgAppCat = itemView.findViewById(R.id.imgAppCat);
            txtAppCat = itemView.findViewById(R.id.txtJudulApp);
            mRelativeLayout = itemView.findViewById(R.id.relativCategory);

        }
    }
}
