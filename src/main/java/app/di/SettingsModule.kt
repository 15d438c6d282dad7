/*
 * Registers PreferencesDefinition as a Koin single, so one UserSession is built and shared.
 */
package app.di

import org.koin.core.module.Module

internal object SettingsModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single(
            definition = PreferencesDefinition,
        )
    }
}
