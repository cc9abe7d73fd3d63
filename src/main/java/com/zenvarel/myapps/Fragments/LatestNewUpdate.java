/*
 * Shows a grid of categories read from a remote JSON feed whose path is built from the Categories
 * constants. onCreateView starts a first load, and a swipe or the refresh menu item reloads, each
 * only with a network and otherwise with a toast. Each MyTask shows the progress bar, downloads
 * off the main thread and parses the ItemsCategory array into listItemsWpp. It then attaches a new
 * adapter and copies the category names into allListCategory and the static allArrayCategory. An
 * empty or missing response opens a dialog that can retry, and reloads empty both the item list
 * and the name list first.
 */
package com.zenvarel.myapps.Fragments;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenvarel.myapps.Adapter.RecyclerNewsAdapter;
import com.zenvarel.myapps.Database.Config;
import com.zenvarel.myapps.Json.JsonUtils;
import com.zenvarel.myapps.R;
import com.zenvarel.myapps.Utilities.ItemsWppList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestNewUpdate extends Fragment {
    private RecyclerView mRecyclerView;
    private RecyclerNewsAdapter mAdapter;
    SwipeRefreshLayout swipeRefreshLayout = null;
    /**
     * Filled by MyTask, emptied by clearData, and handed by reference to the adapter, so removals
     * here must be reported to it.
     */
    private List<ItemsWppList> listItemsWpp;
    /**
     * Category names in the same order as listItemsWpp, appended to after each non-empty response.
     */
    public ArrayList<String> allListCategory;
    ProgressBar mProgressBar;
    /**
     * Static, so one array is shared by every instance and outlives the view; it is replaced, not
     * resized, each time names are copied.
     */
    public static String[] allArrayCategory;
    /**
     * Only a holder for the item being read in the name loop; after a load it refers to the last
     * item.
     */
    private ItemsWppList objAllBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View totalView = inflater.inflate(R.layout.fragment_latest_new_update, container, false);
        setHasOptionsMenu(true);
        mRecyclerView = totalView.findViewById(R.id.recyNewUpdate);
        mProgressBar = totalView.findViewById(R.id.progressBar);
        swipeRefreshLayout = totalView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Config.SET_GRID_COLUM));
        listItemsWpp = new ArrayList<>();
        allListCategory = new ArrayList<>();
        // The name list was just created empty, so this resets the shared array to length 0 until
        // a load succeeds.
        allArrayCategory = new String[allListCategory.size()];

        if (JsonUtils.isNetworkAvailable(getActivity())) {
            // The feed path is the host, then /jsonv1.3/, then the catFolder value and .json.
            new MyTask().execute(Categories.protocol + Categories.firebaseHost + "/jsonv1.3/" + Categories.catFolder + ".json");
        } else {
            Toast.makeText(getActivity(), "Please enable your internet connection", Toast.LENGTH_SHORT).show();
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    swipeRefreshLayout.setRefreshing(false);
                    clearData();
                    listItemsWpp.clear();
                    // Without clearing the names too, the copy loop after the next load would add
                    // each name a second time.
                    allListCategory.clear();
                    new MyTask().execute(Categories.protocol + Categories.firebaseHost + "/jsonv1.3/" + Categories.catFolder + ".json");
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "Please enable your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return totalView;
    }

    /**
     * Removes items from the head one by one, then reports the whole range at once: with 4 items,
     * four remove(0) calls and notifyItemRangeRemoved(0, 4). Nothing happens on an empty list, and
     * the name list is not touched here.
     */
    public void clearData() {
        int size = this.listItemsWpp.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.listItemsWpp.remove(0);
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
        // Same check, clear and fetch as a swipe refresh; the superclass result is returned either
        // way.
        if (menuItem.getItemId() == R.id.action_refresh) {
            if (JsonUtils.isNetworkAvailable(getActivity())) {
                swipeRefreshLayout.setRefreshing(false);
                clearData();
                listItemsWpp.clear();
                allListCategory.clear();
                new MyTask().execute(Categories.protocol + Categories.firebaseHost + "/jsonv1.3/" + Categories.catFolder + ".json");
            } else {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getActivity(), "Please enable your internet connection", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * A new instance is made per load, since an AsyncTask can run only once.
     */
    public class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A fragment that has left its screen has no context for a dialog or a list.
            if (!isAdded()) {
                return;
            }
            mProgressBar.setVisibility(View.GONE);
            // A null or empty body means the fetch failed; nothing is parsed and the lists keep
            // their contents.
            if (s == null || s.length() == 0) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("SERVER DISCONNECTED")
                        .setIcon(R.drawable.fail)
                        .setPositiveButton("Refresh", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry reuses the lists as they are, since a failed load added
                                // nothing to them. With no network the tap only closes the dialog.
                                if (JsonUtils.isNetworkAvailable(getActivity())) {
                                    new MyTask().execute(Categories.protocol + Categories.firebaseHost + "/jsonv1.3/" + Categories.catFolder + ".json");
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).
                        create().show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Each entry of ItemsCategory must have cat_name and img_url strings; a
                    // missing key throws and ends the loop, keeping the items added so far.
                    JSONArray jsonArray = jsonObject.getJSONArray("ItemsCategory");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        ItemsWppList item = new ItemsWppList(
                                jsonObject1.getString("cat_name"),
                                jsonObject1.getString("img_url")
                        );
                        listItemsWpp.add(item);
                    }
                    // A fresh adapter replaces the old one on each successful parse.
                    mAdapter = new RecyclerNewsAdapter(getActivity(), listItemsWpp);
                    mRecyclerView.setAdapter(mAdapter);
                } catch (JSONException e) {
                    // Only printed; the name copy below still runs over whatever items were added
                    // before the error.
                    e.printStackTrace();
                }

                //generate category to Array
                int y = 0;
                // Copies one name per item into allListCategory, in list order.
                while (y < listItemsWpp.size()) {
                    objAllBean = listItemsWpp.get(y);
                    allListCategory.add(objAllBean.getCat_name());
                    ++y;
                    // Rebuilt on every pass, so it always holds the names copied so far. With 3
                    // items it goes through lengths 1, 2 and 3; a new array is made each time, so
                    // no names from a longer earlier load are left beyond its end.
                    allArrayCategory = allListCategory.toArray(new String[0]);
                }
            }
        }
    }
}
