/*
 * Support contact details: email, website and WhatsApp, each held as a string.
 */
package com.oblefen.app.core.config

data class SupportConfig(
    val email: String,
    val website: String,
    val whatsapp: String,
)
