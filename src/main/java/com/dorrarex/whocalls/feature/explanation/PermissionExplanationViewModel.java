/*
 * Keeps the list of permission groups that are still missing and exposes it through LiveData for
 * the explanation screen. As a lifecycle observer, updateValues runs again on every resume, so a
 * group granted while the screen was in the background drops out of the list. goBack navigates
 * back through the router. Subclasses override one of these two methods.
 */
package com.dorrarex.whocalls.feature.explanation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.navigation.Router;

import java.util.ArrayList;
import java.util.List;

public class PermissionExplanationViewModel extends ViewModel implements LifecycleObserver {
  private final Router router;
  private final PermissionsRepository permissionsRepository;
  private final MutableLiveData<List<PermissionItem>> permissions;

  public PermissionExplanationViewModel(final Router router, final PermissionsRepository permissionsRepository) {
    this.router = router;
    this.permissionsRepository = permissionsRepository;
    permissions = new MutableLiveData<>();
  }

  public void goBack() {
    router.navigateBack();
  }

  /**
   * Returns the mutable LiveData so that subclasses can publish their own list through it.
   */
  public final MutableLiveData<List<PermissionItem>> getPermissions() {
    return permissions;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void updateValues() {
    // Collect the permission groups that are not granted yet
    List<PermissionItem> list = new ArrayList<>();
    // Checks run in the order 0, 2, 1, and the list keeps that order. If all three groups are
    // granted, an empty list is published.
    if (!permissionsRepository.hasPermissionGroup(0)) {
      list.add(new PermissionItem(0));
    }
    if (!permissionsRepository.hasPermissionGroup(2)) {
      list.add(new PermissionItem(2));
    }
    if (!permissionsRepository.hasPermissionGroup(1)) {
      list.add(new PermissionItem(1));
    }
    // A fresh list replaces the previous value on every resume instead of editing it.
    permissions.setValue(list);
  }
}
