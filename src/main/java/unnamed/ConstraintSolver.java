/*
 * Orders and positions ConstraintWidget objects from a caller's list. getSortedWidgets walks depth
 * first from each widget whose a_16 is false, through ObjectList items and anchor targets, and
 * collects each reachable widget once; it puts the rest of the input into pendingWidgets.
 * solvePending then places each pending widget whose a_16 is true from its anchors' targets,
 * solving an unsolved target first. Only getSortedWidgets fills pendingWidgets, so solvePending
 * does nothing before that has run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConstraintSolver 
{
    public boolean wrapContent;
    public List<ConstraintWidget> widgets;
    List<ConstraintWidget> horizontalWidgets;
    List<ConstraintWidget> verticalWidgets;
    HashSet<ConstraintWidget> horizontalVisited;
    HashSet<ConstraintWidget> verticalVisited;
    List<ConstraintWidget> sortedWidgets;
    public final int[] sizeBounds;
    List<ConstraintWidget> pendingWidgets;
    int horizontalIndex;
    int verticalIndex;

    ConstraintSolver(List<ConstraintWidget> widgets) {
        this.horizontalIndex = -1;
        this.verticalIndex = -1;
        this.wrapContent = false;
        this.sizeBounds = new int[]{-1, -1};
        this.horizontalWidgets = new ArrayList<>();
        this.verticalWidgets = new ArrayList<>();
        this.horizontalVisited = new HashSet<>();
        this.verticalVisited = new HashSet<>();
        this.sortedWidgets = new ArrayList<>();
        this.pendingWidgets = new ArrayList<>();
        this.widgets = widgets;
    }

    ConstraintSolver(List<ConstraintWidget> widgets, boolean wrapContent) {
        this.horizontalIndex = -1;
        this.verticalIndex = -1;
        this.wrapContent = false;
        this.sizeBounds = new int[]{-1, -1};
        this.horizontalWidgets = new ArrayList<>();
        this.verticalWidgets = new ArrayList<>();
        this.horizontalVisited = new HashSet<>();
        this.verticalVisited = new HashSet<>();
        this.sortedWidgets = new ArrayList<>();
        this.pendingWidgets = new ArrayList<>();
        this.widgets = widgets;
        this.wrapContent = wrapContent;
    }

    /**
     * Orientation 0 selects the horizontal list and 1 the vertical list; any other value yields
     * null.
     */
    public List<ConstraintWidget> getWidgetList(int orientation) {
        if (orientation == 0) {
            return this.horizontalWidgets;
        }
        if (orientation == 1) {
            return this.verticalWidgets;
        }
        return null;
    }

    Set<ConstraintWidget> getVisitedSet(int orientation) {
        if (orientation == 0) {
            return this.horizontalVisited;
        }
        if (orientation == 1) {
            return this.verticalVisited;
        }
        return null;
    }

    void addVisited(ConstraintWidget widget, int orientation) {
        if (orientation == 0) {
            this.horizontalVisited.add(widget);
        } else if (orientation == 1) {
            this.verticalVisited.add(widget);
        }
    }

    /**
     * c_5 marks a widget as collected and is set before recursing, so anchor cycles end and a
     * marked widget is never added twice. A widget whose L() is true is added but not walked
     * further, and targets owned by the widget returned by u() are not followed.
     */
    private void addWidgetRecursively(ArrayList<ConstraintWidget> widgets, ConstraintWidget widget) {
        if (!widget.c_5) {
            widgets.add(widget);
            widget.c_5 = true;
            if (widget.L()) {
                return;
            }
            if (widget instanceof ObjectList) {
                ObjectList list = (ObjectList) widget;
                int count = list.size;
                for (int i = 0; i < count; i++) {
                    addWidgetRecursively(widgets, list.items[i]);
                }
            }
            for (ConstraintAnchor anchor : widget.a_11) {
                ConstraintAnchor target = anchor.target;
                if (target != null) {
                    ConstraintWidget owner = target.owner;
                    if (target != null && owner != widget.u()) {
                        addWidgetRecursively(widgets, owner);
                    }
                }
            }
        }
    }

    /**
     * Builds the list only while it is empty, so later calls return it unchanged; if nothing is
     * collected, the walk repeats on each call. pendingWidgets becomes the input minus the
     * collected widgets, in input order.
     */
    List<ConstraintWidget> getSortedWidgets() {
        if (this.sortedWidgets.isEmpty()) {
            int count = this.widgets.size();
            for (int i = 0; i < count; i++) {
                ConstraintWidget widget = this.widgets.get(i);
                if (!widget.a_16) {
                    // The cast holds only because both constructors assign an ArrayList to
                    // sortedWidgets.
                    addWidgetRecursively((ArrayList) this.sortedWidgets, widget);
                }
            }
            this.pendingWidgets.clear();
            this.pendingWidgets.addAll(this.widgets);
            this.pendingWidgets.removeAll(this.sortedWidgets);
        }
        return this.sortedWidgets;
    }

    void solvePending() {
        int count = this.pendingWidgets.size();
        for (int i = 0; i < count; i++) {
            solveWidget(this.pendingWidgets.get(i));
        }
    }

    /**
     * Widgets with a_16 false, or with L() true, are left unplaced.
     */
    private void solveWidget(ConstraintWidget widget) {
        ConstraintAnchor anchor;
        ConstraintAnchor.AnchorType type;
        if (widget.a_16) {
            if (widget.L()) {
                return;
            }
            // horizontal: position from the end anchor's target if present, else from the start anchor's target
            boolean useEnd = widget.c_4.target != null;
            if (useEnd) {
                anchor = widget.c_4.target;
            } else {
                anchor = widget.a_10.target;
            }
            // With no target, or with a target of any type other than RIGHT or LEFT, position
            // stays 0.
            int position = 0;
            if (anchor != null) {
                ConstraintWidget owner = anchor.owner;
                if (!owner.b_9) {
                    solveWidget(owner);
                }
                type = anchor.type;
                if (type == ConstraintAnchor.AnchorType.RIGHT) {
                    ConstraintWidget owner2 = anchor.owner;
                    position = owner2.m + owner2.D();
                } else if (type == ConstraintAnchor.AnchorType.LEFT) {
                    position = anchor.owner.m;
                }
            }
            // Example: a RIGHT target whose owner has m 100 and D() 50 gives position 150, and
            // c_4.d() 8 then gives end 142. From the a_10 side, a LEFT target at m 10 with
            // a_10.d() 5 and D() 20 gives end 35 and f0(15, 35).
            int end;
            if (useEnd) {
                end = position - widget.c_4.d();
            } else {
                end = position + (widget.a_10.d() + widget.D());
            }
            widget.f0(end - widget.D(), end);
            // If e_3 has a target, it alone sets the vertical placement, and the method returns
            // before reading d_6 or b_7. For example, owner n 40, owner u 12 and widget u 10 give
            // top 42 and t0(42, 42 + k).
            ConstraintAnchor alignTarget = widget.e_3.target;
            if (alignTarget != null) {
                ConstraintWidget owner = alignTarget.owner;
                if (!owner.b_9) {
                    solveWidget(owner);
                }
                ConstraintWidget owner2 = alignTarget.owner;
                int top = owner2.n + owner2.u - widget.u;
                widget.t0(top, widget.k + top);
                widget.b_9 = true;
                return;
            }
            // vertical: position from the bottom anchor's target if present, else from the top anchor's target
            boolean useBottom = widget.d_6.target != null;
            if (useBottom) {
                anchor = widget.d_6.target;
            } else {
                anchor = widget.b_7.target;
            }
            // end is reused as the vertical base; it stays 0 with no target, or with a target that
            // is neither BOTTOM nor TOP.
            end = 0;
            if (anchor != null) {
                ConstraintWidget owner3 = anchor.owner;
                if (!owner3.b_9) {
                    solveWidget(owner3);
                }
                type = anchor.type;
                if (type == ConstraintAnchor.AnchorType.BOTTOM) {
                    ConstraintWidget owner4 = anchor.owner;
                    end = owner4.n + owner4.r();
                } else if (type == ConstraintAnchor.AnchorType.TOP) {
                    end = anchor.owner.n;
                }
            }
            int bottom;
            if (useBottom) {
                bottom = end - widget.d_6.d();
            } else {
                // A TOP target at n 30 with b_7.d() 4 and r() 16 gives bottom 50 and t0(34, 50).
                bottom = end + (widget.b_7.d() + widget.r());
            }
            widget.t0(bottom - widget.r(), bottom);
            // b_9 is set only once both axes are placed, and the checks above test it so that an
            // owner is not solved twice.
            widget.b_9 = true;
        }
    }
}
