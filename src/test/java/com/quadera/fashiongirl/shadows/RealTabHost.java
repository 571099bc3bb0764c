package com.quadera.fashiongirl.shadows;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's ShadowTabHost (which fakes addTab/setCurrentTab and never starts the
 * Intent content) with nothing, so the real TabHost and LocalActivityManager code runs.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
