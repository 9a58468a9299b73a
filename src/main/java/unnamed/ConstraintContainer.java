/*
 * Lays out a container and its children by building a LinearSystem from their constraints and
 * minimizing it, repeating passes until the container's size stops changing. layout drives the
 * work per widget group: nested containers lay out first, then each pass resets the shared system
 * and chain lists, adds everything through addToSystem and addChildrenToSystem, and reads results
 * back. Chains recorded by addChain are handed to ChainSolver, and Optimizer.flags[2] carries the
 * signal that a match-constraint child came out smaller than its wrap size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConstraintContainer extends WidgetBase {
    /**
     * Set by layout when a wrap-content height exceeded the height held on entry and was clamped
     * back to it; exposed through isHeightFixed and cleared at the start of each layout.
     */
    private boolean heightFixedByConstraint;
    /**
     * Count of filled entries at the front of horizontalChains; resetChains only zeroes this
     * count, so entries beyond it are stale and get overwritten by later addChain calls.
     */
    int horizontalChainCount = 0;
    ChainHead[] horizontalChains;
    /**
     * Once true, layout skips every remaining widget group; reset clears it.
     */
    public boolean isInvalid;

    /**
     * Bit mask tested by hasOptimization, starting at 7 from the instance initializer.
     */
    private int optimizationLevel;
    private boolean widthFixedByConstraint;

    /**
     * The array grows when adding would leave no free slot: with 3 entries in a 4-slot array, 3 +
     * 1 >= 4 doubles it to 8 before the new chain goes into index 3.
     */
    private void addHorizontalChain(ConstraintWidget start) {
        if (this.horizontalChainCount + 1 >= this.horizontalChains.length) {
            this.horizontalChains = (ChainHead[]) Arrays.copyOf(this.horizontalChains, this.horizontalChains.length * 2);
        }
        ChainHead[] values = this.horizontalChains;
        int i = this.horizontalChainCount;
        values[i] = new ChainHead(start, 0, isMeasureOnly());
        this.horizontalChainCount++;
    }

    private void addVerticalChain(ConstraintWidget start) {
        if (this.verticalChainCount + 1 >= this.verticalChains.length) {
            this.verticalChains = (ChainHead[]) Arrays.copyOf(this.verticalChains, this.verticalChains.length * 2);
        }
        ChainHead[] values = this.verticalChains;
        int i = this.verticalChainCount;
        values[i] = new ChainHead(start, 1, isMeasureOnly());
        this.verticalChainCount++;
    }

    private void resetChains() {
        this.horizontalChainCount = 0;
        this.verticalChainCount = 0;
    }

    /**
     * Repeats solver passes per widget group until nothing needs resizing; a pass ends the loop
     * unless a wrap-content side must grow to fit children, a side is below its minimum, or a
     * wrap-content side outgrew the entry size.
     */
    @Override
    public void layout() {
        int startX = this.posX;
        int startY = this.posY;
        // Entry size, clamped to at least 0; later the upper bound for a wrap-content side that
        // grows past it.
        int width = Math.max(0, getWidth());
        int height = Math.max(0, getHeight());
        this.widthFixedByConstraint = false;
        this.heightFixedByConstraint = false;
        // With a parent, the measurer is created once and reused and the position moves to the
        // left and top offsets; without one, solving starts at 0,0 and the saved position returns
        // at the end.
        if (this.parent != null) {
            if (this.measurer == null) {
                this.measurer = new LinearMeasurer(this);
            }
            this.measurer.prepare(this);
            setPosX(this.offsetLeft);
            setPosY(this.offsetTop);
            resolveSolverVariables();
            setFrameFromSystem(this.system.getNumEquations());
        } else {
            this.posX = 0;
            this.posY = 0;
        }
        // With the default level 7, 7 & 8 and 7 & 32 are both 0, so both resetWidgets and optimize
        // run; level 0 skips all of this and marks the system as not root.
        if (this.optimizationLevel != 0) {
            if (!hasOptimization(8)) {
                resetWidgets();
            }
            if (!hasOptimization(32)) {
                optimize();
            }
            this.system.isRoot = true;
        } else {
            this.system.isRoot = false;
        }
        // Saved before the passes overwrite dimensionBehaviours, so measured resolution tests the
        // original modes and the end of layout can restore them.
        ConstraintWidget.DimensionBehaviour[] behaviours = this.dimensionBehaviours;
        ConstraintWidget.DimensionBehaviour originalVertical = behaviours[1];
        ConstraintWidget.DimensionBehaviour originalHorizontal = behaviours[0];
        resetChains();
        // With no groups yet, a single group over all children is created, so the loop below
        // always has at least one group.
        if (this.widgetGroups.size() == 0) {
            this.widgetGroups.clear();
            this.widgetGroups.add(0, new ConstraintSolver(this.children));
        }
        int groupCount = this.widgetGroups.size();
        ArrayList<ConstraintWidget> allChildren = this.children;
        boolean doMeasuredResolution = getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT || getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        boolean resized = false;
        for (int i = 0; i < groupCount && !this.isInvalid; i++) {
            if (!this.widgetGroups.get(i).wrapContent) {
                // With optimization bit 32, children are swapped for the group's widgets, sorted
                // when both sides are fixed; allChildren puts the full list back after the loop.
                if (hasOptimization(32)) {
                    if (getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED && getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
                        this.children = (ArrayList) this.widgetGroups.get(i).getSortedWidgets();
                    } else {
                        this.children = (ArrayList) this.widgetGroups.get(i).widgets;
                    }
                }
                resetChains();
                int widgetsCount = this.children.size();
                for (int j = 0; j < widgetsCount; j++) {
                    ConstraintWidget widget = this.children.get(j);
                    if (widget instanceof WidgetBase) {
                        ((WidgetBase) widget).layout();
                    }
                }
                int passes = 0;
                boolean comp = true;
                // comp starts true so at least one pass runs; passes counts them for the limit of
                // 8 on measured resolution.
                while (comp) {
                    passes++;
                    try {
                        // Each pass rebuilds the system and chain lists from scratch, so nothing
                        // from an earlier pass carries into the next.
                        this.system.reset();
                        resetChains();
                        addToSystem(this.system);
                        for (int w = 0; w < widgetsCount; w++) {
                            this.children.get(w).addToSystem(this.system);
                        }
                        // This class's addChildrenToSystem returns true, so minimize normally
                        // runs; if an exception is thrown first, it is printed and comp keeps its
                        // previous value.
                        comp = addChildrenToSystem(this.system);
                        if (comp) {
                            this.system.minimize();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("EXCEPTION : " + e);
                    }
                    // With comp false the results are read back and flags[2] is raised at the
                    // first match-constraint child smaller than its wrap size; otherwise
                    // checkMatchConstraints clears and recomputes the flag.
                    if (!comp) {
                        updateFromSystem(this.system);
                        for (int w2 = 0; w2 < widgetsCount; w2++) {
                            ConstraintWidget widget2 = this.children.get(w2);
                            if (widget2.dimensionBehaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget2.getWidth() < widget2.getWrapWidth()) {
                                Optimizer.flags[2] = true;
                                break;
                            }
                            if (widget2.dimensionBehaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget2.getHeight() < widget2.getWrapHeight()) {
                                Optimizer.flags[2] = true;
                                break;
                            }
                        }
                    } else {
                        checkMatchConstraints(this.system, Optimizer.flags);
                    }
                    // Example: a child at x 10 with width 100 gives max 110; with minWidth 50,
                    // max3 is 110, so a wrap-content container 80 wide becomes 110 and another
                    // pass runs. The vertical check can set comp true after the horizontal one
                    // cleared it.
                    if (doMeasuredResolution && passes < 8 && Optimizer.flags[2]) {
                        int max = 0;
                        int max2 = 0;
                        for (int w3 = 0; w3 < widgetsCount; w3++) {
                            ConstraintWidget widget3 = this.children.get(w3);
                            max = Math.max(max, widget3.posX + widget3.getWidth());
                            max2 = Math.max(max2, widget3.posY + widget3.getHeight());
                        }
                        int max3 = Math.max(this.minWidth, max);
                        int max4 = Math.max(this.minHeight, max2);
                        if (originalHorizontal == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && getWidth() < max3) {
                            setWidth(max3);
                            this.dimensionBehaviours[0] = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                            comp = true;
                            resized = true;
                        } else {
                            comp = false;
                        }
                        if (originalVertical == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && getHeight() < max4) {
                            setHeight(max4);
                            this.dimensionBehaviours[1] = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                            comp = true;
                            resized = true;
                        }
                    } else {
                        comp = false;
                    }
                    // Enforces the minimum size: with minWidth 100 and a solved width of 80 the
                    // width becomes 100, turns FIXED and another pass runs; on that pass the width
                    // equals the minimum, so this stops.
                    int fixed_h = Math.max(this.minWidth, getWidth());
                    if (fixed_h > getWidth()) {
                        setWidth(fixed_h);
                        this.dimensionBehaviours[0] = ConstraintWidget.DimensionBehaviour.FIXED;
                        comp = true;
                        resized = true;
                    }
                    int fixed_v = Math.max(this.minHeight, getHeight());
                    if (fixed_v > getHeight()) {
                        setHeight(fixed_v);
                        this.dimensionBehaviours[1] = ConstraintWidget.DimensionBehaviour.FIXED;
                        comp = true;
                        resized = true;
                    }
                    // Only while nothing has been resized in this call: a wrap-content side that
                    // grew past a positive entry size is clamped back and fixed, so entry width
                    // 200 and solved width 250 give 200. Since resized becomes true, this runs at
                    // most once per layout.
                    if (!resized) {
                        if (this.dimensionBehaviours[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && width > 0 && getWidth() > width) {
                            this.widthFixedByConstraint = true;
                            this.dimensionBehaviours[0] = ConstraintWidget.DimensionBehaviour.FIXED;
                            setWidth(width);
                            comp = true;
                            resized = true;
                        }
                        if (this.dimensionBehaviours[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && height > 0 && getHeight() > height) {
                            this.heightFixedByConstraint = true;
                            this.dimensionBehaviours[1] = ConstraintWidget.DimensionBehaviour.FIXED;
                            setHeight(height);
                            resized = true;
                            comp = true;
                        }
                    }
                }
                this.widgetGroups.get(i).solvePending();
            }
        }
        this.children = allChildren;
        // With a parent the size grows by the offsets: minWidth 0, width 100 and left and right
        // offsets of 8 each give 116.
        if (this.parent != null) {
            int max5 = Math.max(this.minWidth, getWidth());
            int max6 = Math.max(this.minHeight, getHeight());
            this.measurer.measure(this);
            setWidth(max5 + this.offsetLeft + this.offsetRight);
            setHeight(max6 + this.offsetTop + this.offsetBottom);
        } else {
            this.posX = startX;
            this.posY = startY;
        }
        // Only the resizing branches change the behaviours, and each sets resized, so restoring is
        // needed only then.
        if (resized) {
            ConstraintWidget.DimensionBehaviour[] restored = this.dimensionBehaviours;
            restored[0] = originalHorizontal;
            restored[1] = originalVertical;
        }
        setFrameFromSystem(this.system.getNumEquations());
        if (this == getRootContainer()) {
            updateChildren();
        }
    }

    /**
     * Type 0 adds a horizontal chain and type 1 a vertical one; any other value is ignored.
     */
    void addChain(ConstraintWidget constraintWidget, int type) {
        if (type == 0) {
            addHorizontalChain(constraintWidget);
        } else if (type == 1) {
            addVerticalChain(constraintWidget);
        }
    }

    /**
     * Adds this container, then each child, then solves the recorded chains per axis. A nested
     * container whose side wraps its content is added as FIXED on that side, so its current size
     * counts as fixed, and its mode is restored afterwards; other children first go through
     * Optimizer.optimizeWidget.
     */
    public boolean addChildrenToSystem(LinearSystem system) {
        addToSolver(system);
        int childCount = this.children.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = this.children.get(i);
            if (widget instanceof ConstraintContainer) {
                ConstraintWidget.DimensionBehaviour horizontalBehaviour = widget.dimensionBehaviours[0];
                ConstraintWidget.DimensionBehaviour verticalBehaviour = widget.dimensionBehaviours[1];
                if (horizontalBehaviour == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                    widget.setHorizontalDimensionBehaviour(ConstraintWidget.DimensionBehaviour.FIXED);
                }
                if (verticalBehaviour == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                    widget.setVerticalDimensionBehaviour(ConstraintWidget.DimensionBehaviour.FIXED);
                }
                widget.addToSolver(system);
                if (horizontalBehaviour == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                    widget.setHorizontalDimensionBehaviour(horizontalBehaviour);
                }
                if (verticalBehaviour == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                    widget.setVerticalDimensionBehaviour(verticalBehaviour);
                }
            } else {
                Optimizer.optimizeWidget(this, system, widget);
                widget.addToSolver(system);
            }
        }
        if (this.horizontalChainCount > 0) {
            ChainSolver.solveChains(this, system, 0);
        }
        if (this.verticalChainCount > 0) {
            ChainSolver.solveChains(this, system, 1);
        }
        return true;
    }

    /**
     * Resolves each side through its resolver unless that side wraps its content; a missing
     * resolver leaves the side untouched.
     */
    public void applyDimensions(int width, int height) {
        if (this.dimensionBehaviours[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            DimensionResolver horizontal = this.horizontalResolver;
            if (horizontal != null) {
                horizontal.resolve(width);
            }
        }
        if (this.dimensionBehaviours[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            DimensionResolver vertical = this.verticalResolver;
            if (vertical != null) {
                vertical.resolve(height);
            }
        }
    }

    public boolean isHeightFixed() {
        return this.heightFixedByConstraint;
    }

    public boolean isWidthFixed() {
        return this.widthFixedByConstraint;
    }

    /**
     * Unlike resetAndOptimize, applies the level only when bit 8 is clear, and always resolves the
     * left and top anchors afterwards.
     */
    public void optimize() {
        if (!hasOptimization(8)) {
            applyOptimization(this.optimizationLevel);
        }
        clearLeftTopAnchors();
    }

    public boolean isRoot() {
        return false;
    }

    /**
     * Clears solver state, offsets, groups and the invalid flag before the base reset; with
     * widgetGroups empty, the next layout builds a fresh single group.
     */
    @Override
    public void reset() {
        this.system.reset();
        this.offsetLeft = 0;
        this.offsetRight = 0;
        this.offsetTop = 0;
        this.offsetBottom = 0;
        this.widgetGroups.clear();
        this.isInvalid = false;
        super.reset();
    }

    /**
     * True only when every bit of flag is set: with level 7, hasOptimization(3) is true and
     * hasOptimization(8) false; hasOptimization(0) is true for any level.
     */
    public boolean hasOptimization(int flag) {
        return (this.optimizationLevel & flag) == flag;
    }

    public void resetAndOptimize() {
        resetWidgets();
        applyOptimization(this.optimizationLevel);
    }

    public void resetWidgets() {
        int childCount = this.children.size();
        resetAnchors();
        for (int i = 0; i < childCount; i++) {
            this.children.get(i).resetAnchors();
        }
    }

    public void setOptimizationLevel(int level) {
        this.optimizationLevel = level;
    }

    public int getOptimizationLevel() {
        return this.optimizationLevel;
    }

    /**
     * Passes the level to each direct child; a child that is itself a ConstraintContainer repeats
     * this for its own children.
     */
    @Override
    public void applyOptimization(int level) {
        super.applyOptimization(level);
        int childCount = this.children.size();
        for (int i = 0; i < childCount; ++i) {
            this.children.get(i).applyOptimization(level);
        }
    }

    private boolean measureOnly;
    protected LinearSystem system = new LinearSystem();
    public List<ConstraintSolver> widgetGroups = new ArrayList<ConstraintSolver>();
    int offsetLeft;
    int offsetTop;
    int offsetRight;
    int offsetBottom;
    private LinearMeasurer measurer;
    ChainHead[] verticalChains;
    int verticalChainCount = 0;
    public boolean horizontalLocked = false;
    public boolean verticalLocked = false;
    public boolean isDirty = false;
    public int cachedWidth = 0;
    public int cachedHeight = 0;

    {
        this.measureOnly = false;
        this.verticalChains = new ChainHead[4];
        this.horizontalChains = new ChainHead[4];
        this.optimizationLevel = 7;
        this.isInvalid = false;
        this.widthFixedByConstraint = false;
        this.heightFixedByConstraint = false;
    }

    public boolean isMeasureOnly() {
        return this.measureOnly;
    }

    public void clearLeftTopAnchors() {
        AnchorSolver leftTypeAnchor = getAnchor(ConstraintAnchor.AnchorType.LEFT).getResolutionAnchor();
        AnchorSolver topTypeAnchor = getAnchor(ConstraintAnchor.AnchorType.TOP).getResolutionAnchor();
        leftTypeAnchor.resolve(null, 0.0f);
        topTypeAnchor.resolve(null, 0.0f);
    }

    public void setMeasureOnly(boolean value) {
        this.measureOnly = value;
    }

    /**
     * Reads solved values back into this container and every child, setting flags[2] when any
     * match-constraint side came out smaller than its wrap size; layout uses the flag to decide on
     * another pass.
     */
    public void checkMatchConstraints(LinearSystem system, boolean[] flags) {
        flags[2] = false;
        updateFromSystem(system);
        int childCount = this.children.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = this.children.get(i);
            widget.updateFromSystem(system);
            if (widget.dimensionBehaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.getWidth() < widget.getWrapWidth()) {
                flags[2] = true;
            }
            if (widget.dimensionBehaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.getHeight() < widget.getWrapHeight()) {
                flags[2] = true;
            }
        }
    }
}
