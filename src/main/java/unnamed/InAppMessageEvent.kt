package unnamed

/** Sent by [InAppMessageRepository.subject] when the in-app messages or their seen state change. */
class InAppMessageEvent
