/*
 * Fetches program guides for live channels on demand and publishes them as a map keyed by channel
 * id. prefetch skips ids already stored or in flight and launches one coroutine per remaining id.
 * Results are merged into mutableGuides, which guides exposes read-only, while loadingIds, shared
 * across calls, keeps overlapping calls from fetching one channel twice.
 */
package com.oblefen.app.feature.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblefen.app.core.model.ChannelGuide
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient
import com.oblefen.app.core.session.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LiveGuideViewModel @Inject constructor(
    private val providerClient: XtreamProviderClient,
    private val sessionRepository: SessionRepository,
) : ViewModel() {

    private val mutableGuides = MutableStateFlow<Map<Long, ChannelGuide>>(emptyMap())
    private val loadingIds = mutableSetOf<Long>()

    val guides: StateFlow<Map<Long, ChannelGuide>> = mutableGuides.asStateFlow()

    fun prefetch(channelIds: List<Long>) {
        // Without credentials nothing is fetched, so a later call can retry.
        val credentials = sessionRepository.credentials.value ?: return
        // Example: ids [5, 5, 7] with 7 already stored start one fetch, for 5. Each call starts at
        // most 18 fetches, and later calls pick up the rest.
        channelIds
            .distinct()
            .filterNot { it in mutableGuides.value || it in loadingIds }
            .take(18)
            .forEach { channelId ->
                loadingIds += channelId
                viewModelScope.launch {
                    providerClient.fetchLiveGuide(credentials, channelId)
                        .onSuccess { guide ->
                            if (guide.current != null || guide.next != null) {
                                mutableGuides.update { it + (channelId to guide) }
                            }
                        }
                    // Also reached after a failed result, freeing the id for a retry.
                    loadingIds -= channelId
                }
            }
    }
}
