package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.junit.Test;

/** The settings screens' state flow: middlewares may swap the action, reducers fold it, listeners see changes only. */
public class StoreTest {
    private static final Action INCREMENT = new Action() { };
    private static final Action DOUBLE = new Action() { };

    @Test
    public void middlewareReplacesActionAndListenersSeeOnlyChanges() {
        Function2<Integer, Action, Integer> increment = (s, a) -> a == INCREMENT ? s + 1 : s;
        Function2<Integer, Action, Integer> doubling = (s, a) -> a == DOUBLE ? s * 2 : s;
        Function3<Integer, Action, Function2<? super Integer, ? super Action, ? extends Action>, Action> capDoubling =
                (s, a, next) -> next.invoke(s, a == DOUBLE && s >= 2 ? INCREMENT : a);
        Store<Integer> store = new Store<>(1, Arrays.asList(increment, doubling),
                Arrays.asList(capDoubling, new DefaultMiddleware<Integer, Action>()));
        List<Integer> seen = new ArrayList<>();
        Function0<Unit> unsubscribe = store.subscribe(state -> {
            seen.add(state);
            return Unit.INSTANCE;
        });

        store.dispatch(DOUBLE);
        store.dispatch(DOUBLE);
        store.dispatch(new Action() { });
        unsubscribe.invoke();
        store.dispatch(INCREMENT);

        assertEquals(Arrays.asList(1, 2, 3), seen);
    }
}
