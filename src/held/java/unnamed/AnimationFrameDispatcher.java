/*
 * Runs per-frame callbacks on a looper thread, with one dispatcher per thread kept in a
 * ThreadLocal. When postCallback adds a callback to an empty list, it posts frameRunnable to the
 * FrameScheduler. On each frame, FrameTicker.runFrame stamps lastFrameTime, calls
 * doAnimationFrame, and posts itself again while the list is non-empty, so frames stop once the
 * list drains. A delayed callback is skipped until uptime passes its deadline in frameDeadlines.
 * On API 33+, a duration-scale listener is registered when the list starts and unregistered when
 * cleanup empties it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public class AnimationFrameDispatcher {
    public static final ThreadLocal<AnimationFrameDispatcher> threadInstance = new ThreadLocal<>();
    /**
     * Maps a callback to the uptime in milliseconds it must pass before it runs; a callback with
     * no entry runs every frame.
     */
    public final DeadlineMap<FrameCallback, Long> frameDeadlines = new DeadlineMap<>();
    /**
     * Can hold null slots left by removeCallback until cleanUpCallbacks compacts it; its size,
     * nulls included, decides whether another frame is posted.
     */
    public final ArrayList<FrameCallback> callbacks = new ArrayList<>();
    public final FrameTicker frameTicker = new FrameTicker();
    public final Runnable frameRunnable = () -> this.frameTicker.runFrame();
    public long lastFrameTime = 0L;
    public FrameScheduler frameScheduler;
    /**
     * Set when removeCallback nulls a slot, telling cleanUpCallbacks there is compaction to do.
     */
    public boolean pendingRemoval = false;
    public float durationScale = 1.0F;
    public DurationScaleRegistry durationScaleRegistrar;

    public AnimationFrameDispatcher(FrameScheduler frameScheduler) {
        this.frameScheduler = frameScheduler;
    }

    public static Runnable getFrameRunnable(AnimationFrameDispatcher dispatcher) {
        return dispatcher.frameRunnable;
    }

    public static FrameScheduler getFrameScheduler(AnimationFrameDispatcher dispatcher) {
        return dispatcher.frameScheduler;
    }

    public static AnimationFrameDispatcher getInstance() {
        if (AnimationFrameDispatcher.threadInstance.get() == null) {
            // Needs a Looper on the calling thread, since ChoreographerFrameScheduler captures
            // Choreographer.getInstance() and Looper.myLooper() when it is built.
            threadInstance.set(new AnimationFrameDispatcher(new ChoreographerFrameScheduler()));
        }

        return threadInstance.get();
    }

    public boolean isCurrentThread() {
        return this.frameScheduler.isOnLooperThread();
    }

    public void postCallback(FrameCallback callback, long delay) {
        // Only a post into an empty list starts the frame loop; posting A then B posts a single
        // frame.
        if (this.callbacks.size() == 0) {
            this.frameScheduler.postFrame(this.frameRunnable);
            if (Build.VERSION.SDK_INT >= 33) {
                this.durationScale = ValueAnimator.getDurationScale();
                if (this.durationScaleRegistrar == null) {
                    this.durationScaleRegistrar = new DurationScaleListener();
                }

                DurationScaleRegistry registry = this.durationScaleRegistrar;
                registry.registerListener();
            }
        }

        // A repeated post is not added twice, but a repeated post with a delay still replaces the
        // deadline.
        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }

        if (delay > 0L) {
            // Example: a delay of 50 at uptime 1000 stores 1050.
            this.frameDeadlines.put(callback, SystemClock.uptimeMillis() + delay);
        }
    }

    // Drops the slots that removeCallback cleared during a frame.
    public final void cleanUpCallbacks() {
        if (this.pendingRemoval) {

            // Walks backwards so removing an index doesn't shift entries not yet visited.
            for (int i = this.callbacks.size() - 1; i >= 0; --i) {
                Object entry = this.callbacks.get(i);
                if (entry == null) {
                    this.callbacks.remove(i);
                }
            }

            if (this.callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                DurationScaleRegistry registry = this.durationScaleRegistrar;
                registry.unregisterListener();
            }

            this.pendingRemoval = false;
        }
    }

    public void doAnimationFrame(long frameTime) {
        long currentTime = SystemClock.uptimeMillis();
        // Size is read on each pass, so callbacks added by a doFrame during this loop also run in
        // this frame; removed ones are nulled rather than dropped, which keeps indices stable.
        for (int i = 0; i < this.callbacks.size(); ++i) {
            FrameCallback callback = this.callbacks.get(i);
            if (callback != null && this.isCallbackReady(callback, currentTime))
                callback.doFrame(frameTime);
        }

        this.cleanUpCallbacks();
    }

    public float getDurationScale() {
        return this.durationScale;
    }

    public final boolean isCallbackReady(FrameCallback callback, long currentTime) {
        Long deadline = this.frameDeadlines.get(callback);
        if (deadline == null)
            return true;
        else if (deadline < currentTime) {
            this.frameDeadlines.remove(callback);
            return true;
        } else {
            return false;
        }
    }

    public void removeCallback(FrameCallback callback) {
        this.frameDeadlines.remove(callback);
        int index = this.callbacks.indexOf(callback);
        if (index >= 0) {
            this.callbacks.set(index, null);
            this.pendingRemoval = true;
        }

    }

    public class DurationScaleListener implements DurationScaleRegistry {
        public ValueAnimator.DurationScaleChangeListener listener;

        @Override
        public boolean registerListener() {
            // Holds at most one listener; a second call while one is held returns true without
            // registering again.
            if (listener == null) {
                this.listener = (scale) -> {
                    this.outerDispatcher().durationScale = scale;
                };
                return ValueAnimator.registerDurationScaleChangeListener(this.listener);
            }
            return true;
        }

        @Override
        public boolean unregisterListener() {
            boolean wasRegistered = ValueAnimator.unregisterDurationScaleChangeListener(listener);
            // Cleared so the next registerListener creates and registers a fresh listener.
            listener = null;
            return wasRegistered;
        }

        private AnimationFrameDispatcher outerDispatcher() {
            return AnimationFrameDispatcher.this;
        }
    }

    public interface DurationScaleRegistry {
        boolean unregisterListener();

        boolean registerListener();
    }

    public class FrameTicker {
        public FrameTicker() {
        }

        public void runFrame() {
            AnimationFrameDispatcher.this.lastFrameTime = SystemClock.uptimeMillis();
            AnimationFrameDispatcher.this.doAnimationFrame(AnimationFrameDispatcher.this.lastFrameTime);

            if (AnimationFrameDispatcher.this.callbacks.size() > 0)
                AnimationFrameDispatcher.getFrameScheduler(AnimationFrameDispatcher.this)
                        .postFrame(AnimationFrameDispatcher.getFrameRunnable(AnimationFrameDispatcher.this));
        }
    }

    public static final class ChoreographerFrameScheduler implements FrameScheduler {
        public final Choreographer choreographer = Choreographer.getInstance();
        public final Looper looper = Looper.myLooper();

        @Override
        public boolean isOnLooperThread() {
            return Thread.currentThread() == this.looper.getThread();
        }

        @Override
        public void postFrame(Runnable runnable) {
            // The Choreographer frame time is ignored; runFrame reads SystemClock.uptimeMillis
            // itself.
            this.choreographer.postFrameCallback((frameTime) -> {
                runnable.run();
            });
        }
    }

    public interface FrameCallback {
        boolean doFrame(long frameTime);
    }
}
