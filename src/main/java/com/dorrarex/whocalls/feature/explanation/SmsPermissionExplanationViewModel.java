/*
 * Narrows the explanation list to group 4. On each resume it publishes a list that holds item 4 if
 * that group is missing, or an empty list otherwise. It keeps its own repository reference because
 * the base class field is private. It writes through getPermissions.
 */
package com.dorrarex.whocalls.feature.explanation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.navigation.Router;

import java.util.ArrayList;
import java.util.List;

public final class SmsPermissionExplanationViewModel extends PermissionExplanationViewModel {
  private final PermissionsRepository permissionsRepository;

  public SmsPermissionExplanationViewModel(final Router router, final PermissionsRepository permissionsRepository) {
    super(router, permissionsRepository);
    this.permissionsRepository = permissionsRepository;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  @Override
  public void updateValues() {
    List<PermissionItem> list = new ArrayList<>();
    if (!permissionsRepository.hasPermissionGroup(4)) {
      list.add(new PermissionItem(4));
    }
    getPermissions().setValue(list);
  }
}
