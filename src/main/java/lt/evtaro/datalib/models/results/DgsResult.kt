package lt.evtaro.datalib.models.results

/**
 * Represents the result of an operation.
 * This is a sealed class that can either be [Loading], [Success], or [Error].
 *
 * @param T The type of data returned on success.
 * @param nullableData A nullable data that can be used to store the successful data.
 */
sealed class DgsResult<out T>(val nullableData: T? = null) {

    /**
     * Carries no data; nullableData stays null for Loading and Error.
     */
    object Loading : DgsResult<Nothing>()

    /**
     * The payload is also passed to the base as nullableData, so callers holding a plain DgsResult
     * can read it without casting.
     */
    data class Success<out T>(val data: T) : DgsResult<T>(data)

    /**
     * Only message is required; errCode and errors default to null when the failure has no code or
     * details.
     */
    data class Error(
        val message: String,
        val errCode: String? = null,
        val errors: List<String>? = null
    ) : DgsResult<Nothing>()

    /**
     * Loading is a singleton, so this type check is the only state test the base offers.
     */
    val isLoading get() = this is Loading
}
