/*
 * Holds one row of a linear constraint system as the equation variable = constant + sum of
 * coefficient times node, with the terms kept in a LinkedVariables owned by this row. Builder
 * methods such as addPair, addRatio and addCentered write the terms and the constant for one kind
 * of relation and return this for chaining. resolveBasic and updateFrom rewrite the row so that a
 * chosen node becomes its left-hand variable, and the pickPivot methods let LinkedVariables choose
 * nodes for the solver. clear and reset empty the row so it can be reused.
 */
package unnamed;

public class SystemRow implements LinearSystem.Row {
    boolean inBasis;
    /**
     * Left-hand variable, null until updateFrom or setVariable assigns it, and printed as 0 while
     * absent.
     */
    ResolutionNode variable = null;
    float constant = 0.0f;
    /**
     * Set by setVariable, and by resolveBasic once no terms remain; only reset clears it.
     */
    boolean isSimple = false;
    public final LinkedVariables variables;

    public SystemRow(ResourceCache resourceCache) {
        this.variables = new LinkedVariables(this, resourceCache);
    }

    @Override // unnamed.LinearSystem.Row
    public ResolutionNode getVariable() {
        return this.variable;
    }

    @Override // unnamed.LinearSystem.Row
    public void updateScale(ResolutionNode resolutionNode) {
        // Weights the node by its level: level 1 gives 1, 2 gives 1000, 3 gives one million, 4
        // gives 1e9, 5 gives 1e12, and any other level falls back to 1.
        int i = resolutionNode.level;
        float f = 1.0f;
        if (i != 1) {
            if (i == 2) {
                f = 1000.0f;
            } else if (i == 3) {
                f = 1000000.0f;
            } else if (i == 4) {
                f = 1.0E9f;
            } else if (i == 5) {
                f = 1.0E12f;
            }
        }
        this.variables.put(resolutionNode, f);
    }

    @Override // unnamed.LinearSystem.Row
    public ResolutionNode pickPivot(LinearSystem linearSystem, boolean[] flags) {
        // The system argument is not used; the choice is made by LinkedVariables from the flags,
        // with null as the second argument.
        return this.variables.pickPivot(flags, null);
    }

    @Override // unnamed.LinearSystem.Row
    public void clear() {
        this.variables.clear();
        this.variable = null;
        this.constant = 0.0f;
    }

    @Override // unnamed.LinearSystem.Row
    public void initFrom(LinearSystem.Row row) {
        // Copies only the terms of another SystemRow. The variable becomes null and this row's
        // constant is not overwritten, and rows of other types leave this row unchanged.
        if (row instanceof SystemRow) {
            LinkedVariables linkedVariables = ((SystemRow) row).variables;
            this.variable = null;
            this.variables.clear();
            for (int i = 0; i < linkedVariables.size; i++) {
                this.variables.addTo(linkedVariables.getVariable(i), linkedVariables.getValue(i), true);
            }
        }
    }

    public SystemRow addSingleError(LinearSystem linearSystem, int i) {
        // The ep error node enters with +1 and the em node with -1, and both are created with the
        // same i.
        this.variables.put(linearSystem.createErrorVariable(i, "ep"), 1.0f);
        this.variables.put(linearSystem.createErrorVariable(i, "em"), -1.0f);
        return this;
    }

    SystemRow addSingle(ResolutionNode resolutionNode, int i) {
        this.variables.put(resolutionNode, i);
        return this;
    }

    boolean resolveBasic(LinearSystem linearSystem) {
        boolean z;
        // Returns true when findBasic yields null; otherwise it pivots on that node through
        // updateFrom and returns false.
        ResolutionNode findBasic = this.variables.findBasic(linearSystem);
        if (findBasic == null) {
            z = true;
        } else {
            updateFrom(findBasic);
            z = false;
        }
        if (this.variables.size == 0) {
            this.isSimple = true;
        }
        return z;
    }

