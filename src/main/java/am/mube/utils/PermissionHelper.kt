package am.mube.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

object PermissionHelper {
    const val REQUEST_CODE = 1

    // Asks for the permissions not granted yet; runs [onGranted] when all of them already are.
    fun checkPermissions(activity: Activity, permissions: Array<String>, onGranted: (() -> Unit)? = null) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) onGranted?.invoke()
        else ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
    }
}
