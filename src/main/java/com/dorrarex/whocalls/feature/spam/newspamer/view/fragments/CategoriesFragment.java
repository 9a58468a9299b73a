/*
 * Lists spam categories as checkboxes and sends each change to CategoriesViewModel. In
 * onViewCreated it sets up the toolbar, gets the view model and wires a CategoryAdapter whose
 * callbacks call the view model. It then observes two LiveData streams: the item list, which is
 * submitted to the adapter, and an exit event, which opens an unsaved-changes dialog whose OK
 * calls goBack. The toolbar menu item calls onDoneClicked, and render calls onSaveClicked.
 * Injection in onAttach must run first, because viewModelFactory is needed to build the view
 * model.
 */
package com.dorrarex.whocalls.feature.spam.newspamer.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.whocalls.core.view.base.BaseFragment;
import com.dorrarex.whocalls.core.view.base.Renderable;
import com.dorrarex.whocalls.feature.spam.data.Category;
import com.dorrarex.whocalls.feature.spam.newspamer.CategoriesViewModel;
import com.dorrarex.whocalls.feature.spam.newspamer.di.NewSpamerComponentProvider;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import unnamed.CategoryAdapter;
import unnamed.CategoryModel;
import unnamed.LayoutRes;
import unnamed.MenuResources;
import unnamed.StringIds;
import unnamed.ToolbarHelper;
import unnamed.ViewIds;

public class CategoriesFragment extends BaseFragment implements Renderable {

    /**
     * Set in onAttach through the activity's component, and used once per view to build the view
     * model.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private CategoriesViewModel viewModel;

    @Override
    protected int getLayoutRes() {
        return LayoutRes.layout_new_spamer_categories_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(ViewIds.new_spamer_categories_toolbar);
        ToolbarHelper.setupToolbar(this, toolbar, StringIds.new_spamer_categories_title, true);

        // Scoped to the fragment, so a recreated view gets the same view model instance; it is
        // also registered to observe the fragment's own lifecycle.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CategoriesViewModel.class);
        getLifecycle().addObserver(viewModel);

        RecyclerView recyclerView = view.findViewById(ViewIds.new_spamer_categories_checkbox_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The first callback forwards a check change together with a Category built from the
        // item's id and the row position. The second returns true only when the box is unchecked
        // and the view model reports the category editable; for a checked box it returns false
        // without asking the view model.
        CategoryAdapter adapter = new CategoryAdapter(
                (isChecked, item, position) -> {
                    viewModel.onCategoryChecked(isChecked, new Category(item.getId()), position);
                    return Unit.INSTANCE;
                },
                (isChecked, item) -> !isChecked && viewModel.isCategoryEditable(new Category(item.getId()))
        );
        recyclerView.setAdapter(adapter);
        // Fixed size lets RecyclerView avoid measuring itself again when only the list content
        // changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        alertDialogBuilder.setTitle(StringIds.new_spamer_dialog_not_saved_title);
        alertDialogBuilder.setMessage(StringIds.new_spamer_dialog_not_saved_message);
        alertDialogBuilder.setPositiveButton(StringIds.dialog_ok, (dialog, which) -> {
            viewModel.goBack();
        });
        alertDialogBuilder.setNegativeButton(StringIds.dialog_cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        // Built once per view and shown on every exit event; Cancel only dismisses it, while OK
        // hands control to goBack.
        AlertDialog alertDialog = alertDialogBuilder.create();

        Observer<List<CategoryModel>> observer = items -> adapter.submitList(items);

        // The view lifecycle owner removes both observers when the view is destroyed, so a new
        // view does not stack a second set.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        viewModel.getItems().observe(lifecycleOwner, observer);
        viewModel.getExitEvent().observe(lifecycleOwner, ignore -> {
            alertDialog.show();
        });
    }

    @Override
    public void render() {
        // Forwards to the view model's onSaveClicked without touching any view.
        viewModel.onSaveClicked();
    }

    /**
     * The host activity must implement NewSpamerComponentProvider, or the cast throws
     * ClassCastException. Injection runs before super.onAttach.
     */
    @Override
    public void onAttach(Context context) {
        ((NewSpamerComponentProvider)getActivity()).newSpamerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuResources.spamer_categories_toolbar_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by super is not used; this inflates the same layout that getLayoutRes
        // names, without attaching it to the container.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(LayoutRes.layout_new_spamer_categories_fragment, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Case labels require ViewIds.categories_menu_item to be a compile-time constant; any
            // other item falls through to super.
            case ViewIds.categories_menu_item:
                viewModel.onDoneClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