    SystemRow addRatio(ResolutionNode resolutionNode, ResolutionNode resolutionNode2, int i, float f, ResolutionNode resolutionNode3, ResolutionNode resolutionNode4, int i2) {
        // When the second and third nodes are the same, the row is first + fourth - 2 times
        // second, and f, i and i2 are ignored.
        if (resolutionNode2 == resolutionNode3) {
            this.variables.put(resolutionNode, 1.0f);
            this.variables.put(resolutionNode4, 1.0f);
            this.variables.put(resolutionNode2, -2.0f);
            return this;
        }
        if (f == 0.5f) {
            this.variables.put(resolutionNode, 1.0f);
            this.variables.put(resolutionNode2, -1.0f);
            this.variables.put(resolutionNode3, -1.0f);
            this.variables.put(resolutionNode4, 1.0f);
            // The constant is written only when a margin is positive, so i = 8 and i2 = 0 give -8,
            // while zero margins keep the earlier value.
            if (i > 0 || i2 > 0) {
                this.constant = (-i) + i2;
            }
        } else if (f <= 0.0f) {
            this.variables.put(resolutionNode, -1.0f);
            this.variables.put(resolutionNode2, 1.0f);
            this.constant = i;
        } else if (f >= 1.0f) {
            this.variables.put(resolutionNode3, -1.0f);
            this.variables.put(resolutionNode4, 1.0f);
            this.constant = i2;
        } else {
            // For example f = 0.25 gives weights 0.75, -0.75, -0.25 and 0.25, and with i = 8 and
            // i2 = 4 the constant is -8*0.75 + 4*0.25 = -5.
            float f2 = 1.0f - f;
            this.variables.put(resolutionNode, 1.0f * f2);
            this.variables.put(resolutionNode2, (-1.0f) * f2);
            this.variables.put(resolutionNode3, (-1.0f) * f);
            this.variables.put(resolutionNode4, 1.0f * f);
            if (i > 0 || i2 > 0) {
                this.constant = ((-i) * f2) + (i2 * f);
            }
        }
        return this;
    }

    SystemRow setVariable(ResolutionNode resolutionNode, int i) {
        // Fixes the node at i: the node's index and this constant both become i as a float, and
        // the row is marked simple.
        this.variable = resolutionNode;
        float f = i;
        resolutionNode.index = f;
        this.constant = f;
        this.isSimple = true;
        return this;
    }

    SystemRow addSlack(ResolutionNode resolutionNode, ResolutionNode resolutionNode2, ResolutionNode resolutionNode3, float f) {
        // Gives -first + (1 - f) times second + f times third; for f = 0.3 the weights are -1, 0.7
        // and 0.3.
        this.variables.put(resolutionNode, -1.0f);
        this.variables.put(resolutionNode2, 1.0f - f);
        this.variables.put(resolutionNode3, f);
        return this;
    }

    public SystemRow addEquality(ResolutionNode resolutionNode, ResolutionNode resolutionNode2, ResolutionNode resolutionNode3, ResolutionNode resolutionNode4, float f) {
        // Writes -first + second + f times third - f times fourth, so f scales the second pair
        // against the first.
        this.variables.put(resolutionNode, -1.0f);
        this.variables.put(resolutionNode2, 1.0f);
        this.variables.put(resolutionNode3, f);
        this.variables.put(resolutionNode4, -f);
        return this;
    }

