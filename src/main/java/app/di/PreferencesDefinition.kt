/*
 * Builds a UserSession whose preferences point at a named SharedPreferences file, taking the
 * Context from the Koin scope.
 */
package app.di

import android.content.Context
import app.session.UserSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesDefinition : (Scope, ParametersHolder) -> UserSession {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): UserSession =
        UserSession().apply {
            // MODE_PRIVATE keeps this preferences file readable only by this app.
            preferences = scope.get<Context>().getSharedPreferences(
                "sp_krakentv_settings",
                Context.MODE_PRIVATE,
            )
        }
}
