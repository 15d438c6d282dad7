/*
 * Coroutine body for AuthViewModel that runs doUserValidation once and posts either the returned
 * User to userLiveData or a CustomError to errorLiveData. Loading is raised before the call and
 * cleared right after it on every result path. create builds a fresh instance that holds only the
 * view model, and invoke runs it. The body has no suspension point, so it finishes in one pass.
 */
package app.viewmodel;

import cn.bradanix.krakentv.data.network.ApiService;
import cn.bradanix.krakentv.data.network.model.CustomError;
import cn.bradanix.krakentv.data.network.model.CustomResult;
import cn.bradanix.krakentv.data.network.model.User;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ValidateUserJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthViewModel viewModel;

    public ValidateUserJob(AuthViewModel authViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValidateUserJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValidateUserJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.loadingLiveData.postValue(Boolean.TRUE);
        ApiService apiService = this.viewModel.apiService;
        CustomResult customResult = ApiCall.run(() -> apiService.doUserValidation());
        this.viewModel.loadingLiveData.postValue(Boolean.FALSE);
        if (customResult instanceof CustomResult.OnSuccess) {
            User user = (User) ((CustomResult.OnSuccess) customResult).getData();
            if (user != null) {
                this.viewModel.userLiveData.postValue(user);
                obj = Unit.INSTANCE;
            } else {
                obj = null;
            }
            // A success with null data is reported as a not-found CustomError with code 0 rather
            // than posting null.
            if (obj == null) {
                this.viewModel.errorLiveData.postValue(new CustomError(0, (String) "Ups..! usuario no encontrado"));
            }
        } else if (customResult instanceof CustomResult.OnCustomError) {
            this.viewModel.errorLiveData.postValue(((CustomResult.OnCustomError) customResult).getError());
        }
        return Unit.INSTANCE;
    }
}
