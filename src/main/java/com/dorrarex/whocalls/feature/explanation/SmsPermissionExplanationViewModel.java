package com.dorrarex.whocalls.feature.explanation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.navigation.Router;

import java.util.ArrayList;
import java.util.List;

public final class SmsPermissionExplanationViewModel extends PermissionExplanationViewModel {
  private final PermissionsRepository permissionsRepository2;

  /**
   * Keeps its own repository reference because the superclass field is private.
   */
  public SmsPermissionExplanationViewModel(final Router router, final PermissionsRepository permissionsRepository2) {
    super(router, permissionsRepository2);
    this.permissionsRepository2 = permissionsRepository2;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  @Override
  public void updateValues() {
    List<PermissionItem> list = new ArrayList<>();
    if (!permissionsRepository2.hasPermissionGroup(4)) {
      list.add(new PermissionItem(4));
    }
    getPermissions().setValue(list);
  }
}
