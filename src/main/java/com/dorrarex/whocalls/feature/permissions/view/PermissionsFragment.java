package com.dorrarex.whocalls.feature.permissions.view;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.whocalls.core.view.base.BaseFragment;
import com.dorrarex.whocalls.feature.permissions.PermissionsViewModel;
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponentProvider;

import kotlin.Unit;

import unnamed.LayoutRes;
import unnamed.ViewIds;

/**
 * Lists what the app still needs (overlay, battery, call screening, contacts...) above what is
 * already granted; a tap opens the screen that grants it.
 */
public final class PermissionsFragment extends BaseFragment {

    ViewModelProvider.Factory viewModelFactory;

    private PermissionsViewModel viewModel;

    private final PermissionsAdapter adapter = new PermissionsAdapter(type -> {
        viewModel.openPermissionScreen(requireActivity(), type);
        return Unit.INSTANCE;
    });

    @Override
    protected int getLayoutRes() {
        return LayoutRes.layout_permissions;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((PermissionsComponentProvider) requireActivity()).permissionsComponent().inject(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PermissionsViewModel.class);
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        RecyclerView list = view.findViewById(ViewIds.permissions_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        viewModel.getItems().observe(getViewLifecycleOwner(), adapter::setItems);
    }
}
