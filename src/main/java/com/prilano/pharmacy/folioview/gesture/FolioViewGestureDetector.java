package com.prilano.pharmacy.folioview.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Proxy gesture detector.
 *
 */
@Singleton
public class FolioViewGestureDetector extends GestureDetector {

    private final FolioViewScaleGestureDetector _scaleGestureDetector;

    private boolean _dpsHandlingPointer = false; // is a touch sequence in progress?
    private boolean _isScaling = false;

    private Runnable _resetIsScaling = new Runnable() {
        @Override
        public void run() {
            _isScaling = false;
        }
    };
    private FolioViewGestureListener _gestureListener;

    // Shared so that a pending reset posted on ACTION_UP can be cancelled on the next ACTION_DOWN.
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Constructor.
     *
     * @param listener Gesture event listener.
     */
    @Inject
    public FolioViewGestureDetector(Context context, FolioViewGestureListener listener) {
        super(context, listener);

        // Checked after super() because super() must come first; the base class has already
        // received the listener by then.
        if (listener == null) {
            throw new IllegalArgumentException("Listener must not be null.");
        }

        setIsLongpressEnabled(false);
        _gestureListener = listener;
        _scaleGestureDetector = new FolioViewScaleGestureDetector(context, _gestureListener);
    }

    /**
     * Handles touch events for scaling and everything else.
     *
     * @param ev Current motion event.
     * @return True if the event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees every event first, so isInProgress() below reflects this event.
        _scaleGestureDetector.onTouchEvent(ev);

        boolean consumed = false;

        // Only two-pointer events during a pinch count as scaling; anything else, including a
        // third finger, goes to the base detector.
        if (_scaleGestureDetector.isInProgress() && ev.getPointerCount() == 2) {
            consumed = true;
            _isScaling = true;
        } else {
            consumed |= super.onTouchEvent(ev);
        }
        final int action = ev.getActionMasked();

        final Handler handler = _mainHandler;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                _dpsHandlingPointer = true;
                _isScaling = false;
                // Drops a reset still pending from the previous ACTION_UP, so it cannot clear the
                // flag if a new pinch starts within 100 ms.
                handler.removeCallbacks(_resetIsScaling);
                break;
            case MotionEvent.ACTION_CANCEL:
                _dpsHandlingPointer = false;
                break;
            case MotionEvent.ACTION_UP:
                // onUp is called on every lift, whether or not scaling consumed the event.
                consumed |= _gestureListener.onUp(ev);
                _dpsHandlingPointer = false;
                // Keeps isScaling() true for 100 ms after the lift, so checks made right after a
                // pinch still see it.
                handler.postDelayed(_resetIsScaling, 100);
                break;
        }

        return consumed;

    }


    /**
     * @return the _dpsHandlingPointer
     */
    public boolean isDpsHandlingPointer() {
        return _dpsHandlingPointer;
    }


    /**
     * @param _dpsHandlingPointer the _dpsHandlingPointer to set
     */
    public void setDpsHandlingPointer(boolean _dpsHandlingPointer) {
        this._dpsHandlingPointer = _dpsHandlingPointer;
    }


    public boolean isScaling() {
        return _isScaling;
    }
}
