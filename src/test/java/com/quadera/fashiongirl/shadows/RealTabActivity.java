package com.quadera.fashiongirl.shadows;

import android.app.TabActivity;
import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric's ShadowTabActivity (whose getTabHost() returns a detached fake TabHost) so
 * the real TabActivity code runs. It must extend the shadow of its superclass, RealActivityGroup.
 */
@SuppressWarnings("deprecation")
@Implements(TabActivity.class)
public class RealTabActivity extends RealActivityGroup {
}
