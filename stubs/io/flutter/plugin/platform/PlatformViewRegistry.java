// Stand-in for the Flutter embedding's PlatformViewRegistry (the host program, not served here): keeps
// the factories by view type; the Flutter side's stand-in creates a view from its type, which is added
// to the activity's plain view, and disposes it again.
package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final SparseArray<PlatformView> views = new SparseArray<>();
    private ViewGroup container;

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        // A type already registered gets the new factory here, while the real registry keeps the
        // first and returns false.
        return factories.put(viewTypeId, factory) == null;
    }

    public void attachTo(ViewGroup container) {
        this.container = container;
    }

    public PlatformView createView(String viewTypeId, int viewId, Object args) {
        PlatformView view = factories.get(viewTypeId).create(container.getContext(), viewId, args);
        views.put(viewId, view);
        container.addView(view.getView());
        return view;
    }

    public void disposeView(int viewId) {
        PlatformView view = views.get(viewId);
        views.remove(viewId);
        container.removeView(view.getView());
        view.dispose();
    }
}
