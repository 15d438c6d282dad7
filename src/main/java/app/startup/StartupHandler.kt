package app.startup

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import cn.bradanix.krakentv.KApplication
import cn.bradanix.krakentv.data.network.di.dataModule
import cn.bradanix.krakentv.data.network.model.Category
import cn.bradanix.krakentv.data.network.model.CategoryType
import cn.bradanix.krakentv.ui.activities.ChannelsActivity
import cn.bradanix.krakentv.ui.activities.HomeActivity
import app.di.AppModules
import app.injection.InjectionModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.loadKoinModules

/**
 * Koin setup, the adult-category code check and small text helpers.
 */
internal class StartupHandler(private val context: KApplication) : (KoinApplication) -> Unit {
    /** As startKoin's declaration, it configures the new KoinApplication for this application. */
    override fun invoke(application: KoinApplication) = configure(application, context)

    /**
     * Initializes Koin with Android logging, Android context, and all app-wide
     * modules required by `KApplication`.
     */
    fun configure(
        application: KoinApplication,
        context: KApplication,
    ) {
        // Koin resolves definitions lazily, so this only registers them; a missing dependency
        // fails when it is first requested, not here.
        application.apply {
            androidLogger()
            // This registers the Context that PreferencesDefinition and the context-taking view
            // model definitions resolve.
            androidContext(context)
            loadKoinModules(
                listOf(
                    dataModule,
                    AppModules.appModule,
                    InjectionModule.module,
                ),
            )
        }
    }

    /**
     * Opens adult content once the provided parental PIN matches the expected
     * value; otherwise shows an error toast.
     */
    fun openAdultCategory(
        context: HomeActivity,
        code: String,
    ) {
        // Both checks must pass. Any other input, including an empty or shorter code, only shows
        // the toast and starts nothing.
        if (code.length == PARENTAL_PIN_LENGTH && code == PARENTAL_PIN) {
            // The Category is put into the Intent, so it must stay a type Intent extras accept.
            val category = Category(
                "",
                ADULT_CATEGORY_KEY,
                "",
                "adult",
                LEGACY_USER_AGENT,
                "",
                CategoryType.NONE,
            )

            // ChannelsActivity receives the agent twice: inside the Category and as EXTRA_AGENT.
            context.startActivity(
                Intent(context, ChannelsActivity::class.java).apply {
                    putExtra("EXTRA_CATEGORY", category)
                    putExtra("EXTRA_AGENT", LEGACY_USER_AGENT)
                },
            )
            Bundle().apply {
                clear()
                putString("category", ADULT_CATEGORY_KEY)
            }
        } else {
            Toast.makeText(
                context,
                "C\u00f3digo incorrecto",
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    /** Renders one element of a collection, guarding against the collection containing itself. */
    fun collectionElementToString(
        collection: Collection<*>,
        element: Any?,
    ): String = if (element === collection) "(this Collection)" else element.toString()

    /** Prefixes a single line with the given indent. */
    fun indentLine(
        indent: String,
        line: String,
    ): String = indent + line

    /** Returns the part of the text covered by the given inclusive range. */
    fun textInRange(
        text: CharSequence,
        range: IntRange,
    ): String = text.subSequence(range.first, range.last + 1).toString()

    private companion object {
        const val ADULT_CATEGORY_KEY = "Adultos"
        const val PARENTAL_PIN = "111000"
        const val PARENTAL_PIN_LENGTH = 6
        // This string is used in both places, so changing it here keeps them equal.
        const val LEGACY_USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
                "(KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36"
    }
}
