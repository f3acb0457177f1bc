/*
 * Checks that EmptyActivity finishes during its own startup.
 */
package com.example.zarl;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyActivityTest {

    @Test
    public void closesItselfAtOnce() {
        // setup() runs create, start and resume, so a finish() call in any of them makes
        // isFinishing true.
        assertTrue(Robolectric.buildActivity(EmptyActivity.class).setup().get().isFinishing());
    }
}
