/*
 * A bottom dialog that lists a fixed set of CDN lines. Tapping a row asks the shared socket to
 * move the user given in the arguments to that line's id, then closes the dialog and tells an
 * optional listener. The inner adapter is non-static and reads displayLines, userIdx and listener
 * from the enclosing fragment. The close button only dismisses.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.net.BaseSocket;

import java.util.ArrayList;
import java.util.List;

public class ChangeCdnFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Seven fixed entries. The id, not the row position, is what gets sent. Ids 5 and 10 share an
     * address, and ids 11 and 12 share both name and address, so only the id tells those rows
     * apart.
     */
    private final List<CdnLine> cdnLines = new ArrayList<CdnLine>() {
        {
            add(new CdnLine(2, "网宿", "stream-a.example"));
            add(new CdnLine(5, "七牛", "stream-b.example"));
            add(new CdnLine(8, "白山", "stream-c.example"));
            add(new CdnLine(9, "新网宿", "stream-d.example"));
            add(new CdnLine(10, "新七牛", "stream-b.example"));
            add(new CdnLine(11, "候补", "候补"));
            add(new CdnLine(12, "候补", "候补"));
        }
    };
    /**
     * Read in onViewCreated; the arguments must be set, and a missing key yields 0.
     */
    private int userIdx;
    /**
     * Refers to the same list as cdnLines; it is not a copy.
     */
    private List<CdnLine> displayLines;
    private CdnChangeListener listener;

    public void setListener(CdnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled here, because rows get their own click listeners in
        // bindItem.
        switch (v.getId()) {
            case R.id.tv_close:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.video_change_cdn, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        displayLines = cdnLines;
        // Read before the adapter is attached, so every row click uses this value.
        userIdx = getArguments().getInt("userIdx");

        TextView textClose = view.findViewById(R.id.tv_close);
        RecyclerView recyclerView = view.findViewById(R.id.lv_lines);

        textClose.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new DataListAdapter());
    }

    private static class CdnLine {
        public String address;
        public String name;
        public int id;

        CdnLine(int id, String name, String address) {
            this.id = id;
            this.name = name;
            this.address = address;
        }
    }

    /**
     * Takes no arguments, so the listener learns only that a switch was requested, not which line.
     */
    public interface CdnChangeListener {
        void onCdnChanged();
    }

    private static class LineViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        LineViewHolder(View item) {
            super(item);
            nameText = item.findViewById(R.id.tv_name);
        }
    }

    /**
     * Non-static so it can reach the fragment's fields and dismiss it.
     */
    public class DataListAdapter extends RecyclerView.Adapter<LineViewHolder> {

        /**
         * Order: request the switch, dismiss, then notify. The listener is notified only if it
         * has been set.
         */
        private void switchLine(CdnLine line, View v) {
            // Example: tapping the third row sends id 8 for the current userIdx.
            BaseSocket.getInstance().changeCDNLine(userIdx, line.id);
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCdnChanged();
            }
        }

        private void bindItem(LineViewHolder viewHolder, int position) {
            CdnLine line = displayLines.get(position);
            // The label reads "name(address)".
            viewHolder.nameText.setText(line.name + "(" + line.address + ")");
            // The listener is replaced on each bind, so a recycled holder always switches to the
            // line it currently shows.
            viewHolder.itemView.setOnClickListener(v -> switchLine(line, v));
        }

        @Override
        public void onBindViewHolder(@NonNull LineViewHolder viewHolder, int position) {
            bindItem(viewHolder, position);
        }

        @NonNull
        @Override
        public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.rv_cdnlines_rv, parent, false);
            return new LineViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return displayLines.size();
        }

    }

}
