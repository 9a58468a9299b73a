/*
 * Shows the about screen's list of agreement entries and sends taps to
 * AgreementListAboutViewModel. onCreateView injects dependencies through the host activity's
 * settings component, sets up the toolbar and gets the view model. It then fills the list from a
 * string array and maps each entry's position to a view model action. Only positions 0 to 3 are
 * wired to actions, so the order of the string array must match the switch below.
 */
package com.dorrarex.whocalls.feature.settings.about.agreementlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.uikit2.components.about.AboutTermsAndConditionsListView;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.di.AgreementListAboutModule;
import com.dorrarex.whocalls.feature.settings.di.SettingsComponentProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.LayoutRes;
import timber.log.Timber;
import unnamed.SpamResourceIds;
import unnamed.StringIds;

public class AgreementListAboutFragment extends Fragment {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    FeatureFlagsConfig featureFlagsConfig;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AboutTermsAndConditionsListView root =
                (AboutTermsAndConditionsListView) inflater.inflate(LayoutRes.layout_about_agreement_list, container, false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // With no activity, neither injection nor toolbar setup happens. The host must be an
        // AppCompatActivity that also implements SettingsComponentProvider, or the casts throw
        // ClassCastException.
        if (activity != null) {
            ((SettingsComponentProvider) activity)
                    .getSettingsComponent()
                    .createAgreementListAboutComponent(new AgreementListAboutModule(activity))
                    .inject(this);
            // The toolbar comes from the inflated root view, not from the activity layout.
            activity.setSupportActionBar(root.getToolbar());
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(StringIds.about_screen_agreements);
            }
        }

        // viewModelFactory is set by the injection above. The provider scopes the view model to
        // this fragment, so the same instance survives configuration changes.
        AgreementListAboutViewModel viewModel =
                new ViewModelProvider(this, viewModelFactory).get(AgreementListAboutViewModel.class);

        List<AboutTermsAndConditionsListView.TermsItem> items = buildAgreementItems();

        root.setItems(items);
        // Example: tapping the third title gives index 2, which opens the logging settings screen
        // through openSupport. A fifth title would only be logged.
        root.setMenuItemClickListener((item, position) -> {
            int index = ((AgreementItem) item).getIndex();
            switch (index) {
                case 0:
                    viewModel.openHome();
                    break;
                case 1:
                    viewModel.openLicenseExplanation();
                    break;
                case 2:
                    viewModel.openSupport();
                    break;
                case 3:
                    viewModel.openAgreementsInBrowser();
                    break;
                default:
                    Timber.d("onMenuItemClick case is default");
                    break;
            }
        });

        return root;
    }

    private List<AboutTermsAndConditionsListView.TermsItem> buildAgreementItems() {
        List<AboutTermsAndConditionsListView.TermsItem> items = new ArrayList<>();
        String[] itemsTitles = getResources().getStringArray(SpamResourceIds.about_agreement_list_items_3501657);
        // Each item's index is its position in the array, which the click switch relies on.
        for (int i = 0; i < itemsTitles.length; i++) {
            items.add(new AgreementItem(itemsTitles[i], i));
        }
        return items;
    }

    /**
     * Pairs a displayed title with its position, so the click listener can recover which entry was
     * tapped.
     */
    private class AgreementItem implements AboutTermsAndConditionsListView.TermsItem {

        private final String text;
        private final int index;


        AgreementItem(String text, int index){
            this.text = text;
            this.index = index;
        }

        @Override
        public String getTitle() {
            return text;
        }

        public int getIndex() {
            return index;
        }
    }
}
