package app.di5

import app.errors.ThrowableMapper

/**
 * Provides access to service related components.
 */
interface ServiceProvider {

    /**
     * Exposes service exception mapper.
     */
    val serviceComponent: ThrowableMapper
}
