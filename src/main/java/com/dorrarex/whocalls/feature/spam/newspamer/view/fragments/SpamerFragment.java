/*
 * Edits or displays one blocked number or number range, keeping the form and NewSpamerViewModel in
 * step in both directions. onViewCreated binds the views, builds the dialogs, obtains the view
 * model and loads any number passed in the arguments. It then wires the input listeners and the
 * LiveData observers. Typing flows to the view model through text-change actions, and its LiveData
 * writes text, validation errors and the spinner position back, each guarded so that an unchanged
 * value is not rewritten. updateModeViews recomputes which fields are visible and enabled from the
 * current mode and item kind. View-model events open prebuilt confirmation dialogs whose buttons
 * call back into the view model.
 */
package com.dorrarex.whocalls.feature.spam.newspamer.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewKt;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.view.base.BaseFragment;
import com.dorrarex.whocalls.core.view.base.Renderable;
import com.dorrarex.whocalls.feature.spam.data.Category;
import com.dorrarex.whocalls.feature.spam.data.CategoryUtils;
import com.dorrarex.whocalls.feature.spam.data.SpamListItemInterval;
import com.dorrarex.whocalls.feature.spam.data.SpamListItemNumber;
import com.dorrarex.whocalls.feature.spam.newspamer.NewSpamerViewModel;
import com.dorrarex.whocalls.feature.spam.newspamer.di.NewSpamerComponentProvider;
import com.dorrarex.whocalls.feature.validation.PhoneNumberFormattingWatcher;
import com.dorrarex.whocalls.widget.categoryview.CategoryView;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import unnamed.KeyboardUtils;
import unnamed.DrawableIds;
import unnamed.LayoutRes;
import unnamed.MenuResources;
import unnamed.SpamResourceIds;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.StyleRes;
import unnamed.TextHighlighter;
import unnamed.ToolbarHelper;
import unnamed.ViewIds;

/**
 * Form for one blocked number or a number range (Pool). The view model's Mode (Browse, Create,
 * Edit) and ItemKind (Single, Pool) decide which fields apply and whether they accept input.
 */
public class SpamerFragment extends BaseFragment implements Renderable {

    /**
     * Argument keys written by the two factory methods and read by applyArguments. A single number
     * uses KEY_NUMBER; a range uses the start and end keys together.
     */
    private static final String KEY_NUMBER = "KEY_NUMBER";
    private static final String KEY_NUMBER_START = "KEY_NUMBER_START";
    private static final String KEY_NUMBER_END = "KEY_NUMBER_END";

    /**
     * Both injected fields are set in onAttach before onViewCreated needs them: the factory builds
     * the view model, and platform is passed to each phone-number formatting watcher.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    Platform platform;

    /**
     * Assigned in onViewCreated from a fragment-scoped ViewModelProvider, so a recreated view
     * reuses the same instance; it is null before that.
     */
    private NewSpamerViewModel viewModel;

    private Toolbar toolbar;

    private CategoryView categoriesList;
    private Spinner typeSpinner;
    private LinearLayout poolLayout;
    private LinearLayout categoriesListLayout;
    private TextInputLayout singleNumberLayout;
    private TextInputLayout firstNumberLayout;
    private TextInputLayout secondNumberLayout;
    private TextInputLayout commentLayout;
    private EditText singlePhoneNumberEdit;
    private EditText firstPhoneNumberEdit;
    private EditText secondPhoneNumberEdit;
    private EditText commentEdit;

    private Button changeCategoriesButton;
    private Button notSpamButton;

    /**
     * Built once in createDialogs and shown later only by the view-model event observers, so
     * createDialogs must run before observeViewModel.
     */
    private AlertDialog overwriteNumberDialog;
    private AlertDialog overwritePoolDialog;
    private AlertDialog deleteNumberDialog;
    private AlertDialog deletePoolDialog;
    private AlertDialog notSavedDialog;

