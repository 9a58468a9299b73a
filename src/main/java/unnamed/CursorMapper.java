/*
 * Shared stateless Function that casts its input to a Cursor and passes it to
 * EventDatabase.access$700; a non-Cursor input throws ClassCastException.
 */
package unnamed;

import android.database.Cursor;

final class CursorMapper implements EventDatabase.Function {

  private static final CursorMapper INSTANCE = new CursorMapper();

  private CursorMapper() {}

  public static EventDatabase.Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object input) {
    return EventDatabase.access$700((Cursor) input);
  }
}
