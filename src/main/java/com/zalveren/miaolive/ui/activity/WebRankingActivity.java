/*
 * Shows ranking pages in WebActivity's web view, chosen from a side drawer menu fetched from the
 * RankConfig endpoint. When the fetched list is non-empty, the drawer is built, the first entry is
 * loaded, and the drawer opens and then closes itself after five seconds through a Timer. Picking
 * an entry rewrites the inherited url and title and loads that page. The two arrow buttons open
 * and close the drawer, and a drawer listener swaps which of them is visible. onDestroy cancels
 * the pending timer.
 */
package com.zalveren.miaolive.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.RankingMenu;
import com.zalveren.miaolive.ui.adapter.RankSlideAdapter;
import com.zalveren.miaolive.util.DomainConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WebRankingActivity extends WebActivity implements View.OnClickListener {

    /**
     * Stays null or empty when loading fails or returns nothing; then the drawer is never built
     * and adapter stays null.
     */
    private List<RankingMenu> menus;
    private RankSlideAdapter adapter;

    private PhotoView openDrawerButton, closeDrawerButton;
    private RecyclerView menuList;
    private DrawerLayout drawerLayout;
    private Timer timer;

    private void setupDrawer() {
        adapter = new RankSlideAdapter(menus);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.setAdapter(adapter);

        // Runs after the adapter is attached because selectMenu uses it; index 0 exists since
        // onMenusLoaded returns early on an empty list.
        selectMenu(0);
        adapter.setOnItemClickListener(this::onMenuSelected);


        // A transparent scrim leaves the page behind the open drawer undimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.openDrawer(GravityCompat.START);

        // Close the drawer automatically after five seconds
        TimerTask task = new TimerTask() {
            private void closeDrawer() {
                drawerLayout.closeDrawers();
            }

            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so the drawer call is posted to the
                // UI thread.
                runOnUiThread(this::closeDrawer);
            }
        };

        timer = new Timer();
        timer.schedule(task, 5000);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                closeDrawerButton.setVisibility(View.VISIBLE);
                openDrawerButton.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                closeDrawerButton.setVisibility(View.GONE);
                openDrawerButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    private void onMenuSelected(ViewGroup parent, View view, RankingMenu menu, int position) {
        selectMenu(position);
    }

    private void onMenusLoaded(List<RankingMenu> menus) {
        this.menus = menus;
        if (menus == null || menus.size() <= 0) {
            return;
        }

        setupDrawer();
    }

    private void loadRankingMenus() {
        String url = DomainConfig.getBroadUrl("/config/RankConfig");
        addDisposable(ParserFactory.get(url)
                .asList(RankingMenu.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(this::onMenusLoaded, WebRankingErrorHandler.instance));
    }

    private void selectMenu(int position) {
        adapter.setSelectedPosition(position);
        // A full refresh rebinds every row so both the old and the new selection redraw.
        adapter.notifyDataSetChanged();

        RankingMenu menu = menus.get(position);
        // Overwrites the url and title fields inherited from WebActivity before loading.
        url = menu.getLinkUrl();
        title = menu.getTitle();

        web.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_drawer_open) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else if (id == R.id.btn_drawer_close) {
            drawerLayout.closeDrawers();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openDrawerButton = findViewById(R.id.btn_drawer_open);
        closeDrawerButton = findViewById(R.id.btn_drawer_close);
        menuList = findViewById(R.id.slide_menu);
        drawerLayout = findViewById(R.id.layout_drawer);

        openDrawerButton.setOnClickListener(this);
        closeDrawerButton.setOnClickListener(this);

        openDrawerButton.setWebpAnim(R.drawable.icon_arrow_right);
        closeDrawerButton.setWebpAnim(R.drawable.icon_arrow_left);

        loadRankingMenus();
    }

    @Override
    protected void onDestroy() {
        // Null when menus never loaded; cancelling stops a still-pending auto-close from touching
        // the drawer after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_ranking;
    }
}
