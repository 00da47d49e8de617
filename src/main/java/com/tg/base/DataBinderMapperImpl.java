/*
 * A layout id is first turned into a local number through INTERNAL_LAYOUT_ID_LOOKUP, and only a
 * view whose tag equals the expected tag string gets a binding. getLayoutId and
 * convertBrIdToString are the reverse lookups, by tag and by BR id. Layouts this module does not
 * know give null from getDataBinder.
 */
package com.tg.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.databinding.HomeFragmentRootBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layouts of the com.tg.base module to their binding classes. The program's
 * DataBinderMapperImpl names this mapper as a dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands
   * for a layout this module does not own.
   */
  private static final int LAYOUT_HOMEFRAGMENTROOT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tg.base.R.layout.home_fragment_root, LAYOUT_HOMEFRAGMENTROOT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id maps to 0 and falls through to the null return below.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a tag cannot be checked, so it is an error rather than a null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEFRAGMENTROOT: {
          if ("layout/home_fragment_root_0".equals(tag)) {
            return new HomeFragmentRootBindingImpl(component, view);
          }
          // The layout is known but the tag differs, which throws instead of returning null.
          throw new IllegalArgumentException("The tag for home_fragment_root is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Both branches return null: no layout here is bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one missing from the map, gives 0, the same value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for any id other than the three BR ids put in below.
    String tmpVal = VariableNameMap.variableNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Only the base adapters mapper is named as a dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class VariableNameMap {
    static final SparseArray<String> variableNames = new SparseArray<String>(3);

    static {
      variableNames.put(BR._all, "_all");
      variableNames.put(BR.click, "click");
      variableNames.put(BR.paddingTop, "paddingTop");
    }
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

    static {
      layoutIds.put("layout/home_fragment_root_0", com.tg.base.R.layout.home_fragment_root);
    }
  }
}
