/*
 * Hosts a SearchUserFragment in the search layout, hides that layout's radio group, and feeds the
 * fragment search queries. The fragment is looked up by tag, so a recreated activity reuses the
 * one the fragment manager restored; a new one gets the argument type "1". Search intents, from
 * launch or onNewIntent, go to the fragment's searchKeyword. A suggestion intent reads its query
 * from a cursor and resubmits it through the SearchView, which onCreateOptionsMenu sets up with
 * the searchable configuration and without suggestions.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.SearchView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.fragment.SearchUserFragment;

public class SearchOverseasActivity extends BaseActivity {

    private SearchView searchView;
    private FragmentManager fm;
    private SearchUserFragment searchFragment;
    private CursorAdapter suggestionsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.radioGroup).setVisibility(View.GONE);
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();// 开启Fragment事务
        String SearchUserFragmentTag = "SearchUserFragment";
        searchFragment = (SearchUserFragment) fm.findFragmentByTag(SearchUserFragmentTag);
        // Only a missing fragment is created, given its arguments and added; a restored one
        // already has its arguments and stays attached.
        if (searchFragment == null) {
            searchFragment = new SearchUserFragment();
            ft.add(R.id.content, searchFragment, SearchUserFragmentTag);
            Bundle bundle = new Bundle();
            bundle.putString("type","1");
            searchFragment.setArguments(bundle);
            ft.commit();
        }
        ft.show(searchFragment);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles search intents delivered to a running instance, so the same fragment receives
        // every new query.
        handleIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search, menu);

        MenuItem searchItem = menu.findItem(R.id.search);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The SearchView exists only once the menu is built, so searchView is null before this
        // runs.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Expands the view at once, so the search field is open without a tap.
        searchView.onActionViewExpanded();
        // The default suggestions adapter is saved in a field, then replaced with null, which
        // hides suggestions.
        suggestionsAdapter = searchView.getSuggestionsAdapter();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setSuggestionsAdapter(null);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handling intent data
     */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // 获取intent里面的查询信息，交给搜索页面
            String query = intent.getStringExtra(SearchManager.QUERY);

            searchFragment.searchKeyword(query);

        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // handles a click on a search suggestion
            Cursor cursor = getContentResolver().query(intent.getData(), null, null, null, null);
            // The suggestion's data URI was queried just above. The query comes from column index
            // 1 of the first row, when there is one.
            if (cursor != null) {
                String query = null;
                if (cursor.moveToFirst()) {
                    query = cursor.getString(1);
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
                if (query != null) {
                    // Passing true submits the query, so the SearchView sends a fresh search
                    // intent that comes back through handleIntent.
                    searchView.setQuery(query, true);
                }
            }
        }
    }

    /**
     * Returns null until onCreateOptionsMenu has run.
     */
    public SearchView getSearchView() {
        return searchView;
    }

}
