// Stand-in for AndroidSwipeLayout's SwipeLayout (not served): a FrameLayout whose last child (the surface) slides
// sideways to uncover the child under it (the bottom view) at the left or right edge. The user swipes it open or
// shut (unless swiping is off), or the code opens and closes it, with or without animation.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {
    /**
     * Only two edges exist in this stub; the library's DragEdge also has Top and Bottom, so
     * vertical swipes cannot be set up here.
     */
    public enum DragEdge {Left, Right}

    /** LayDown: the bottom view stays put while the surface slides off it. */
    public enum ShowMode {LayDown}

    public enum Status {Middle, Open, Close}

    /**
     * This stub declares only three callbacks; the library's SwipeListener also has onStartClose,
     * onUpdate and onHandRelease, so nothing here reports a close starting, drag progress or the
     * finger lifting.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private static final int ANIMATION_MS = 200;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final int touchSlop;
    private DragEdge edge;
    private ShowMode showMode = ShowMode.LayDown;
    private boolean swipeEnabled = true, rightSwipeEnabled = true, clickToClose;
    private Status status = Status.Close;
    private float downX, downY, startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The bottom view of the current edge: set by addDrag, else the first child, by its gravity. */
    private View bottomView() {
        if (edge == null && getChildCount() > 1) {
            View first = getChildAt(0);
            int gravity = ((LayoutParams) first.getLayoutParams()).gravity;
            edge = (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                    ? DragEdge.Left : DragEdge.Right;
            dragViews.put(edge, first);
        }
        return edge == null ? null : dragViews.get(edge);
    }

    public void addDrag(DragEdge dragEdge, View child) {
        dragViews.put(dragEdge, child);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.gravity = (dragEdge == DragEdge.Left ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL;
        child.setLayoutParams(lp);
        edge = dragEdge;
    }

    public void setShowMode(ShowMode mode) {
        // The mode is stored but nothing reads it, so the surface always slides off a still bottom
        // view; the library also has PullOut, where the bottom view moves in with the surface.
        showMode = mode;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public Status getOpenStatus() {
        return status;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public void open(boolean smooth, boolean notify, DragEdge dragEdge) {
        edge = dragEdge;
        open(smooth, notify);
    }

    public void open(boolean smooth, boolean notify) {
        View bottom = bottomView();
        if (bottom == null) {
            return;
        }
        bottom.setVisibility(VISIBLE);
        if (notify && status == Status.Close) {
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
        }
        slideTo(edge == DragEdge.Left ? bottom.getWidth() : -bottom.getWidth(), Status.Open, smooth, notify);
    }

    public void close(boolean smooth) {
        close(smooth, true);
    }

    public void close(boolean smooth, boolean notify) {
        slideTo(0, Status.Close, smooth, notify);
    }

    private void slideTo(float translation, Status to, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        boolean changed = status != to;
        Runnable end = () -> {
            status = to;
            View bottom = edge == null ? null : dragViews.get(edge);
            if (to == Status.Close && bottom != null) {
                bottom.setVisibility(INVISIBLE);
            }
            if (notify && changed) {
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    if (to == Status.Open) l.onOpen(this);
                    else l.onClose(this);
                }
            }
        };
        surface.animate().cancel();
        if (smooth) {
            status = Status.Middle;
            surface.animate().translationX(translation).setDuration(ANIMATION_MS).withEndAction(end);
        } else {
            surface.setTranslationX(translation);
            end.run();
        }
    }

    /** A layout opened before it was laid out (its bottom view had no width yet) is slid open now. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View under = bottomView();
        if (status == Status.Open && under != null) {
            getSurfaceView().setTranslationX(edge == DragEdge.Left ? under.getWidth() : -under.getWidth());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // a tap on the surface of an open layout closes it
                return clickToClose && status == Status.Open;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
            default:
                return false;
        }
    }

    /** A sideways move past the touch slop starts a swipe, when swiping is on for the edge. */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!dragging && swipeEnabled && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                && bottomView() != null && (rightSwipeEnabled || edge != DragEdge.Right)) {
            dragging = true;
            startTranslation = getSurfaceView().getTranslationX();
            downX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View bottom = bottomView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev) && bottom != null) {
                    float open = edge == DragEdge.Left ? bottom.getWidth() : -bottom.getWidth();
                    float t = startTranslation + ev.getX() - downX;
                    if (status == Status.Close) {
                        bottom.setVisibility(VISIBLE);
                        for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
                        status = Status.Middle;
                    }
                    getSurfaceView().setTranslationX(open > 0 ? Math.max(0, Math.min(open, t)) : Math.min(0, Math.max(open, t)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && bottom != null) {
                    dragging = false;
                    // past halfway it opens, else it shuts
                    if (Math.abs(getSurfaceView().getTranslationX()) * 2 > bottom.getWidth()) open(true, true);
                    else close(true, true);
                } else if (status == Status.Open && clickToClose) {
                    close(true, true);
                }
                return true;
            default:
                return true;
        }
    }
}
