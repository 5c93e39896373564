/*
 * Common base for the app's screens. It registers each instance with ActivityCollector from
 * onCreate until onDestroy, so clearAll can finish every live screen. It also offers helpers for
 * full screen, toasts, hiding the keyboard and permission checks. Subclasses must call
 * super.onCreate and super.onDestroy to keep that registry right.
 */
package com.selrono.twengix.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.selrono.twengix.utils.ActivityCollector
import com.selrono.twengix.utils.ToastCommon

/**
 * Base of the app's screens; ActivityCollector tracks each one while it lives.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCollector.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivity(this)
    }

    /**
     * Hides the status bar, or shows it again for false.
     */
    fun fullScreen(isFull: Boolean) {
        if (isFull) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun showCustomToast(msg: String) {
        ToastCommon.showMyToast(this, msg)
    }

    fun hidenSoftInput() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        val view = currentFocus ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun checkPersmissionAvaiable(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True when every requested permission was granted.
     */
    fun verifyPermissions(grantResults: IntArray): Boolean {
        // An empty array, as when a permission request is interrupted, counts as not granted.
        return grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
