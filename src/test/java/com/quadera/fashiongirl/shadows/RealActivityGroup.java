package com.quadera.fashiongirl.shadows;

import android.app.ActivityGroup;
import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric's ShadowActivityGroup (whose getCurrentActivity() is a fake of its own) so
 * the real ActivityGroup code runs, which asks the LocalActivityManager. It must extend the shadow
 * of its superclass, RealActivityParent.
 */
@SuppressWarnings("deprecation")
@Implements(ActivityGroup.class)
public class RealActivityGroup extends RealActivityParent {
}
