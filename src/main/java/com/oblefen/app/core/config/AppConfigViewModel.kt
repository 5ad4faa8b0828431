/*
 * Hilt-injected ViewModel that passes the repository's AppConfig StateFlow straight through, so
 * screens observe the current configuration.
 */
package com.oblefen.app.core.config

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AppConfigViewModel @Inject constructor(
    repository: AppConfigRepository,
) : ViewModel() {
    val config: StateFlow<AppConfig> = repository.config
}
