/*
 * Builds a consent screen that shows four check views, one per ConsentType, in two groups: license
 * agreement and privacy policy form the main group, and the other two types form the additional
 * group. Construction inflates the layout, reads XML attributes for texts, visibility and whether
 * the additional group is required, and then sorts each check view into its group. Every check
 * change, and every visibility setter, recomputes whether the confirm button is enabled: only
 * visible, required, unchecked views block it. The visibility setters also recompute which labels
 * and the group spacer are shown.
 */
package com.dorrarex.uikit2.components.gdpr;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.TextViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorrarex.uikit2.R;
import com.dorrarex.uikit2.components.common.StringManager;
import com.dorrarex.uikit2.utils.UiKitViews;
import com.dorrarex.uikit2.widget.container.ParentContainerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class represents terms and conditions screen.
 * Include a list with a checkboxes and a main 'OK' buttons
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class GdprTermsAndConditionsView extends ParentContainerView implements CompoundButton.OnCheckedChangeListener {
    /**
     * Listens for 'Show' buttons for conditions
     */
    public interface OnShowConditionListener {
        void onClick(@NonNull final ConsentType type);
    }

    // Maps each of the four consent types to its check view from the inflated layout; filled once
    // in setupUi and never changed afterwards.
    @NonNull
    private Map<ConsentType, GdprCheckView> mCheckViews;
    // Check views of the main group, which are always marked required; their order follows the
    // HashMap iteration order, not the layout order.
    @NonNull
    private List<GdprCheckView> mMainCheckList;
    // Check views of the additional group; these are required only when mAdditionalRequired is
    // true.
    @NonNull
    private List<GdprCheckView> mAdditionalCheckList;

    // Read from XML before the check views are sorted into groups, so it must be set before
    // setupCheckView runs; it stays false when no attributes are given.
    private boolean mAdditionalRequired;

    private NestedScrollView mScrollView;
    @Nullable
    private TextView mTitleView;
    @Nullable
    private TextView mMainLabel;
    @Nullable
    private View mGroupsSpace;
    @Nullable
    private TextView mAdditionalLabel;
    @Nullable
    private Button mConfirm;

    public GdprTermsAndConditionsView(@NonNull final Context context) {
        this(context, null);
    }

    public GdprTermsAndConditionsView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // The other two constructors chain here, so all setup happens in finishCreateView.
    public GdprTermsAndConditionsView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        finishCreateView(context, attrs, defStyleAttr);
    }

    // With null attrs nothing here runs, so all texts keep their layout values and all four check
    // views keep their layout visibility.
    private void applyAttributes(final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GdprTermsAndConditionsView);
            final CharSequence mainText = StringManager.getString(typedArray, R.styleable.GdprTermsAndConditionsView_main_text);
            final CharSequence additionalText = StringManager.getString(typedArray, R.styleable.GdprTermsAndConditionsView_additional_text);
            // When the layout_title attribute is absent, the title falls back to the library's
            // default title string instead of staying unset.
            final CharSequence title = typedArray.hasValue(R.styleable.GdprTermsAndConditionsView_layout_title) ?
                    StringManager.getString(typedArray, R.styleable.GdprTermsAndConditionsView_layout_title) :
                    getContext().getString(R.string.gdpr_terms_and_conditions_title);

            setTitles(title, mainText, additionalText);

            // Must be read before setupUi loops over the check views, because setupCheckView uses
            // it to mark the additional views as required.
            mAdditionalRequired = typedArray.getBoolean(R.styleable.GdprTermsAndConditionsView_additional_required, false);

            if (mAdditionalLabel != null) {
                final TypedValue boldTextAppearance = new TypedValue();
                final TypedValue regularTextAppearance = new TypedValue();

                getContext().getTheme().resolveAttribute(R.attr.uikitTextBody1, boldTextAppearance, true);
                getContext().getTheme().resolveAttribute(R.attr.uikitTextBody1Secondary, regularTextAppearance, true);

                // The bold appearance is the default, so the body-1 style is applied unless
                // additional_bold is explicitly false.
                TextViewCompat.setTextAppearance(mAdditionalLabel,
                        typedArray.getBoolean(R.styleable.GdprTermsAndConditionsView_additional_bold, true)
                                ? boldTextAppearance.resourceId
                                : regularTextAppearance.resourceId
                );
            }

            // Each of the four show_* attributes defaults to true, so a check view is hidden only
            // when its attribute is set to false.
            mCheckViews.get(ConsentType.LicenseAgreement).setVisibility(
                    typedArray.getBoolean(R.styleable.GdprTermsAndConditionsView_show_license_agreement, true)
                            ? VISIBLE : GONE
            );
            mCheckViews.get(ConsentType.PrivacyPolicy).setVisibility(
                    typedArray.getBoolean(R.styleable.GdprTermsAndConditionsView_show_privacy_policy, true)
                            ? VISIBLE : GONE
            );
            mCheckViews.get(ConsentType.KsnFunctional).setVisibility(
                    typedArray.getBoolean(R.styleable.GdprTermsAndConditionsView_show_functional, true)
                            ? VISIBLE : GONE
            );
            mCheckViews.get(ConsentType.KsnMarketing).setVisibility(
                    typedArray.getBoolean(R.styleable.GdprTermsAndConditionsView_show_marketing, true)
                            ? VISIBLE : GONE
            );
            // Called only after the last attribute has been read, since a TypedArray cannot be
            // used once it is recycled.
            typedArray.recycle();
        }
    }

    private void finishCreateView(@NonNull final Context context,
                                  @Nullable final AttributeSet attrs,
                                  final int defStyleAttr) {

        // The collections are created before setupUi, because setupUi fills the map and
        // setupCheckView adds to the lists.
        mCheckViews = new HashMap<>();
        mMainCheckList = new ArrayList<>();
        mAdditionalCheckList = new ArrayList<>();

        applyWebStyle();

        // The layout must be inflated before setupUi looks up its child views by id.
        inflateContent(R.layout.layout_gdpr_terms_and_conditions);

        getToolbar().setVisibility(GONE);

        setupUi(attrs);
        // Listeners are attached only after setup, so the initial state is computed directly
        // rather than through check callbacks.
        setupUx();
    }

    // Decides group membership: only LicenseAgreement and PrivacyPolicy are in the main group, and
    // every other type goes to the additional group.
    private boolean isPartOfMainList(final ConsentType type) {
        return type == ConsentType.LicenseAgreement || type == ConsentType.PrivacyPolicy;
    }

    // Each click reports the type of the check view whose button was pressed, so a single listener
    // can serve all views.
    private static void setOnButtonsClickListener(@NonNull final Iterable<GdprCheckView> views, @NonNull final OnShowConditionListener listener) {
        for (final GdprCheckView gdprCheckView : views) {
            gdprCheckView.setOnButtonClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    listener.onClick(gdprCheckView.getType());
                }
            });
        }
    }

    // A null value leaves the current text in place; setTitle relies on this to change only the
    // title.
    private static void setTextIfPossible(final CharSequence value, final TextView targetView) {
        if ((targetView != null) && (value != null)) {
            targetView.setText(value);
        }
    }

    private void setTitles(final CharSequence title, final CharSequence mainText, final CharSequence additionalText) {
        setTextIfPossible(title, mTitleView);
        setTextIfPossible(mainText, mMainLabel);
        setTextIfPossible(additionalText, mAdditionalLabel);
    }

    // Example: with additional_required false, PrivacyPolicy is required because it is a main
    // type, while KsnMarketing is not required.
    private void setupCheckView(@NonNull final GdprCheckView checkView) {
        checkView.setRequired(isPartOfMainList(checkView.getType()) || mAdditionalRequired);

        if (isPartOfMainList(checkView.getType())) {
            mMainCheckList.add(checkView);
        } else {
            mAdditionalCheckList.add(checkView);
        }
    }

    private void setupUi(@Nullable final AttributeSet attrs) {
        mTitleView = (TextView) UiKitViews.findView(this, R.id.text_view_gdpr_accept_eula_sub_title);
        mMainLabel = (TextView) UiKitViews.findView(this, R.id.text_view_gdpr_terms_and_conditions_main);
        mGroupsSpace = UiKitViews.findView(this, R.id.gdpr_view_spacer);
        mAdditionalLabel = (TextView) UiKitViews.findView(this, R.id.text_view_gdpr_terms_and_conditions_additional);
        mConfirm = (Button) UiKitViews.findView(this, R.id.button_gdpr_terms_and_conditions_confirm);
        mScrollView = (NestedScrollView) UiKitViews.findView(this, R.id.scroll_view_terms_and_conditions);
        mCheckViews.put(ConsentType.LicenseAgreement, (GdprCheckView) findViewById(R.id.gdpr_check_view_eula));
        mCheckViews.put(ConsentType.PrivacyPolicy, (GdprCheckView) findViewById(R.id.gdpr_check_view_privacy_policy));
        mCheckViews.put(ConsentType.KsnFunctional, (GdprCheckView) findViewById(R.id.gdpr_check_view_functional));
        mCheckViews.put(ConsentType.KsnMarketing, (GdprCheckView) findViewById(R.id.gdpr_check_view_marketing));

        applyAttributes(attrs);

        // The visibility changes from applyAttributes are already in place here, so the updates
        // below see the final XML state.
        for (final GdprCheckView checkView : mCheckViews.values()) {
            setupCheckView(checkView);
        }

        // The additional label is hidden only when no check view ended up in the additional group.
        if (mAdditionalCheckList.isEmpty() && mAdditionalLabel != null) {
            mAdditionalLabel.setVisibility(GONE);
        }

        updateConfirmButton();
        updateLabels();
    }

    private void setupUx() {
        for (final GdprCheckView checkView : mCheckViews.values()) {
            checkView.setOnCheckedChangeListener(this);
        }
    }

    // Hidden views never block the button. Example: if PrivacyPolicy is hidden and unchecked while
    // LicenseAgreement is visible and checked, the button is enabled.
    private void updateConfirmButton() {
        boolean enabled = true;

        for (final GdprCheckView checkView : mMainCheckList) {
            if (!checkView.isChecked() && (checkView.getVisibility() == VISIBLE) && checkView.isRequired()) {
                enabled = false;
            }
        }

        for (final GdprCheckView checkView : mAdditionalCheckList) {
            if (!checkView.isChecked() && (checkView.getVisibility() == VISIBLE) && checkView.isRequired()) {
                enabled = false;
            }
        }

        if (mConfirm != null) {
            mConfirm.setEnabled(enabled);
        }

        // Scroll to the bottom once all required items are checked
        if (enabled) {
            // Posting the scroll defers it until the current layout pass has run, so fullScroll
            // sees the final content height.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    // The main label's own visibility is not changed here; only the additional label and the
    // spacer follow the groups.
    private void updateLabels() {
        boolean mainLabelVisible = false;

        for (final GdprCheckView checkView : mMainCheckList) {
            if (checkView.getVisibility() == VISIBLE) {
                mainLabelVisible = true;
            }
        }

        boolean additionalLabelVisible = false;

        for (final GdprCheckView checkView : mAdditionalCheckList) {
            if (checkView.getVisibility() == VISIBLE) {
                additionalLabelVisible = true;
            }
        }

        if (mAdditionalLabel != null) {
            mAdditionalLabel.setVisibility(additionalLabelVisible ? VISIBLE : GONE);
        }

        if (mGroupsSpace != null) {
            // The spacer is shown only when both groups have a visible view; with either group
            // fully hidden it is removed.
            mGroupsSpace.setVisibility(mainLabelVisible && additionalLabelVisible ? VISIBLE : GONE);
        }
    }

    // Returns the internal list itself, so changes made by the caller affect which views this
    // class checks.
    @NonNull
    public List<GdprCheckView> getAdditionalCheckList() {
        return mAdditionalCheckList;
    }

    /**
     * Use for setting listener for the ‘Show’ button click
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public Collection<GdprCheckView> getCheckViews() {
        // A live view of the map's values, so it always holds the same four check views.
        return mCheckViews.values();
    }

    @NonNull
    public List<GdprCheckView> getMainCheckList() {
        return mMainCheckList;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Any checked change, in either group, re-runs the full enable check.
        updateConfirmButton();
    }

    public void setOnButtonClickListener(final OnClickListener l) {
        if (mConfirm != null) {
            mConfirm.setOnClickListener(l);
        }
    }

    // The show-condition listener is attached to both groups, so every check view reports its own
    // ConsentType through it.
    public void setOnShowConditionListener(@NonNull final OnShowConditionListener listener) {
        setOnButtonsClickListener(getMainCheckList(), listener);
        setOnButtonsClickListener(getAdditionalCheckList(), listener);
    }

    // Types with no mapped view are skipped. This does not itself recompute the confirm button;
    // that happens on the next check change or visibility setter.
    public void setRequiredGdprCheckView(final boolean required, @NonNull final ConsentType... types) {
        for (final ConsentType type : types) {
            if (mCheckViews.containsKey(type)) {
                mCheckViews.get(type).setRequired(required);
            }
        }
    }

    public void setShowEula(final boolean show) {
        mCheckViews.get(ConsentType.LicenseAgreement).setVisibility(show ? VISIBLE : GONE);
        updateConfirmButton();
        updateLabels();
    }

    // Takes any number of types, and the button and labels are recomputed once after all of them
    // have been changed.
    public void setShowGdprCheckView(final boolean visible, @NonNull final ConsentType... types) {
        for (final ConsentType type : types) {
            if (mCheckViews.containsKey(type)) {
                mCheckViews.get(type).setVisibility(visible ? VISIBLE : GONE);
            }
        }

        updateConfirmButton();
        updateLabels();
    }

    public void setShowKsnMarketing(final boolean show) {
        mCheckViews.get(ConsentType.KsnMarketing).setVisibility(show ? VISIBLE : GONE);
        updateConfirmButton();
        updateLabels();
    }

    public void setShowKsnNonMarketing(final boolean show) {
        mCheckViews.get(ConsentType.KsnFunctional).setVisibility(show ? VISIBLE : GONE);
        updateConfirmButton();
        updateLabels();
    }

    public void setShowPrivacyPolicy(final boolean show) {
        mCheckViews.get(ConsentType.PrivacyPolicy).setVisibility(show ? VISIBLE : GONE);
        updateConfirmButton();
        updateLabels();
    }

    /**
     * Use to set the text to screens title text view
     */
    @SuppressWarnings("ResourceType")
    public final void setTitle(final CharSequence title) {
        // Passing null for the two labels leaves their text unchanged.
        setTitles(title, null, null);
    }
}
