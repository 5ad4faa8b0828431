/*
 * Application class annotated so Hilt sets up dependency injection app-wide.
 */
package com.oblefen.app

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class ReceptorApplication : Hilt_ReceptorApplication()
