package app.live.model

/**
 * A kid-mode (teen-mode) password request that the server refused, or that could not reach it.
 * msg is the text shown to the user.
 */
class KidApiException(val code: String, val msg: String) : Exception(msg)
