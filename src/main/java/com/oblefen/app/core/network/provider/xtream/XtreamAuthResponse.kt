/*
 * Reply of the credentials-only call; Gson leaves either block null when the server omits it.
 */
package com.oblefen.app.core.network.provider.xtream

import com.google.gson.annotations.SerializedName

data class XtreamAuthResponse(
    @SerializedName("user_info") val userInfo: XtreamUserInfo?,
    @SerializedName("server_info") val serverInfo: XtreamServerInfo?
)
