/*
 * Lets the user pick up to a limit of videos, one album at a time, and returns the picks to the
 * calling activity as a result. The caller starts it with startActivity and passes any earlier
 * selection and the limit in the intent. State lives in VideoListViewModel: the activity observes
 * the current album to build or refresh the grid, and observes the selection to refresh the
 * confirm button's count. Tapping a thumbnail opens a VideoBrowseDF, tapping its select button
 * toggles it within the limit, and the album label opens VideoAlbumListDF.
 */
package com.zalveren.album;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalveren.miaolive.R;
import com.zalveren.album.decoration.GridSpacingItemDecoration;
import com.zalveren.album.entity.Video;
import com.zalveren.album.entity.VideoAlbum;
import com.zalveren.album.media.MediaScanner;

import java.util.ArrayList;

public class VideoListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used when the starting intent carries no MAX_COUNT extra.
     */
    public static final int DEFAULT_SELECT_MAX_COUNT = 100;
    public static final String SELECT_VIDEO_LIST = "selectVideoList";
    public static final String MAX_COUNT = "maxCount";
    public static final String CURRENT_ALBUM_ID = "currentAlbumId";
    /**
     * startActivity passes this code, and the result comes back to the starting activity with it.
     */
    public static final int REQUEST_CODE_VIDEO = 0X199;

    private int maxSelectCount;
    private TextView albumText;
    private VideoAdapter adapter;
    private VideoListViewModel viewModel;
    private MediaScanner videoScanner;
    private ProgressDialog progressDialog;

    /**
     * Hands back the view model's selection list under SELECT_VIDEO_LIST with RESULT_OK and closes
     * the screen.
     */
    private void confirmSelection() {
        Intent intent = new Intent();
        intent.putExtra(SELECT_VIDEO_LIST, viewModel.getSelectedVideos());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Must run after the view model is fetched. The limit always comes from the intent. After a
     * recreation, the saved album id and selection are used; on a first start, the selection comes
     * from the intent extras.
     */
    private void restoreState(Bundle savedState) {
        Intent intent = getIntent();
        this.maxSelectCount = intent.getIntExtra(MAX_COUNT, DEFAULT_SELECT_MAX_COUNT);
        VideoListViewModel viewModel = this.viewModel;

        if (savedState != null) {
            int currentAlbumId = savedState.getInt(CURRENT_ALBUM_ID);
            viewModel.setSelectedAlbumId(currentAlbumId);
            ArrayList<Video> selectedVideos
                    = savedState.getParcelableArrayList(SELECT_VIDEO_LIST);
            // the view model survives configuration changes and may already hold the selection
            if (selectedVideos != null && viewModel.getSelectedVideos().isEmpty()) {
                viewModel.getSelectedVideos().addAll(selectedVideos);
            }
        } else {
            ArrayList<Video> selectedVideos
                    = intent.getParcelableArrayListExtra(SELECT_VIDEO_LIST);
            if (selectedVideos != null) {
                viewModel.getSelectedVideos().addAll(selectedVideos);
            }
        }
    }

    public static Intent getIntent(Context context, ArrayList<Video> selectedPhotos, int maxCount) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra(MAX_COUNT, maxCount);
        intent.putParcelableArrayListExtra(SELECT_VIDEO_LIST, selectedPhotos);
        return intent;
    }

    private void onVideoItemClick(ViewGroup parent, View v, Video data, int position) {
        showVideoBrowser(position);
    }

    private void onAlbumChanged(RecyclerView recyclerView, VideoAlbum album) {
        // Albums without a name are ignored, so the label, dialog and grid change only once a
        // named album arrives.
        if (album == null || album.getName() == null) {
            return;
        }
        albumText.setText(album.getName());

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The first album builds the adapter over that album's video list and wires both listeners
        // before attaching it, so every holder gets the select listener. Later albums only trigger
        // a full refresh.
        VideoAdapter adapter = this.adapter;
        if (adapter == null) {
            adapter = new VideoAdapter(this, album.getVideos());
            this.adapter = adapter;
            adapter.setItemClickListener(this::onSelectClick);
            adapter.setOnItemClickListener(this::onVideoItemClick);
            recyclerView.setAdapter(adapter);
        } else {
            notifyAdapter();
        }
    }

    /**
     * Any change to the selection rebuilds the options menu, so the confirm title shows the new
     * count.
     */
    private void onSelectedVideosChanged(ArrayList<Video> videos) {
        if (videos == null) return;
        invalidateOptionsMenu();
    }

    /**
     * After the browser closes, the count and every row are refreshed, because the browser was
     * given the same selection list.
     */
    private void onBrowseDismissed(DialogInterface dialog) {
        invalidateOptionsMenu();
        notifyAdapter();
    }

    private void notifyAdapter() {
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    private void onSelectClick(View v) {
        // Every row's select button shares this listener; its tag holds the position it was bound
        // to.
        if (v.getId() != R.id.iv_select) {
            return;
        }
        ImageView selectView = (ImageView) v;
        int position = (int) selectView.getTag();
        VideoListViewModel viewModel = this.viewModel;
        Video video = viewModel.getVideo(position);
        // Adding is blocked once the limit is reached, but removing is not. With a limit of 100
        // and 100 picked, tapping an unpicked video shows the toast, while tapping a picked one
        // drops the count to 99.
        if (viewModel.getSelectedVideos().size() >= maxSelectCount && !video.isSelected()) {
            String tip = getString(R.string.max_select_video, maxSelectCount);
            ToastUtils.showShortToast(this, tip);
            return;
        }
        viewModel.toggleVideoSelection(position);
        // Only this row is rebound, and it redraws in place because change animations are turned
        // off.
        adapter.notifyItemChanged(position);
    }

    private void showVideoBrowser(int position) {
        VideoListViewModel viewModel = this.viewModel;
        VideoBrowseDF df = VideoBrowseDF.newInstance(
                viewModel.getCurrentVideos(), viewModel.getSelectedVideos(),
                position, maxSelectCount, false);
        df.show(getSupportFragmentManager(), df.getClass().getName());
        // When the dialog closes, this refreshes the menu and the grid.
        df.setDismissListener(this::onBrowseDismissed);
    }

    /**
     * 启动视频选择页面
     *
     * @param activity       容器activity
     * @param selectedVideos 已经选中的视频集合
     * @param maxSelectCount 最大选择数目
     */
    public static void startActivity(Activity activity,
                                     ArrayList<Video> selectedVideos, int maxSelectCount) {
        Intent intent = getIntent(activity, selectedVideos, maxSelectCount);
        activity.startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_album) {
            DialogFragment dialogFragment = new VideoAlbumListDF();
            String tag = VideoAlbumListDF.class.getSimpleName();
            dialogFragment.show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ViewCompat.setElevation(toolbar, 10);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        videoScanner = new MediaScanner(this);
        albumText = findViewById(R.id.tv_album);
        albumText.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.photo_recycler_view);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 3, 3));

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // With change animations off, notifyItemChanged on a toggle redraws the row in place
        // instead of crossfading it.
        itemAnimator.setSupportsChangeAnimations(false);

        ViewModelProvider provider = new ViewModelProvider(this);
        VideoListViewModel viewModel = provider.get(VideoListViewModel.class);
        // LiveData delivers only once the activity is started, so onAlbumChanged never runs before
        // progressDialog is created below.
        viewModel.getCurrentAlbumLiveData().observe(this, album -> onAlbumChanged(recyclerView, album));
        viewModel.getSelectedVideosLiveData().observe(this, this::onSelectedVideosChanged);
        this.viewModel = viewModel;

        // When the view model is new, its load result arrives on the main thread and cannot run
        // before onCreate returns. The album id and selection restored here are therefore in place
        // when the loaded albums are matched and marked.
        restoreState(savedInstanceState);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_waiting));
        // Stays up until the first named album arrives in onAlbumChanged.
        progressDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Going up finishes without setResult, so the caller gets RESULT_CANCELED.
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.menu_id_confirm) {
            confirmSelection();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_id_confirm);
        // The title is formatted with the current count and the limit, for example 3 and 100.
        String title = getString(R.string.sure, viewModel.getSelectedVideos().size(), maxSelectCount);
        menuItem.setTitle(title);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        VideoListViewModel viewModel = this.viewModel;
        // Saving the album id and the selection lets restoreState rebuild them when the activity
        // is recreated.
        outState.putInt(CURRENT_ALBUM_ID, viewModel.getSelectedAlbumId());
        outState.putParcelableArrayList(SELECT_VIDEO_LIST, viewModel.getSelectedVideos());
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoScanner.release();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps it from outliving the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
