/*
 * Backs the category picking screen. The constructor turns the provider's and the store's
 * categories into CategoryModel rows exposed as LiveData and keeps its own copy of the selection.
 * Checkbox events edit that copy and replace single rows, onDoneClicked writes the copy into the
 * store, and onSaveClicked compares the two to decide how to leave.
 */
package com.dorrarex.whocalls.feature.spam.newspamer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.core.view.base.RxViewModel;
import com.dorrarex.whocalls.feature.spam.CategoryProvider;
import com.dorrarex.whocalls.feature.spam.data.Category;
import com.dorrarex.whocalls.feature.spam.data.CategoryUtils;
import com.dorrarex.whocalls.feature.spam.newspamer.categories.SpamCategoriesStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.CategoryModel;
import unnamed.SingleLiveEvent;

public final class CategoriesViewModel extends RxViewModel {

    private final Router router;
    private final MutableLiveData<List<CategoryModel>> items;
    private final List<Category> selectedCategories;
    private final SpamCategoriesStore categories;
    private final SingleLiveEvent<Boolean> exitEvent;

    public CategoriesViewModel(Router router, SpamCategoriesStore categories, CategoryProvider spamSettings) {
        this.router = router;
        this.categories = categories;
        this.items = new MutableLiveData<>();
        this.exitEvent = new SingleLiveEvent<>();
        List<Category> allCategories = spamSettings.getCategories();
        List<Category> fullCategories = new ArrayList<>();
        // Stored categories that the provider does not list come first
        List<Category> otherCategories = new ArrayList<>();
        for (Category item : this.categories.getCategories()) {
            if (!allCategories.contains(item)) {
                otherCategories.add(item);
            }
        }
        fullCategories.addAll(otherCategories);
        fullCategories.addAll(allCategories);
        List<Category> selectedCategories = new ArrayList<>();
        // A separate list, so clearing the store below or in onDoneClicked leaves the selection
        // intact.
        selectedCategories.addAll(this.categories.getCategories());
        List<CategoryModel> itemsList = new ArrayList<>();
        // Example: provider [A, B] and store [C, A] give rows C, A, B, with C and A checked and B
        // not; each row starts with true as its third value.
        for (Category category : fullCategories) {
            boolean isCategorySelected = selectedCategories.contains(category);
            itemsList.add(new CategoryModel(category.getCategoryId(), isCategorySelected, true));
        }
        this.items.setValue(itemsList);
        // Runs after the rows and the copy are built, so both still show the stored categories
        // while the store itself ends up empty.
        if (this.categories.isClearPending()) {
            this.categories.setClearPending(false);
            this.categories.clear();
        }
        this.selectedCategories = selectedCategories;
    }

    /**
     * Compares as sets of equal elements, so order and duplicates make no difference.
     */
    private boolean hasCategoryChanges() {
        return !selectedCategories.containsAll(categories.getCategories())
                || !categories.getCategories().containsAll(selectedCategories);
    }

    /**
     * Checks each row whose id is in the store and never unchecks one; a match depends on how
     * Category compares instances built from an id.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void updateCurrentSelectedCategories() {
        List<CategoryModel> itemsList = items.getValue();
        if (itemsList != null) {
            List<CategoryModel> updatedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(itemsList, 10));
            for (CategoryModel categoryModel : itemsList) {
                if (categories.getCategories().contains(new Category(categoryModel.getId()))) {
                    categoryModel = new CategoryModel(categoryModel.getId(), true, categoryModel.isEnabled());
                }
                updatedItems.add(categoryModel);
            }
            items.setValue(updatedItems);
        } else {
            throw new IllegalStateException("LiveData value is null!");
        }
    }

    public final void goBack() {
        router.navigateBack();
    }

    public final LiveData<List<CategoryModel>> getItems() {
        return items;
    }

    public final SingleLiveEvent<Boolean> getExitEvent() {
        return exitEvent;
    }

    public final void onSaveClicked() {
        categories.saveCategories();
        // The store is sorted first; sorting keeps its members, so only a differing selection
        // raises the exit event.
        if (hasCategoryChanges()) {
            exitEvent.setValue(true);
        } else {
            router.navigateBack();
        }
    }

    public final boolean isCategoryEditable(Category category) {
        return CategoryUtils.isBasicCategory(category.getCategoryId()) && !CategoryUtils.isExtendedCategory(category.getCategoryId());
    }

    public final void onCategoryChecked(boolean isChecked, Category item, int position) {
        // Stays true when checking; unchecking makes it false only for a basic, non-extended
        // category, and it becomes the row's third value.
        boolean isDeleteProhibited = true;
        if (isChecked) {
            // add does not skip a category already present; remove drops only the first equal
            // entry.
            selectedCategories.add(item);
        } else {
            selectedCategories.remove(item);
            isDeleteProhibited = !isCategoryEditable(item);
        }
        List<CategoryModel> itemsList = items.getValue();
        if (itemsList != null) {
            CategoryModel updatedItem = new CategoryModel(itemsList.get(position).getId(), isChecked, isDeleteProhibited);
            // position must index the current rows; a new list is posted so observers get a new
            // instance.
            List<CategoryModel> mutableItems = CollectionsKt.toMutableList(itemsList);
            mutableItems.set(position, updatedItem);
            items.setValue(CollectionsKt.toList(mutableItems));
        } else {
            throw new IllegalStateException("LiveData value is null!");
        }
    }

    public final void onDoneClicked() {
        // Clearing first means unchecked categories do not survive the merge that follows.
        categories.clear();
        categories.setCategories(selectedCategories);
        router.navigateBack();
    }
}
