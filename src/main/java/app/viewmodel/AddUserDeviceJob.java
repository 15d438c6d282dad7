/*
 * Coroutine body for MainViewModel that brackets one addUserDevice call with loading flags, then
 * posts either a User or a CustomError. create copies the view model and the code into a fresh
 * instance for each launch, and invoke runs that instance. invokeSuspend does all the work in one
 * pass with no suspension point.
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

/**
 * Registers this device under the user code and posts the returned User to dataLiveData.
 */
public final class AddUserDeviceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String userCode;
    public final MainViewModel viewModel;

    public AddUserDeviceJob(MainViewModel mainViewModel, String userCode, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
        this.userCode = userCode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddUserDeviceJob(this.viewModel, this.userCode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance, so viewModel and userCode are the only state carried
        // between runs.
        return ((AddUserDeviceJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.loadingLiveData.postValue(Boolean.TRUE);
        ApiService apiService = this.viewModel.apiService;
        CustomResult customResult = ApiCall.run(() -> apiService.addUserDevice(this.userCode));
        // Loading is cleared before any outcome is posted, so it drops on both result branches.
        this.viewModel.loadingLiveData.postValue(Boolean.FALSE);
        if (customResult instanceof CustomResult.OnSuccess) {
            User user = (User) ((CustomResult.OnSuccess) customResult).getData();
            if (user != null) {
                this.viewModel.dataLiveData.postValue(user);
                obj = Unit.INSTANCE;
            } else {
                obj = null;
            }
            // A success with null data is reported as a not-found CustomError with code 0 instead
            // of posting null.
            if (obj == null) {
                this.viewModel.errorLiveData.postValue(new CustomError(0, (String) "Ups..! usuario no encontrado"));
            }
        } else if (customResult instanceof CustomResult.OnCustomError) {
            this.viewModel.errorLiveData.postValue(((CustomResult.OnCustomError) customResult).getError());
        }
        return Unit.INSTANCE;
    }
}
