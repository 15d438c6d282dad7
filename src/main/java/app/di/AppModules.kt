package app.di

import org.koin.dsl.module

/** App-level Koin module wiring. */
internal object AppModules {
    /**
     * module() runs SettingsModule against the new Module as its declaration block.
     */
    val appModule =
        module(
            moduleDeclaration = SettingsModule,
        )
}
