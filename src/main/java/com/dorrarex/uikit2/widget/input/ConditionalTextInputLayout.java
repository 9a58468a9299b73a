package com.dorrarex.uikit2.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.VisibilityUtils;

/**
 * Validates the content of its EditText child against a set of conditions.
 * <br>
 * The implementation represents a simple state machine that consists of three states
 * {ConditionUnknown, ConditionError, ConditionOk} and corresponding transition arcs.
 * <br>Initial state is {ConditionUnknown}.
 * <br>The transition to a final state is made when view content is changed. If content satisfies all
 * the conditions, the state is changed to {ConditionOk}, otherwise to
 * {ConditionError}. The listeners of the instance are notified about state change.
 * <br>NOTE: listeners are not notified if new state value is equal to current one.
 * <br>In case there are no conditions, the state stays {ConditionUnknown}.
 * <br>Use {ConditionalTextInputLayout#setConditionsVisibility(int)} to set current visibility
 * state of conditions' hints containers.
 */
public class ConditionalTextInputLayout extends ExtTextInputLayout {

    public enum ConditionState {
        ConditionError, ConditionOk, ConditionUnknown,
    }

    public interface ConditionContainer {
        void addConditionView(View view);

        ViewGroup getContainer();
    }

    public interface Condition {
        /**
         * The condition should inflate its own View or ViewGroup for the given container
         */
        View createView(ViewGroup container);

        /**
         * attachCondition calls this before createView.
         */
        void attach(ConditionalTextInputLayout inputLayout);

        /**
         * Returns Pair<Boolean, Boolean> where first boolean indicates that the condition
         * is not satisfied and second boolean - whether an empty error should be shown
         */
        Pair<Boolean, Boolean> validate(CharSequence text);
    }

    public interface ConditionListener {
        void onConditionChanged(ConditionState state, CharSequence inputText);
    }

    private ConditionContainer container;
    private CharSequence pendingError;
    private boolean hasConditionError;
    //hide when unfocused contract
    private boolean hideWhenUnfocused;

    private List<Condition> conditions = new ArrayList<>();
    private List<ConditionListener> listeners = new ArrayList<>();
    //current visibility of conditions
    private int conditionsVisibility = VISIBLE;
    //current validation result state
    private ConditionState actualState = ConditionState.ConditionUnknown;

    public ConditionalTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConditionalTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call creates a fresh view when a container is set. Calling setLayoutManager again
     * re-attaches every condition and adds its view once more.
     */
    private void attachCondition(Condition condition) {
        condition.attach(this);
        ConditionContainer c = container;
        if (c != null) {
            c.addConditionView(condition.createView(c.getContainer()));
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private void evaluateConditions(CharSequence text) {
        // With no conditions, the state stays ConditionUnknown and the error is left untouched.
        if (conditions.isEmpty()) {
            return;
        }

        boolean globalError = false;
        boolean forcedError = false;
        // Every condition is validated, with no early exit, and both flags are ORed. For example,
        // (true, false) and (false, true) give an error state plus a forced empty error.
        for (Condition condition : conditions) {
            Pair<Boolean, Boolean> conditionResult = condition.validate(text);
            globalError |= conditionResult.first;
            forcedError |= conditionResult.second;
        }

        // Only the forced flag drives the error indicator. A failing condition without it changes
        // the state but shows no error.
        hasConditionError = forcedError;

        // The error display is updated before listeners hear of a state change.
        updateError();

        ConditionState currentState = globalError ? ConditionState.ConditionError : ConditionState.ConditionOk;
        // Listeners are notified only when the state actually changes.
        if (currentState != actualState) {
            actualState = currentState;
            notifyListeners(currentState, text);
        }
    }

    private void attachListeners(EditText text) {
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Conditions run on every edit, against the text after the change.
                evaluateConditions(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This replaces any focus listener already set on the EditText.
        text.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateVisibility(true);
            }
        });
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private void updateError() {
        // A non-empty external error always wins. Otherwise "" shows an error state without a
        // message and null clears it. super is called so that pendingError stays unchanged.
        if (TextUtils.isEmpty(pendingError)) {
            if (hasConditionError) {
                super.setError("");
            } else {
                super.setError(null);
            }
        } else {
            super.setError(pendingError);
        }
    }

    private void notifyListeners(ConditionState state, CharSequence inputText) {
        for (ConditionListener listener : listeners) {
            listener.onConditionChanged(state, inputText);
        }
    }

    /**
     * Without a container there is nothing to show or hide.
     */
    private void updateVisibility(boolean animate) {
        if (container == null) {
            return;
        }
        int visibility = conditionsVisibility;
        if (hideWhenUnfocused) {
            EditText editText = getEditText();
            if (editText != null && !editText.hasFocus()) {
                visibility = GONE;
            }
        }
        // Values other than VISIBLE, GONE and INVISIBLE are ignored.
        if (visibility == VISIBLE) {
            VisibilityUtils.setVisible(container.getContainer(), animate);
        } else if (visibility == GONE) {
            VisibilityUtils.setGone(container.getContainer(), animate);
        } else if (visibility == INVISIBLE) {
            VisibilityUtils.setInvisible(container.getContainer(), animate);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            // Listeners are attached only after super.addView has added the field.
            attachListeners((EditText) child);
        }
    }

    /**
     * Returns last evaluated {@link ConditionalTextInputLayout.ConditionState} of this layout.
     *
     * @return actual {@link ConditionalTextInputLayout.ConditionState} of this layout
     */
    public ConditionState getActualState() {
        return actualState;
    }

    /**
     * Adds a condition that the content of the EditText child is validated against.
     *
     * @param condition condition to add
     */
    public void addCondition(Condition condition) {
        conditions.add(condition);
        attachCondition(condition);
    }

    /**
     * Adds a listener that is notified about {@link ConditionalTextInputLayout.ConditionState} changes.
     *
     * @param listener listener to add
     */
    public void addConditionListener(ConditionListener listener) {
        listeners.add(listener);
    }

    /**
     * Allows to set visibility state of conditions hints container.
     *
     * @param visibility hints container visibility state ({@link #VISIBLE}, {@link #GONE},
     *                   {@link #INVISIBLE})
     */
    public void setConditionsVisibility(int visibility) {
        conditionsVisibility = visibility;
        updateVisibility(false);
    }

    @Override
    public void setError(CharSequence error) {
        // Stored separately so that clearing it with null or "" falls back to the condition error
        // state.
        pendingError = error;
        updateError();
    }

    /**
     * container must be non-null. The same container is not added twice, but conditions are
     * attached again on every call.
     */
    public void setLayoutManager(ConditionContainer container) {
        if (container != this.container) {
            this.container = container;
            addView(container.getContainer());
        }

        for (Condition condition : conditions) {
            attachCondition(condition);
        }
        updateVisibility(false);
    }
}
