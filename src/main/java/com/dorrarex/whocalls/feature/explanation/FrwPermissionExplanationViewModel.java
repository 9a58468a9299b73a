/*
 * Permission explanation view model whose back action goes to the first-run controller instead of
 * the router. It inherits the permission list logic unchanged.
 */
package com.dorrarex.whocalls.feature.explanation;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.frw.Controller;

public final class FrwPermissionExplanationViewModel extends PermissionExplanationViewModel {
  private final Controller frwController;

  public FrwPermissionExplanationViewModel(final Router router, final Controller frwController, final PermissionsRepository permissionsRepository) {
    super(router, permissionsRepository);
    this.frwController = frwController;
  }

  /**
   * Replaces router.navigateBack. The router passed to super is still used by the base class, just
   * not for going back.
   */
  @Override
  public void goBack() {
    frwController.goBack();
  }
}
