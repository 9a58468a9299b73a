/*
 * observeCalls takes a CallInfoUiModel callback plus a no-argument callback; dismissCurrent takes
 * nothing.
 */
package com.dorrarex.whocalls.feature.popup.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface CallObserver {

    void observeCalls(Function1<? super CallInfoUiModel, Unit> function1, Function0<Unit> function0);

    void dismissCurrent();
}
