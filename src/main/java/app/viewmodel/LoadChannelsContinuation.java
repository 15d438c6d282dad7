package app.viewmodel;

import cn.bradanix.krakentv.data.network.model.CustomResult;
import cn.bradanix.krakentv.data.network.model.ItemChannel;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Loads channels for one category into CategoryViewModel. Loading is set true, then false, and
 * after that either mutableChannels or mutableError receives the result.
 */
public final class LoadChannelsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Passed unchanged to getChannelsByCategory; create copies it, so every fresh instance queries
     * the same category.
     */
    public final String category;

    // This is the reference to the ViewModel instance that owns this suspending function.
    public final CategoryViewModel viewModel;

    /**
     * Constructor for the SuspendLambda.
     * @param viewModel The CategoryViewModel instance.
     * @param completion The continuation of the coroutine.
     */
    public LoadChannelsContinuation(CategoryViewModel viewModel, String category , Continuation completion) {
        // 2 is the number of parameters for the invoke function (CoroutineScope and Continuation)
        super(2, completion);
        this.viewModel = viewModel;
        this.category = category;
    }

    /**
     * Creates a new continuation instance for the suspending lambda.
     * @param value The coroutine scope argument (not used).
     * @param completion The continuation to be completed.
     * @return A new Continuation object for this suspending lambda.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; both the view model and category carry over.
        return new LoadChannelsContinuation(this.viewModel, this.category, completion);
    }

    /**
     * Invokes the suspending function.
     * @param p1 The CoroutineScope.
     * @param p2 The Continuation.
     * @return Unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // This instance is left unchanged; the work runs on a fresh copy bound to p2.
        LoadChannelsContinuation continuation = (LoadChannelsContinuation) create((CoroutineScope) p1, (Continuation) p2);
        // The body has no suspension point, so the whole load runs inside this call.
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * The actual suspending function logic.
     * @param result The result the coroutine was resumed with.
     * @return Unit.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrow if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);

        // Set loading to true before the network call.
        this.viewModel.mutableLoading.postValue(true);

        // Call the actual network API function.
        CustomResult<ItemChannel> apiResult = ApiCall.run(() -> this.viewModel.apiService.getChannelsByCategory(this.category));

        // Set loading to false after the network call.
        this.viewModel.mutableLoading.postValue(false);

        // Result types other than OnSuccess and OnCustomError post nothing further; loading was
        // already cleared above.
        if (apiResult instanceof CustomResult.OnSuccess) {
            // If the network call was successful, post the data to the LiveData.
            this.viewModel.mutableChannels.postValue(((CustomResult.OnSuccess<ItemChannel>) apiResult).getData());
        } else if (apiResult instanceof CustomResult.OnCustomError) {
            // If there was a custom error from the API, post it to the error LiveData.
            this.viewModel.mutableError.postValue(((CustomResult.OnCustomError)apiResult).getError());
        }

        // When the coroutine finishes, its return value is Unit.
        return Unit.INSTANCE;
    }
}
