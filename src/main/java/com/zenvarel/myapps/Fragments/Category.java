/*
 * Shows a vertical list of categories read from a remote JSON document. onCreateView builds the
 * view and starts a first load. A swipe or the refresh menu item starts later loads, each only
 * when a network is available and otherwise with a toast. Each load runs a MyTask that shows the
 * progress bar, downloads the text off the main thread, parses the wppApp array into
 * mItemCategories and attaches a new adapter over that list. Before a reload the list is emptied
 * and the adapter told, so new items are not appended after old ones.
 */
package com.zenvarel.myapps.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenvarel.myapps.Adapter.RecyclerCategoryAdapter;
import com.zenvarel.myapps.Json.JsonUtils;
import com.zenvarel.myapps.R;
import com.zenvarel.myapps.Utilities.ItemCategory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends Fragment {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Filled by MyTask, emptied by clearData, and handed by reference to the adapter, so removals
     * here must be reported to it.
     */
    private List<ItemCategory> mItemCategories;
    SwipeRefreshLayout swipeRefreshLayout = null;
    ProgressBar mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View categoryView = inflater.inflate(R.layout.fragment_category, container, false);
        // Without this the fragment's onCreateOptionsMenu is not called and the refresh item never
        // appears.
        setHasOptionsMenu(true);
        mRecyclerView = categoryView.findViewById(R.id.recyclerCategory);
        swipeRefreshLayout = categoryView.findViewById(R.id.categoryswipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);
        mProgressBar = categoryView.findViewById(R.id.progressBarCategory);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mItemCategories = new ArrayList<>();
        // Only one load runs at view creation; with no connection the list stays empty until the
        // user refreshes.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            new MyTask().execute(Categories.protocol + Categories.firebaseHost + "/abstractrelated.json");
        } else {
            Toast.makeText(getActivity(), "Please enable your internet connection", Toast.LENGTH_SHORT).show();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    // Stops the swipe spinner at once; progress during the load is shown by
                    // mProgressBar instead.
                    swipeRefreshLayout.setRefreshing(false);
                    // Emptying the list first matters because onPostExecute appends to it: without
                    // it a refresh would show every category twice.
                    clearData();
                    mItemCategories.clear();
                    new MyTask().execute(Categories.protocol + Categories.firebaseHost + "/abstractrelated.json");
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "Please enable your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return categoryView;
    }

    /**
     * Removes items from the head one at a time, then reports the whole range in one call: with 5
     * items, five remove(0) calls and then notifyItemRangeRemoved(0, 5). An empty list is left
     * alone with no notification.
     */
    public void clearData() {
        int size = this.mItemCategories.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.mItemCategories.remove(0);
            }
            // mAdapter is set only by a successful parse; a load that failed part way leaves items
            // here with no adapter yet.
            if (this.mAdapter != null) {
                this.mAdapter.notifyItemRangeRemoved(0, size);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Runs the same network check, clear and fetch as a swipe refresh.
        if (menuItem.getItemId() == R.id.action_refresh) {
            if (JsonUtils.isNetworkAvailable(getActivity())) {
                swipeRefreshLayout.setRefreshing(false);
                clearData();
                mItemCategories.clear();
                new MyTask().execute(Categories.protocol + Categories.firebaseHost + "/abstractrelated.json");
            } else {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getActivity(), "Please enable your internet connection", Toast.LENGTH_SHORT).show();
            }
        }
        // The superclass result is returned whether or not the refresh item was handled here.
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * An AsyncTask runs only once, so every load creates a new instance.
     */
    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first URL passed to execute is used.
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A fragment that has left its screen has no context for a toast or a list.
            if (!isAdded()) {
                return;
            }
            mProgressBar.setVisibility(View.GONE);
            // A null or empty body is treated as a failed connection; the list is left unchanged.
            if (s == null || s.length() == 0) {
                Toast.makeText(getActivity(), "Error Connection..", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Each entry of the wppApp array must have image, judul and url strings; a
                    // missing key throws, ending the loop with the items added so far kept but no
                    // adapter set.
                    JSONArray jsonArray = jsonObject.getJSONArray("wppApp");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        ItemCategory item = new ItemCategory(
                                jsonObject1.getString("image"),
                                jsonObject1.getString("judul"),
                                jsonObject1.getString("url")
                        );
                        mItemCategories.add(item);
                    }
                    // A fresh adapter is built on each successful load instead of notifying the
                    // previous one.
                    mAdapter = new RecyclerCategoryAdapter(getActivity(), mItemCategories);
                    mRecyclerView.setAdapter(mAdapter);
                } catch (JSONException e) {
                    // Parse errors are only printed; the user sees no message.
                    e.printStackTrace();
                }
            }
        }
    }
}
