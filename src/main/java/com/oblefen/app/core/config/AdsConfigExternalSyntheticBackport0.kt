package com.oblefen.app.core.config
