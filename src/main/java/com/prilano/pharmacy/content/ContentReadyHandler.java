/*
 * Watches a list of content items and tells a listener when every item has reached at least a
 * given ready state, and again when any item falls back below it. Each item is sorted into a ready
 * set or a pending set by comparing enum ordinals. The handler registers itself for ready-state
 * signals from every item, and each signal re-sorts that one item and re-checks the pending set.
 * The listener hears only transitions, which are tracked by _contentShown. Set updates from
 * signals run on the main thread.
 */
package com.prilano.pharmacy.content;

import com.prilano.pharmacy.content.delegates.IContentLifecycle;
import com.prilano.pharmacy.content.delegates.IContentLifecycle.ReadyState;
import com.prilano.pharmacy.content.overlays.IOverlayView;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentReadyHandler implements Signal.Handler<IContent> {

    private final ThreadUtils _threadUtils;
    private final Object _key;
    private final List<IContent> _contentList;
    private final Set<IContent> _readyContent = new HashSet<IContent>();
    private final Set<IContent> _pendingContent = new HashSet<IContent>();
    /**
     * Cached ordinal of the threshold state. A state counts as ready when its ordinal is at least
     * this value, so the declaration order of the enum defines what ready means.
     */
    private final int _readyStateOrdinal;
    private final ReadyState _readyState;
    private final ContentReadyListener _listener;
    private boolean _enabled = true;

    /**
     * Holds the last state reported to the listener. It is not reset on disable, so re-enabling
     * while content is already shown does not fire onShowContent again.
     */
    private boolean _contentShown = false;

    public interface ContentReadyListener {
        public void onShowContent(Object key);
        public void onHideContent(Object key);
    }

    public ContentReadyHandler(Object key, List<IContent> contentList, ContentReadyListener listener,
                               ReadyState readyState, ThreadUtils threadUtils) {
        _threadUtils = threadUtils;
        _key = key;
        _listener = listener;
        _contentList = contentList;
        _readyState = readyState;
        _readyStateOrdinal = readyState.ordinal();

        for (IContent content : contentList) {
            if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
                _readyContent.add(content);
            } else {
                _pendingContent.add(content);
            }
            content.getLifecycleDelegate().addReadyToDisplayHandler(this);
        }

        // Fires the listener from inside the constructor: with an empty list, or with every item
        // already ready, onShowContent(key) is called before the constructor returns.
        updateContentShown();
    }

    public void setEnabled(boolean enable) {
        if (_enabled != enable) {
            _enabled = enable;

            for (IContent content : _contentList) {
                if (_enabled) {
                    if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
                        _readyContent.add(content);
                        _pendingContent.remove(content);
                    } else {
                        _pendingContent.add(content);
                        _readyContent.remove(content);
                    }
                    content.getLifecycleDelegate().addReadyToDisplayHandler(this);
                } else {
                    // Disabling unregisters from each item so no further signals arrive. Signals
                    // already posted to the UI thread are ignored, because _enabled is checked
                    // there.
                    content.getLifecycleDelegate().removeReadyToDisplayHandler(this);
                    _pendingContent.clear();
                    _readyContent.clear();
                }
            }

            if (_enabled) {
                updateContentShown();
            }
        }
    }

    @Override
    public void onDispatch(final IContent data) {
        // Signals may arrive on any thread. Off the main thread the same call is re-posted to the
        // UI thread, so signal handling only touches the sets there.
        if (!_threadUtils.isMainThread()) {
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onDispatch(data);
                }
            });
        } else if (_enabled) {
            IContentLifecycle.ReadyState readyState = data.getLifecycleDelegate().getReadyState();
            // Example: with a threshold of ordinal 2 and items at ordinals 1 and 3, only the first
            // item starts pending. Once it signals at ordinal 2 it moves to ready, the pending set
            // empties, and onShowContent fires exactly once.
            if (readyState.ordinal() >= _readyStateOrdinal) {
                _readyContent.add(data);
                _pendingContent.remove(data);
            } else {
                _pendingContent.add(data);
                _readyContent.remove(data);
            }

            DpsLog.v(DpsLogCategory.FOLIO_VIEW, "ContentReadyHandler.onDispatch(key=%s) readyState=%s/%s, pendingCount=%d, readyCount=%d, %s %s",
                    _key, readyState, _readyState, _pendingContent.size(), _readyContent.size(), data.getClass().getSimpleName(),
                    data instanceof IOverlayView ? ((IOverlayView)data).getData().id : null);
            updateContentShown();
        }
    }

    /**
     * Only a change reaches the listener. An empty pending set shows content if it is hidden, a
     * non-empty one hides content if it is shown, and repeated calls in the same state do nothing.
     */
    private void updateContentShown() {
        if (_pendingContent.isEmpty()) {
            if (!_contentShown) {
                _contentShown = true;
                _listener.onShowContent(_key);
            }
        } else {
            if (_contentShown) {
                _contentShown = false;
                _listener.onHideContent(_key);
            }
        }
    }
}
