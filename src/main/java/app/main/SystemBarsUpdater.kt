/*
 * Colors the status and navigation bars of the activity that hosts view and sets their icon
 * appearance from isDark. It then shows or hides the status bar according to navigationState. When
 * lightStatusState is set, update first suspends for 2.5 seconds and clears the flag, and only
 * then changes the window.
 */
package app.main

import android.app.Activity
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.delay

internal class SystemBarsUpdater(private val view:View, private val color:Color, private val isDark:Boolean,
                               private val lightStatusState:MutableState<Boolean>, private val navigationState:State<Boolean>){
    suspend fun update(){

        if (lightStatusState.value){
            delay(2500)
            lightStatusState.value = false
        }
        // The view's context must be an Activity, or this cast throws.
        val window = (view.context as Activity).window

        val windowInsetsController=WindowInsetsControllerCompat(window, view)

        window.navigationBarColor=color.toArgb()
        window.statusBarColor=color.toArgb()
        windowInsetsController.isAppearanceLightStatusBars=isDark
        windowInsetsController.isAppearanceLightNavigationBars=isDark

        if (navigationState.value){
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        }else{
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        }
    }
}
