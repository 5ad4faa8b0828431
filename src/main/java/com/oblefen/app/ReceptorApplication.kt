package com.oblefen.app

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class ReceptorApplication : Application()
