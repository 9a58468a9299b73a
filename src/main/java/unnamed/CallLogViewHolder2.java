/*
 * Binds one CallLogItemCall into a call-log list row: caller name, call time, direction icon,
 * verdict label, caller picture or placeholder, contact-book note, detection marker and click
 * handling. bind runs eight binders in a fixed order. bindName and bindClickListener use the item
 * itself, while the other six read only the first Call in its list, so that list must not be empty
 * or CollectionsKt.first throws NoSuchElementException. A caller picture loads asynchronously
 * through Picasso and falls back to initials on error; without a picture, a placeholder is chosen
 * from the call's contact-type flags.
 */
package unnamed;

import static com.dorrarex.whocalls.feature.calllog.CallLogFlags.hasFlag;
import static com.dorrarex.whocalls.feature.calllog.CallLogFlags.hasRequiredFlags;
import static com.dorrarex.whocalls.feature.calllog.CallLogFlags.isEqualFlags;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.dorrarex.whocalls.core.view.base.BaseViewHolder;
import com.dorrarex.whocalls.feature.calllog.Call;
import com.dorrarex.whocalls.feature.calllog.CallLogItemCall;
import com.dorrarex.whocalls.feature.calllog.CallStatus;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class CallLogViewHolder2 extends BaseViewHolder<CallLogItemCall> {

    private final ViewGroup container;

    private final TextView nameText;

    private final TextView timeText;

    private final ImageView statusIcon;

    private final TextView verdictText;

    private final TextView additionalInfoText;

    private final ImageView callerImage;

    private final ImageView callerImageIcon;

    private final TextView initialsText;

    /**
     * Pattern HH:mm gives 24-hour time, so a call at 2:05 pm shows as 14:05; the locale is fixed
     * when the holder is built, while the time zone is reset on every bindTime.
     */
    private final SimpleDateFormat timeFormat;

    private final Context context;

    private final ItemClickListener<CallLogItemCall> clickListener;

    public CallLogViewHolder2(View itemView, ItemClickListener<CallLogItemCall> clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        container = itemView.findViewById(ViewIds.item_call_log_container);
        nameText = itemView.findViewById(ViewIds.item_call_log_call_name);
        verdictText = itemView.findViewById(ViewIds.item_call_log_call_verdict);
        additionalInfoText = itemView.findViewById(ViewIds.item_call_log_call_additional_info);
        statusIcon = itemView.findViewById(ViewIds.item_call_log_call_status);
        callerImage = itemView.findViewById(ViewIds.item_call_log_call_caller_image);
        callerImageIcon = itemView.findViewById(ViewIds.item_call_log_call_caller_image_icon);
        timeText = itemView.findViewById(ViewIds.item_call_log_call_time);
        initialsText = itemView.findViewById(ViewIds.item_call_log_call_caller_initials);
        context = itemView.getContext();
        timeFormat = new SimpleDateFormat("HH:mm", ContextUtils.getCurrentLocale(context));
    }
    
    /**
     * Incoming, Outgoing and Rejected each get their own icon; any other status falls to the
     * missed icon, and a null status makes the switch throw NullPointerException.
     */
    private int statusIconResource(CallStatus callStatus) {
        int result;
        switch (callStatus) {
            case Incoming:
                result = DrawableIds.icv_call_item_status_incoming;
                break;
            case Outgoing:
                result = DrawableIds.icv_call_item_status_ongoing;
                break;
            case Rejected:
                result = DrawableIds.icv_call_item_status_rejected;
                break;
            default:
                result = DrawableIds.icv_call_item_status_missed;
                break;
        }
        return result;
    }

    /**
     * Paints a filled circle in the given color resource behind callerImage, sized to the view's
     * current width and height, which are 0 before the first layout pass. Clearing the image
     * drawable afterwards removes a picture left by an earlier bind, so the circle shows.
     */
    private void setPlaceholderBackground(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setIntrinsicHeight(callerImage.getHeight());
        drawable.setIntrinsicWidth(callerImage.getWidth());
        drawable.getPaint().setColor(ContextCompat.getColor(callerImage.getContext(), color));
        callerImage.setBackground(drawable);
        callerImage.setImageDrawable(null);
    }

    /**
     * The icon goes into the separate overlay view and is made visible; bindCallerImage hides that
     * overlay at the start of every bind.
     */
    private void showIconPlaceholder(int callerPictureColor, int callerPictureIcon) {
        setPlaceholderBackground(callerPictureColor);
        callerImageIcon.setImageResource(callerPictureIcon);
        callerImageIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the passed name text, as given, over the circle; the icon overlay stays hidden from the
     * start of bindCallerImage.
     */
    private void showInitialsPlaceholder(int callerPictureColor, String callerName) {
        setPlaceholderBackground(callerPictureColor);
        initialsText.setText(callerName);
    }

    public void bind(final CallLogItemCall callItem) {
        bindName(callItem);
        bindTime(callItem);
        bindStatus(callItem);
        bindVerdict(callItem);
        bindCallerImage(callItem);
        bindContactsInfo(callItem);
        bindDetectMarker(callItem);
        bindClickListener(callItem);
    }

    public final void bindContactsInfo(CallLogItemCall callItem) {
        Call call = CollectionsKt.first(callItem.getCalls());
        String additionalInfo = call.getAdditionalInfo();
        // Only null hides the line; an empty string still shows it, with the description formatted
        // around an empty value.
        boolean hasContactInfo = additionalInfo != null;
        additionalInfoText.setVisibility(hasContactInfo ? View.VISIBLE : View.GONE);
        String infoText = hasContactInfo ? context.getString(StringIds.call_log_from_contacts_description, additionalInfo) : "";
        additionalInfoText.setText(infoText);
    }

    public final void bindStatus(CallLogItemCall callItem) {
        Call call = CollectionsKt.first(callItem.getCalls());
        statusIcon.setImageResource(statusIconResource(call.getCallStatus()));
    }

    public final void bindCallerImage(CallLogItemCall callItem) {
        Call call = CollectionsKt.first(callItem.getCalls());
        // Clear the initials and hide the icon overlay first, so neither survives from the
        // previous item whichever branch runs below.
        initialsText.setText("");
        callerImageIcon.setVisibility(View.GONE);
        Uri callerImageUri = call.getCallerImageUri();
        if (callerImageUri != null) {
            RequestCreator requestCreator = Picasso.get().load(callerImageUri);
            CircleTransformation transformations = new CircleTransformation();
            requestCreator.transform(transformations);
            requestCreator.into(callerImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        showInitials(CallLogViewHolder2.this, ColorRes2.color_call_log_background_caller_image, call.getNormalizedCallerName());
                    }
                });
            } else {
                // Cancels any Picasso load still pending on this view from an earlier bind, so it
                // cannot later replace the placeholder chosen below.
                Picasso.get().cancelRequest(callerImage);
                // Contact-type flags: 64 unknown, 16 private, 32 profile, 4 company
                int contactTypes = call.getContactTypes();
                // Checked top to bottom, and the first match wins: exactly 64, 16 and 32, then
                // hasRequiredFlags, then exactly 4 only when the caller name is null or blank,
                // with whitespace counting as blank. Anything else gets initials; for example,
                // flags 4 with a non-blank name ends in the last branch.
                if (isEqualFlags(contactTypes, 64)) {
                    showIconPlaceholder(ColorRes2.kwca_dark_gray, DrawableIds.icv_call_item_unknown);
                } else if (isEqualFlags(contactTypes, 16)) {
                    showIconPlaceholder(ColorRes2.kwca_dark_gray, DrawableIds.icv_call_item_private);
                } else if (isEqualFlags(contactTypes, 32)) {
                    showIconPlaceholder(ColorRes2.kwca_dark_gray, DrawableIds.icv_call_item_profile);
                } else if (hasRequiredFlags(contactTypes)) {
                    showIconPlaceholder(ColorRes2.kwca_rest_red, DrawableIds.icv_call_item_spam);
                } else if (isEqualFlags(contactTypes, 4) && (call.getCallerName() == null || StringsKt.isBlank(call.getCallerName()))) {
                    showIconPlaceholder(ColorRes2.color_call_log_background_caller_image, DrawableIds.ic_company);
                } else {
                    showInitialsPlaceholder(ColorRes2.color_call_log_background_caller_image, call.getNormalizedCallerName());
                }
        }

    }
    
    public final void bindName(CallLogItemCall callItem) {
        TextView nameText = this.nameText;
        String callerName = callItem.getCallerName();
        // A null name shows the private-caller string; an empty name is set as is and leaves the
        // field blank.
        nameText.setText(callerName != null ? callerName : context.getString(StringIds.call_log_private_caller_name));
    }
    
    public final void bindClickListener(final CallLogItemCall callItem) {
        // A new listener on every bind captures the current item, so a click reports what the row
        // now shows.
        this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    clickListener.accept(callItem);
                }
            });
    }

    public final void bindTime(CallLogItemCall callItem) {
        Call call = CollectionsKt.first(callItem.getCalls());
        // Re-applies the current default zone on each bind, so a zone change after the holder was
        // built still yields local times.
        this.timeFormat.setTimeZone(TimeZone.getDefault());
        String time = timeFormat.format(call.getCallDate());
        timeText.setText(time);
    }

    public final void bindVerdict(CallLogItemCall callItem) {
        Call call = CollectionsKt.first(callItem.getCalls());
        Timber.tag("CallLog").d("bindVerdict for " + call);

        int contactFlags = call.getContactTypes();
        int mainColor = ContextCompat.getColor(context, ColorRes2.kwca_dark_gray_text);
        int redColor = ContextCompat.getColor(context, ColorRes2.kwca_rest_red);
        
        
        // Flag 32 shows the "not spam" verdict, flag 8 the "from contacts" verdict
        if (call.getCategory() == null || StringsKt.isBlank(call.getCategory()) || contactFlags == 32 || contactFlags == 8) {
            // Reached when the category is null or blank, or when the flags equal exactly 32 or 8,
            // in which case any category text is ignored. Branches run in order and the first
            // match wins; if none matches, the label is hidden and its old text stays unseen.
            if (isEqualFlags(contactFlags, 32)) {
                verdictText.setVisibility(View.VISIBLE);
                verdictText.setText(context.getString(StringIds.call_log_verdict_not_spam));
                verdictText.setTextColor(mainColor);
            } else if (isEqualFlags(contactFlags, 8)) {
                verdictText.setVisibility(View.VISIBLE);
                verdictText.setText(context.getString(StringIds.call_log_verdict_from_contacts));
                verdictText.setTextColor(mainColor);
            } else if (hasFlag(contactFlags, 1)) {
                verdictText.setVisibility(View.VISIBLE);
                verdictText.setText(context.getString(StringIds.call_log_verdict_local_spam));
                verdictText.setTextColor(redColor);
            } else if (hasFlag(contactFlags, 2)) {
                verdictText.setVisibility(View.VISIBLE);
                verdictText.setText(context.getString(StringIds.call_log_verdict_global_spam));
                verdictText.setTextColor(redColor);
            } else {
                verdictText.setVisibility(View.GONE);
                verdictText.setTextColor(mainColor);
            }
        } else {
            // A non-blank category is shown verbatim; its color is mainColor only when the flags
            // equal exactly 4 and red otherwise, so a category with flags 0 turns red.
            verdictText.setVisibility(View.VISIBLE);
            verdictText.setText(call.getCategory());
            int textColor = contactFlags == 4 ? mainColor : redColor;
            verdictText.setTextColor(textColor);
        }


        // Logs the visibility, the text and whether the color equals redColor; the last part is
        // passed as the argument that fills %s in Timber's formatted message.
        Timber.tag("CallLog").d("bindVerdict: is verdict visible == " + (verdictText.getVisibility() == View.VISIBLE)
                + ", text == '" + verdictText.getText() + "', %s",
                "is spam color == " + (verdictText.getCurrentTextColor() == redColor));
    }
    
    public final void bindDetectMarker(CallLogItemCall callItem) {
        Call call = CollectionsKt.first(callItem.getCalls());
        // Only calls reporting detection get the marker; passing null removes a marker set by an
        // earlier bind.
        Drawable drawable = call.isWhoCallsDetected() ? AppCompatResources.getDrawable(context, DrawableIds.icv_call_item_detect_marker) : null;
        // The relative variant puts the marker at the end side, which is the left side in
        // right-to-left layouts.
        nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    public static final ItemClickListener getClickListener(CallLogViewHolder2 $this) {
        return $this.clickListener;
    }

    public static final void showInitials(CallLogViewHolder2 $this, int callerPictureColor, String callerName) {
        $this.showInitialsPlaceholder(callerPictureColor, callerName);
    }
}
