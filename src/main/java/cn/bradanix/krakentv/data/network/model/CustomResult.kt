package cn.bradanix.krakentv.data.network.model

/**
 * 自定义的Result
 */
sealed class CustomResult<out T> {
    // 成功
    data class OnSuccess<out T>(val data: T): CustomResult<T>()
    // 失败
    data class OnCustomError<out T>(val error: CustomError): CustomResult<T>()

}
