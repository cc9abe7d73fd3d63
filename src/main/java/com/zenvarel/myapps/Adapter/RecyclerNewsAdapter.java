/*
 * Shows ItemsWppList entries as image-only cus_layout rows, loading each img_url with Picasso and
 * falling back to an error drawable. A tap on a row starts ShowTutorial. It reads the tutorial
 * data from LatestNewUpdate's static category array rather than from this adapter's own list, so
 * the two must be kept in the same order.
 */
package com.zenvarel.myapps.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvarel.myapps.Activity.ShowTutorial;
import com.zenvarel.myapps.Fragments.LatestNewUpdate;
import com.zenvarel.myapps.R;
import com.zenvarel.myapps.Utilities.ItemsWppList;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerNewsAdapter extends RecyclerView.Adapter<RecyclerNewsAdapter.ViewHolder> {

    InterstitialAd mInterstitialAd;
    private Context mContext;
    private List<ItemsWppList> mItemsWppLists;

    public RecyclerNewsAdapter(Context context, List<ItemsWppList> arrayList) {
        mContext = context;
        mItemsWppLists = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext)
                .inflate(R.layout.cus_layout, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final ItemsWppList itemsWppList = mItemsWppLists.get(position);

        Picasso.get()
                .load(itemsWppList.getImg_url())
                .error(R.drawable.error)
                .into(holder.mImageView);

        // Each bind replaces the listener on the recycled holder, so a reused row never keeps the
        // previous item's target.
        holder.mRelativeLayout.setOnClickListener(v -> {
            final Intent openCategory = new Intent(mContext, ShowTutorial.class);
            // The extras pass the whole static category array, which must be filled before any
            // tap, plus the tapped index, so ShowTutorial expects the adapter position to match an
            // index in that array.
            openCategory.putExtra("CATEGORY_ARRAY", LatestNewUpdate.allArrayCategory);
            openCategory.putExtra("POSITION_ID", position);
            mContext.startActivity(openCategory);
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from this adapter's list, not from the static array the tap sends.
        return mItemsWppLists.size();
    }

    /**
     * ViewHolder looks up imgGrid and relativCusLayout once per inflated row, so binding needs no
     * repeated view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        RelativeLayout mRelativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.imgGrid);
            mRelativeLayout = itemView.findViewById(R.id.relativCusLayout);
        }
    }
}
