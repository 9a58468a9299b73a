package com.dorrarex.whocalls.feature.fullscreenbanners.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.feature.fullscreenbanners.domain.FullScreenBannersInteractor;
import com.dorrarex.whocalls.feature.fullscreenbanners.presentation.model.FullScreenBannerAdapter;
import com.dorrarex.whocalls.feature.fullscreenbanners.presentation.model.FullScreenBannerStyle;

import unnamed.LayoutRes;
import unnamed.ViewIds;

/**
 * Shows the banners one after another; the button opens the feature, "close" moves on, and after
 * the last banner the screen closes. The banners are then marked as shown.
 */
public class FullScreenBannerFragment extends Fragment {

    public FullScreenBannerAdapter adapter;
    public FullScreenBannersInteractor interactor;

    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Injector.getAppComponent().plusFullScreenBannersViewComponent().inject(this);
        return inflater.inflate(LayoutRes.layout_full_screen_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        interactor.markBannerShown();
        view.findViewById(ViewIds.full_screen_banner_close).setOnClickListener(v -> showNext());
        show(0);
    }

    private void show(int newPosition) {
        if (position < adapter.getCount()) {
            adapter.getBanner(position).clearFrom(requireActivity());
        }
        position = newPosition;
        if (position >= adapter.getCount()) {
            requireActivity().finish();
            return;
        }
        FullScreenBannerStyle banner = adapter.getBanner(position);
        View view = requireView();
        ((ImageView) view.findViewById(ViewIds.full_screen_banner_icon)).setImageResource(banner.getIconRes());
        ((TextView) view.findViewById(ViewIds.full_screen_banner_title)).setText(banner.getTitleRes());
        ((TextView) view.findViewById(ViewIds.full_screen_banner_body)).setText(banner.getBodyRes());
        Button button = view.findViewById(ViewIds.full_screen_banner_button);
        button.setText(banner.getButtonRes());
        button.setOnClickListener(v -> {
            banner.launchIn(requireActivity());
            requireActivity().finish();
        });
        banner.applyTo(requireActivity());
    }

    private void showNext() {
        show(position + 1);
    }
}
