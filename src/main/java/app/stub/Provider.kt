package app.stub

/**
 * The type of ProviderStub.provider; it declares no members.
 */
interface Provider
