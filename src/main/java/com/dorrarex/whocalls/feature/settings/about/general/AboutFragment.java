package com.dorrarex.whocalls.feature.settings.about.general;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.uikit2.components.about.AboutMainView;
import com.dorrarex.uikit2.components.about.socialnetwork.SocialNetworksView;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.settings.about.MailClient;
import com.dorrarex.whocalls.feature.settings.di.SettingsComponentProvider;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableIds;
import unnamed.LayoutRes;
import unnamed.StringIds;

/**
 * The "About" screen: app version, agreements, support logs, help, website, store page,
 * feedback mail and the social pages.
 */
public class AboutFragment extends Fragment {

    ViewModelProvider.Factory vmFactory;
    Analytics analytics;
    FeatureFlagsConfig featureFlagsConfig;

    private AboutFragmentViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AboutMainView root = (AboutMainView) inflater.inflate(LayoutRes.layout_about, container, false);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ((SettingsComponentProvider) activity).getSettingsComponent().inject(this);
        activity.setSupportActionBar(root.getToolbar());
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        viewModel = new ViewModelProvider(this, vmFactory).get(AboutFragmentViewModel.class);
        root.setApplicationVersion(getString(StringIds.about_application_version, viewModel.getAppVersion()));

        List<AboutMainView.MenuItem> items = new ArrayList<>();
        items.add(new Item(StringIds.about_screen_agreements, viewModel::openFirstScreen));
        items.add(new Item(StringIds.about_screen_agreements_logging, viewModel::openSecondScreen));
        items.add(new Item(StringIds.about_screen_help, () -> {
            analytics.onFirstOpenApp();
            viewModel.openHelpPage();
        }));
        items.add(new Item(StringIds.about_screen_website, viewModel::openWebsitePage));
        items.add(new Item(StringIds.about_screen_rate, viewModel::openStore));
        items.add(new Item(StringIds.about_screen_support, () -> {
            try {
                viewModel.sendFeedbackEmail();
            } catch (MailClient.MailClientNotFoundException e) {
                Toast.makeText(requireContext(), StringIds.error_mail_client_not_found, Toast.LENGTH_SHORT).show();
            }
        }));
        root.setMenuItems(items);
        root.setMenuItemsClickListener((item, position) -> ((Item) item).action.run());

        // The social pages, in the order of the first commit's SocialNetwork
        List<SocialNetworksView.SocialNetwork> socials = new ArrayList<>();
        socials.add(new Social(DrawableIds.ic_facebook, viewModel::openFacebook));
        socials.add(new Social(DrawableIds.ic_instagram, viewModel::openInstagram));
        socials.add(new Social(DrawableIds.ic_twitter, viewModel::openTwitter));
        socials.add(new Social(DrawableIds.ic_youtube, viewModel::openYouTube));
        socials.add(new Social(DrawableIds.ic_vk, viewModel::openVk));
        socials.add(new Social(DrawableIds.icv_odnoklassniki, viewModel::openOdnoklassniki));
        root.setSocialNetworkItems(socials);
        root.setOnSocialIconClickListener((network, position) -> ((Social) network).action.run());
        return root;
    }

    private final class Item implements AboutMainView.MenuItem {
        private final int titleRes;
        final Runnable action;

        Item(@StringRes int titleRes, Runnable action) {
            this.titleRes = titleRes;
            this.action = action;
        }

        @Override
        public String getTitle() {
            return getString(titleRes);
        }
    }

    private static final class Social implements SocialNetworksView.SocialNetwork {
        private final int iconRes;
        final Runnable action;

        Social(@DrawableRes int iconRes, Runnable action) {
            this.iconRes = iconRes;
            this.action = action;
        }

        @Override
        public int getIconResId() {
            return iconRes;
        }
    }
}