    public SystemRow addLocalEquality(float f, float f2, float f3, ResolutionNode resolutionNode, ResolutionNode resolutionNode2, ResolutionNode resolutionNode3, ResolutionNode resolutionNode4) {
        this.constant = 0.0f;
        // When f2 is zero or f equals f3, both pairs get equal weight: first - second + fourth -
        // third.
        if (f2 != 0.0f && f != f3) {
            // A zero f keeps only the first pair, and a zero f3 keeps only the second.
            if (f == 0.0f) {
                this.variables.put(resolutionNode, 1.0f);
                this.variables.put(resolutionNode2, -1.0f);
            } else if (f3 == 0.0f) {
                this.variables.put(resolutionNode3, 1.0f);
                this.variables.put(resolutionNode4, -1.0f);
            } else {
                // f2 cancels out, so f4 is f over f3: f = 2, f2 = 4, f3 = 8 gives 0.5 / 2 = 0.25.
                float f4 = (f / f2) / (f3 / f2);
                this.variables.put(resolutionNode, 1.0f);
                this.variables.put(resolutionNode2, -1.0f);
                this.variables.put(resolutionNode4, f4);
                this.variables.put(resolutionNode3, -f4);
            }
        } else {
            this.variables.put(resolutionNode, 1.0f);
            this.variables.put(resolutionNode2, -1.0f);
            this.variables.put(resolutionNode4, 1.0f);
            this.variables.put(resolutionNode3, -1.0f);
        }
        return this;
    }

    public SystemRow addSingleConstant(ResolutionNode resolutionNode, int i) {
        // Stores the magnitude of i and sets the node's sign to match: i = -5 gives constant 5
        // with +1, and i = 5 or 0 gives -1.
        if (i < 0) {
            this.constant = i * (-1);
            this.variables.put(resolutionNode, 1.0f);
        } else {
            this.constant = i;
            this.variables.put(resolutionNode, -1.0f);
        }
        return this;
    }

