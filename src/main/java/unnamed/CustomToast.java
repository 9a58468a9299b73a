/*
 * Shows an arbitrary view as a toast by adding it directly to the window manager. One static queue
 * is shared by all instances, so at most one queued toast is at the head at a time. The setters
 * store gravity, offsets, duration and cancelability in this instance's WindowToastPresenter, and
 * show copies the view into it and enqueues it. The queue shows its head and schedules a timeout
 * message; on timeout or cancel the entry is hidden and removed, and the next entry is shown. The
 * presenter does its window work on its own Handler, so show and hide take effect later, in
 * posting order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Implementation of the toast that allows showing any view in place of default toast's content,
 * based on window manager.
 */
final class CustomToast extends ViewAnimatorBase {

  /**
   * Created lazily and shared by every CustomToast, so toasts from different instances wait for
   * one another.
   */
  private static ToastQueue queue;

  private View view;
  /**
   * Doubles as the queue key, so showing the same toast again updates its one entry instead of
   * adding a second.
   */
  private final WindowToastPresenter toastState = new WindowToastPresenter();

  CustomToast(Context context) {
    super(context);
    // These are defaults from resources. setGravity replaces them, and new values apply the next
    // time the window is added.
    toastState.yOffset = context.getResources().getDimensionPixelSize(DimenResources.kl_toast_y_offset);
    toastState.gravity = context.getResources().getInteger(ResourceIds.kl_config_toastDefaultGravity);
  }

  /**
   * The first call creates the queue, and its QueueHandler binds to the Looper of that calling
   * thread.
   */
  private static ToastQueue getQueue() {
    if (queue == null) {
      queue = new ToastQueue();
    }
    return queue;
  }

  /**
   * Show the view for the specified duration.
   */
  @Override
  public void show() {
    if (view == null) {
      throw new RuntimeException("setView must have been called");
    }

    ToastQueue queue = getQueue();
    // The view is copied at show time, so calling setView after show applies only from the next
    // show.
    toastState.view = view;
    // If this presenter is already queued, only its duration changes; if it is the head, it is
    // shown again with a fresh timeout.
    queue.enqueue(toastState, toastState.duration);
  }

  /**
   * Close the view if it's showing, or don't show it if it isn't showing yet.
   * You do not normally have to call this.  Normally view will disappear on its own
   * after the appropriate duration.
   */
  @Override
  public void cancel() {
    // The hide is posted, so the window disappears asynchronously; remove then drops the entry and
    // promotes the next one, if any.
    toastState.hide();
    getQueue().remove(toastState);
  }

  @Override
  protected void setCancelable(boolean enabled) {
    toastState.cancelable = enabled;
  }

  @Override
  protected void setDuration(int delay) {
    // Stored as milliseconds; it is used both as the queue timeout and as the window's hide
    // timeout.
    toastState.duration = toDelayMs(delay);
  }

  @Override
  protected void setGravity(int gravity, int dx, int dy) {
    toastState.gravity = gravity;
    toastState.xOffset = dx;
    toastState.yOffset = dy;
  }

  @Override
  protected void setView(View view) {
    this.view = view;
  }

  private interface ToastPresenter {
    void show();

    void hide();
  }

  private static class ToastQueue {

    /**
     * Index 0 is the entry on screen, and the rest wait in insertion order; every access is
     * guarded by synchronizing on this list.
     */
    private final ArrayList<QueueEntry> entries;
    private final QueueHandler handler;

    private ToastQueue() {
      entries = new ArrayList<>();
      handler = new QueueHandler();
    }

    /**
     * The caller holds the lock. If the removed entry was not the head, showNext calls show on the
     * current head again and restarts its timeout.
     */
    private void removeAt(int index) {
      final QueueEntry entry = entries.get(index);
      entry.callback.hide();
      entries.remove(index);
      if (entries.size() > 0) {
        showNext();
      }
    }

    /**
     * Matches by identity, because QueueEntry does not override equals, so a timeout for an entry
     * that is already gone does nothing.
     */
    private void removeEntry(QueueEntry entry) {
      synchronized (entries) {
        final int index = entries.indexOf(entry);
        if (index >= 0) {
          removeAt(index);
        }
      }
    }

    private int indexOf(ToastPresenter callback) {
      final ArrayList<QueueEntry> list = entries;
      final int len = list.size();
      for (int i = 0; i < len; i++) {
        final QueueEntry entry = list.get(i);
        if (entry.callback.equals(callback)) {
          return i;
        }
      }
      return -1;
    }

    private void scheduleTimeout(QueueEntry entry) {
      // Clearing earlier messages for this entry restarts the timer instead of leaving two
      // timeouts; for example, a 3500 ms head re-enqueued at 2000 ms now ends at 5500 ms.
      handler.removeCallbacksAndMessages(entry);
      final Message message = Message.obtain(handler, 1, entry);
      handler.sendMessageDelayed(message, entry.duration);
    }

    private void showNext() {
      // get throws on an empty list, but callers reach this only when entries is non-empty.
      final QueueEntry entry = entries.get(0);
      if (entry != null) {
        entry.callback.show();
        scheduleTimeout(entry);
      }
    }

