/*
 * Tests the list base classes without the app's own application: BaseAdapter's bind hooks and list
 * edits, StickyRecyclerView's load-more callback, and helpers for request signatures and duration
 * text. The adapters are driven by calling onBindViewHolder directly with holders around a binding
 * that does nothing. The list is measured, laid out and scrolled by hand so that its load-more
 * check runs.
 */
package com.zalveren.miaolive.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.ui.view.StickyRecyclerView;
import com.tg.base.crypto.SignUtil;
import com.zalveren.album.trim.TimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The base classes the lists stand on: one bind hook under its several names, list edits on
 * fixed-size lists, load-more paging, request signatures and duration text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseJobsTest {

    /**
     * The Config annotation makes this a plain Application, so AppHolder's onCreate does not run
     * for these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Minimal binding over a plain view. */
    static class TestBinding extends ViewDataBinding {
        /**
         * The cast picks the ViewDataBinding constructor that takes an Object component; there is
         * no component and there are no observed fields.
         */
        TestBinding(View root) {
            super((Object) null, root, 0);
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object value) {
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
        }
    }

    @Test
    public void everyHookNameIsReachedFromTheBinding() {
        List<String> bound = new ArrayList<>();
        BaseAdapter<String, TestBinding> byBindData = new BaseAdapter<String, TestBinding>(Arrays.asList("a", "b"), 0) {
            @Override
            protected void bindData(@NonNull TestBinding binding, String item, int position) {
                bound.add("bindData:" + item + position);
            }
        };
        BaseAdapter<String, TestBinding> byBindView = new BaseAdapter<String, TestBinding>(Arrays.asList("c"), 0) {
            @Override
            protected void bindView(@NonNull TestBinding binding, String item, int position) {
                bound.add("bindView:" + item + position);
            }
        };
        // Position 1 of a and b must reach bindData with b, and position 0 of the second adapter
        // must reach bindView with c. Both hooks add to one list, so its contents and order show
        // that both were called.
        byBindData.onBindViewHolder(new BaseAdapter.BindingHolder<>(new TestBinding(new FrameLayout(context))), 1);
        byBindView.onBindViewHolder(new BaseAdapter.BindingHolder<>(new TestBinding(new FrameLayout(context))), 0);
        assertEquals(Arrays.asList("bindData:b1", "bindView:c0"), bound);
    }

    @Test
    public void listEditsWorkOnFixedSizeLists() {
        // Arrays.asList gives a fixed-size list whose add and remove throw, yet the adapter's
        // edits are expected to succeed.
        BaseAdapter<String, TestBinding> adapter = new BaseAdapter<String, TestBinding>(Arrays.asList("a"), 0) {
        };
        adapter.addAll(Arrays.asList("b", "c"));
        adapter.remove(0);
        assertEquals(Arrays.asList("b", "c"), adapter.getData());
        // A null replacement empties the adapter, and getItem outside the range returns null.
        adapter.replaceAll(null);
        assertEquals(0, adapter.getItemCount());
        assertNull(adapter.getItem(3));
    }

    @Test
    public void loadMoreAsksOnceUntilThePageArrives() {
        StickyRecyclerView list = new StickyRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        int[] asked = {0};
        // The listener counts its calls and returns true; after that, no new call is expected
        // until setLoading(false).
        list.setOnLoadMoreListener(() -> {
            asked[0]++;
            return true;
        }, false);
        // Twenty 40-pixel rows in a 100-pixel view give 800 pixels of content and at most 700 of
        // scroll. A scroll of 200 is therefore not the end, and the next two scrolls stop at 700.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
        list.scrollBy(0, 200);
        assertEquals("not at the end yet", 0, asked[0]);
        list.scrollBy(0, 400);
        list.scrollBy(0, 400);
        assertEquals(1, asked[0]);
        // Moving off the end and back reaches it again, but while loading stays set, no second
        // request is made.
        list.scrollBy(0, -40);
        list.scrollBy(0, 40);
        assertEquals("still loading", 1, asked[0]);
        list.setLoading(false);
        // Once loading is cleared, the same move reaches the end and asks a second time.
        list.scrollBy(0, -40);
        list.scrollBy(0, 40);
        assertEquals(2, asked[0]);
    }

    @Test
    public void signIsTheLowercaseMd5() {
        // The expected text is the well-known lowercase hex MD5 digest of abc; null input gives
        // null.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtil.sign("abc"));
        assertNull(SignUtil.sign(null));
    }

    @Test
    public void durationsReadAsClockText() {
        // 65 seconds read as minutes and seconds, and the flag pads the minutes to two digits;
        // 3601 seconds gain an hour field.
        assertEquals("1:05", TimeFormatter.format(65, false));
        assertEquals("01:05", TimeFormatter.format(65, true));
        assertEquals("1:00:01", TimeFormatter.format(3601, false));
    }
}