    /**
     * Stores the range's start and end numbers under the two range keys; applyArguments later
     * passes them to onPoolEntered.
     */
    public static SpamerFragment newInstanceForRange(SpamListItemInterval interval) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_NUMBER_START, interval.getStartNumber());
        arguments.putString(KEY_NUMBER_END, interval.getEndNumber());
        SpamerFragment newSpamerFragment = new SpamerFragment();
        newSpamerFragment.setArguments(arguments);
        return newSpamerFragment;
    }

    /**
     * Stores the number under KEY_NUMBER, which applyArguments checks before the range keys and
     * passes to onSingleEntered.
     */
    public static SpamerFragment newInstanceForNumber(SpamListItemNumber number) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_NUMBER, number.getNumber());
        SpamerFragment newSpamerFragment = new SpamerFragment();
        newSpamerFragment.setArguments(arguments);
        return newSpamerFragment;
    }

    /**
     * Re-applies visibility and enabled state for the current mode, then refreshes the categories
     * button. It reads getMode().getValue() directly, so the mode must already hold a value;
     * switching on a null enum throws NullPointerException. It is called from onStart,
     * applyArguments, the spinner callback, the selection-changed observer and the Browse-to-Edit
     * menu action.
     */
    private void updateModeViews() {
        switch (viewModel.getMode().getValue()) {
            case Edit:
                applyEditState();
                break;
            case Create:
                applyCreateState();
                break;
            case Browse:
                applyBrowseState();
                break;
        }
        // Runs for every mode, because the button's visibility and label depend on both the mode
        // and the selected categories.
        updateCategoriesButton();
    }

    /**
     * Connects user input to the view model. It is called after applyArguments, so the arguments
     * are loaded before any of these listeners exist.
     */
    private void setupListeners() {
        changeCategoriesButton.setOnClickListener(v -> {
            viewModel.onCategoriesClick();
        });

        // Each of the three number fields gets its own formatting watcher built with the injected
        // platform; the comment field gets none.
        PhoneNumberFormattingWatcher singlePhoneNumberTextWatcher = new PhoneNumberFormattingWatcher(platform);
        PhoneNumberFormattingWatcher firstPhoneNumberTextWatcher = new PhoneNumberFormattingWatcher(platform);
        PhoneNumberFormattingWatcher secondPhoneNumberTextWatcher = new PhoneNumberFormattingWatcher(platform);

        singlePhoneNumberEdit.addTextChangedListener(singlePhoneNumberTextWatcher);
        firstPhoneNumberEdit.addTextChangedListener(firstPhoneNumberTextWatcher);
        secondPhoneNumberEdit.addTextChangedListener(secondPhoneNumberTextWatcher);

        // Every edit of a field passes its full current text to the matching view-model setter.
        // The observers in observeNumberFields send text back only when it differs, which stops
        // the two directions from feeding each other.
        TextHighlighter.addTextChangedAction(singlePhoneNumberEdit, editable -> {
            viewModel.onSingleNumberChanged(editable.toString());
            return Unit.INSTANCE;
        });

        TextHighlighter.addTextChangedAction(firstPhoneNumberEdit, editable -> {
            viewModel.onStartNumberChanged(editable.toString());
            return Unit.INSTANCE;
        });

        TextHighlighter.addTextChangedAction(secondPhoneNumberEdit, editable -> {
            viewModel.onEndNumberChanged(editable.toString());
            return Unit.INSTANCE;
        });

        TextHighlighter.addTextChangedAction(commentEdit, editable -> {
            viewModel.onCommentChanged(editable.toString());
            return Unit.INSTANCE;
        });

        // Spinner position 0 selects Single and any other position selects Pool, matching the
        // reverse mapping in the item-kind observer. The layout is re-applied immediately because
        // visibility depends on the kind. The second callback, for no selection, does nothing.
        KeyboardUtils.setOnItemSelected(typeSpinner, position -> {
            if (position == 0) {
                viewModel.switchKind(NewSpamerViewModel.ItemKind.Single);
            } else {
                viewModel.switchKind(NewSpamerViewModel.ItemKind.Pool);
            }
            updateModeViews();
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);

        // The not-spam button calls onBack; its visibility follows getLocalSpam, which is observed
        // at the end of onViewCreated.
        notSpamButton.setOnClickListener(v -> {
            viewModel.onBack();
        });
    }

    /**
     * Called only when getArguments() is non-null. If neither the number key nor both range keys are present,
     * nothing is loaded, but the views are still refreshed.
     */
    private void applyArguments() {
        Bundle arguments = getArguments();
        // A single number takes precedence when both kinds of key are present; a range is loaded
        // only when both of its keys exist.
        if (arguments.containsKey(KEY_NUMBER)) {
            viewModel.onSingleEntered(arguments.getString(KEY_NUMBER));
        } else if (arguments.containsKey(KEY_NUMBER_START) && arguments.containsKey(KEY_NUMBER_END)) {
            viewModel.onPoolEntered(arguments.getString(KEY_NUMBER_START), arguments.getString(KEY_NUMBER_END));
        }
        updateModeViews();
    }

    /**
     * The host activity must implement NewSpamerComponentProvider, or the cast throws
     * ClassCastException. Injection runs before super.onAttach, so platform and viewModelFactory
     * are set before any later lifecycle step.
     */
    @Override
    public void onAttach(Context context) {
        ((NewSpamerComponentProvider)getActivity()).newSpamerComponent().inject(this);
        super.onAttach(context);
    }

    /**
     * Forwards to the view model's onCloseRequested without touching any view.
     */
    @Override
    public void render() {
        viewModel.onCloseRequested();
    }

    /**
     * Passes the list to the category view with a labeller that maps each category id to a string
     * resource through CategoryUtils and resolves it with getString.
     */
    private void showCategories(List<Category> categories) {
        categoriesList.setCategories(categories,
                (category -> getString(CategoryUtils.getCategoryStringId(category.getCategoryId())))
        );
    }

    /**
     * Shows the categories block only when at least one category is selected, and shows the change
     * button only in Edit or Create. Example: Create with an empty list hides the block and shows
     * the button with the add text, while Browse with two categories shows the block and hides the
     * button. The selected-categories value must be non-null, because isEmpty is called on it.
     */
    private void updateCategoriesButton() {
        List<Category> categories = viewModel.getSelectedCategories().getValue();
        NewSpamerViewModel.Mode mode = viewModel.getMode().getValue();

        ViewKt.setVisible(categoriesListLayout, !categories.isEmpty());
        ViewKt.setVisible(
                changeCategoriesButton,
                mode == NewSpamerViewModel.Mode.Edit || mode == NewSpamerViewModel.Mode.Create
        );
        changeCategoriesButton.setText(
                categories.isEmpty() ?
                        StringIds.new_spamer_categories_add_btn_text
                        : StringIds.new_spamer_categories_change_btn_text
        );
    }

    /**
     * Pushes view-model text into the four fields. Each observer first compares the value with the
     * field's current text. Without that check, setText would fire the field's text-change action,
     * which sends the same text straight back to the view model, and it would also move the cursor
     * on every keystroke.
     */
    private void observeNumberFields() {
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        viewModel.getNumberText().observe(lifecycleOwner, s -> {
            if (!singleNumberLayout.getEditText().getText().toString().equals(s)) {
                singleNumberLayout.getEditText().setText(s);
            }
        });

        viewModel.getStartText().observe(lifecycleOwner, s -> {
            if (!firstNumberLayout.getEditText().getText().toString().equals(s)) {
                firstNumberLayout.getEditText().setText(s);
            }
        });

        viewModel.getEndText().observe(lifecycleOwner, s -> {
            if (!secondNumberLayout.getEditText().getText().toString().equals(s)) {
                secondNumberLayout.getEditText().setText(s);
            }
        });

        viewModel.getCommentText().observe(lifecycleOwner, s -> {
            if (!commentLayout.getEditText().getText().toString().equals(s)) {
                commentLayout.getEditText().setText(s);
            }
        });
    }

    /**
     * Registers every view-model observer on the view lifecycle, so the observers stop when the
     * view is destroyed.
     */
    private void observeViewModel() {
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        viewModel.getMode().observe(lifecycleOwner, it -> {
            if (it != null) {
                getActivity().invalidateOptionsMenu(); //there is an action item, which is based on the Mode, so menu should be invalidated

                // Browse disables all four edit texts, and Edit and Create enable them. This is
                // separate from the layout enabling done in the apply*State methods.
                boolean isEditable = it != NewSpamerViewModel.Mode.Browse;
                singlePhoneNumberEdit.setEnabled(isEditable);
                firstPhoneNumberEdit.setEnabled(isEditable);
                secondPhoneNumberEdit.setEnabled(isEditable);
                commentEdit.setEnabled(isEditable);
            }
        });
        viewModel.getSelectedCategories().observe(lifecycleOwner, this::showCategories);
        // Each error builds and shows a fresh dialog whose message is the emitted string resource
        // id; OK cancels it.
        viewModel.getErrorMessage().observe(lifecycleOwner, resId -> {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setTitle(StringIds.new_spamer_dialog_invalid_input_title);
            alertDialogBuilder.setMessage(resId);
            alertDialogBuilder.setPositiveButton(StringIds.dialog_ok, (dialog, id) -> dialog.cancel());
            alertDialogBuilder.show();
        });
        // For each of the three number fields, true clears the field's error and false shows the
        // invalid-number text.
        viewModel.getNumberValid().observe(lifecycleOwner, b -> {
            singleNumberLayout.setError(b ? null : getString(StringIds.new_spamer_phone_number_invalid));
        });
        viewModel.getStartValid().observe(lifecycleOwner, b -> {
            firstNumberLayout.setError(b ? null : getString(StringIds.new_spamer_phone_number_invalid));
        });
        viewModel.getEndValid().observe(lifecycleOwner, b -> {
            secondNumberLayout.setError(b ? null : getString(StringIds.new_spamer_phone_number_invalid));
        });
        // These four event observers ignore the emitted value and only show the matching dialog
        // built in createDialogs.
        viewModel.getSingleExists().observe(lifecycleOwner, ignored -> {
            overwriteNumberDialog.show();
        });
        viewModel.getPoolExists().observe(lifecycleOwner, ignored -> {
            overwritePoolDialog.show();
        });
        viewModel.getDismissSingle().observe(lifecycleOwner, ignored -> {
            deleteNumberDialog.show();
        });
        viewModel.getDismissPool().observe(lifecycleOwner, ignored -> {
            deletePoolDialog.show();
        });
        viewModel.getItemKind().observe(lifecycleOwner, type -> {
            // Single maps to position 0 and any other kind maps to 1. The spinner is set only when
            // its position differs, so an unchanged kind does not reselect it.
            int position = type == NewSpamerViewModel.ItemKind.Single ? 0 : 1;
            if (typeSpinner.getSelectedItemPosition() != position) {
                typeSpinner.setSelection(position);
            }
        });
        viewModel.getShowDiscard().observe(lifecycleOwner, ignored -> {
            notSavedDialog.show();
        });
        // A selection change re-runs updateModeViews, because applyCreateState reads
        // getItemSelected to decide whether the spinner shows.
        viewModel.getSelectionChanged().observe(lifecycleOwner, ignored -> {
            updateModeViews();
        });
    }

    private void applyBrowseState() {
        switch (viewModel.getItemKind().getValue()) {
            case Single:
                ViewKt.setVisible(typeSpinner, false);
                ViewKt.setVisible(poolLayout, false);
                ViewKt.setVisible(singleNumberLayout, true);
                singleNumberLayout.setEnabled(false);
                break;
            case Pool:
                ViewKt.setVisible(typeSpinner, false);
                ViewKt.setVisible(singleNumberLayout, false);
                ViewKt.setVisible(poolLayout, true);
                poolLayout.setEnabled(false);
                break;
            default:
                return;
        }

        // In Browse the comment field stays hidden unless StringUtils.isBlank reports its text as
        // not blank, and it is always disabled.
        ViewKt.setVisible(commentLayout, !StringUtils.isBlank(viewModel.getCommentText().getValue()));
        commentLayout.setEnabled(false);
    }

    /**
     * Create always shows the kind spinner for a range, and shows it for a single number only
     * while getItemSelected is false; that value is unboxed, so it must be non-null. Example:
     * creating a Single with an item already selected hides the spinner, so the kind can no longer
     * be switched there. The comment field is always shown and enabled.
     */
    private void applyCreateState() {
        switch (viewModel.getItemKind().getValue()) {
            case Single:
                if (!viewModel.getItemSelected().getValue()) {
                    ViewKt.setVisible(typeSpinner, true);
                } else {
                    ViewKt.setVisible(typeSpinner, false);
                }
                ViewKt.setVisible(singleNumberLayout, true);
                singleNumberLayout.setEnabled(true);
                ViewKt.setVisible(poolLayout, false);
                break;
            case Pool:
                ViewKt.setVisible(typeSpinner, true);
                ViewKt.setVisible(singleNumberLayout, false);
                ViewKt.setVisible(poolLayout, true);
                poolLayout.setEnabled(true);
                break;
            default:
                return;
        }

        ViewKt.setVisible(commentLayout, true);
        commentLayout.setEnabled(true);
    }

    /**
     * Edit hides the spinner as Browse does, so the kind cannot be switched from it, but it
     * enables the visible group and always shows the comment field.
     */
    private void applyEditState() {
        switch (viewModel.getItemKind().getValue()) {
            case Single:
                ViewKt.setVisible(typeSpinner, false);
                ViewKt.setVisible(poolLayout, false);
                ViewKt.setVisible(singleNumberLayout, true);
                singleNumberLayout.setEnabled(true);
                break;
            case Pool:
                ViewKt.setVisible(typeSpinner, false);
                ViewKt.setVisible(singleNumberLayout, false);
                ViewKt.setVisible(poolLayout, true);
                poolLayout.setEnabled(true);
                break;
            default:
                return;
        }

        ViewKt.setVisible(commentLayout, true);
        commentLayout.setEnabled(true);
    }

    /**
     * Builds the five dialogs once per view. The four plain dialogs use the activity's default
     * alert theme, while the discard dialog uses AppAlertTheme.
     */
    private void createDialogs() {
        AlertDialog.Builder overwriteNumberBuilder = new AlertDialog.Builder(getActivity());
        AlertDialog.Builder overwritePoolBuilder = new AlertDialog.Builder(getActivity());
        AlertDialog.Builder deleteNumberBuilder = new AlertDialog.Builder(getActivity());
        AlertDialog.Builder deletePoolBuilder = new AlertDialog.Builder(getActivity());
        AlertDialog.Builder notSavedBuilder = new AlertDialog.Builder(
                getActivity(),
                StyleRes.AppAlertTheme
        );

        overwriteNumberBuilder.setTitle(StringIds.new_spamer_dialog_overwrite_number_title);
        overwriteNumberBuilder.setMessage(StringIds.new_spamer_dialog_overwrite_number_message);
        // Confirming an overwrite of a single number calls onSingleSaved; Cancel only closes the
        // dialog.
        overwriteNumberBuilder.setPositiveButton(StringIds.dialog_ok, (dialog, which) -> viewModel.onSingleSaved());
        overwriteNumberBuilder.setNegativeButton(StringIds.dialog_cancel, (dialog, which) -> dialog.cancel());

        overwritePoolBuilder.setTitle(StringIds.new_spamer_dialog_overwrite_pool_title);
        overwritePoolBuilder.setMessage(StringIds.new_spamer_dialog_overwrite_pool_message);
        // The pool overwrite dialog has only an OK button, which closes it without calling the
        // view model.
        overwritePoolBuilder.setPositiveButton(StringIds.dialog_ok, (dialog, which) -> dialog.cancel());

        deleteNumberBuilder.setMessage(StringIds.new_spamer_dialog_delete_number);
        // Both delete dialogs call the same confirmSave; only their messages differ.
        deleteNumberBuilder.setPositiveButton(StringIds.dialog_delete, ((dialog, which) -> viewModel.confirmSave()));
        deleteNumberBuilder.setNegativeButton(StringIds.dialog_cancel, (dialog, which) -> dialog.cancel());

        deletePoolBuilder.setMessage(StringIds.new_spamer_dialog_delete_pool);
        deletePoolBuilder.setPositiveButton(StringIds.dialog_delete, ((dialog, which) -> viewModel.confirmSave()));
        deletePoolBuilder.setNegativeButton(StringIds.dialog_cancel, (dialog, which) -> dialog.cancel());

        notSavedBuilder.setTitle(StringIds.new_spamer_dialog_not_saved_title);
        notSavedBuilder.setMessage(StringIds.new_spamer_dialog_not_saved_message);
        // OK in the unsaved-changes dialog leaves through navigateBack; Cancel keeps the form
        // open.
        notSavedBuilder.setPositiveButton(StringIds.dialog_ok, (dialog, which) -> viewModel.navigateBack());
        notSavedBuilder.setNegativeButton(StringIds.dialog_cancel, (dialog, which) -> dialog.cancel());

        // create() builds each dialog without showing it; the observers call show() later, and the
        // same instance is reused for every event.
        overwriteNumberDialog = overwriteNumberBuilder.create();
        overwritePoolDialog = overwritePoolBuilder.create();
        deleteNumberDialog = deleteNumberBuilder.create();
        deletePoolDialog = deletePoolBuilder.create();
        notSavedDialog = notSavedBuilder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuResources.new_spamer_toolbar_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Relabels the single action item according to the mode. Edit and Create show a done icon and
     * Browse shows an edit icon, and the toolbar title appears only in Create.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(ViewIds.new_spamer_action);
        switch (viewModel.getMode().getValue()) {
            case Edit:
                menuItem.setTitle(StringIds.new_spamer_edit_title);
                menuItem.setIcon(DrawableIds.ic_done);
                toolbar.setTitle(null);
                break;
            case Create:
                menuItem.setTitle(StringIds.new_spamer_create_title);
                menuItem.setIcon(DrawableIds.ic_done);
                toolbar.setTitle(StringIds.new_spamer_create_title);
                break;
            case Browse:
                menuItem.setTitle(StringIds.new_spamer_browse_title);
                menuItem.setIcon(DrawableIds.ic_mode_edit);
                toolbar.setTitle(null);
                break;
        }
    }

    /**
     * In Edit or Create the action saves. In Browse it switches to Edit and re-applies the layout
     * right away, because the mode observer never calls updateModeViews. Any other item returns
     * false without calling super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.new_spamer_action) {
            switch (viewModel.getMode().getValue()) {
                case Edit:
                case Create:
                    viewModel.onSave();
                    return true;
                case Browse:
                    viewModel.changeMode(NewSpamerViewModel.Mode.Edit);
                    updateModeViews();
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // re-apply the current text of the number fields
        singlePhoneNumberEdit.setText(singlePhoneNumberEdit.getText());
        // Each setText call fires that field's text watchers, so the formatting watcher and the
        // view-model text action run again on the text the field already holds.
        firstPhoneNumberEdit.setText(firstPhoneNumberEdit.getText());
        secondPhoneNumberEdit.setText(secondPhoneNumberEdit.getText());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-applies the layout each time the fragment starts.
        updateModeViews();
    }

    @Override
    protected int getLayoutRes() {
        return LayoutRes.layout_new_spamer_page_fragment;
    }

    /**
     * Order matters here. Views are bound before anything reads them, dialogs exist before
     * observeViewModel can show one, the view model exists before applyArguments loads into it,
     * and the arguments are applied before the input listeners are attached.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        NestedScrollView scrollView = view.findViewById(ViewIds.new_spamer_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        categoriesList = view.findViewById(ViewIds.new_spamer_categories_list);
        typeSpinner = view.findViewById(ViewIds.new_spamer_spinner);
        poolLayout = view.findViewById(ViewIds.new_spamer_pool_layout);
        categoriesListLayout = view.findViewById(ViewIds.new_spamer_categories_list_layout);
        singleNumberLayout = view.findViewById(ViewIds.new_spamer_single_number_layout);
        firstNumberLayout = view.findViewById(ViewIds.new_spamer_first_number_layout);
        secondNumberLayout = view.findViewById(ViewIds.new_spamer_second_number_layout);
        commentLayout = view.findViewById(ViewIds.new_spamer_comment_layout);
        singlePhoneNumberEdit = view.findViewById(ViewIds.new_spamer_single_phone_number);
        firstPhoneNumberEdit = view.findViewById(ViewIds.new_spamer_first_phone_number);
        secondPhoneNumberEdit = view.findViewById(ViewIds.new_spamer_second_phone_number);
        commentEdit = view.findViewById(ViewIds.new_spamer_comment);
        changeCategoriesButton = view.findViewById(ViewIds.new_spamer_change_categories_btn);
        notSpamButton = view.findViewById(ViewIds.new_spamer_not_spam_btn);

        {
            //the other button with longest text should be chosen to set FULL_WIDTH as its layout_width
            String addCategoriesButtonTitle = getString(StringIds.new_spamer_categories_add_btn_text);
            String notSpamButtonTitle = getString(StringIds.new_spamer_not_spam_btn_text);
            // Example: if the add text has 14 characters and the not-spam text has 10, the
            // not-spam button gets MATCH_PARENT width; with 10 and 14 characters, or with equal
            // lengths, the categories button gets it.
            if (addCategoriesButtonTitle.length() > notSpamButtonTitle.length()) {
                notSpamButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                changeCategoriesButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        toolbar = view.findViewById(ViewIds.new_spamer_toolbar);
        // No title is set here; onPrepareOptionsMenu sets the toolbar title according to the mode.
        ToolbarHelper.setupToolbar(this, toolbar, 0 /* titleRes */, true);

        // Spinner entries come from a string-array resource; position 0 must be the single-number
        // entry, since both mappings between position and kind assume it.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), SpamResourceIds.new_spamer_data_types_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);

        createDialogs();

        viewModel = new ViewModelProvider(this, viewModelFactory).get(NewSpamerViewModel.class);

        if (getArguments() != null) {
            applyArguments();
        }

        setupListeners();

        // Shows the current selection immediately, sorted by CategoryUtils.sortCategories. Later
        // emissions reach showCategories through the observer without this sort call.
        List<Category> categories = viewModel.getSelectedCategories().getValue();
        CategoryUtils.sortCategories(categories, getContext());
        showCategories(categories);

        observeViewModel();
        observeNumberFields();

        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // A null value leaves the not-spam button as it is; true shows it and false hides it.
        viewModel.getLocalSpam().observe(lifecycleOwner, v -> {
            if (v != null) {
                ViewKt.setVisible(notSpamButton, v);
            }
        });

        // Registered against the fragment's own lifecycle, not the view lifecycle used by the
        // LiveData observers above.
        getLifecycle().addObserver(viewModel);
    }
}
