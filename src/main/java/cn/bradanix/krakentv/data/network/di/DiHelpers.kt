@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.bradanix.krakentv.data.network.di

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.onesignal.common.services.ServiceBuilder
import kotlin.jvm.internal.w_2
import kotlinx.coroutines.flow.noImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import placeholder.Placeholder
import support.Checks

fun noOp() = Unit

/**
 * Each call returns a new w_2, and o is only passed to Checks.ensureValid.
 */
fun wrapNonNull(o: Any?): w_2 {
    Checks.ensureValid(o)
    return w_2()
}

// noImpl() always throws, so the placeholder is never returned.
fun createPlaceholder(): Placeholder {
    noImpl()
    return Placeholder()
}

// Throws ClassCastException for any non-null value.
fun checkIsNull(o: Any?) {
    if (o != null) throw ClassCastException()
}

/**
 * This always throws NullPointerException and never reads any of its arguments.
 */
inline fun throwUnsupported(scope: Scope, scopeName: String, holder: ParametersHolder, holderName: String): Nothing {
    throw NullPointerException()
}

inline fun <T> registerSingleFactory(
    definition: BeanDefinition<T>,
    module: Module,
): SingleInstanceFactory<T> {
    // The factory is indexed under the definition's primary type, and that same instance is
    // returned.
    val factory = SingleInstanceFactory(definition)
    module.indexPrimaryType(factory)
    return factory
}

inline fun registerProviders(
    di: ServiceBuilder,
    depType: Class<*>,
    permType: Class<*>,
    depTypeB: Class<*>,
    permTypeB: Class<*>,
) {
    // Registration happens in order: depType provides permType, then depTypeB provides permTypeB.
    di.register(depType).provides(permType)
    di.register(depTypeB).provides(permTypeB)
}

/**
 * The protobuf tag is attached as a property of the field being built.
 */
inline fun buildTaggedField(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor = builder.withProperty(
    
    AtProtobuf.builder().tag(tag).build(),
).build()
