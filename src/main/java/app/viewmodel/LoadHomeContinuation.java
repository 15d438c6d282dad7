package app.viewmodel;

import cn.bradanix.krakentv.data.network.model.CustomResult;
import cn.bradanix.krakentv.data.network.model.ItemHome;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the home data of one user. Loading is set true, then false, and after that either
 * dataLiveData or errorLiveData receives the result.
 */
public final class LoadHomeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Passed unchanged to getHome; create copies it, so every fresh instance asks for the same
     * user.
     */
    public final String userId;

    // This is the reference to the ViewModel instance that owns this suspending function.
    public final HomeViewModel viewModel;

    /**
     * Constructor for the SuspendLambda.
     * @param viewModel The HomeViewModel instance.
     * @param completion The continuation of the coroutine.
     */
    public LoadHomeContinuation(HomeViewModel viewModel, String userId, Continuation completion) {
        // 2 is the number of parameters for the invoke function (CoroutineScope and Continuation)
        super(2, completion);
        this.viewModel = viewModel;
        this.userId = userId;
    }

    /**
     * Creates a new continuation instance for the suspending lambda.
     * @param value The coroutine scope argument (not used).
     * @param completion The continuation to be completed.
     * @return A new Continuation object for this suspending lambda.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Create a new instance of this Continuation, passing the ViewModel reference.
        return new LoadHomeContinuation(this.viewModel,this.userId, completion);
    }

    /**
     * Invokes the suspending function.
     * @param p1 The CoroutineScope.
     * @param p2 The Continuation.
     * @return Unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // The core logic is executed by creating this Continuation instance and then
        // invoking its 'invokeSuspend' method.
        LoadHomeContinuation continuation = (LoadHomeContinuation) create((CoroutineScope) p1, (Continuation) p2);
        // The body has no suspension point, so the whole load runs inside this call; this instance
        // itself is never run.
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
        this.viewModel.loadingLiveData.postValue(true);

        // Call the actual network API function.
        CustomResult<ItemHome> apiResult = ApiCall.run(() -> this.viewModel.apiService.getHome(this.userId));

        // Set loading to false after the network call.
        this.viewModel.loadingLiveData.postValue(false);

        // Result types other than OnSuccess and OnCustomError post nothing further; loading was
        // already cleared above.
        if (apiResult instanceof CustomResult.OnSuccess) {
            // If the network call was successful, post the data to the LiveData.
            this.viewModel.dataLiveData.postValue(((CustomResult.OnSuccess<ItemHome>) apiResult).getData());
        } else if (apiResult instanceof CustomResult.OnCustomError) {
            // If there was a custom error from the API, post it to the error LiveData.
            this.viewModel.errorLiveData.postValue(((CustomResult.OnCustomError)apiResult).getError());
        }

        // When the coroutine finishes, its return value is Unit.
        return Unit.INSTANCE;
    }
}
