/*
 * Opens a dialog that downloads an SVGA animation from the URL given to newInstance and plays it,
 * with a close button that dismisses it. The URL travels through the fragment arguments, is read
 * in onCreate, and is parsed and decoded once the view exists in onViewCreated. A URL that fails
 * to parse closes the dialog immediately.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.MountsDfBinding;
import com.zalveren.miaolive.util.DensityUtil;

import java.net.URL;

public class MountsDF extends BaseDialogFragment {

    /**
     * Holds the animation URL read from the arguments, not an identifier; stays null when no
     * arguments were set.
     */
    private String mountId;
    private MountsDfBinding binding;

    /**
     * Only url is stored, and it must be a full URL because loadSvgaAnimation parses it with
     * java.net.URL.
     */
    public static MountsDF newInstance(int id, String url, int isMounted) {
        MountsDF fragment = new MountsDF();
        Bundle args = new Bundle();
        args.putString("svga_mountid", url);
        fragment.setArguments(args);
        return fragment;
    }
    private void setupCloseButton() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
    }

    /**
     * Sizes the player square to the screen width, parses the stored string as a URL, then hands
     * it to the shared SVGA parser, which calls back when the file is decoded.
     */
    private void loadSvgaAnimation() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.svgaImage.getLayoutParams();
        // Width and height both take the screen width, so the animation area is a square spanning
        // the screen.
        params.width = DensityUtil.getScreenWidth(AppHolder.getInstance());
        params.height = DensityUtil.getScreenWidth(AppHolder.getInstance());

        SVGAParser svgaParser = SVGAParser.Companion.shareParser();

        URL getUrl = null;
        try {

            // A null or malformed mountId throws here and falls into the catch branch.
            getUrl = new URL(mountId);
        } catch (final Exception e) {
            e.printStackTrace();
            // Closes the dialog rather than leaving an empty player on screen when there is
            // nothing to load.
            dismiss();
            return;
        }
        svgaParser.decodeFromURL(getUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                // Clears any running animation before swapping in the decoded video, then starts
                // playback.
                binding.svgaImage.clearAnimation();
                binding.svgaImage.setVideoItem(videoItem);
                binding.svgaImage.startAnimation();
            }

            @Override
            public void onError() {}
        }, null);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mountId = args.getString("svga_mountid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.mounts_df,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the binding exists because both steps use views from it.
        loadSvgaAnimation();
        setupCloseButton();
    }
}
