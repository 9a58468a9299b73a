/*
 * The fragment's views are found through a per-fragment map from view id to View, which is created
 * lazily on first lookup. The map is filled during onViewCreated and emptied in onDestroyView, so
 * a recreated view hierarchy does not get views from the old one.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.LayoutRes;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * Fills the logo and description text on layout_frw and wires the Next button to the controller's
 * onPermissionsCompleted(), as the phone permission step does on later Android versions.
 */
public final class FrwPreMarshmallowFragment
  extends FrwBaseFragment
{
  /**
   * Maps Integer view ids to View objects. It stays null until the first lookup.
   */
  private HashMap _$_findViewCache;
  /**
   * Returned by getLayoutRes; this is the layout whose ids onViewCreated looks up.
   */
  private final int layoutId = LayoutRes.layout_frw;
  
  public void clearFindViewByIdCache()
  {
    HashMap localHashMap = this._$_findViewCache;
    if (localHashMap != null) {
      localHashMap.clear();
    }
  }
  
  // Looks a view up in the fragment's view and caches it by id
  public View findCachedViewById(int viewId)
  {
    // Lazy creation means a fragment that never looks up a view never allocates the map.
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View cachedView = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
    if (cachedView == null)
    {
      View rootView = getView();
      // Before the view exists, or after it is gone, the lookup returns null and caches nothing,
      // so a later call retries.
      if (rootView == null) {
        return null;
      }
      cachedView = rootView.findViewById(viewId);
      // A null result from findViewById is also stored. Because the get above treats a stored null
      // like a miss, that id is looked up again on the next call.
      this._$_findViewCache.put(Integer.valueOf(viewId), cachedView);
    }
    return cachedView;
  }
  
  @Override
  protected int getLayoutRes()
  {
    return this.layoutId;
  }
  
  @Override
  public void injectDependencies()
  {
    getScreensComponent().inject(this);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing after super.onDestroyView drops references to the destroyed views. The next
    // onViewCreated then repopulates the map from the new hierarchy.
    clearFindViewByIdCache();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    // The layout must contain txt_logo, txt_description and btn_next. A missing id would give a
    // null that the following casts and calls dereference.
    super.onViewCreated(view, savedInstanceState);
    ((TextView)findCachedViewById(ViewIds.txt_logo)).setText(StringIds.frw_pre_m_logo);
    ((TextView)findCachedViewById(ViewIds.txt_description)).setText(StringIds.frw_pre_m_description);
    ((Button)findCachedViewById(ViewIds.btn_next)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clickedView)
      {
        FrwPreMarshmallowFragment.this.getController().onPermissionsCompleted();
      }
    });
  }
}
