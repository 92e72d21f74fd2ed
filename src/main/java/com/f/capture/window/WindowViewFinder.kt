/*
 * Uses reflection on the platform window manager to list each visible root view of the app's
 * windows, paired with its layout params. collectWindowViews reaches the inner window manager
 * object, then reads the parallel mRoots and mParams collections. If no visible root is found, it
 * falls back to mViews.
 */
package com.f.capture.window

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import java.lang.reflect.Field

/**
 * # This class is responsible for reading the window manager's global fields:
 * - mRoots (List or array depending on API)
 * - mParams (List<WindowManager.LayoutParams> or WindowManager.LayoutParams[] depending on API)
 * - mViews (ArrayList<View> or View[] depending on API)
 * using reflection and forming the list with the found views with WindowManager.LayoutParams.
 */
object WindowViewFinder {

    private const val windowManagerFieldName = "mWindowManager"
    private const val globalFieldName = "mGlobal"
    private const val rootsFieldName = "mRoots"
    private const val paramsFieldName = "mParams"
    private const val viewFieldName = "mView"
    private const val viewsFieldName = "mViews"

    fun collectWindowViews(activity: Activity): List<WindowViewInfo> {
        val rootViews = mutableListOf<WindowViewInfo>()

        // From API 17 the inner object is read from mGlobal; before that it is mWindowManager,
        // which readFieldValue looks up through superclasses. A failed read makes the !! throw.
        val windowManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            readFieldValue(globalFieldName, activity.windowManager)!!
        } else {
            readFieldValue(windowManagerFieldName, activity.windowManager)!!
        }

        val roots: Array<Any>
        val params: Array<WindowManager.LayoutParams>

        // From API 19 these fields are read as lists; before that they are read as arrays. Both
        // are converted to arrays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            roots = (readFieldValue(rootsFieldName, windowManager) as List<Any>).toTypedArray()
            params = (readFieldValue(paramsFieldName, windowManager) as List<WindowManager.LayoutParams>).toTypedArray()
        } else {
            roots = readFieldValue(rootsFieldName, windowManager) as Array<Any>
            params = readFieldValue(paramsFieldName, windowManager) as Array<WindowManager.LayoutParams>
        }

        /* Find the view of each entry in mRoots. */
        for (i in roots.indices) {
            // Each root holds its view in mView. A null or non-VISIBLE view is skipped, and
            // params[i] assumes mRoots and mParams share the same indexes.
            val root = readFieldValue(viewFieldName, roots[i])
            if ((root != null && (root as View).visibility == View.VISIBLE)) {
                rootViews.add(WindowViewInfo(root, params[i]))
            }
        }

        /* Find views in the window manager's field named mViews. */
        if (rootViews.isEmpty()) {
            val views: Array<View>
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                views = (readFieldValue(viewsFieldName, windowManager) as ArrayList<View>).toTypedArray()
            } else {
                views = readFieldValue(viewsFieldName, windowManager) as Array<View>
            }

            if (views.isNotEmpty()) {
                for (i in views.indices) {
                    // The fallback pairs every view in mViews with the params at the same index,
                    // with no visibility filter.
                    rootViews.add(WindowViewInfo(views[i], params[i]))
                }
            }
        }

        return rootViews
    }

    private fun readFieldValue(name: String, obj: Any?): Any? {
        return try {
            // Only mWindowManager is looked up through superclasses. Other names are looked up on
            // the object's own class, and a null obj gives null.
            val field = if (name == windowManagerFieldName) {
                findField(name, obj!!.javaClass)
            } else {
                obj?.javaClass?.getDeclaredField(name)
            }
            field?.isAccessible = true
            field?.get(obj)
        } catch (e: Exception) {
            // Any reflection failure is printed and turned into null.
            e.printStackTrace()
            null
        }
    }

    private fun findField(name: String, clazz: Class<*>): Field {
        var currentClass: Class<*> = clazz
        // Searches each class up to, but not including, Object, and returns the first declared
        // field with a matching name.
        while (currentClass != Any::class.java) {
            currentClass.declaredFields
                    .filter { name == it.name }
                    .forEach { return it }
            currentClass = currentClass.superclass
        }

        throw NoSuchFieldException("Field: $name is not found in class: $clazz")
    }

    private inline fun <reified T> listToArray(list: List<*>): Array<T> {
        return (list as List<T>).toTypedArray()
    }

}
