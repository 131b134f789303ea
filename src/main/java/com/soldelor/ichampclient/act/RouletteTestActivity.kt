package com.soldelor.ichampclient.act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.soldelor.ichampclient.dialog.DialogUtilForTest

/**
 * Development screen for the roulette (KtTestForTestDialog.test1 opens it): it shows the test
 * dialog, whose buttons open the roulette of each view type.
 */
class RouletteTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so recreating the activity, as on rotation, does not show the
        // test dialog again.
        if (savedInstanceState == null) DialogUtilForTest.showTestDialog(this)
    }
}
