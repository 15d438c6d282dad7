package app.viewmodel;

import cn.bradanix.krakentv.data.network.model.CustomError;
import cn.bradanix.krakentv.data.network.model.CustomResult;
import cn.bradanix.krakentv.data.network.model.ItemData;

import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Loads one user's favorites. An empty list is reported as an error instead of data.
 */
public final class LoadFavoritesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Passed unchanged to getFavorites; create copies it into every fresh instance.
     */
    public final String userId;

    // This is the reference to the ViewModel instance that owns this suspending function.
    public final FavoritesViewModel viewModel;

    /**
     * Constructor for the SuspendLambda.
     * @param viewModel The FavoritesViewModel instance.
     * @param completion The continuation of the coroutine.
     */
    public LoadFavoritesContinuation(FavoritesViewModel viewModel, String userId, Continuation completion) {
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
        // The value argument is ignored; the view model and userId carry over.
        return new LoadFavoritesContinuation(this.viewModel, this.userId,completion);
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
        LoadFavoritesContinuation continuation = (LoadFavoritesContinuation) create((CoroutineScope) p1, (Continuation) p2);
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
        this.viewModel.loadingLiveData.postValue(true);

        // Call the actual network API function.
        CustomResult<List<ItemData>> apiResult = ApiCall.run(() -> this.viewModel.apiService.getFavorites(userId));

        // Set loading to false after the network call.
        this.viewModel.loadingLiveData.postValue(false);

        if (apiResult instanceof CustomResult.OnSuccess) {
            // Generic types are erased, so this cast does not check the list's element type.
            CustomResult.OnSuccess<List<ItemData>> success = (CustomResult.OnSuccess<List<ItemData>>) apiResult;
            // dataLiveData never receives an empty list here. The empty-state error uses code 0,
            // the same code the handler gives non-network exceptions, so the code alone cannot
            // tell them apart.
            if (!success.getData().isEmpty()) {
                // If the network call was successful, post the data to the LiveData.
                this.viewModel.dataLiveData.postValue(success.getData());
            } else {
                // If the list is empty, treat it as a "no favorites" state.
                this.viewModel.errorLiveData.postValue(new CustomError(0, "A\u00fan no has agregado ning\u00fan favorito."));
            }
        } else if (apiResult instanceof CustomResult.OnCustomError) {
            // If there was a custom error from the API, post it to the error LiveData.
            this.viewModel.errorLiveData.postValue(((CustomResult.OnCustomError)apiResult).getError());
        }

        // When the coroutine finishes, its return value is Unit.
        return Unit.INSTANCE;
    }
}
