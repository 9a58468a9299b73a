/*
 * One attachment point of a `ConstraintWidget`, such as its left side or baseline, which may be
 * linked to a target anchor on another widget. `isValidConnection` decides which anchor-type pairs
 * may link, `connect` stores the link with its margins, strength and connection type, and `reset`
 * clears it. `getMargin` chooses the effective margin from the visibility of both owners. Each
 * anchor also carries an `AnchorSolver` and a lazily created `ResolutionNode`.
 */
package unnamed;

public class ConstraintAnchor {
    private AnchorStrength strength = AnchorStrength.NONE;
    ResolutionNode resolutionNode;
    private AnchorSolver resolutionAnchor = new AnchorSolver(this);
    private int connectionType = 0;
    public int margin = 0;
    ConstraintAnchor target;
    final AnchorType type;
    /**
     * -1 means no gone margin is set; `getMargin` uses this value only when it is above -1.
     */
    int goneMargin = -1;
    final ConstraintWidget owner;

    public enum AnchorType {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        BASELINE,
        CENTER,
        CENTER_X,
        CENTER_Y
    }

    public enum AnchorStrength {
        NONE,
        STRONG,
        WEAK
    }

    public enum ResolutionMode {
        RELAXED,
        STRICT
    }

    public ConstraintAnchor(ConstraintWidget owner2, AnchorType type2) {
        ResolutionMode resolutionMode = ResolutionMode.RELAXED;
        this.owner = owner2;
        this.type = type2;
    }

    public ConstraintWidget getOwner() {
        return this.owner;
    }

    public AnchorType getType() {
        return this.type;
    }

    /**
     * An owner with visibility 8 contributes no margin. Otherwise the gone margin replaces
     * `margin` only when it is set, a target exists, and the target's owner has visibility 8.
     * Example: `margin` 16 and `goneMargin` 4 with such a target gives 4; with a visible target it
     * gives 16.
     */
    public int getMargin() {
        if (owner.getVisibility() == 8) {
            return 0;
        }
        if (goneMargin <= -1 || target == null || target.owner.getVisibility() != 8) {
            return margin;
        }
        return goneMargin;
    }

    public ConstraintAnchor getTarget() {
        return target;
    }

    public boolean isConnected() {
        return target != null;
    }

    public AnchorStrength getStrength() {
        return strength;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public AnchorSolver getResolutionAnchor() {
        return resolutionAnchor;
    }

    public ResolutionNode getResolutionNode() {
        return resolutionNode;
    }

    /**
     * Rejects null. Same-type pairs are allowed, except that baseline-to-baseline also needs both
     * owners to have a baseline.
     */
    public boolean isValidConnection(ConstraintAnchor anchor) {
        boolean z = false;
        if (anchor == null) {
            return false;
        }
        if (anchor.getType() == type) {
            if (type == AnchorType.BASELINE) {
                return anchor.getOwner().hasBaseline() && owner.hasBaseline();
            }
            return true;
        }
        // Side anchors pair only with the opposite or same side on their axis. A `Guideline2`
        // owner additionally accepts the matching center axis, so LEFT may link to a guideline's
        // CENTER_X but never to a plain widget's CENTER_X.
        switch (type) {
            case LEFT:
            case RIGHT:
                boolean toSide = anchor.getType() == AnchorType.LEFT || anchor.getType() == AnchorType.RIGHT;
                if (anchor.getOwner() instanceof Guideline2) {
                    if (toSide || anchor.getType() == AnchorType.CENTER_X) {
                        z = true;
                    }
                    return z;
                }
                return toSide;
            case TOP:
            case BOTTOM:
                boolean toSide2 = anchor.getType() == AnchorType.TOP || anchor.getType() == AnchorType.BOTTOM;
                if (anchor.getOwner() instanceof Guideline2) {
                    if (toSide2 || anchor.getType() == AnchorType.CENTER_Y) {
                        z = true;
                    }
                    return z;
                }
                return toSide2;
            // These anchor types accept only their own type, which was already handled above.
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return false;
            // CENTER accepts every type except BASELINE, CENTER_X and CENTER_Y, so it may link to
            // LEFT, TOP, CENTER and the rest.
            case CENTER:
                if (anchor.getType() == AnchorType.BASELINE || anchor.getType() == AnchorType.CENTER_X || anchor.getType() == AnchorType.CENTER_Y) {
                    z = false;
                } else {
                    z = true;
                }
                return z;
            default:
                throw new AssertionError(type.name());
        }
    }

    public boolean connect(ConstraintAnchor target2, int margin2, int goneMargin2, AnchorStrength strength2, int connectionType2, boolean forceConnection) {
        // A null target clears the link and still reports success, with connection type 2 rather
        // than the 0 that `reset` uses.
        if (target2 == null) {
            this.target = null;
            this.margin = 0;
            this.goneMargin = -1;
            this.strength = AnchorStrength.NONE;
            this.connectionType = 2;
            return true;
        } else if (forceConnection || isValidConnection(target2)) {
            this.target = target2;
            // Zero or negative margins are stored as 0; the gone margin is stored as given,
            // without clamping.
            if (margin2 > 0) {
                this.margin = margin2;
            } else {
                this.margin = 0;
            }
            this.goneMargin = goneMargin2;
            this.strength = strength2;
            this.connectionType = connectionType2;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes -1 so no gone margin applies, and keeps validation on.
     */
    public boolean connectWithoutGoneMargin(ConstraintAnchor target2, int margin2, AnchorStrength strength2, int connectionType2) {
        return connect(target2, margin2, -1, strength2, connectionType2, false);
    }

    /**
     * Unlike clearing via `connect(null, ...)`, this sets strength to STRONG and connection type
     * to 0, and it also resets the solver.
     */
    public void reset() {
        this.target = null;
        this.margin = 0;
        this.goneMargin = -1;
        this.strength = AnchorStrength.STRONG;
        this.connectionType = 0;
        ResolutionMode resolutionMode = ResolutionMode.RELAXED;
        this.resolutionAnchor.reset();
    }

    /**
     * Builds the node on the first call and resets the existing node on later calls, so the same
     * node object is reused.
     */
    public void ensureResolutionNode(ResourceCache cache) {
        if (this.resolutionNode == null) {
            this.resolutionNode = new ResolutionNode(ResolutionNode.Type2.UNRESTRICTED, null);
        } else {
            this.resolutionNode.reset();
        }
    }

    @Override
    public String toString() {
        return this.owner.getDebugName() + ":" + this.type.toString();
    }
}
