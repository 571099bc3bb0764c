package com.quadera.fashiongirl.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's ShadowActivity answers getParent() from a field of its own (null for the
 * activities that a TabHost starts) and finishes a child activity by itself. As on Android, a
 * child activity here has the parent that started it, and finishing it asks that parent's
 * finishFromChild, which finishes the parent.
 */
@Implements(Activity.class)
public class RealActivityParent extends ShadowActivity {
    @RealObject private Activity realActivity;

    @Implementation
    @Override
    protected Activity getParent() {
        return reflector(ActivityReflector.class, realActivity).getParent();
    }

    @Implementation
    @Override
    protected void finish() {
        Activity parent = getParent();
        if (parent == null) {
            super.finish();
        } else {
            parent.finishFromChild(realActivity);
        }
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        Activity getParent();
    }
}