    public SystemRow addPair(ResolutionNode resolutionNode, ResolutionNode resolutionNode2, int i) {
        boolean z;
        // A negative offset is made positive and flips both signs, so i = -3 gives constant 3 with
        // first +1 and second -1. A zero offset leaves the constant unchanged.
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                z = true;
            } else {
                z = false;
            }
            this.constant = i;
        } else {
            z = false;
        }
        if (!z) {
            this.variables.put(resolutionNode, -1.0f);
            this.variables.put(resolutionNode2, 1.0f);
        } else {
            this.variables.put(resolutionNode, 1.0f);
            this.variables.put(resolutionNode2, -1.0f);
        }
        return this;
    }

    public SystemRow addTriple(ResolutionNode resolutionNode, ResolutionNode resolutionNode2, ResolutionNode resolutionNode3, int i) {
        boolean z;
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                z = true;
            } else {
                z = false;
            }
            this.constant = i;
        } else {
            z = false;
        }
        // Same sign handling as addPair, with the third node taking the second node's sign.
        if (!z) {
            this.variables.put(resolutionNode, -1.0f);
            this.variables.put(resolutionNode2, 1.0f);
            this.variables.put(resolutionNode3, 1.0f);
        } else {
            this.variables.put(resolutionNode, 1.0f);
            this.variables.put(resolutionNode2, -1.0f);
            this.variables.put(resolutionNode3, -1.0f);
        }
        return this;
    }

    public SystemRow addTripleNegated(ResolutionNode resolutionNode, ResolutionNode resolutionNode2, ResolutionNode resolutionNode3, int i) {
        boolean z;
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                z = true;
            } else {
                z = false;
            }
            this.constant = i;
        } else {
            z = false;
        }
        // Unlike addTriple, the third node takes the first node's sign.
        if (!z) {
            this.variables.put(resolutionNode, -1.0f);
            this.variables.put(resolutionNode2, 1.0f);
            this.variables.put(resolutionNode3, -1.0f);
        } else {
            this.variables.put(resolutionNode, 1.0f);
            this.variables.put(resolutionNode2, -1.0f);
            this.variables.put(resolutionNode3, 1.0f);
        }
        return this;
    }

    public SystemRow addCentered(ResolutionNode resolutionNode, ResolutionNode resolutionNode2, ResolutionNode resolutionNode3, ResolutionNode resolutionNode4, float f) {
        // Half the sum of the third and fourth nodes minus half the sum of the first and second,
        // with constant -f; f = 10 stores -10.
        this.variables.put(resolutionNode3, 0.5f);
        this.variables.put(resolutionNode4, 0.5f);
        this.variables.put(resolutionNode, -0.5f);
        this.variables.put(resolutionNode2, -0.5f);
        this.constant = -f;
        return this;
    }

    void ensurePositiveConstant() {
        float f = this.constant;
        // Negates the constant and every term together, so the equation still holds; zero and
        // positive constants are left as they are.
        if (f < 0.0f) {
            this.constant = f * (-1.0f);
            this.variables.negate();
        }
    }

    boolean isPivotCandidate() {
        ResolutionNode resolutionNode = this.variable;
        // A row with no left-hand variable is never a candidate; otherwise the variable must be
        // UNRESTRICTED or the constant must not be negative.
        return resolutionNode != null && (resolutionNode.type == ResolutionNode.Type2.UNRESTRICTED || !(this.constant < 0.0f));
    }

    boolean hasVariable(ResolutionNode resolutionNode) {
        return this.variables.contains(resolutionNode);
    }

    @Override
    public String toString() {
        return buildString();
    }

    public boolean isEmpty() {
        return this.variable == null && this.constant == 0.0f && this.variables.size == 0;
    }

    ResolutionNode pickPivotExcluding(ResolutionNode resolutionNode) {
        // Passes no flags and the given node as the second argument of pickPivot.
        return this.variables.pickPivot(null, resolutionNode);
    }

    void updateFrom(ResolutionNode resolutionNode) {
        ResolutionNode resolutionNode2 = this.variable;
        // The current left-hand variable moves into the terms with -1 first, so it is not lost
        // when it is replaced.
        if (resolutionNode2 != null) {
            this.variables.put(resolutionNode2, -1.0f);
            this.variable = null;
        }
        // The node's coefficient is removed and negated, and the constant and all terms are
        // divided by it. For example, coefficient 2 gives f = -2, so constant 6 becomes -3, while
        // a coefficient of -1 gives f = 1 and skips the division.
        float f = this.variables.remove(resolutionNode, true) * (-1.0f);
        this.variable = resolutionNode;
        if (f == 1.0f) {
            return;
        }
        this.constant /= f;
        this.variables.divideAll(f);
    }

    public void reset() {
        this.variable = null;
        this.variables.clear();
        this.constant = 0.0f;
        this.isSimple = false;
    }

    String buildString() {
        String str;
        // Prints null and zero-coefficient terms nowhere and drops a coefficient of exactly 1. For
        // example, variable x, constant 2 and terms y:1 and z:-0.5 print "x = 2.0 + y - 0.5 z",
        // and an empty right side prints "0.0".
        if (this.variable == null) {
            str = "" + "0";
        } else {
            str = "" + this.variable;
        }
        String str2 = str + " = ";
        boolean z = false;
        if (this.constant != 0.0f) {
            str2 = str2 + this.constant;
            z = true;
        }
        int i = this.variables.size;
        for (int i2 = 0; i2 < i; i2++) {
            ResolutionNode variable2 = this.variables.getVariable(i2);
            if (variable2 != null) {
                float value = this.variables.getValue(i2);
                if (value != 0.0f) {
                    String resolutionNode = variable2.toString();
                    // The first printed term gets a bare leading minus, so constant 0 with y:-2
                    // prints "0 = - 2.0 y".
                    if (!z) {
                        if (value < 0.0f) {
                            str2 = str2 + "- ";
                            value *= -1.0f;
                        }
                    } else if (value > 0.0f) {
                        str2 = str2 + " + ";
                    } else {
                        str2 = str2 + " - ";
                        value *= -1.0f;
                    }
                    if (value == 1.0f) {
                        str2 = str2 + resolutionNode;
                    } else {
                        str2 = str2 + value + " " + resolutionNode;
                    }
                    z = true;
                }
            }
        }
        return !z ? str2 + "0.0" : str2;
    }
}
