/*
 * Supplies the steps BasesArchive.applyUpdates runs; the returned list is empty.
 */
package com.norsavia.updater.impl;

import java.util.ArrayList;
import java.util.List;

class StepFactory {

    public List<UpdateStep> createSteps() {
        final List<UpdateStep> steps = new ArrayList<>();

        return steps;
    }
}
