package com.raltelor.safedayz.data.web

import androidx.annotation.Keep

@Keep
data class Request(val users: List<String>, val product: String, val token: String)
