/*
 * Shows room users in a horizontally scrolling RecyclerView. The constructor first configures the
 * list (horizontal layout, fading edges, item spacing) and then builds a GalleryAdapter over the
 * given users and attaches it. setData builds a new adapter on every call, and registerItemBinder
 * only reaches the adapter that is attached at that moment.
 */
package com.zalveren.miaolive.ui.banner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.adapter.GalleryItemBinder;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.adapter.GalleryAdapter;
import com.zalveren.miaolive.ui.view.SpaceItemDecoration;

import java.util.List;

/**
 * 贵屏头像
 */

public class RoomUserAdapter {


    private FragmentActivity activity;

    private GalleryAdapter adapter;

    private RecyclerView recyclerView;

    public GalleryAdapter getAdapter() {
        return adapter;
    }

    public RoomUserAdapter(FragmentActivity activity, RecyclerView recyclerView, List<RoomUser> roomUserList) {


        this.activity = activity;

        // This must run before setData, because setData uses the recyclerView field that
        // setupRecyclerView assigns.
        setupRecyclerView(recyclerView);
        setData(roomUserList);


    }


    public void setData(List<RoomUser> mVipUserList) {
        // Each call makes a new adapter. Binders registered on the previous adapter through
        // registerItemBinder stay with that old instance.
        adapter = new GalleryAdapter(activity, mVipUserList);
        recyclerView.setAdapter(adapter);
    }

    public void setupRecyclerView(RecyclerView recyclerView) {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setHorizontalFadingEdgeEnabled(true);
        // setFadingEdgeLength takes pixels, so this fade is 50 px and does not scale with screen
        // density.
        this.recyclerView.setFadingEdgeLength(50);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(1));
    }

    public void registerItemBinder(GalleryItemBinder itemBinder) {
        // The constructor always calls setData, so adapter is set by the time this can be called.
        this.adapter.registerItemBinder(itemBinder);
    }
}
