/*
 * Shows a themed SMS anti-phishing popup and hides it again. The constructor inflates the view
 * once and wires its close button. Each show with an Info state refills the same view's texts
 * through AntiPhishingNotifier, logs the event and hands the view to WindowTypes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.sms.antiphishing.view.PopupState;

public final class AntiphishingPopup {
  private final View popupView;
  private final AntiPhishingNotifier popupTextFactory;
  private final WindowTypes popupController;

  private final Analytics analytics;

  public AntiphishingPopup(Context context, Analytics analytics) {
    this.analytics = analytics;

    // Inflating through this wrapper resolves the layout's theme attributes against
    // StyleResources.AppTheme; WindowTypes and AntiPhishingNotifier get the unwrapped context.
    ContextThemeWrapper ctx =
            new ContextThemeWrapper(context, StyleResources.AppTheme);

    // With a null root the view gets no parent layout params here; it is attached only when
    // showView runs.
    popupView =
        LayoutInflater.from(ctx)

                .inflate(LayoutResources.popup_sms_antiphishing, null);

    popupController = new WindowTypes(context, analytics);
    popupTextFactory = new AntiPhishingNotifier(context);

    final AppCompatImageButton closeBtn =
        popupView.findViewById(IdResources.sms_popup_close_btn);
    // Only this path logs onSmsCheckAlertClosed; a direct hide() call records nothing.
    closeBtn.setOnClickListener(
            p0 -> {
              AntiphishingPopup.this.analytics.getPermissionEvents().onSmsCheckAlertClosed();
              hide();
            }
    );
  }

  public void hide() {
    popupController.hideView(popupView);
  }

  /**
   * Any state other than PopupState.Info returns without touching the view or analytics.
   */
  public void show(@NonNull PopupState state) {
    if (state instanceof PopupState.Info) {
      // Reset the text source when the popup is not currently on screen
      if (!popupController.isViewShown(popupView)) {
        popupTextFactory.clear();
      }

      // This runs after any clear, so a popup that was off screen starts from a reset factory.
      PopupText text =
          popupTextFactory.addSender((PopupState.Info) state);
      String title = text.getTitle();
      String senderName = text.getSenderName();
      String description = text.getDescription();

      final AppCompatTextView titleText =
          popupView.findViewById(IdResources.sms_popup_title);
      titleText.setText(title);

      final AppCompatTextView senderText =
          popupView.findViewById(IdResources.sms_popup_sender_name);
      senderText.setText(senderName);

      final AppCompatTextView descriptionText =
          popupView.findViewById(IdResources.sms_popup_description);
      descriptionText.setText(description);

      // Logged on every Info show, even while already visible; texts are set before showView so
      // the view appears filled.
      analytics.getPermissionEvents().onSmsCheckAlertPresented();
      popupController.showView(popupView);
    }
  }
}
