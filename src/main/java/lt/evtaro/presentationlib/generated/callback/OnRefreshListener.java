/*
 * Adapts SwipeRefreshLayout's refresh callback to a Listener that takes a source id. One Listener
 * can then serve several refresh sources and tell them apart by the id each adapter was given at
 * construction.
 */
package lt.evtaro.presentationlib.generated.callback;

/**
 * Forwards a swipe-refresh to the binding that owns it, tagged with the listener's source id.
 */
public final class OnRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final Listener mListener;
    final int mSourceId;

    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }

    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId);
    }
}
