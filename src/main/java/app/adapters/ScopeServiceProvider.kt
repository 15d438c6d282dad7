/*
 * Each call asks the component's Koin afresh instead of holding the result, so whether the same
 * instance comes back depends on how Koin defines that type.
 */
package app.adapters

import app.imageloader.ChannelIntentFactory
import app.session.UserSession
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Resolves a dependency from the component's Koin. Mode 2 gives the UserSession, any other mode the
 * ChannelIntentFactory.
 */
class ScopeServiceProvider(private val component: KoinComponent, private val mode: Int) : () -> Any {
    override fun invoke(): Any = when (mode) {
        2 -> component.get<UserSession>()
        else -> component.get<ChannelIntentFactory>()
    }
}
