/*
 * Coroutine body for ChannelViewModel that sends one favorite request and reports the outcome
 * through mutableError. Both a success and a custom error land on that single LiveData. On
 * success, the data is cast to CustomError. Loading is raised before the call and cleared after
 * it. create copies the view model, action and channel id into a new instance for each launch.
 */
package app.viewmodel;

import cn.bradanix.krakentv.data.network.ApiService;
import cn.bradanix.krakentv.data.network.model.CustomError;
import cn.bradanix.krakentv.data.network.model.CustomResult;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs the favorite request (an action on a channel id) for the user stored in preferences. There is
 * no suspension point, so the body finishes in one pass and never returns COROUTINE_SUSPENDED.
 */
public final class HandleFavoriteJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String action;
    public final String channelId;
    public final ChannelViewModel viewModel;

    public HandleFavoriteJob(ChannelViewModel channelViewModel, String action, String channelId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = channelViewModel;
        this.action = action;
        this.channelId = channelId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HandleFavoriteJob(this.viewModel, this.action, this.channelId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes a fresh copy through create and runs it at once.
        return ((HandleFavoriteJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.mutableLoading.postValue(Boolean.TRUE);
        ApiService apiService = this.viewModel.apiService;
        // The user id is read from preferences when the job runs, not when it is built.
        String id = this.viewModel.preferences.getUser().getId();
        CustomResult customResult = ApiCall.run(() -> apiService.handleFavorite(this.action, this.channelId, id));
        // Cleared before either outcome is posted; a result of any other type posts nothing
        // further.
        this.viewModel.mutableLoading.postValue(Boolean.FALSE);
        if (customResult instanceof CustomResult.OnSuccess) {
            // If the success data is not a CustomError, this cast throws ClassCastException.
            this.viewModel.mutableError.postValue((CustomError) ((CustomResult.OnSuccess) customResult).getData());
        } else if (customResult instanceof CustomResult.OnCustomError) {
            this.viewModel.mutableError.postValue(((CustomResult.OnCustomError) customResult).getError());
        }
        return Unit.INSTANCE;
    }
}