    void remove(ToastPresenter callback) {
      if (callback == null) {
        return;
      }
      synchronized (entries) {
        final int index = indexOf(callback);
        if (index >= 0) {
          removeAt(index);
        }
      }
    }

    /**
     * Enqueue a toast to show with the specified duration.
     *
     * @param callback
     * @param duration
     */
    @SuppressWarnings("WeakerAccess")
    void enqueue(ToastPresenter callback, int duration) {
      synchronized (entries) {
        int index = indexOf(callback);
        if (index >= 0) {
          // Update the duration of existing toast
          final QueueEntry entry = entries.get(index);
          entry.setDuration(duration);
        } else {
          // Once 50 entries are queued, a new toast is dropped silently, while queued ones can
          // still update their duration.
          if (entries.size() >= 50) {
            return;
          }
          final QueueEntry entry = new QueueEntry(callback, duration);
          entries.add(entry);
          index = entries.size() - 1;
        }
        // [0] will be current showing toast
        if (index == 0) {
          // A newly added entry shows at once only if the queue was empty; others wait until
          // removeAt promotes them.
          showNext();
        }
      }
    }

    @SuppressLint("HandlerLeak")
    private final class QueueHandler extends Handler {

      @Override
      public void handleMessage(Message msg) {
        if (msg.what == 1) {
          removeEntry((QueueEntry) msg.obj);
        }
      }
    }

    private static final class QueueEntry {

      public final ToastPresenter callback;
      public int duration;

      QueueEntry(ToastPresenter callback, int duration) {
        this.callback = callback;
        this.duration = duration;
      }

      void setDuration(int newDuration) {
        duration = newDuration;
      }
    }
  }

  private static class WindowToastPresenter implements ToastPresenter {

    /**
     * Clearing view makes addView return early until a later show passes the view again, because
     * windowView and view are then both null.
     */
    final Runnable hideRunnable = new Runnable() {
      @Override
      public void run() {
        // This runs on the same handler as show messages, so it cannot overtake a show that was
        // posted earlier.
        removeView();
        view = null;
      }
    };
    /**
     * Reused on every add, so values set only conditionally, such as horizontalWeight after a fill
     * gravity, carry over to later shows.
     */
    private final WindowManager.LayoutParams layoutParams;
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
      // what is not checked; each message sets the view and adds it on this handler's thread.
      @Override
      public void handleMessage(Message msg) {
        view = (View) msg.obj;
        addView();
      }
    };
    int gravity;
    int xOffset;
    int yOffset;
    float verticalMargin;
    float horizontalMargin;
    View view;
    View windowView;
    WindowManager windowManager;
    boolean cancelable;
    int duration;
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed; only the window is hidden, and the queue
        // entry stays until its timeout.
        if (cancelable) {
          hide();
        }
        return false;
      }
    };

    WindowToastPresenter() {
      layoutParams = new WindowManager.LayoutParams();

      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.format = PixelFormat.TRANSLUCENT;
      layoutParams.windowAnimations = StyleResources.KlAnimation;
      layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
      layoutParams.setTitle("Toast");
      // FLAG_NOT_TOUCHABLE is only a default here; addView sets or clears it on each show from
      // cancelable.
      layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
          | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
          | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
          | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
          | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
    }

    @Override
    public void show() {
      handler.obtainMessage(0, view).sendToTarget();
    }

    @Override
    public void hide() {
      handler.post(hideRunnable);
    }


    void removeView() {
      if (windowView != null) {
        if (windowView.getParent() != null) {
          windowManager.removeViewImmediate(windowView);
        }
        windowView = null;
      }
    }

    void addView() {
      // Returns when this view is already added, or when both are null after a hide.
      if (windowView == view) {
        return;
      }

      removeView();
      windowView = view;

      final Context context = windowView.getContext().getApplicationContext();
      final String packageName = windowView.getContext().getPackageName();

      windowManager = (WindowManager) (context == null ? windowView.getContext() : context).getSystemService(Context.WINDOW_SERVICE);

      // Resolves relative gravity, so START becomes LEFT in a left-to-right layout and RIGHT in a
      // right-to-left one.
      final int gravity = Gravity.getAbsoluteGravity(this.gravity, windowView.getContext().getResources().getConfiguration().getLayoutDirection());
      layoutParams.gravity = gravity;
      if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
        layoutParams.horizontalWeight = 1.0f;
      }
      if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
        layoutParams.verticalWeight = 1.0f;
      }
      layoutParams.x = xOffset;
      layoutParams.y = yOffset;
      layoutParams.verticalMargin = verticalMargin;
      layoutParams.horizontalMargin = horizontalMargin;
      layoutParams.packageName = packageName;
      // Uses FieldUtils to set the field by name to the same duration the queue uses.
      FieldUtils.setFieldValue(layoutParams, "hideTimeoutMilliseconds", duration);

      if (cancelable) {
        windowView.setOnTouchListener(touchListener);
        // A cancelable window must receive touches for touchListener to run.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
      } else {
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
      }

      if (windowView.getParent() != null) {
        windowManager.removeView(windowView);
      }
      // Any earlier parent is detached first, because addView refuses a view that is already
      // attached.
      windowManager.addView(windowView, layoutParams);
    }
  }
}
