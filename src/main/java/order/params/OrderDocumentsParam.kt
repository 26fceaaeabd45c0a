/*
 * Carries an order's optional voice note and image as nullable strings.
 */
package order.params

data class OrderDocumentsParam(
    val orderVoiceNote: String?,
    val orderImage: String?
)
