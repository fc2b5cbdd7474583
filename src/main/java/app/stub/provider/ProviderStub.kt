/*
 * Exposes a provider property whose getter always throws NullPointerException.
 */
package app.stub.provider

import app.stub.Provider

class ProviderStub {
    val provider: Provider
        get() {
            throw NullPointerException()
        }
}
