package com.zalnovio.sdk;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: the game starts the SDK from its Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startKeepsTheGamesActivityAndApplication() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AwInSDK.init(activity);
        assertSame(activity, AwInSDK.mActivity);
        assertSame(activity.getApplication(), AwInSDK.mApplication);
    }
}
