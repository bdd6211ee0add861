package app.jarvis.data

typealias LoginSuccess = Success

/** Checks the key against the API on the calling thread: the body of the Java ApiKeyVerifier. */
fun ApiKeyVerifier(key: String): LoginResult = ApiKeyVerifier(key, null).invokeSuspend(Unit) as LoginResult
