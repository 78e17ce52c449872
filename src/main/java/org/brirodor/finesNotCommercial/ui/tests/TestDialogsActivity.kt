/*
 * Test screen hosting TestDialogsFragment inside its content layout.
 */
package org.brirodor.finesNotCommercial.ui.tests

import android.os.Bundle
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.StatedActivity

public class TestDialogsActivity : StatedActivity() {

    protected override fun getFragmentContentLayout() = R.id.contentLayout

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        // Must follow setContentView, so the container from getFragmentContentLayout already
        // exists.
        showFragment(TestDialogsFragment())
    }
}
